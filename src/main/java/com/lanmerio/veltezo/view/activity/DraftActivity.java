/*
 * Lists the user's saved video drafts, kept as one JSON array string in shared preferences, and
 * reopens a chosen draft in the editor through ARouter. The list is reloaded from preferences on
 * every onResume. It is also reloaded when a PublishVideoProgressEvent arrives with process type
 * 100 and message type 0, so changes made elsewhere appear without a restart. Deleting a draft
 * removes it from the in-memory list and writes the whole list back. A hint above the list appears
 * after one second and slides away two seconds later, and its stored flag is set to false as the
 * slide starts.
 */
package com.lanmerio.veltezo.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.DraftAdapter;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.StatusSource;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseActivity implements DraftAdapter.ItemActionListener {
    @BindView(R.id.adraft_recycle_view)
    AdvancedRecyclerView adraftRecycleView;
    @BindView(R.id.adraft_text_top)
    TextView adraftTextTop;
    /**
     * Backing list shared with DraftAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<DraftModel> draftList;
    private DraftAdapter adapter;
    private DraftModel selectedDraft;
    /**
     * Last list parsed from preferences; it starts empty and is replaced, not merged, on each
     * load.
     */
    private List<DraftModel> savedDrafts;
    /**
     * Time of the previous accepted or rejected item tap in milliseconds, used to drop taps less
     * than 1000 ms apart.
     */
    private long lastClickTime;
    /**
     * Whether the hint may be shown, read from preferences with true as the default.
     */
    private boolean showTips;
    /**
     * True when launched from the editor; it decides whether onBack finishes other activities or
     * only this one.
     */
    private boolean fromEditor;


    @Override
    public int getLayoutId() {
        return R.layout.activity_draft;
    }

    @Override
    public void registerNetworkReceiver() {
        // Both lists are created here because onLoadData hands draftList to the adapter, so it
        // must not be null by then.
        draftList = new ArrayList<>();
        savedDrafts = new ArrayList<>();
        showTips = (boolean) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_show_draft_tips", true);
        if(getIntent() != null && getIntent().hasExtra("key_is_from_editor")){
            fromEditor = getIntent().getBooleanExtra("key_is_from_editor", false);
        }
        // The isRegistered guard avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLoadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        adraftRecycleView.setLayoutManager(layoutManager);
        adraftRecycleView.setSwipeEnable(false);
        adapter = new DraftAdapter(this, draftList);
        adraftRecycleView.setAdapter(adapter);
        // This activity handles item clicks and delete clicks itself through ItemActionListener.
        adapter.setOnItemClickListener(this);
    }

    private void loadDrafts() {
        // An empty default means nothing has been saved, and then the previous savedDrafts are
        // kept.
        String localStrings = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_user_draft_list", "");
        if (!TextUtils.isEmpty(localStrings)) {
            savedDrafts = JsonUtils.fromJsonList(localStrings, DraftModel.class);
        }
        draftList.clear();
        if (savedDrafts != null && !savedDrafts.isEmpty()) {
            draftList.addAll(savedDrafts);
        }

        // When getNetworkType returns "0" the no-network view is shown; otherwise an empty list
        // shows the empty view.
        if ("0".equals(AppUtils2.getNetworkType(this))) {
            adraftRecycleView.showNoNetworkView();
        } else if (draftList.isEmpty()) {
            adraftRecycleView.showEmptyView();
        }
        // Must follow the in-place clear and addAll, so the view redraws from the new contents.
        adraftRecycleView.notifyDataChanged();
        adraftRecycleView.finishRefresh();

        // Example: with drafts present and the hint enabled, it appears at 1000 ms, starts sliding
        // out at 3000 ms and is gone after the 1000 ms animation.
        if (showTips && !draftList.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the bound views were cleared, hence the null
                    // check.
                    if (adraftTextTop != null) {
                        adraftTextTop.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDraftTips();
                }
            }, 3000);
        }
    }

    private void hideDraftTips() {
        // Moves the hint 40 dp upward, converted to pixels for this device.
        Animation moveAnim = new TranslateAnimation(0, 0, 0, DeviceUtils.dipToPx(this, -40));
        moveAnim.setDuration(1000);
        moveAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_show_draft_tips", false);// 不再显示提示
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end because a TranslateAnimation moves only the drawing, not the
                // view, which would otherwise snap back into place.
                adraftTextTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        moveAnim.setRepeatCount(0);
        if (adraftTextTop != null) {
            adraftTextTop.startAnimation(moveAnim);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen was in front.
        loadDrafts();
    }

    @Override
    public void onDeleteClick(DraftAdapter.ViewHolder holder, int position) {
        // Out-of-range positions are ignored.
        if (isInvalidIndex(position, draftList)) {
            return;
        }
        draftList.remove(position);
        // The list is trimmed by the callback position, while the view uses the holder's current
        // adapter position.
        adraftRecycleView.removeItem(holder.getAdapterPosition());
        if (draftList.isEmpty()) {
            adraftRecycleView.showEmptyView();
        }
        // The whole remaining list is rewritten, so the stored JSON mirrors draftList after every
        // delete.
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_draft_list", JsonUtils.toJson(draftList));
    }

    @Override
    public void onItemClick(DraftAdapter.ViewHolder holder, int pos) {

        // While the publish-progress presenter reports publishing, opening a draft is refused with
        // a toast, and the double-tap clock below is left untouched.
        StatusSource statusSource = (StatusSource) (AppContext.getManager().getPresenter(PresenterType.kHLTPublishVideoProgress));

        if (statusSource != null && statusSource.isPublishing()) {
            // Message type 1 gets the "saving, please wait" wording; every other type gets the
            // "uploading, please wait" wording.
            if (statusSource.getMsgType() == 0) {
                ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
            } else if (statusSource.getMsgType() == 1) {
                ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
            } else {
                ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
            }
            return;
        }

        // lastClickTime updates even for rejected taps, so taps at 0, 600 and 1700 ms give: first
        // opens (lastClickTime starts at 0), 600 is dropped, 1700 passes at 1100 ms after 600.
        long currentClickTime = System.currentTimeMillis();
        long t = currentClickTime - lastClickTime;
        lastClickTime = currentClickTime;
        if (t < 1000) {
            return;
        }

        if (isInvalidIndex(pos, draftList)) {
            return;
        }
        selectedDraft = draftList.get(pos);
        // A draft whose video file is gone is not opened; an error toast is shown and the entry
        // stays in the list.
        if (!FileUtils2.fileExists(selectedDraft.getFilePath())) {
            ToastUtil.showSuccessToast(getString(R.string.draft_file_exits_error));
            return;
        }

        // Each stored draft field travels as its own extra, plus key_is_from_draft set to true and
        // key_edit_video_from set to 3.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/editor_activity_s")
                .withInt("key_record_rotate", selectedDraft.getRecordRotate())
                .withString("key_video_path", selectedDraft.getFilePath())
                .withString("key_video_cover_path", selectedDraft.getCoverPath())
                .withString("key_img_url", selectedDraft.getCoverUrl())
                .withSerializable("key_categories_model", selectedDraft.getCategoriesModel())
                .withString("key_video_title", selectedDraft.getTitle())
                .withBoolean("key_is_from_draft", true)
                .withBoolean("key_is_original", selectedDraft.isOriginal())
                .withInt("key_video_width", selectedDraft.getWidth())
                .withInt("key_video_height", selectedDraft.getHeight())
                .withString("key_video_cut_md5", selectedDraft.getVideoCutMd5())
                .withString("key_video_md5", selectedDraft.getVideoMd5())
                .withString("key_activity_id_for_publish", selectedDraft.getActivityId())
                .withLong("key_video_duration", selectedDraft.getDuration())
                .withInt("key_edit_video_from", 3)
                .navigation(this);
    }

    @Override
    public void onBack(View v) {
        // An editor launch finishes other activities as well; any other launch closes only this
        // screen.
        if(fromEditor){
            finishOtherActivities();
        }else {
            finish();
        }
    }

    public void onEventMainThread(PublishVideoProgressEvent event) {
        // Events arriving while the screen is finishing are ignored, so the list is not reloaded
        // into a closing activity.
        if (isFinishing()) {
            return;
        }

        // Only process type 100 with message type 0 triggers a reload, and any exception from it
        // is logged instead of escaping the event delivery.
        if (event.getProcessType() == 100 && event.getMsgType() == 0) {
            try {
                loadDrafts();
            }catch (Exception e){
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in registerNetworkReceiver.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, then onBack applies the same close logic as the back
        // control.
        super.onBackPressed();
        onBack(null);
    }

}
