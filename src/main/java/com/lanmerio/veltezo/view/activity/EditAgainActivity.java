/*
 * Loads one video's editable details, fills the title field and a three-column cover grid, and
 * sends the edited title and chosen cover back together with the loaded category and tag. The load
 * result sets detail and the first coverId, a cover tap replaces coverId, and republish reads
 * both. A failed load shows the message and closes; a failed republish shows the message but keeps
 * the screen and its edits.
 */
package com.lanmerio.veltezo.view.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.EditCoverAdapter;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.EditDetailModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

/**
 * /activity/editagain: edits a published video again (push 900, and the web page's
 * edit_video_again once /video/checkCanRepublish allowed it), for the video of the
 * "key_video_file_id" extra. Its title and covers come from /video/editDetail; the title and the
 * chosen cover go back with /video/republish, and the caller gets RESULT_OK (the web page reloads).
 */
public class EditAgainActivity extends BaseActivity {

    /**
     * Sent unchanged with both requests; null if the extra is missing.
     */
    private String fileId;
    private EditText edtTitle;
    private RecyclerView recyCovers;
    /**
     * Null until the details arrive, and republish ignores taps before that.
     */
    private EditDetailModel detail;
    /**
     * Starts at the video's current cover and follows each tap.
     */
    private String coverId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_again;
    }

    @Override
    public void initViews() {
        fileId = getIntent().getStringExtra("key_video_file_id");
        edtTitle = findViewById(R.id.edt_edit_again_title);
        recyCovers = findViewById(R.id.recy_edit_again_cover);
        recyCovers.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.tv_edit_again_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                republish();
            }
        });
    }

    @Override
    public void onLoadData() {
        MainVideoApi.getEditDetail(fileId, new TypedCallback<EditDetailModel>() {
            @Override
            public void onResult(EditDetailModel result) {
                detail = result;
                // The current cover is marked in the grid from the start.
                coverId = result.getCover_image_id();
                edtTitle.setText(result.getTitle());
                final EditCoverAdapter adapter = new EditCoverAdapter(EditAgainActivity.this, result.getCover_images(), coverId);
                // Paging is off, so the grid shows just the list from this response.
                adapter.setLoadMoreEnabled(false);
                adapter.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View itemView) {
                        // Only the id is kept; setSelectedId and a full redraw move the highlight
                        // to the tapped cover.
                        coverId = adapter.getItem(position).getId();
                        adapter.setSelectedId(coverId);
                        adapter.notifyDataSetChanged();
                    }
                });
                recyCovers.setAdapter(adapter);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showSuccessToast(message);
                // Without details there is nothing to edit, so the screen closes.
                finish();
            }
        });
    }

    private void republish() {
        if (detail == null) {
            return;
        }
        // The title is trimmed before sending; category and tag go back as loaded.
        MainVideoApi.republishVideo(fileId, edtTitle.getText().toString().trim(), coverId,
                detail.getCategory_id(), detail.getTag(), new TypedCallback() {
                    @Override
                    public void onResult(Object result) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showSuccessToast(message);
                    }
                });
    }
}
