/*
 * Backs the video edit screen. It reads the launch extras, loads either one source clip (whole or
 * trimmed) or a list of recorded clips into a VideoEditor, and applies the filter, music and
 * volume choices that the view reports. Save and Publish both run exportVideo off the main thread.
 * When hasUnsavedChanges reports edits, compositeVideo renders a new mp4, watched by Handler
 * timeouts. Otherwise the source file is reused and progress is simulated. Saving ends in a draft
 * entry kept as JSON in shared preferences, while publishing ends in an unfinished-upload entry
 * and the upload service. Progress goes out as PublishVideoProgressEvent. attachView must run
 * first, and release tears everything down once.
 */
package com.lanmerio.veltezo.record.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rentevio.recordlib.model.VideoFrameReader;
import com.brivano.core.OnMuxerListener;
import com.brivano.core.SVFilterInfo;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.business.record.view.RecordActivity;
import com.lanmerio.veltezo.manager.ImageUploader;
import com.lanmerio.veltezo.event.VolumeChangeEvent;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.record.VideoEditor;
import com.lanmerio.veltezo.record.edit.a.EditActions;
import com.lanmerio.veltezo.record.edit.a.RecordEditView;
import com.lanmerio.veltezo.view.activity.ChooseVideoActivity;
import com.lanmerio.ypbasemodule.util.BitmapSaver;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.MediaStoreUtils;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd138;
import com.lanmerio.ypbasemodule.report.ReportCmd142;
import com.lanmerio.ypbasemodule.report.ReportCmd148;
import com.lanmerio.ypbasemodule.report.ReportCmd185;
import com.lanmerio.ypbasemodule.task.BaseAsyncTask;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.event.RecordFinishActivityEvent;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.VideoPublishTipModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one edit session. release() nulls the editor and unregisters from EventBus,
 * so an instance cannot export a second time after it has released.
 */
public class VideoEditPresenter implements EditActions {

    private static final String TAG = VideoEditPresenter.class.getSimpleName();

    /**
     * Set in attachView. Callbacks from background work check it for null before they touch the
     * view.
     */
    private RecordEditView editView;
    private Context context;

    /**
     * Connected by startMediaScan during initData, used by scanFile to index the exported file,
     * and disconnected in release.
     */
    private MediaScannerConnection mediaScanner;
    /**
     * Together with cutStartTime, bounds the window passed to insertTrimmedClip when needCutExport
     * is set. The values come straight from the extras.
     */
    private long cutEndTime;
    /**
     * True when the last applyMusic call got a non-empty path. onCutMusicClick does nothing while
     * it is false.
     */
    private boolean hasMusicSelected;

    private String activityId;
    private UserModel userModel;
    /**
     * Set by the first Save or Publish that gets past validation, and not reset in this class.
     * Later taps are therefore ignored.
     */
    private boolean isPublishing;
    private Bundle arguments;
    /**
     * Both checksums are copied unchanged from the extras into draft and upload records.
     */
    private String videoMd5;
    /**
     * Created lazily by CoverTask for the first cover video, reused afterwards, and released in
     * release. saveDraft reads its total duration.
     */
    private VideoFrameReader frameExtractor;
    /**
     * Filled only when the screen was opened after recording. Each entry is a separate clip file.
     */
    private ArrayList<String> videoPathList;
    private boolean isFromChoose;
    private boolean isFromRecord;
    /**
     * Defaults to true when the extra is absent, and is forwarded to the cover picker and stored
     * records.
     */
    private boolean isOriginal = true;
    private String cutVideoMd5;
    private boolean hasFilterEffect;
    /**
     * Either the fresh composite file or the untouched source path. This is the file recorded in
     * the draft or upload entry.
     */
    private String exportPath;
    private long cutStartTime;
    private String title;
    private String userId;
    /**
     * Music chosen while recording. initData replaces a missing extra with an empty EffectInfo, so
     * later field reads do not hit null.
     */
    private EffectInfo musicEffect;
    /**
     * Filled by loadPublishTip. onPublishTipClick reads its url.
     */
    private VideoPublishTipModel publishTipModel;
    private boolean needCutExport;
    /**
     * Read from the editor in attachView. Used by the pixel-limit check and forwarded to the cover
     * picker and records.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Decides whether insertIntoMediaStore adds the export to the media store. It is synced from
     * the checkbox in onSaveToLocalClick and onPublishClick.
     */
    private boolean saveToLocal = true;
    /**
     * The initial value is replaced in compositeVideo, so each export writes to a path stamped
     * with its own start time.
     */
    String compositeOutputPath = StoragePaths.videoTempDir + "qdp_composite" + System.currentTimeMillis() + ".mp4";
    /**
     * Original-audio path from the extras. For choose-only exports, compositeVideo swaps in a
     * fresh .mp3 path under the temp directory.
     */
    String originMusicPath;
    private String videoPath;
    private boolean isFromDraft;
    /**
     * Music picked on this screen. It starts as an empty EffectInfo so name checks in
     * resetEffectFlags and getMusicName work before any pick.
     */
    private EffectInfo backgroundMusicEffect = new EffectInfo();
    /**
     * In-memory copy of the persisted draft list. Each persisting change writes the whole list
     * back as JSON under key_user_draft_list.
     */
    private List<DraftModel> draftList;
    private int recordRotate = 0;
    /**
     * Reloaded from AppUtils right before a new entry is added, so entries saved elsewhere are
     * kept.
     */
    private List<UnfinishVideoUploadModel> unfinishedUploads;
    private boolean isUploading;
    private CategoriesModel categoriesModel;
    private String filterName;
    /**
     * Stored in draft and upload records as the original-music path. It is set only for
     * choose-only composites and draft sources.
     */
    private String exportMusicPath;
    private VideoEditor videoEditor;
    /**
     * Refers to music picked on this screen. hasMusicTrack refers to music that came with recorded
     * clips.
     */
    private boolean hasBackgroundMusic;
    private String filterSelected;
    /**
     * playPosition and musicStartTime are passed to setBackgroundMusic. In initData, a music start
     * of 5000 and a video duration of 12000 give a playPosition of 17000.
     */
    int playPosition;
    int musicStartTime = 0;
    /**
     * Export time from the extras. getExportTime falls back to it when no composite was timed.
     */
    private long exportDurationDefault;
    /**
     * Set when the muxer reports success. The 99 and 100 progress timeouts skip failing the export
     * once it is true.
     */
    private boolean compositeDone;
    /**
     * The three pending flags make sure each timeout message is queued at most once per export.
     */
    private boolean startTimeoutPending;
    private boolean progress99Pending;
    private boolean progress100Pending;
    /**
     * True from the start of exportVideo until a finish or failure path. While it is true,
     * onDestroy leaves release to the export.
     */
    private boolean isExporting;
    /**
     * coverPath is a local image file. coverUrl is its uploaded address, and is empty until an
     * upload succeeds or the extras supply one.
     */
    private String coverPath;
    private String coverUrl;
    private boolean isSamsung;
    /**
     * True when recorded clips arrived with a music track. In that case AUDIO_MIX weight changes
     * are ignored.
     */
    boolean hasMusicTrack = false;
    /**
     * Last background volume on a 0–100 scale. onEditPageClosed restores it after the trim preview
     * muted the music.
     */
    private int musicVolume = 100;
    /**
     * Wall-clock bounds of the last composite, in milliseconds. getExportTime takes their
     * difference.
     */
    private long exportStartTime;
    private long exportEndTime;
    /**
     * Last path given to applyMusic. updateRange re-applies this track with a new start and
     * length.
     */
    private String musicPath;

