/*
 * Hosts the video editing screen: preview surface, filter, music, volume and music-cut tools, a
 * description field, a category tag panel, a cover and a save-to-local toggle. initViews creates a
 * VideoEditPresenter and attaches this activity as its view; clicks, the back key, lifecycle
 * events, activity results and EditUIGroup effect callbacks are forwarded to it, and it calls back
 * the view methods to update widgets and dialogs. showEditPage hides the top and bottom tool rows
 * while an edit page is open, and onEditDismissed restores them. A Handler runs delayed finish,
 * tag-tip hiding and immersive-mode tasks until onDestroy clears them.
 */
package com.lanmerio.veltezo.record.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.record.edit.a.EditActions;
import com.lanmerio.veltezo.record.edit.a.RecordEditView;
import com.lanmerio.veltezo.view.base.VideoDescInputDialog;
import com.lanmerio.veltezo.view.dialog.ExitEditVideoDialog;
import com.lanmerio.veltezo.view.dialog.ImportVideoProgressDialog;
import com.lanmerio.veltezo.view.dialog.LoadingDialog;
import com.lanmerio.veltezo.view.dialog.NeedRealNameDialog;
import com.lanmerio.veltezo.view.dialog.NeedRealNameIngDialog;
import com.lanmerio.veltezo.view.dialog.NoNetWorkDialog;
import com.lanmerio.veltezo.view.dialog.PublishFrequentlyDialog;
import com.lanmerio.veltezo.widgets.CategoryTagPanel;
import com.lanmerio.veltezo.widgets.ItemImageWithTextView;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.editVideo.CutMusicLLayout;
import com.lanmerio.veltezo.widgets.editVideo.EditUIGroup;
import com.lanmerio.veltezo.widgets.editVideo.EffectListener;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.report.ReportCmd142;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.List;

/**
 * 视频编辑界面
 */
