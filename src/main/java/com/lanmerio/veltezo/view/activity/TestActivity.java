/*
 * Demo screen that fills a two-column vertical staggered grid with numbered TextViews of
 * alternating heights, so items of different sizes interleave across the columns. The adapter
 * creates bare TextView holders and sets text, colour and size entirely in onBindViewHolder.
 */
package com.lanmerio.veltezo.view.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

public class TestActivity extends BaseActivity {

    @BindView(R.id.test_text)
    TextView testText;
    @BindView(R.id.activity_test)
    RelativeLayout activityTest;
    @BindView(R.id.test_recycleview)
    RecyclerView testRecycleview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initViews() {

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        testRecycleview.setLayoutManager(staggeredGridLayoutManager);


        RecyclerView.Adapter adapter = new TestAdapter();
        testRecycleview.setAdapter(adapter);

    }

    class TestAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            TextView textView = new TextView(TestActivity.this);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every third position (0, 3, 6…) is 1000 px tall and blue, and all others are 500 px
            // and red; for example, position 4 is 500 px and red.
            if (position % 3 == 0) {
                params.height = 1000;
            } else {
                params.height = 500;
            }
            ((TextView) holder.itemView).setText(position + "");
            if (position % 3 == 0) {
                holder.itemView.setBackgroundColor(Color.BLUE);
            } else {
                holder.itemView.setBackgroundColor(Color.RED);
            }
            // Params are set on every bind because recycled holders may still carry a previous
            // position's height.
            holder.itemView.setLayoutParams(params);

        }


        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE items means the list has no reachable end in practice; items come
            // only from their positions, not from data.
            return Integer.MAX_VALUE;
        }
    }

}