    /**
     * Does nothing. All setup happens in attachView.
     */
    public VideoEditPresenter() {

    }

    /**
     * Step codes sent through reportAction: 1 cancel, 2 music, 3 filter, 4 tag, 5 cover, 6
     * publish, 7 save.
     */
    private final String reportStep1 = "1";
    private final String reportStep2 = "2";
    private final String reportStep3 = "3";
    private final String reportStep4 = "4";
    private final String reportStep5 = "5";
    private final String reportStep6 = "6";
    private final String reportStep7 = "7";


    @Override
    public void attachView(RecordEditView view) {
        // Marks the editor active. release clears this flag again.
        SharedPrefs.setEditorActive(AppContext.getContext(), true);
        this.editView = view;
        this.context = editView.getViewContext();
        // The editor wraps the view's video surface. Width and height are read right after it is
        // created, so these lines must stay in this order.
        this.videoEditor = new VideoEditor(editView.getVideoView());
        videoHeight = videoEditor.getHeight();
        videoWidth = videoEditor.getWidth();
        // initData needs videoEditor and context, which are set above.
        initData();

        // Registered last. It is unregistered only in release, so each attach needs a matching
        // release.
        EventBus.getDefault().register(this);
    }

    /**
     * Forwarded to the cover picker in onChangeCoverClick.
     */
    private int coverWidth;
    private int coverHeight;

    /**
     * Reads launch extras and loads the clip(s) into the editor. Any missing file or missing
     * extras closes the screen through finishScreen before playback starts.
     */
    private void initData() {
        // Both lists start empty, so an absent prefs entry leaves a usable list.
        draftList = new ArrayList<>();
        unfinishedUploads = new ArrayList<>();
        // The user id keys the unfinished-upload list and the saved user model.
        userId = (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
        String personalDraftListJson = (String) SharedPrefsHelper.getValue(context, "key_user_draft_list", "");
        if (!TextUtils.isEmpty(personalDraftListJson)) {
            draftList = JsonUtils.fromJsonList(personalDraftListJson, DraftModel.class);
        }

        Intent intent = editView.getLaunchIntent();
        // Without extras there is nothing to edit. The else branch closes the screen.
        if (intent != null && (intent.getExtras() != null)) {
            arguments = intent.getExtras();
            coverPath = arguments.getString("key_video_cover_path");
            coverUrl = arguments.getString("key_img_url");
            filterSelected = arguments.getString("key_filter_selected");
            musicEffect = (EffectInfo) arguments.getSerializable("key_music_selected_effect_info");
            if (musicEffect == null) {
                musicEffect = new EffectInfo();
            }
            activityId = arguments.getString("key_activity_id_for_publish");
            // needCutExport selects insertVideoClipRange with the start and end read on the next
            // two lines.
            needCutExport = arguments.getBoolean("key_video_cut_need_export");
            cutStartTime = arguments.getLong("key_video_cut_start_time");
            cutEndTime = arguments.getLong("key_video_cut_end_time");
            Serializable model = arguments.getSerializable("key_categories_model");
            // The instanceof test rejects null and other types, so the field stays null in those
            // cases.
            if (model != null && model instanceof CategoriesModel) {
                this.categoriesModel = (CategoriesModel) model;
            }
            title = arguments.getString("key_video_title");
            isFromDraft = arguments.getBoolean("key_is_from_draft", false);
            isFromRecord = arguments.getBoolean("key_is_from_record", false);
            isFromChoose = arguments.getBoolean("key_is_from_choose", false);// 是否选择编辑
            isOriginal = arguments.getBoolean("key_is_original", true);// 是否原创

            cutVideoMd5 = arguments.getString("key_video_cut_md5");
            videoMd5 = arguments.getString("key_video_md5");
            // Case-insensitive match on Build.MANUFACTURER.
            isSamsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER);
            // Used by getExportTime when no composite is timed.
            exportDurationDefault = arguments.getLong("key_export_time");
            videoPath = arguments.getString("key_video_path");
            originMusicPath = arguments.getString("key_origin_music_path");// 原声音频路径
            musicStartTime = arguments.getInt("key_music_selected_start_time", 0);// 已选音频时间
            if (isFromRecord == false) {//单个视频
                boolean canShow;
                if (needCutExport) {//是截取
                    canShow = insertVideoClipRange(videoPath, cutStartTime, cutEndTime);
                } else {
                    canShow = insertVideoClip(videoPath);
                }
                // A missing source file or editor closes the screen before the cover is generated
                // or playback starts.
                if (!canShow) {
                    if (editView != null) {
                        editView.finishScreen();
                    }
                    return;
                }
                // Runs asynchronously. coverPath is replaced once a frame is saved.
                generateCover(this.videoPath);
            } else if (isFromRecord) {//录制完成的视频片段
                videoPathList = arguments.getStringArrayList("key_video_path_list");
                if (videoPathList != null && !videoPathList.isEmpty()) {
                    // Computed before the clips are inserted, so the music block below can rely on
                    // it.
                    hasMusicTrack = !TextUtils.isEmpty(musicEffect.path);
                    // Clips are inserted in list order. The first missing file closes the screen,
                    // and the clips already inserted stay in the editor.
                    for (int i = 0; i < videoPathList.size(); i++) {
                        if (!insertVideoClip(videoPathList.get(i))) {
                            if (editView != null) {
                                editView.finishScreen();
                            }
                            return;
                        }
                    }
                    if (hasMusicTrack) {
                        playPosition = musicStartTime + (int) getVideoDuration();// 音频播放时间
                        // applyMusic reads musicStartTime and playPosition, so playPosition must
                        // be computed on the line above first.
                        applyMusic(musicEffect.path);
                        if (editView != null) {
                            // The cut-music button is enabled only when the track is longer than
                            // the video; otherwise there is nothing to cut.
                            editView.setCutMusicEnabled(!(getVideoDuration() >= musicEffect.getDuration()));
                        }
                        // With recorded music the view is set non-editable and given the music
                        // name through setCoverPath.
                        editView.setEditable(false);
                        editView.setCoverPath(musicEffect.name);
                    }
                    // The cover comes from the first recorded clip.
                    generateCover(videoPathList.get(0));
                }
            }
            if (videoEditor != null) {
                // Playback starts only after all clips and music are in place.
                videoEditor.playFullVideo();
            }
            if (!hasMusicTrack) {
                // Gives playPosition the same start-plus-duration value when there is no recorded
                // music.
                playPosition = musicStartTime + (int) getVideoDuration();
            }
            if (!TextUtils.isEmpty(title)) {
                editView.setIntroduceText(title);
            }
            if (categoriesModel != null) {
                String name = categoriesModel.getName();
                if (!TextUtils.isEmpty(name)) {
                    editView.setTagButtonText(name);
                }
            }
            // The save-to-local checkbox starts checked for recorded videos and unchecked
            // otherwise.
            editView.setSaveToLocalChecked(isFromRecord);
            // The scan connection is opened early so it is likely connected by the time scanFile
            // runs after export.
            startMediaScan();
            // Shows the preparing dialog while the filter files are checked in the background.
            cleanFilterCache();
        } else {
            if (editView != null) {
                editView.finishScreen();
            }
        }

    }