public class EditorActivityS extends BaseActivity implements View.OnClickListener,
        RecordEditView, EffectListener {
    private static final String TAG = EditorActivityS.class.getSimpleName();
    @BindView(R.id.aeditor_edt_introduce)
    TextView aeditorTextIntroduce;
    @BindView(R.id.publish_tip)
    ImageView publishTip;
    @BindView(R.id.img_edits_cover)
    RoundedImageView imgCover;
    /**
     * Built once when the activity is constructed, from the temp video directory plus the current
     * time in milliseconds, so each instance gets its own composite file name unless two are
     * created in the same millisecond.
     */
    String outputPath = StoragePaths.videoTempDir + "qdp_composite" + System.currentTimeMillis() + ".mp4";//保存视频输出路径
    @BindView(R.id.aeditor_img_cancel)
    ImageView aeditorImgCancel;
    @BindView(R.id.aeditor_texture_view)
    SureTextureView textureView;
    @BindView(R.id.aeditor_text_publish)
    TextView aeditorTextPublish;
    @BindView(R.id.aeditor_text_save)
    TextView aeditorTextSave;
    @BindView(R.id.ll_save_video_to_local)
    LinearLayout llSaveVideoToLocal;
    @BindView(R.id.img_save_video_to_local)
    ImageView imgSaveVideoToLocal;
    @BindView(R.id.tx_save_video_to_local)
    TextView txSaveVideoToLocal;
    @BindView(R.id.activity_editor)
    RelativeLayout activityEditor;
    @BindView(R.id.aeditor_ll_surfaceview)
    RelativeLayout aeditorLlSurfaceview;
    @BindView(R.id.ll_takevideo_endvolume)
    LinearLayout llEditToolVolume;
    @BindView(R.id.ll_takevideo_endmusic)
    LinearLayout llEditToolMusic;
    @BindView(R.id.ll_takevideo_endfilter)
    LinearLayout llEditToolFilter;
    @BindView(R.id.ll_edit_ui)
    EditUIGroup llEditUI;
    @BindView(R.id.txt_tag_tips)
    TextView tagTips;
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent extra key_edit_video_from in initPlugins; it stays 0 when the intent or
     * the extra is absent, and it is sent in the report event.
     */
    private int sourceFrom = 0;
    /**
     * Created in initViews and set to null in onDestroy, which is why most callers check it for
     * null before forwarding.
     */
    private EditActions presenter;
    /**
     * Holds the last value given to setEditable; it starts true.
     */
    private boolean editable = true;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.aeditor_rl_bottom)
    LinearLayout aeditorLlBottom;
    @BindView(R.id.ll_filter_music)
    LinearLayout llFilterMusic;
    @BindView(R.id.change_cover)
    FrameLayout changeCover;
    @BindView(R.id.ll_cut_music)
    ItemImageWithTextView llCutMusic;
    /**
     * Recreated on each showDescInputDialog call and kept in a field so the send listener can
     * dismiss it.
     */
    private VideoDescInputDialog introEditDialog;
    @BindView(R.id.add_tag)
    TextView txtAddTag;
    private ExitEditVideoDialog exitEditVideoDialog;
    private String coverPath = "";
    private PublishFrequentlyDialog publishFrequentlyDialog;
    private NeedRealNameDialog needRealNameDialog;
    private NeedRealNameIngDialog needRealNameIngDialog;
    private ImportVideoProgressDialog importVideoProgressDialog;
    /**
     * Non-null from showCategories until hideCategories; isCategoriesShowing and onBack test this
     * field rather than the view hierarchy.
     */
    private CategoryTagPanel categoryTagPanel;
    /**
     * Bound to the looper of the thread that constructs the activity. Message 2 finishes the
     * activity and message 3 hides the tag tip; other codes are ignored. onDestroy removes all
     * pending messages and posted runnables.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    finish();
                    break;
                case 3:
                    setTagTipVisible(false);
                    break;
            }
        }
    };


    /**
     * Posts the immersive-mode task 300 ms later; repeated calls queue repeated runs, each
     * re-applying the same flags.
     */
    private void scheduleHideSystemUi() {
        handler.postDelayed(hideSystemUiTask, 300);
    }

    private final Runnable hideSystemUiTask = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Skips when textureView is null, which is its state after the view binding's unbind.
            if (textureView != null) {
                // Sticky immersive flags hide the status and navigation bars while keeping the
                // layout stable, so the bars reappear only transiently when the user swipes from
                // an edge.
                textureView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor2;
    }


    @Override
    public void initViews() {
        // Creates the presenter that every forwarded event goes to and hands it this activity as
        // its RecordEditView; the volume button later casts it back to VideoEditPresenter.
        presenter = new VideoEditPresenter();
        presenter.attachView(this);
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    public void initPlugins() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, so older devices only get the
        // keep-screen-on flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (getIntent() != null) {
            sourceFrom = getIntent().getIntExtra("key_edit_video_from", 0);
        }
        // Sends the report immediately with the fixed first argument "1" and the launch source as
        // a decimal string, so source 3 is sent as "3".
        new ReportCmd142("1", sourceFrom + "").reportImmediatelly();
    }

    @Override
    public void setCutMusicVisible(boolean visible) {
        if (llCutMusic != null) {
            llCutMusic.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTagTipVisible(boolean visible) {
        // Places the tip below the add-tag button, shifted left by half of the edit_video_tag_tips
        // dimension and down by dp_5, then schedules message 3 to hide it after 3000 ms.
        if (visible) {
            ViewGroup.LayoutParams lp = tagTips.getLayoutParams();
            AppUtils.positionPopupBelow(lp, txtAddTag, tagTips, new int[]{0 - (int) getResources().getDimension(R.dimen.edit_video_tag_tips) / 2, (int) getResources().getDimension(R.dimen.dp_5)});
            tagTips.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(3, 3000);
        } else {
            tagTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPublishTip(String url) {
        // A null or empty url leaves the tip's visibility unchanged rather than hiding it.
        if (publishTip != null && !TextUtils.isEmpty(url)) {
            publishTip.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(this, url, publishTip);
        }
    }

    @Override
    public void setIntroduceText(String text) {
        // A null text is ignored, while an empty string clears the field.
        if (text != null) {
            aeditorTextIntroduce.setText(text);
        }
    }

    /**
     * The image view's selected state is the only record of the checkbox, so toggling reads it
     * back and inverts it.
     */
    @Override
    public void toggleSaveToLocal() {
        setSaveToLocalChecked(!imgSaveVideoToLocal.isSelected());
    }

    @Override
    public void setSaveToLocalChecked(boolean checked) {
        imgSaveVideoToLocal.setSelected(checked);
        // The drawable is swapped together with the selected flag so the icon matches the value
        // isSaveToLocalChecked returns.
        imgSaveVideoToLocal.setImageDrawable(checked ? getResources().getDrawable(R.drawable.selector_takevideo_checked) : getResources().getDrawable(R.drawable.selector_takevideo_check));
    }

    @Override
    public boolean isSaveToLocalChecked() {
        return imgSaveVideoToLocal.isSelected();
    }


    @Override
    protected void setupSwipeBack() {
    }


    /**
     * Back closes an open edit page first: if EditUIGroup has children they are removed and
     * onEditDismissed restores the tool rows; otherwise the presenter decides how to exit. The
     * back key is consumed in both cases, even when the presenter is already null, so the base
     * class never sees it; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (llEditUI != null && llEditUI.getChildCount() > 0) {
                    llEditUI.removeAllViews();
                    onEditDismissed();
                } else if (presenter != null) {
                    presenter.onExit();
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;

        }
        return result;
    }

    @Override
    public void showCategories(List<CategoriesModel> categoriesList, String tag) {
        // Does nothing once AppUtils.isActivityAlive reports the activity gone.
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        // Only the first call builds a panel; while one exists, later calls are ignored, so a new
        // list or tag is not applied until hideCategories clears the field.
        if (categoryTagPanel == null) {
            categoryTagPanel = new CategoryTagPanel(this, tag);
            categoryTagPanel.setCategories(categoriesList);
            categoryTagPanel.setOnCategorySelectedListener(this::applyCategory);
            categoryTagPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The presenter is told the panel is shown only when the panel was actually added to
            // the root layout.
            if (activityEditor != null) {
                activityEditor.addView(categoryTagPanel);
                if (presenter != null) {
                    presenter.onCategoryPanelShown();
                }
            }
        }
    }

    /**
     * Selection callback of the panel. A null model yields an empty tag, which setTagButtonText
     * turns into the default label; the presenter still receives the model, null included, before
     * the panel is removed.
     */
    public void applyCategory(CategoriesModel model) {
        String tag = "";
        if (model != null) {
            tag = model.getName();
        }
        if (presenter != null) {
            presenter.onCategorySelected(model);
        }
        setTagButtonText(tag);
        hideCategories();
    }

    @Override
    public void hideCategories() {
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        // Clearing the field lets the next showCategories build a fresh panel, and the presenter
        // hears about the hide only when a panel existed.
        if (categoryTagPanel != null) {
            if (activityEditor != null) {
                activityEditor.removeView(categoryTagPanel);
            }
            categoryTagPanel = null;
            if (presenter != null) {
                presenter.onCategoryPanelHidden();
            }
        }
    }

    /**
     * Finishes through handler message 2, so finish runs on a later pass of the handler's looper
     * rather than inside the caller.
     */
    @Override
    public void finishScreen() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void initListeners() {
        aeditorImgCancel.setOnClickListener(this);
        textureView.setOnClickListener(this);
        aeditorTextPublish.setOnClickListener(this);
        aeditorTextIntroduce.setOnClickListener(this);
        aeditorTextSave.setOnClickListener(this);
        imgSaveVideoToLocal.setOnClickListener(this);
        txSaveVideoToLocal.setOnClickListener(this);
        llSaveVideoToLocal.setOnClickListener(this);
        aeditorLlBottom.setOnClickListener(this);
        llEditToolFilter.setOnClickListener(this);
        changeCover.setOnClickListener(this);
        llEditToolMusic.setOnClickListener(this);
        llEditToolVolume.setOnClickListener(this);
        txtAddTag.setOnClickListener(this);
        llEditUI.setOnEffectChangeListener(this);
        publishTip.setOnClickListener(this);
        llCutMusic.setOnClickListener(this);
        // Fires on every layout pass of the bottom container, and the listener is never removed,
        // so the presenter is called often and repeatedly.
        bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (presenter != null) {
                    presenter.onBottomLayoutChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Buttons with their own handling are dispatched here; any other id goes to
        // handleToolClick, which adds a fast-click guard and a presenter null check.
        switch (v.getId()) {
            case R.id.aeditor_rl_bottom:
                // consume
                break;
            case R.id.ll_cut_music:
                if (presenter != null) {
                    presenter.onCutMusicClick();
                }
                break;
            case R.id.ll_takevideo_endfilter:
                // showEditPage can drop a rapid repeat of page 1, but the presenter is notified
                // either way.
                showEditPage(1);
                if (presenter != null) {
                    presenter.onFilterClick();
                }
                break;
            case R.id.ll_takevideo_endmusic:
                // Ignores fast repeated taps; the music picker is opened with request code 0x42,
                // and its result comes back through onActivityResult to the presenter.
                if (!ClickUtil.isFastClick()) {
                    ARouter.getInstance().build("/activity/moremusic").navigation(this, 0x42);
                    if (presenter != null) {
                        presenter.onMusicClick();
                    }
                }
                break;
            case R.id.ll_takevideo_endvolume:
                // A zero music volume only shows a toast; the volume page opens anyway.
                if (AppUtils2.getMusicVolume() == 0) {
                    ToastUtil.showSuccessToast(getString(R.string.volume_silence_tips));
                }
                showEditPage(4);
                if (presenter != null) {
                    presenter.onVolumeClick();
                    // These casts rely on initViews having created a VideoEditPresenter; the two
                    // flags decide which mix controls on the volume page are enabled.
                    boolean musicSelected = ((VideoEditPresenter) presenter).isMusicSelected();
                    boolean noMusicTrack = ((VideoEditPresenter) presenter).isNoMusicTrack();
                    if (llEditUI != null) {
                        llEditUI.setNewMusicEnabled(musicSelected);
                        llEditUI.setOldMusicEnabled(noMusicTrack);
                    }
                }
                break;
            case R.id.img_save_video_to_local:
            case R.id.ll_save_video_to_local:
            case R.id.tx_save_video_to_local:
                presenter.onSaveToLocalClick();
                break;
            default:
                handleToolClick(v);
                break;
        }

    }

    @Override
    public void setCutMusicEnabled(boolean enabled) {
        // The disabled state uses the plain mipmap icon and text at half opacity; the enabled
        // state uses the selector and full opacity.
        if (llCutMusic != null) {
            llCutMusic.setEnabled(enabled);
            llCutMusic.setImageResId(enabled ? R.drawable.selector_btn_cut_music : R.mipmap.recordlib_cut_music);
            llCutMusic.setTextAlpha(enabled ? 1f : 0.5f);
        }
    }

    private void handleToolClick(View v) {
        // One guard covers every button here: nothing happens without a presenter,
        // ClickUtil.isFastClick drops rapid repeats, and ids not listed below are ignored.
        if (presenter == null || ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_tag:
                presenter.onAddTagClick();
                break;
            case R.id.aeditor_img_cancel:
                presenter.onExit();
                break;
            case R.id.aeditor_text_save:
                presenter.onSaveClick();
                break;
            case R.id.aeditor_edt_introduce:
                presenter.onIntroduceClick();
                break;
            case R.id.aeditor_text_publish:
                presenter.onPublishClick();
                break;
            case R.id.change_cover:
                presenter.onChangeCoverClick();
                break;
            case R.id.publish_tip:
                presenter.onPublishTipClick();
                break;
        }
    }

    @Override
    public void showNoNetworkDialog() {
        new NoNetWorkDialog(this).show();
    }

    @Override
    public void showDescInputDialog() {
        // The dialog opens prefilled with the current description. On send it dismisses itself and
        // copies the text back only when non-empty, so sending from the dialog cannot clear an
        // existing description.
        introEditDialog = new VideoDescInputDialog(this, aeditorTextIntroduce.getText().toString(), new VideoDescInputDialog.OnVideoDescSendListener() {
            @Override
            public void onSend(String desc) {
                introEditDialog.dismiss();
                if (!TextUtils.isEmpty(desc)) {
                    aeditorTextIntroduce.setText(desc);
                }
            }
        });
        // Dismissing the dialog reapplies immersive mode after the usual 300 ms delay.
        introEditDialog.setDismissListener(new VideoDescInputDialog.OnDismissListener() {
            @Override
            public void onDismissed() {
                scheduleHideSystemUi();
            }
        });
        introEditDialog.showDialog(getFragmentManager(), "dialog");
    }

    @Override
    public void setCoverImage(String path) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // cover view with no image.
        imgCover.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void showCutMusicPage(int barWidth, int startTime, int musicDuration, int videoDuration, String musicName, String musicPath) {
        // An empty music name returns before any page change, so the cut page is never opened
        // without a track.
        if (TextUtils.isEmpty(musicName)) {
            return;
        }
        // Immersive mode is scheduled and the page opened before the music info is handed to the
        // cut layout.
        scheduleHideSystemUi();
        showEditPage(UIEditorPage.CUT_MUSIC.index());
        CutMusicLLayout clayout = llEditUI.getCutMusicLLayout();
        if (clayout != null) {
            clayout.setMusicInfo(barWidth, startTime, musicDuration, videoDuration, musicName, musicPath);
        }
    }

    @Override
    public void setEditable(boolean isEditable) {
        editable = isEditable;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first, including the music picker's request code 0x42,
        // then the base class handles it.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCoverPath(String path) {
        coverPath = path;
    }

    @Override
    public void setTagButtonText(String tag) {
        // Null or empty tags show the fixed default label instead of a blank button.
        if (TextUtils.isEmpty(tag)) {
            txtAddTag.setText("添加标签");
        } else {
            txtAddTag.setText(tag);
        }
    }

    @Override
    public void showPreparingDialog() {
        // One LoadingDialog is created lazily and reused; dismissLoadingDialog hides it without
        // discarding it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage("准备上传");
        loadingDialog.show();
    }

    @Override
    public boolean isCategoriesShowing() {
        return categoryTagPanel != null;
    }

    @Override
    public void onBack(View v) {
        // An open category panel absorbs the back action; only without one does the base class
        // handle it.
        if (categoryTagPanel != null) {
            hideCategories();
        } else {
            super.onBack(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes presenter work, then the cut-music player if that layout exists, and reapplies
        // immersive mode after the delay.
        if (presenter != null) {
            presenter.onResume();
        }
        CutMusicLLayout instance = llEditUI.getCutMusicLLayout();
        if (instance != null) {
            instance.resumePlayer();
        }
        scheduleHideSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the presenter and the cut-music player, mirroring onResume.
        if (presenter != null) {
            presenter.onPause();
        }
        CutMusicLLayout instance = llEditUI.getCutMusicLLayout();
        if (instance != null) {
            instance.pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and dropped so the null checks elsewhere skip it from now on.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // Removes pending finish and tag-tip messages and any queued immersive-mode tasks.
        handler.removeCallbacksAndMessages(null);
        // Both music weight preferences are reset to 100 when the screen is destroyed, so the next
        // editor session starts from that value.
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_old_music_weight", 100);
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_new_music_weight", 100);
        super.onDestroy();
    }

    @Override
    public String getIntroduceText() {
        return aeditorTextIntroduce.getText().toString();
    }


    /**
     * Each dismiss helper checks for null and isShowing, so calling it when the dialog was never
     * created or is already closed does nothing.
     */
    public void dismissImportProgress() {
        if (importVideoProgressDialog != null && importVideoProgressDialog.isShowing()) {
            importVideoProgressDialog.dismiss();
        }
    }

    public void dismissExitDialog() {
        if (exitEditVideoDialog != null && exitEditVideoDialog.isShowing()) {
            exitEditVideoDialog.dismiss();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * These three are cancelled rather than dismissed, which also fires any cancel listener they
     * carry.
     */
    public void dismissPublishDialogs() {
        if (publishFrequentlyDialog != null && publishFrequentlyDialog.isShowing()) {
            publishFrequentlyDialog.cancel();
        }
        if (needRealNameDialog != null && needRealNameDialog.isShowing()) {
            needRealNameDialog.cancel();
        }
        if (needRealNameIngDialog != null && needRealNameIngDialog.isShowing()) {
            needRealNameIngDialog.cancel();
        }
    }

    /**
     * Closes the loading, import-progress, exit and publish-related dialogs; the description
     * dialog and the no-network dialog are left alone.
     */
    @Override
    public void dismissDialogs() {
        dismissLoadingDialog();
        dismissImportProgress();
        dismissExitDialog();
        dismissPublishDialogs();
    }


    /**
     * 打开编辑页（裁剪音乐、滤镜、音量等）时隐藏上面的部分控件
     */
    private void showEditPage(int i) {
        // Drops the call when ClickUtil.isFastClickId reports a rapid repeat for the same page
        // index.
        if (ClickUtil.isFastClickId(i)) {
            return;
        }
        // Tools are hidden before the page is shown; onEditDismissed is the matching call that
        // restores them.
        hideEditTools();
        llEditUI.setVisibility(View.VISIBLE);
        llEditUI.showPage(i);
    }

    private void hideEditTools() {
        aeditorImgCancel.setVisibility(View.GONE);
        llFilterMusic.setVisibility(View.GONE);
        hideBottomLayout();
    }

    private void showEditTools() {
        aeditorImgCancel.setVisibility(View.VISIBLE);
        llFilterMusic.setVisibility(View.VISIBLE);
        showBottomLayout();
    }

    private void hideBottomLayout() {
        aeditorLlBottom.setVisibility(View.GONE);
    }

    private void showBottomLayout() {
        aeditorLlBottom.setVisibility(View.VISIBLE);
    }


    @Override
    public void onEffectChanged(EffectInfo effectInfo) {
        // Effect choices from EditUIGroup go straight to the presenter.
        if (presenter != null) {
            presenter.applyEffect(effectInfo);
        }
    }

    @Override
    public void onRangeChanged(int left, int right) {
        // Range boundaries from EditUIGroup are forwarded unchanged.
        if (presenter != null) {
            presenter.updateRange(left, right);
        }
    }

    @Override
    public void onEditDismissed() {
        // Called by EditUIGroup and by the back key after it clears the group; restores the tool
        // rows hidden by showEditPage.
        if (presenter != null) {
            presenter.onEditPageClosed();
        }
        showEditTools();
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        // Returns false for every event.
        return false;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public RoundedImageView getCoverView() {
        return imgCover;
    }

    @Override
    public SureTextureView getVideoView() {
        return textureView;
    }
}
