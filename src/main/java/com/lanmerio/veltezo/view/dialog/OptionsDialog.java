/*
 * Shows an array of strings as a tappable vertical list inside a dialog and reports the tapped
 * index to an optional listener. The constructor makes a RecyclerView the whole content and
 * attaches the inner adapter, which reads the options array held by the dialog. It then makes the
 * dialog cancelable by back press or outside touch. A tap goes through selectOption, which may
 * notify the listener and then cancels the dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.util.RecyclerDividerDecoration;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.DeviceUtils;

/**
 * 选项
 *
 * @FileName:com.lanmerio.veltezo.view.dialog.OptionsDialog.java
 */
public class OptionsDialog extends Dialog {

    /**
     * Shared with the adapter, which reads it directly, so it must be non-null because
     * getItemCount takes its length.
     */
    String[] options;

    public OptionsDialog(Context context,String[] options) {
        this(context, R.style.AlphaDialog,options);
    }

    public OptionsDialog(Context context, int themeResId,String[] options) {
        super(context, themeResId);
        this.options = options;
        // options is assigned first so the adapter built here never sees it unset.
        initRecyclerView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(0xffffffff);
        // Width fills the window and height wraps, so the dialog grows with the number of rows.
        setContentView(recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // orientation 1 = vertical
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext()));
        recyclerView.setAdapter(new OptionsAdapter());

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of screen width. Multiplying before dividing keeps integer precision: a 1080
        // px screen gives 4320 / 5 = 864 px.
        params.width = DeviceUtils.getScreenWidth(getContext()) * 4 / 5;
        getWindow().setAttributes(params);

    }

    /**
     * Every path ends in cancel(). The listener is called only for positions that pass the range
     * check, and only when one is set.
     */
    private void selectOption(int position) {
        if (position < 0
                || position >= (options.length - 1)
               ) {
            cancel();
        } else {
            if (listener != null) {
                listener.onOptionSelected(position);
            }
            cancel();
        }
    }

    /**
     * May stay null; selectOption checks it before calling.
     */
    OnOptionSelectedListener listener;

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    class OptionsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Rows are built in code rather than inflated: a fixed 50dp height, 17dp centered
            // black text, and a drawable background.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPx(parent.getContext(), 50.0F)));//高度50dp
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setTextColor(0xff000000);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_white_gray);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(options[position]);
            // The listener is reset on each bind. It reads getAdapterPosition() at click time
            // instead of the bound position, so it follows the row if items move. When that
            // position is NO_POSITION (-1), the negative check in selectOption turns the tap into
            // a plain cancel.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.length;
        }

    }

    /**
     * Receives the index into options of the tapped row.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

}