    /**
     * True when the output must be re-rendered. That happens when the video was picked, exceeds
     * the editor's pixel limit, has a filter or new music, is several recorded clips or has
     * recorded music, or had its volume changed. For example, one recorded clip with none of these
     * gives false, and the clip file is published as is. resetEffectFlags first drops flags whose
     * names are empty. videoPathList is read only when isFromRecord is set.
     */
    private boolean hasUnsavedChanges() {
        resetEffectFlags();
        return isFromChoose || (videoEditor != null && videoEditor.exceedsPixelLimit(videoWidth, videoHeight)) || hasFilterEffect || hasBackgroundMusic || (isFromRecord && (videoPathList.size() > 1 || hasMusicTrack)) || volumeChanged;
    }

    /**
     * A picked video with no new background music. compositeVideo then gives the editor an extra
     * .mp3 output path.
     */
    private boolean isChooseOnly() {
        return isFromChoose && !hasBackgroundMusic;
    }

    public boolean isMusicSelected() {
        return hasMusicSelected;
    }

    public boolean isNoMusicTrack() {
        return !hasMusicTrack;
    }

    /**
     * Returns false when the file is missing or the editor is gone. initData then closes the
     * screen.
     */
    private boolean insertVideoClip(String videoPath) {
        boolean canShowVideo;
        File videoFile = new File(videoPath);
        if (videoFile.exists() && videoEditor != null) {
            videoEditor.insertClip(videoPath, false);
            canShowVideo = true;
        } else {
            Logger2.logVerbose(TAG, "insertVideoClip file not exists");
            canShowVideo = false;
        }
        return canShowVideo;
    }

    /**
     * Same checks as insertVideoClip, but the clip is trimmed to start..end.
     */
    private boolean insertVideoClipRange(String videoPath, long start, long end) {
        boolean canShowVideo;
        File videoFile = new File(videoPath);
        if (videoFile.exists() && videoEditor != null) {
            videoEditor.insertTrimmedClip(videoPath, false, start, end);
            canShowVideo = true;
        } else {
            Logger2.logVerbose(TAG, "insertVideoClip file not exists");
            canShowVideo = false;
        }
        return canShowVideo;
    }

    private void generateCover(String videoPath) {
        CoverTask coverTask = new CoverTask(videoPath);
        coverTask.execute();
    }


    /*取消编辑*/
    private void cancelEdit() {
        if (isFromChoose) {
        }
        if (editView != null) {
            editView.finishScreen();
        }
        reportAction(reportStep1);
    }

    /**
     * Deletes each recorded clip. finishEdit calls it only after a composite replaced the clips.
     */
    private void deleteClipFiles() {
        if (videoPathList == null || videoPathList.isEmpty()) {
            return;
        }
        for (int i = 0; i < videoPathList.size(); i++) {
            String path = videoPathList.get(i);
            if (!TextUtils.isEmpty(path)) {
                AppUtils.deleteRecursively(path);
            }
        }
    }

    /**
     * Deletes the source file. finishEdit does this only for draft sources that were re-rendered.
     */
    private void deleteVideoFile() {
        if (!TextUtils.isEmpty(videoPath)) {
            AppUtils.deleteRecursively(videoPath);
        }
    }

    @Override
    public void onExit() {//取消
        // A back press first closes an open category panel and only then cancels the edit.
        if (editView.isCategoriesShowing()) {
            editView.hideCategories();
        } else {
            cancelEdit();
        }
    }

    @Override
    public void onPublishTipClick() {
        // Does nothing until loadPublishTip has delivered a tip with a non-empty url. Common
        // parameters are appended before the web view opens.
        String tipUrl = "";
        if (publishTipModel != null) {
            tipUrl = publishTipModel.url;
        }
        if (!TextUtils.isEmpty(tipUrl)) {
            ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(context, tipUrl)).navigation(this.context);
            ReportCmd134 report = new ReportCmd134("13");
            report.reportImmediatelly();
        }
    }

    @Override
    public void onChangeCoverClick() {
        // The single-clip case is wrapped in a one-element list, so the cover picker always
        // receives a list.
        Bundle extras = new Bundle();
        extras.putInt("key_video_width", videoWidth);
        extras.putInt("key_video_height", videoHeight);
        extras.putInt("key_record_rotate", recordRotate);
        if (isFromRecord) {
            extras.putStringArrayList("key_video_path_list", videoPathList);
        } else {
            ArrayList<String> videoPathList = new ArrayList<>();
            videoPathList.add(videoPath);
            extras.putStringArrayList("key_video_path_list", videoPathList);
        }
        extras.putBoolean("key_is_original", isOriginal);
        extras.putLong("key_video_duration", getVideoDuration());
        extras.putInt("coverWidth", coverWidth);
        extras.putInt("coverHeight", coverHeight);
        // Request code 100. onActivityResult recognises the reply by its result code of 100.
        ARouter.getInstance().build("/activity/setcover").with(extras).navigation((Activity) editView.getViewContext(), 100);
        shouldReloadCover = false;

        // 上报封面点击
        reportAction(reportStep5);
    }

    @Override
    public void onMusicClick() {
        reportAction(reportStep2);
    }

    @Override
    public void onVolumeClick() {
    }

    @Override
    public void onFilterClick() {
        reportAction(reportStep3);
    }

    @Override
    public void onCutMusicClick() {
        // No music is loaded, so there is nothing to trim.
        if (editView == null || !hasMusicSelected) {
            return;
        }
        // Music picked on this screen takes precedence over music from recording.
        if (!TextUtils.isEmpty(backgroundMusicEffect.getName())) {
            showMusicCut(backgroundMusicEffect);
        } else if (hasMusicTrack && !TextUtils.isEmpty(musicEffect.name)) {
            showMusicCut(musicEffect);
        }
    }

    /**
     * Needs both a name and a path. The bar width is the screen width minus padding on both sides,
     * so a 1080 px screen with a padding of 40 gives 1000. setVolume(0, false) mutes the music
     * without overwriting musicVolume, which onEditPageClosed restores.
     */
    private void showMusicCut(EffectInfo effectInfo) {
        if (TextUtils.isEmpty(effectInfo.name) || TextUtils.isEmpty(effectInfo.path)) {
            return;
        }
        int width = DeviceUtils.getScreenWidth(context) - (int) (2.0F * context.getResources().getDimension(R.dimen.cut_music_padding));//音乐剪切条宽度
        editView.showCutMusicPage(width, musicStartTime, (int) effectInfo.getDuration(), (int) getVideoDuration(), effectInfo.name, effectInfo.path);
        setVolume(0, false);
    }

    @Override
    public void onIntroduceClick() {
        editView.showDescInputDialog();
        shouldReloadCover = false;
    }

    @Override
    public void onAddTagClick() {
        // Loads categories and reports step 4, then refreshes the publish tip.
        loadCategories();
        reportAction(reportStep4);
        loadPublishTip();
    }

    private void loadCategories() {
        // On success the list is cached as JSON before it is shown. On failure the panel still
        // opens, with a null list.
        MainVideoApi.getSmallVideoCategories(new TypedCallback<List<CategoriesModel>>() {

            @Override
            public void onResult(List<CategoriesModel> categoriesModels) {
                String categoriesJson = JsonUtils.toJson(categoriesModels);
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_categories_list", categoriesJson);
                showCategories(categoriesModels);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                showCategories(null);
            }
        });
    }

    private void loadPublishTip() {
        // The tip is stored even when enable is not 1, so its url stays available. onResume calls
        // this again each time the screen returns.
        MainVideoApi.getPublishTip(new TypedCallback<VideoPublishTipModel>() {
            @Override
            public void onResult(VideoPublishTipModel result) {
                publishTipModel = result;
                if (result.enable == 1) {
                    if (editView != null) {
                        editView.showPublishTip(result.icon);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }
        });
    }

    @Override
    public void onSaveToLocalClick() {
        // Reads the checkbox back after toggling, so the field mirrors what the view shows.
        editView.toggleSaveToLocal();
        saveToLocal = editView.isSaveToLocalChecked();
    }

    @Override
    public void onSaveClick() {
        if (isPublishing) {
            return;
        }
        // Free space is checked only when a new file will be rendered.
        if (hasUnsavedChanges() && !hasEnoughSpace()) {
            ToastUtil.showSuccessToast(context.getString(R.string.space_not_enough));
            return;
        }
        isPublishing = true;
        isUploading = false;
        if (editView != null) {
            title = editView.getIntroduceText();
            // The export runs on its own thread while the screen closes right away. Progress
            // reaches other screens through PublishVideoProgressEvent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // false selects save mode: progress events carry 1 and run up to 100.
                    isUploading = false;
                    exportVideo(false);
                }
            }).start();
            reportAction(reportStep7);
            if (editView != null) {
                editView.finishScreen();
            }
            // Asks the cut, choose and record screens to close.
            postFinishEvents();
            ToastUtil.showSuccessToast("作品保存中，请勿关闭APP");
        }
    }

    @Override
    public void onPublishClick() {
        if (editView == null) {
            return;
        }
        // Publishing needs a network, while saving does not.
        if (!AppUtils2.isNetworkConnected(context)) {//无网络
            editView.showNoNetworkDialog();
            return;
        }
        if (hasUnsavedChanges() && !hasEnoughSpace()) {
            ToastUtil.showSuccessToast(context.getString(R.string.space_not_enough));
            return;
        }
        title = editView.getIntroduceText();
        // A title made only of spaces fails. The field is cleared so the hint shows again.
        if (!isTitleValid(title)) {
            ToastUtil.showTypeToast(context.getString(R.string.add_title_tips), ToastUtil.ToastType.ERROR);
            editView.setIntroduceText("");
            return;
        }
        // Checked after validation, so a failed check does not lock the buttons.
        if (isPublishing) {
            return;
        }
        isPublishing = true;
        // Read now because the screen finishes immediately after.
        saveToLocal = editView.isSaveToLocalChecked();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Upload mode: composite progress is scaled to 70 and an upload record is created.
                isUploading = true;
                exportVideo(true);
            }
        }).start();
        reportAction(reportStep6);
        if (editView != null) {
            editView.finishScreen();
        }
        postFinishEvents();
        ToastUtil.showSuccessToast("作品上传中，请勿关闭APP");
    }

    private boolean isTitleValid(String title) {
        return !TextUtils.isEmpty(StringUtils.trimSpaces(title));
    }

    /**
     * Drops matching entries from the in-memory list only. The list is persisted the next time
     * saveDraft or addUnfinishedUpload writes it.
     */
    private void removeDraft(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (draftList.isEmpty() || draftList.size() <= 0) {
            return;
        }
        for (int i = 0; i < draftList.size(); i++) {
            DraftModel draft = draftList.get(i);
            if (filePath.equals(draft.getFilePath())) {
                draftList.remove(i);
            }
        }
    }

    private long getExportTime() {
        // For example, a start of 1000 and an end of 4500 give 3500. When no composite ran, both
        // are 0 and the launch value is used.
        long exportTime = exportEndTime - exportStartTime;
        if (exportTime <= 0) {
            exportTime = exportDurationDefault;
        }
        return exportTime;
    }

    /**
     * Keeps at most one entry per path. A matching entry is replaced by a fresh one, and otherwise
     * a new one is created. Either way the entry goes to the front and the whole list is
     * persisted. The replace branch takes its duration from frameExtractor, while the new-entry
     * branch uses the editor duration.
     */
    private void saveDraft(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        boolean hasSaved = false;
        if (!draftList.isEmpty() && draftList.size() > 0) {
            for (int i = 0; i < draftList.size(); i++) {
                DraftModel draft = draftList.get(i);
                if (filePath.equals(draft.getFilePath())) {
                    hasSaved = true;
                    draftList.remove(i);
                    DraftModel draftModel = new DraftModel();
                    draftModel.setCoverPath(coverPath);
                    draftModel.setCoverUrl(coverUrl);
                    draftModel.setFilePath(filePath);

                    // One timestamp feeds the display date, the change time and the time string.
                    long currentTime = System.currentTimeMillis();
                    // 更新更改时间
                    draftModel.setVideoTime(DateTimeUtil.formatDotDate(new Date(currentTime)));
                    draftModel.setLastChangedTime(currentTime);
                    draftModel.setTime(String.valueOf(currentTime));
                    draftModel.setTitle(title);
                    draftModel.setCategoriesModel(categoriesModel);
                    draftModel.setRecordRotate(recordRotate);
                    draftModel.setOriginal(isOriginal);
                    draftModel.setWidth(videoWidth);
                    draftModel.setHeight(videoHeight);
                    draftModel.setVideoCutMd5(cutVideoMd5);
                    draftModel.setVideoMd5(videoMd5);
                    draftModel.setActivityId(activityId);
                    draftModel.setDuration(frameExtractor.getTotalDuration());
                    draftModel.setOriginMusicPath(exportMusicPath);
                    draftModel.setExportTime(getExportTime());
                    // Index 0 keeps the newest draft first.
                    draftList.add(0, draftModel);
                    String personalDraftListJson = JsonUtils.toJson(draftList);
                    SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_draft_list", personalDraftListJson);
                    break;
                }
            }
        }
        if (!hasSaved) {
            DraftModel draftModel = new DraftModel();
            draftModel.setCoverPath(coverPath);
            draftModel.setCoverUrl(coverUrl);
            draftModel.setFilePath(filePath);

            long currentTime = System.currentTimeMillis();
            // 更新更改时间
            draftModel.setVideoTime(DateTimeUtil.formatDotDate(new Date(currentTime)));
            draftModel.setLastChangedTime(currentTime);
            draftModel.setTime(String.valueOf(currentTime));
            draftModel.setTitle(title);
            draftModel.setCategoriesModel(categoriesModel);
            draftModel.setRecordRotate(recordRotate);
            draftModel.setOriginal(isOriginal);
            draftModel.setWidth(videoWidth);
            draftModel.setHeight(videoHeight);
            draftModel.setVideoCutMd5(cutVideoMd5);
            draftModel.setVideoMd5(videoMd5);
            draftModel.setActivityId(activityId);
            draftModel.setDuration(getVideoDuration());
            draftModel.setExportTime(getExportTime());
            draftModel.setOriginMusicPath(exportMusicPath);
            draftList.add(0, draftModel);
            String personalDraftListJson = JsonUtils.toJson(draftList);
            SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_draft_list", personalDraftListJson);
        }
    }

    /**
     * 保存草稿
     */
    private void onExportFinished() {
        // Save path: the file is indexed, finishEdit(false) stores the draft, a finished event is
        // sent, and the editor is released.
        scanFile(exportPath, "video/mp4");
        finishEdit(false);
        // In this class the second argument is 0 while in progress, 100 when a save is done, -1
        // when a composite fails, and -2 when the device is offline.
        EventBus.getDefault().post(new PublishVideoProgressEvent(1, 100, 100));
        isExporting = false;
        release();
    }

    /**
     * Any open cut, choose or record screen receives its finish event.
     */
    private void postFinishEvents() {
        EventBus.getDefault().post(new RecordFinishActivityEvent(RecordFinishActivityEvent.ActivityType.CUT_VIDEO_ACTIVITY));
        EventBus.getDefault().post(new RecordFinishActivityEvent(RecordFinishActivityEvent.ActivityType.CHOOSE_VIDEO_ACTIVITY));
        EventBus.getDefault().post(new RecordFinishActivityEvent(RecordFinishActivityEvent.ActivityType.RECORD_ACTIVITY));
    }

    /**
     * Result code 100 comes from the cover picker, started with request code 100. The picked cover
     * path becomes both the draft cover and the shown cover image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked, not the request code.
        if (resultCode == 100) {
            if (data != null && data.getExtras() != null && data.hasExtra("key_video_cover_path")) {
            }

            coverPath = data.getExtras().getString("key_video_cover_path");
            if (!TextUtils.isEmpty(coverPath)) {
                editView.setCoverImage(coverPath);
            }


        } else if (requestCode == 66
                && resultCode == 67) {
            Bundle extras = data.getExtras();
            EffectInfo musicData = (EffectInfo) extras.getSerializable("rsp_more_music_s_data_key");
            applyEffect(musicData);
        }
    }

    /**
     * Publish path: the export goes into the media store if chosen. If no cover URL exists yet the
     * cover is uploaded first, and otherwise the upload record is written directly.
     */
    private void prepareCover() {
        insertIntoMediaStore();
        if (TextUtils.isEmpty(coverUrl)) {
            fetchCoverImage();
        } else {
            addUnfinishedUpload();
        }
    }

    /**
     * When uploadFile returns false the record is written at once with the local cover. Otherwise
     * the callback writes it with the new URL.
     */
    private void fetchCoverImage() {
        ImageUploader imgUploader = new ImageUploader(context);
        imgUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                coverUrl = url;
                addUnfinishedUpload();
            }
        });
        if (!imgUploader.uploadFile(coverPath)) {
            addUnfinishedUpload();
        }
    }

    private void addUnfinishedUpload() {
        if (context == null) {
            return;
        }
        String categoryName = categoriesModel != null ? categoriesModel.getName() : "";
        String musicName = getMusicName();
        int musicId = getMusicId();
        // Reloaded so that uploads saved by another screen are not overwritten.
        unfinishedUploads = AppUtils.getUnfinishUploadVideos(YPApp.getGlobalContext(), userId);
        UnfinishVideoUploadModel videoUploadModel = new UnfinishVideoUploadModel();
        videoUploadModel.setFilePath(exportPath);
        long currentTime = System.currentTimeMillis();
        videoUploadModel.setLastChangedTime(currentTime);
        videoUploadModel.setVideoTime(DateTimeUtil.formatDotDate(new Date(currentTime)));
        videoUploadModel.setUploadTime(String.valueOf(currentTime));
        videoUploadModel.setTitle(title);
        // Prefers the remote cover URL and falls back to the local file.
        videoUploadModel.setCoverUrl(!TextUtils.isEmpty(coverUrl) ? coverUrl : coverPath);
        videoUploadModel.setCategory(categoryName);
        videoUploadModel.setVideoMd5(videoMd5);
        videoUploadModel.setVideoCutMd5(cutVideoMd5);
        videoUploadModel.setOriginal(isOriginal);
        videoUploadModel.setStatus("排队中");
        videoUploadModel.setMusicName(musicName);
        videoUploadModel.setMusicId(musicId);
        videoUploadModel.setActivityId(activityId);
        videoUploadModel.setDuration(getVideoDuration());
        videoUploadModel.setOriginMusicPath(exportMusicPath);
        videoUploadModel.setExportTime(getExportTime());
        // hasUnsavedChanges is true exactly when compositeVideo produced exportPath, so only a
        // temp composite is marked for deletion after upload.
        videoUploadModel.setNeedDeleteAfterFinished(hasUnsavedChanges());
        // 删除列表中的当前草稿
        for (int i = 0; i < draftList.size(); i++) {
            DraftModel draft = draftList.get(i);
            if (TextUtils.equals(videoPath, draft.getFilePath())) {
                draftList.remove(i);
                String personalDraftListJson = JsonUtils.toJson(draftList);
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_draft_list", personalDraftListJson);
                break;
            }
        }
        // The newest upload goes first, and the whole list is saved.
        unfinishedUploads.add(0, videoUploadModel);
        AppUtils.saveUnfinishUploadVideos(YPApp.getGlobalContext(), userId, unfinishedUploads);
        String connectState = AppUtils2.getNetworkType(context);
        // A network type of "0" is treated as offline. A -2 event is posted and the upload service
        // is not started.
        if ("0".equals(connectState)) {
            videoUploadModel.setStatus("网络中断");
            EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, -2, 0));
        } else {
            AppContext.getManager().startUploadService(context, 0);
        }
        // With publishing, finishEdit only removes source files and draft entries and stores no
        // draft.
        finishEdit(true);
        closeRecordPages();
        reportEffects();
        isExporting = false;
        release();
    }

    /**
     * A flag whose chosen name is empty counts as no effect, which is how a "none" choice is
     * undone.
     */
    private void resetEffectFlags() {
        if (hasBackgroundMusic && TextUtils.isEmpty(backgroundMusicEffect.name)) {
            hasBackgroundMusic = false;
        }
        if (hasFilterEffect && TextUtils.isEmpty(filterName)) {
            hasFilterEffect = false;
        }
    }

    private String getMusicName() {
        if (hasBackgroundMusic && TextUtils.isEmpty(backgroundMusicEffect.name)) {
            hasBackgroundMusic = false;
        }
        // Music picked on this screen wins over music from recording.
        return hasBackgroundMusic ? backgroundMusicEffect.name : musicEffect.name;
    }

    private int getMusicId() {
        if (hasBackgroundMusic && TextUtils.isEmpty(backgroundMusicEffect.name)) {
            hasBackgroundMusic = false;
        }
        return hasBackgroundMusic ? backgroundMusicEffect.id : musicEffect.id;
    }

    private String getFilterName() {
        if (hasFilterEffect && TextUtils.isEmpty(filterName)) {
            hasFilterEffect = false;
        }
        // A filter picked here wins over filterSelected from the extras.
        return hasFilterEffect ? filterName : filterSelected;
    }

    private void reportEffects() {
        String musicName = getMusicName();
        String filterName = getFilterName();
        // An empty filter is reported as the localized none string and empty music as an empty
        // string, so ReportCmd148 gets no null.
        if (TextUtils.isEmpty(filterName) && context != null) {
            filterName = context.getResources().getString(R.string.none);
        }
        if (TextUtils.isEmpty(musicName)) {
            musicName = "";
        }
        ReportCmd148 rp = new ReportCmd148(musicName, filterName);
        rp.reportImmediatelly();
    }

    private void reportAction(String step) {
        ReportCmd142 rp = new ReportCmd142(step);
        rp.reportImmediatelly();
    }

    /**
     * 完成编辑
     *
     * @param shouldPublish 是否需要发布
     */
    private void finishEdit(boolean shouldPublish) {
        // After a composite the sources are no longer needed. A draft source file is deleted, its
        // draft entry removed and recorded clips deleted. On save, a draft for exportPath is then
        // stored.
        if (hasUnsavedChanges()) {
            if (isFromDraft) {
                deleteVideoFile();
            }
            removeDraft(videoPath);
            deleteClipFiles();
        }
        if (!shouldPublish) {
            saveDraft(exportPath);
        }
    }

    private void closeRecordPages() {
        // Walks the app's activity stack and finishes any live ChooseVideoActivity or
        // RecordActivity. Cleared references are skipped, and any exception is only logged.
        try {
            AppController contextWrapper = AppContext.getManager();
            // 获取栈中所有Activity
            List<SoftReference<Activity>> allActivity = contextWrapper.getActivityStack();
            if (allActivity != null) {
                Iterator<SoftReference<Activity>> iterator = allActivity.iterator();
                Activity activity;
                while (iterator.hasNext()) {
                    SoftReference<Activity> activitySoftReference = iterator.next();
                    activity = activitySoftReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        if (activity instanceof ChooseVideoActivity
                                || activity instanceof RecordActivity) {
                            activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "finishChooseAndRecord exception:" + e.toString());
        }
    }

    @Override
    public void onResume() {
        // Resumes playback and refreshes the publish tip.
        if (videoEditor != null) {
            videoEditor.resume();
        }
        loadPublishTip();
    }

    @Override
    public void onPause() {
        if (videoEditor != null) {
            videoEditor.pause();
        }
    }

    /**
     * A running export keeps the editor alive past onDestroy; release happens when the export
     * finishes.
     */
    @Override
    public void onDestroy() {
        if (!isExporting) {
            release();
        }
    }

    /**
     * Shared teardown for destroy, save finish, upload record and composite failure. Pending
     * timeout messages are removed so they cannot call finishComposite after teardown.
     */
    private void release() {
        stopMediaScan();
        if (videoEditor != null) {
            videoEditor.pause();
            videoEditor.release();
            videoEditor = null;
        }
        if (editView != null) {
            editView.dismissDialogs();
        }
        progressHandler.removeCallbacksAndMessages(null);
        if (frameExtractor != null) {
            frameExtractor.release();
            frameExtractor = null;
        }
        EventBus.getDefault().unregister(this);
        // Clears the flag that attachView set.
        SharedPrefs.setEditorActive(AppContext.getContext(), false);
    }

    /**
     * EventBus 事件监听
     *
     * @param event 事件
     */
    public void onEventMainThread(RecordFinishActivityEvent event) {
        if (event == null) {
            return;
        }
        RecordFinishActivityEvent.ActivityType type = event.getActivityType();
        // Only the edit-screen type closes this screen. Other types are ignored here.
        if (type == RecordFinishActivityEvent.ActivityType.EDIT_VIDEO_ACTIVITY) {
            if (editView != null) {
                editView.finishScreen();
            }
        }
    }

    /**
     * Set by any VolumeChangeEvent and not cleared. It forces hasUnsavedChanges to true for the
     * rest of the session.
     */
    private boolean volumeChanged;

    public void onEventMainThread(VolumeChangeEvent event) {
        volumeChanged = true;
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a successful WeChat login with request id 10 marks the user as bound. The change is
        // persisted only when a user model is held.
        if (event != null && event.isLogSucceed() && event.getReqId() == 10
                && event.isWeChatLogin()) {
            ToastUtil.showSuccessToast("绑定成功");
            if (userModel != null) {
                userModel.setHas_wx(1);
                AppUtils.saveUserModel(context, userId, userModel);
            }
        }
    }

    private void insertIntoMediaStore() {
        if (saveToLocal) {
            // Only when the save-to-local option is on.
            MediaStoreUtils.insertVideoToMediaStore(context, exportPath);
        }
    }

    public void showCategories(List<CategoriesModel> categoriesModels) {
        if (editView != null) {
            // The panel is hidden and reopened with the current category name, so the view can
            // mark the selected one.
            editView.hideCategories();
            String curName = categoriesModel == null ? "" : categoriesModel.getName();
            editView.showCategories(categoriesModels, curName);
        }
    }

    @Override
    public void onCategorySelected(CategoriesModel category) {
        Logger2.logVerbose("classify", "dealClassifyNext" + category);
        // Kept in memory only. It is written into the draft or upload record at export.
        categoriesModel = category;
    }

    private void startMediaScan() {
        // No client callback is passed. scanFile checks isConnected and skips the scan until the
        // connection is up.
        mediaScanner = new MediaScannerConnection(context, null);
        mediaScanner.connect();
    }

    private void stopMediaScan() {
        if (mediaScanner != null) {
            mediaScanner.disconnect();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void cleanFilterCache() {
        AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

            @Override
            protected void onPreExecute() {
                if (editView != null) {
                    editView.showPreparingDialog();
                }
            }

            @Override
            protected Object doInBackground(Object... params) {
                try {
                    String filterPathV13 = StoragePaths.rootDir + File.separator + "videoEdit"
                            + File.separator + "newfilters-v1.3" + File.separator;
                    File filterFileV13 = new File(filterPathV13);
                    // listFiles returns null for an unreadable directory, so that case also counts
                    // as incomplete.
                    if (!filterFileV13.exists() || !filterFileV13.isDirectory()
                            || filterFileV13.listFiles() == null || filterFileV13.listFiles().length < 3) {
                        String filterDirPath = StoragePaths.rootDir + File.separator + "videoEdit"
                                + File.separator + "newfilters-v1.3";
                        File filterDir = new File(filterDirPath);
                        if (filterDir != null) {
                            AppUtils.deleteFileOrDir(filterDir);
                        }
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    FileUtils2.initVideoEditFiles(context);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if (editView != null) {
                    editView.dismissLoadingDialog();
                }
            }
        };
        // THREAD_POOL_EXECUTOR runs this in parallel instead of on AsyncTask's serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Timeout codes: no progress after 20 s, stuck at 99, and at 100 with no completion.
     */
    private static final int MSG_COMPOSITE_START_TIMEOUT = 4;
    private static final int MSG_COMPOSITE_START_TIMEOUT_NUMBER = 5;
    private static final int MSG_COMPOSITE_FINISH_TIMEOUT = 6;
    /**
     * Latest composite percent, 0–100. Reset only by field initialisation, so it starts at 0 for
     * an instance's single export.
     */
    private int compositeProgress = 0;
    private boolean shouldReloadCover = true;

    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPOSITE_START_TIMEOUT:
                    // Any progress report before 20 s cancels this failure, because
                    // compositeProgress is no longer 0.
                    if (compositeProgress == 0) {
                        startTimeoutPending = false;
                        finishComposite(true);
                    }
                    break;
                case MSG_COMPOSITE_START_TIMEOUT_NUMBER:
                    if (!compositeDone && compositeProgress == 99) {
                        progress99Pending = false;
                        finishComposite(true);
                    }
                    break;
                case MSG_COMPOSITE_FINISH_TIMEOUT:
                    if (!compositeDone && compositeProgress == 100) {
                        progress100Pending = false;
                        finishComposite(true);
                    }
                    break;
            }
        }
    };

    private void scanFile(String filePath, String mimeType) {
        try {
            // Skipped silently when the scanner is not connected or the path is empty.
            if (mediaScanner != null && mediaScanner.isConnected() && !TextUtils.isEmpty(filePath)) {
                mediaScanner.scanFile(filePath, mimeType);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private long getVideoDuration() {
        // Returns 0 once release has nulled the editor.
        return videoEditor != null ? videoEditor.getDuration() : 0;
    }

    private boolean hasEnoughSpace() {
        File maxDataQuota = Environment.getExternalStorageDirectory();
        long maxQuotaSize = maxDataQuota.getUsableSpace();
        // The threshold is 100 × 1024 × 1024 = 104,857,600 bytes of usable external storage.
        return maxQuotaSize > 100 * 1024 * 1024l;
    }

    private void compositeVideo(final boolean shouldPublish) {
        try {
            // A fresh path per export, so a failed or earlier file is never reused.
            compositeOutputPath = StoragePaths.videoTempDir + "qdp_composite" + System.currentTimeMillis() + ".mp4";//合成路径
            if (isChooseOnly()) {
                originMusicPath = StoragePaths.videoTempDir + "qdp_composite" + System.currentTimeMillis() + ".mp3";
            }
            if (videoEditor != null) {
                // Start of the timed window that getExportTime and ReportCmd138 use.
                exportStartTime = System.currentTimeMillis();
                videoEditor.exportVideo(compositeOutputPath, originMusicPath, new OnMuxerListener() {
                    @Override
                    public void onMuxError(int errorCode) {
                        handleError();
                    }

                    public void handleError() {
                        Logger2.logVerbose(TAG, "compositeVideo onError");
                        finishComposite(false);
                    }

                    @Override
                    public void onComplete(boolean result) {
                        // A false result goes down the same failure path as a mux error.
                        if (!result) {
                            handleError();
                            return;
                        }
                        exportEndTime = System.currentTimeMillis();
                        // Reports the composite time in milliseconds as a string.
                        ReportCmd138 rp = new ReportCmd138("2", "" + (exportEndTime - exportStartTime));
                        rp.reportImmediatelly();
                        Logger2.logVerbose(TAG, "compositeVideo onComplete");
                        // In upload mode the composite fills only 70 of the bar, and the rest is
                        // left for the upload.
                        if (isUploading) {
                            EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, 0, 70));
                        } else {
                            EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, 0, 100));
                        }
                        // Set before the file check, so the 99 and 100 timeouts no longer fail
                        // this export.
                        compositeDone = true;
                        // A success callback without an output file is still treated as a failure.
                        if (FileUtils2.fileExists(compositeOutputPath)) {
                            exportPath = compositeOutputPath;
                            if (isChooseOnly()) {
                                exportMusicPath = originMusicPath;
                            }
                            finishSave(shouldPublish);
                        } else {
                            handleError();
                        }
                    }

                    @Override
                    public void onProcess(long progress, long total) {
                        // For example, 45 of 60 gives 75. Values above 100 are capped.
                        int progressPercent = (int) (100 * ((1.0 * progress / total)));
                        if (progressPercent > 100) {
                            progressPercent = 100;
                        }
                        compositeProgress = progressPercent;

                        if (isUploading) {
                            // 75 in upload mode is shown as 52, since 75 × 0.7 = 52.5 and the cast
                            // truncates.
                            EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, 0, (int) (compositeProgress * 0.7)));
                        } else {
                            EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, 0, (int) (compositeProgress * 1.0)));
                        }
                        // Each callback may arm the 99 or 100 watchdog, but each is armed at most
                        // once.
                        scheduleTimeout99();
                        scheduleTimeout100();
                    }
                });
                // Armed after the export call, so a muxer that never reports progress fails after
                // 20 s.
                scheduleStartTimeout();
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "EditorActivity2  Exception compositeVideo :" + e.toString());
        }
    }

    private void reportEditEnd() {
        ReportCmd185 rp = new ReportCmd185("1");
        rp.reportImmediatelly();
    }

    /**
     * @param hasTitle false 发布到草稿 true 发布视频
     */
    private void exportVideo(final boolean hasTitle) {
        // Set before any work starts so that onDestroy() will not release the editor while the export
        // is still using it. Release then happens in onExportFinished or addUnfinishedUpload.
        isExporting = true;
        // Render only when needed. Otherwise the existing file becomes the export.
        if (hasUnsavedChanges()) {
            compositeVideo(hasTitle);
        } else {
            // The no-render path moves to the main thread, where the view and Handlers are used.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Without edits a recorded session has one clip, so the first entry is the
                    // whole video.
                    if (isFromRecord && !videoPathList.isEmpty()) {
                        exportPath = videoPathList.get(0);
                    } else {
                        exportPath = videoPath;
                    }
                    if (isFromDraft) {
                        exportMusicPath = originMusicPath;
                    }
                    // Simulates progress because no muxer callbacks will come.
                    updateProgressDelayed();
                    finishSave(hasTitle);
                }
            });
        }
    }

    private void updateProgressDelayed() {
        // Posts maxProgress + 1 runnables 20 ms apart. Upload mode sends 0..70 over 1.4 s. Save
        // mode sends 0..99 and then, at 2.0 s, the finished event with code 100.
        int maxProgress = isUploading ? 70 : 100;
        for (int i = 0; i <= maxProgress; i++) {
            final int finalI = i;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    int process;
                    if (finalI < 100) {
                        process = isUploading ? 0 : 1;
                        EventBus.getDefault().post(new PublishVideoProgressEvent(process, 0, finalI));
                    } else {
                        EventBus.getDefault().post(new PublishVideoProgressEvent(1, 100, finalI));
                    }
                }
            }, i * 20);
        }
    }

    /**
     * Called by finishComposite when onErrorHook is true. It has no body.
     */
    private void onFinishHook() {
    }

    /**
     * Limits the tag-tip check to one run per presenter.
     */
    private boolean tagTipsShown = false;

    @Override
    public void applyEffect(EffectInfo effect) {
        if (effect == null) {
            return;
        }
        UIEditorPage type = effect.type;
        Logger2.logVerbose(TAG, "effect path " + effect.getPath());
        // Each effect type updates its own state. Types without a case are ignored.
        switch (type) {
            case FILTER_EFFECT:
                String filterPath = effect.getPath();
                filterName = effect.getName();
                // An empty path counts as no filter, and applyFilter then clears the filter.
                hasFilterEffect = !TextUtils.isEmpty(filterPath);
                applyFilter(filterPath);
                break;
            case AUDIO_MIX:
                Logger2.logVerbose(TAG, "musicWeight:" + effect.musicWeight);
                // The original-audio weight is left alone when the recording carries its own
                // music.
                if (!hasMusicTrack) {
                    setMusicWeight(effect.musicWeight);
                }
                break;
            case AUDIO_MIX_BACKGROUND:
                Logger2.logVerbose(TAG, "musicWeight:" + effect.musicWeight);
                setVolume(effect.musicWeight, true);
                // isAudioMixBar marks a slider change: only the volume is set, and the track
                // stays.
                if (!effect.isAudioMixBar) { //选择新背景音乐
                    backgroundMusicEffect = effect;
                    String musicPath = effect.getPath();
                    hasBackgroundMusic = !TextUtils.isEmpty(musicPath);
                    if (hasBackgroundMusic) {
                        // A newly picked track starts at 0 and plays for the video's duration.
                        musicStartTime = 0;
                        playPosition = (int) getVideoDuration();
                    }
                    applyMusic(musicPath);
                    if (editView != null) {
                        // The cut button is enabled only when the track is longer than the video.
                        editView.setCutMusicEnabled(!(getVideoDuration() >= backgroundMusicEffect.getDuration()));
                    }
                }
                break;
            case VOLUMN:
                setVolume(effect.musicWeight, true);
                break;
        }
    }

    @Override
    public void updateRange(int startTime, int duration) {
        musicStartTime = startTime;
        playPosition = duration;
        applyMusic(musicPath);
    }

    @Override
    public void onEditPageClosed() {
        setVolume(musicVolume, false);
    }

    @Override
    public void onBottomLayoutChanged() {
        if (tagTipsShown) {
            return;
        }
        tagTipsShown = true;
        // The tag tip is shown at most once per install. The preference is cleared right after
        // showing it.
        boolean showEdit = (Boolean) SharedPrefsHelper.getValue(context, "key_show_tag_tips", true);
        if (showEdit) {
            if (editView != null) {
                editView.setTagTipVisible(true);
            }
            SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_show_tag_tips", false);
        }
    }

    /**
     * Set by CoverTask once it has finished trying to grab a frame.
     */
    private boolean coverDone;

    @Override
    public void onCategoryPanelShown() {
        if (videoEditor != null) {
            videoEditor.pause();
        }
    }

    @Override
    public void onCategoryPanelHidden() {
        if (videoEditor != null) {
            videoEditor.resume();
        }
    }

    /**
     * A null or empty path removes the filter. Otherwise the lookup image is decoded and its
     * pixels copied into a buffer, which goes to SVFilterInfo with its width and height. A 512×512
     * ARGB_8888 image gives 1,048,576 bytes.
     */
    private void applyFilter(String filterPath) {
        if (filterPath == null || (filterPath.isEmpty() && videoEditor != null)) {
            videoEditor.applyFilter(null);
            return;
        }
        try {
            File filterFile = new File(filterPath);
            InputStream filterBis = new FileInputStream(filterFile);
            Bitmap filterBitmap = BitmapFactory.decodeStream(filterBis);
            // An undecodable image leaves the current filter in place.
            if (filterBitmap == null) {
                filterBis.close();
                return;
            }
            ByteBuffer lookUp = ByteBuffer.allocate(filterBitmap.getByteCount());
            filterBitmap.copyPixelsToBuffer(lookUp);
            Map<SVFilterInfo.SVFilterOptionKey, Object> options = new HashMap<>();
            options.put(SVFilterInfo.SVFilterOptionKey.colorImage, lookUp);
            options.put(SVFilterInfo.SVFilterOptionKey.width, filterBitmap.getWidth());
            options.put(SVFilterInfo.SVFilterOptionKey.height, filterBitmap.getHeight());
            SVFilterInfo filter = new SVFilterInfo(options);
            if (videoEditor != null) {
                videoEditor.applyFilter(filter);
            }
            // Recycled only after its pixels are in the buffer that the filter keeps.
            filterBitmap.recycle();
            filterBis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void setMusicWeight(int musicWeight) {
        // Maps the 0–100 scale to 0–1 for the original audio, so 60 becomes 0.6.
        float rate = musicWeight * 1.0f / 100;
        if (videoEditor != null) {
            videoEditor.setOriginalVolume(rate);
        }
    }

    /**
     * Only background-mode changes are remembered, so onEditPageClosed can restore them after the
     * trim preview set the volume to 0.
     */
    private void setVolume(int value, boolean isBackground) {
        float rate = value * 1.0f / 100;
        if (videoEditor != null) {
            videoEditor.setMusicVolume(rate);
        }
        // 保存当前背景音设置
        if (isBackground) {
            musicVolume = value;
        }
    }


    private void scheduleStartTimeout() {
        // Armed once per export, firing after 20,000 ms.
        if (!startTimeoutPending) {
            startTimeoutPending = true;
            progressHandler.sendEmptyMessageDelayed(MSG_COMPOSITE_START_TIMEOUT, 20 * 1000);
        }
    }

    private void scheduleTimeout99() {
        // Armed only when progress is exactly 99. A jump past 99 skips this watchdog.
        if (!progress99Pending && compositeProgress == 99) {
            progress99Pending = true;
            progressHandler.sendEmptyMessageDelayed(MSG_COMPOSITE_START_TIMEOUT_NUMBER, 20 * 1000);
        }
    }

    private void scheduleTimeout100() {
        if (!progress100Pending && compositeProgress == 100) {
            progress100Pending = true;
            progressHandler.sendEmptyMessageDelayed(MSG_COMPOSITE_FINISH_TIMEOUT, 20 * 1000);
        }
    }

    /**
     * Failure end of an export. It posts a -1 event, deletes the partial output and reports the
     * edit end. onFinishHook runs only when a timeout triggered it. Then the editor is released.
     */
    private void finishComposite(boolean onErrorHook) {
        EventBus.getDefault().post(new PublishVideoProgressEvent(isUploading ? 0 : 1, -1, 0));
        AppUtils.deleteRecursively(compositeOutputPath);
        reportEditEnd();
        if (onErrorHook) {
            onFinishHook();
        }
        isExporting = false;
        release();
    }

    /**
     * Publish goes through prepareCover and ends in addUnfinishedUpload. Save ends in
     * onExportFinished.
     */
    private void finishSave(boolean hasTitle) {
        if (hasTitle) {
            prepareCover();
        } else {
            onExportFinished();
        }
    }

    /**
     * An empty path counts as "no music" and hides the cut-music button. The path is kept so
     * updateRange can re-apply the same track at a new offset.
     */
    private void applyMusic(String musicPath) {
        if (videoEditor != null) {
            videoEditor.setBackgroundMusic(musicPath, musicStartTime, playPosition);
        }
        hasMusicSelected = !TextUtils.isEmpty(musicPath);
        this.musicPath = musicPath;
        if (editView != null) {
            editView.setCutMusicVisible(hasMusicSelected);
        }
    }

    /**
     * Grabs one frame off the main thread, saves it as a JPEG and shows it in the cover view.
     */
    class CoverTask extends BaseAsyncTask<Void, Integer, Bitmap> {
        private String coverVideoPath;

        public CoverTask(String videoPath) {
            coverVideoPath = videoPath;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap cover = null;
            try {
                // The extractor is tied to the first path it was created with, and later tasks
                // reuse it.
                if (frameExtractor == null) {
                    frameExtractor = new VideoFrameReader(coverVideoPath);
                }
                cover = frameExtractor.getFrame(100, true);
            } catch (Exception e) {
                Logger2.logVerbose(TAG, "CoverTask doInBackground Exception:" + e.toString());
            } finally {
                // The frame is saved even when an exception followed its capture. coverDone is set
                // on every path.
                if (cover != null) {
                    String coverName = "" + System.currentTimeMillis() + "videoCover";
                    BitmapSaver.saveJpeg(coverName, cover);
                    // coverPath is rebuilt from the same name under StoragePaths.tempDir with a
                    // .jpg suffix.
                    coverPath = StoragePaths.tempDir + coverName + ".jpg";
                }
                coverDone = true;
            }
            return cover;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The bitmap is shown only while the view and its cover view still exist.
            if (bitmap != null && editView != null
                    && editView.getCoverView() != null) {
                editView.getCoverView().setImageBitmap(bitmap);
            }
        }
    }
}
