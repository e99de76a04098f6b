/*
 * Shows a user's saved video drafts and unfinished uploads as one sorted list, and lets each entry
 * be reopened, republished or deleted. Each onResume calls reloadList, which rebuilds the shared
 * drafts list from the stores in AppUtils by turning every DraftModel and UnfinishVideoUploadModel
 * into a NewDraftShowModel. draftModels and unfinishModels keep the source records so a row can be
 * matched back by its last-changed time plus file path. A tap first checks whether a publish is
 * already running. checkAndPublish then asks MainVideoApi.checkMakeVideo for permission, and
 * handleUploadLimit either shows a tips dialog or calls startPublish, which opens the editor for a
 * draft or queues an unfinished upload. EventBus progress events update row state and can trigger
 * a full reload.
 */
package com.lanmerio.veltezo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.NewDraftAdapter;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.model.NewDraftShowModel;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.view.dialog.SecondaryConfirmationDialog;
import com.lanmerio.veltezo.widgets.makevideo.MakeVideoTipsDialog;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ActionHandler;
import com.lanmerio.ypcommondefinemodule.base.StatusSource;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoModel;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The same instance listens for row clicks and for operation buttons, so every callback receives
 * an index into drafts, and that index is only valid until the next reloadList.
 */
public class NewDraftActivity extends BaseActivity implements
		NewDraftAdapter.OnItemClickListener,
		NewDraftAdapter.OnDraftOperateListener {
	@BindView(R.id.adraft_recycle_view) AdvancedRecyclerView adraftRecycleView;
	@BindView(R.id.adraft_text_top) TextView adraftTextTop;
	/**
	 * Merged display list; the adapter receives this same instance, so clearing and refilling it
	 * changes what the adapter shows.
	 */
	private List<NewDraftShowModel> drafts;
	private NewDraftAdapter adapter;
	/**
	 * Source records from the latest loadDrafts; removeDraft edits this list and then persists the
	 * whole of it.
	 */
	private List<DraftModel> draftModels;
	/**
	 * Source records from the latest loadUnfinishUploads; removeUnfinish and startPublish edit it
	 * and save it back.
	 */
	private List<UnfinishVideoUploadModel> unfinishModels;
	/**
	 * Time of the previous onItemClick, used for the one-second debounce.
	 */
	private long lastClickTime;
	/**
	 * Read from the launching intent; decides whether onBack also finishes other activities.
	 */
	private boolean fromEditor;
	@Override
	public int getLayoutId() {
		return R.layout.activity_draft;
	}

	@Override
	public void registerNetworkReceiver() {
		// The list is created once here; reloadList only clears and refills it, so the instance
		// given to the adapter stays the same.
		drafts = new ArrayList<>();
		if (getIntent() != null && getIntent().hasExtra("key_is_from_editor")) {
			fromEditor = getIntent()
					.getBooleanExtra("key_is_from_editor", false);
		}
		// EventBus throws if the same subscriber registers twice, hence the check; onDestroy
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onLoadData() {
		LinearLayoutManager layout = new LinearLayoutManager(this);
		layout.setAutoMeasureEnabled(true);
		adraftRecycleView.setLayoutManager(layout);
		adraftRecycleView.setSwipeEnable(false);
		// The adapter is built over the shared drafts list rather than a copy of it.
		adapter = new NewDraftAdapter(this, drafts);
		adraftRecycleView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		adapter.setOnDraftOperateListener(this);
	}

	private void reloadList() {
		// The display list is cleared and then refilled from both stores on every call, so no rows
		// from earlier loads remain.
		drafts.clear();
		loadDrafts();
		loadUnfinishUploads();
		Collections.sort(drafts);
		// An offline network state takes priority over the empty view. The whole merged list is
		// checked here, so a list holding only unfinished uploads never shows the empty view at
		// this point.
		if ("0".equals(AppUtils2.getNetworkType(this))) {
			adraftRecycleView.showErrorView();
		} else if (drafts.isEmpty()) {
			adraftRecycleView.showEmptyView();
		}
		// Both completion calls run on every path, including the offline and empty cases.
		adraftRecycleView.refreshComplete();
		adraftRecycleView.loadMoreComplete();
	}

	private void loadDrafts() {
		// Records are fetched again on each load, so findDraft always matches against the latest
		// stored data; null entries are skipped below.
		draftModels = AppUtils.getDrafts(this,userId);
		for (int i = 0; i < draftModels.size(); i++) {
			DraftModel draft = draftModels.get(i);
			if (draft != null) {
				NewDraftShowModel newDraftShowModel = new NewDraftShowModel();
				newDraftShowModel.setCoverPath(draft.getCoverPath());
				newDraftShowModel.setCoverUrl(draft.getCoverUrl());
				// The millisecond duration is wrapped in a Date so the minute-second formatter can
				// print it.
				newDraftShowModel.setDuration(DateTimeUtil.formatMinuteSecond(new Date(draft.getDuration())));
				newDraftShowModel.setFilePath(draft.getFilePath());
				newDraftShowModel.setTitle(draft.getTitle());
				newDraftShowModel.setVideoTime(DateTimeUtil.formatDotDate(new Date(draft.getLastChangedTime())));
				// The raw timestamp is kept because findDraft uses it as half of the match key.
				newDraftShowModel.setLastChangedTime(draft.getLastChangedTime());
				newDraftShowModel.setModelType(NewDraftShowModel.ModelType.DRAFT);
				drafts.add(newDraftShowModel);
			}
		}

	}

	private void loadUnfinishUploads() {
		unfinishModels =AppUtils.getUnfinishUploadVideos( YPApp.getGlobalContext(),userId);
		for (int i = 0; i < unfinishModels.size(); i++) {
			UnfinishVideoUploadModel uploadModel = unfinishModels.get(i);
			// Entries that carry the status literal set by startPublish are left out, so an upload
			// that has been handed to the service drops off the list at the next reload.
			if (uploadModel != null && !uploadModel.getStatus().equals("排队中")) {
				NewDraftShowModel newDraftShowModel = new NewDraftShowModel();
				newDraftShowModel.setCoverUrl(uploadModel.getCoverUrl());
				newDraftShowModel.setDuration(DateTimeUtil.formatMinuteSecond(new Date(uploadModel.getDuration())));
				newDraftShowModel.setFilePath(uploadModel.getFilePath());
				newDraftShowModel.setTitle(uploadModel.getTitle());
				// A fixed hint string takes the place of the date text that draft rows show.
				newDraftShowModel.setVideoTime("点击右上角重新发布");
				newDraftShowModel.setLastChangedTime(uploadModel.getLastChangedTime());
				// Only unfinished-upload rows receive a status value.
				newDraftShowModel.setStatus(uploadModel.getStatus());
				newDraftShowModel.setModelType(NewDraftShowModel.ModelType.UNFINISH_UPLOAD_VIDEO);
				drafts.add(newDraftShowModel);
			}
		}

	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up changes made by the editor or by the upload service
		// while this screen was hidden.
		reloadList();
	}

	@Override
	public void onItemClick(final int position) {
		final NewDraftShowModel model = drafts.get(position);
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		// While a publish is running, every tap is refused; a message type of 1 selects the saving
		// text, and 0 or any other value shows the uploading text.
		final StatusSource source = (StatusSource) AppContext.getManager()
				.getPresenter(PresenterType.kHLTPublishVideoProgress);
		if (source != null && source.isPublishing()) {
			if (source.getMsgType() == 0) {
				ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
			} else if (source.getMsgType() == 1) {
				ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
			} else {
				ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
			}
			return;
		}
		// lastClickTime is updated even when a tap is rejected. With taps at 0, 600 and 1300 ms,
		// the second is dropped (600 < 1000) and the third is dropped too (700 < 1000).
		long timeNow = System.currentTimeMillis();
		long timeDuration = timeNow - lastClickTime;
		lastClickTime = timeNow;
		if (timeDuration < 1000) {
			return;
		}
		// false selects the draft path, which ends in openEditor once the server allows it.
		checkAndPublish(model, false);
	}

	/**
	 * 打开剪辑器
	 */
	private void openEditor(NewDraftShowModel model) {
		// The display row is matched back to its stored record so the editor gets fields that the
		// row does not carry.
		DraftModel draftModel = findDraft(model);
		if (!FileUtils2.fileExists(draftModel.getFilePath())) {
			ToastUtil.showSuccessToast(getString(R.string.draft_file_exits_error));
			return;
		}
		// Every stored draft field is passed to the editor route, with key_is_from_draft set to
		// true and key_edit_video_from set to 3.
		Bundle bundle = new Bundle();
		bundle.putInt("key_record_rotate", draftModel.getRecordRotate());
		bundle.putString("key_video_path", draftModel.getFilePath());
		bundle.putString("key_origin_music_path", draftModel.getOriginMusicPath());
		bundle.putString("key_video_cover_path", draftModel.getCoverPath());
		bundle.putString("key_img_url", draftModel.getCoverUrl());
		bundle.putSerializable("key_categories_model", draftModel.getCategoriesModel());
		bundle.putString("key_video_title", draftModel.getTitle());
		bundle.putBoolean("key_is_from_draft", true);
		bundle.putBoolean("key_is_original", draftModel.isOriginal());
		bundle.putInt("key_video_width", draftModel.getWidth());
		bundle.putInt("key_video_height", draftModel.getHeight());
		bundle.putString("key_video_cut_md5", draftModel.getVideoCutMd5());
		bundle.putString("key_video_md5", draftModel.getVideoMd5());
		bundle.putString("key_activity_id_for_publish", draftModel.getActivityId());
		bundle.putLong("key_video_duration", draftModel.getDuration());
		bundle.putLong("key_export_time", draftModel.getExportTime());
		bundle.putInt("key_edit_video_from", 3);
		com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/editor_activity_s")
				.with(bundle).navigation(this);
	}

	@Override
	public void onBack(View view) {
		// Opened from the editor, leaving finishes the other activities as well as this one.
		if (fromEditor) {
			finishOtherActivities();
		} else {
			finish();
		}

	}

	/**
	 * Under the EventBus onEventMainThread naming, these events are delivered on the main thread.
	 */
	public void onEventMainThread(PublishVideoProgressEvent event) {
		if (isFinishing() || event == null) {
			return;
		}
		String path = event.getPath();
		int type = event.getProcessType();
		// The adapter records the state for the path before the matching rows are redrawn.
		adapter.setUploadState(path, event.getProcessType());
		for (int i = 0; i < drafts.size(); i++) {
			final NewDraftShowModel model = drafts.get(i);
			// Rows are matched by file path alone, so each row with that path is refreshed when
			// the process type is 0.
			if (model.getFilePath().equals(path)) {
				if (type == 0) {
					adraftRecycleView.refreshItem(i);
				}
			}
		}

		// Only process type 100 with message type 0 causes a full reload; any exception it raises
		// is printed and swallowed.
		if (event.getProcessType() == 100 && event.getMsgType() == 0) {
			try{
				reloadList();
			}catch (Exception exception){
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(exception);
			}

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		// The base class handles back first, and onBack then runs as well.
		super.onBackPressed();
		onBack(null);
	}


	/**
	 * One dialog is reused for every delete; its confirm listener is replaced on each show, so
	 * only the most recent callback runs.
	 */
	private SecondaryConfirmationDialog confirmDialog;

	private void showDeleteConfirm(String title,final View.OnClickListener onClickListener){
		if(confirmDialog==null){
			confirmDialog = new SecondaryConfirmationDialog(this);
		}
		confirmDialog.setTitleText(title);
		confirmDialog.setConfirmListener(new SecondaryConfirmationDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				if(onClickListener!=null){
					// The callback receives a null view, because no real click event exists at
					// this point.
					onClickListener.onClick(null);
				}
			}
		});
		confirmDialog.show();
	}

	@Override
	public void onRetryClick(final int position) {
		final NewDraftShowModel model = drafts.get(position);
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		// Unfinished uploads get republish and delete; the null share listener hides the share
		// button.
		showMoreDialog(null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatusSource source = (StatusSource) AppContext.getManager().getPresenter(PresenterType.kHLTPublishVideoProgress);
				if (source != null && source.isPublishing()) {
					if (source.getMsgType() == 0) {
						ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
					} else if (source.getMsgType() == 1) {
						ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
					} else {
						ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
					}
					return;
				}
				// The dialog stays open while the list can change, so the index is checked again
				// when republish is tapped; the model captured when the dialog opened is the one
				// published.
				if (position >= 0 && position < drafts.size()) {
					checkAndPublish(model, true);
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteConfirm("删除该视频将无法恢复", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removal uses the position and model captured when the dialog opened.
						removeUnfinish(position, model);
					}
				});


			}
		});
	}

	@Override
	public void onMoreClick(final int position) {
		final NewDraftShowModel model = drafts.get(position);
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		// Draft rows offer only delete.
		showMoreDialog(null, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteConfirm("删除该视频将无法恢复", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						removeDraft(position, model);
					}
				});

			}
		});
	}

	private void removeUnfinish(int position, NewDraftShowModel model) {
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		// The display row is removed by index, but the stored record is found by key; if no record
		// matches, the list is saved unchanged.
		drafts.remove(position);
		UnfinishVideoUploadModel uploadModel = findUnfinish(model);
		if (uploadModel != null) {
			unfinishModels.remove(uploadModel);
		}
		adraftRecycleView.notifyItemRemoved(position);
		if (drafts.isEmpty()) {
			adraftRecycleView.showEmptyView();
		}
		// The whole remaining list is written back, replacing the stored copy.
		AppUtils.saveUnfinishUploadVideos(this, userId, unfinishModels);
	}

	private void removeDraft(int position, NewDraftShowModel model) {
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		drafts.remove(position);
		DraftModel draftModel = findDraft(model);
		if (draftModel != null) {
			draftModels.remove(draftModel);
		}
		adraftRecycleView.notifyItemRemoved(position);
		if (drafts.isEmpty()) {
			adraftRecycleView.showEmptyView();
		}
		// Drafts are saved directly as JSON in shared preferences, unlike unfinished uploads,
		// which are saved through AppUtils.
		SharedPrefsHelper.putValue(YPApp.getGlobalContext(),"key_user_draft_list",JsonUtils.toJson(draftModels));
	}

	private DraftModel findDraft(NewDraftShowModel model) {
		// The key joins the timestamp and the path as text: time 12345 with path "/v/a.mp4" gives
		// "12345/v/a.mp4". The first record that matches wins, and null is returned when none
		// does.
		String targetPath = model.getLastChangedTime() + model.getFilePath();
		for (DraftModel draft : draftModels) {
			if (draft != null && targetPath.equals(draft.getLastChangedTime() + draft.getFilePath())) {
				return draft;
			}
		}
		return null;
	}

	private UnfinishVideoUploadModel findUnfinish(NewDraftShowModel model) {
		String targetPath = model.getLastChangedTime() + model.getFilePath();
		for (UnfinishVideoUploadModel uploadModel : unfinishModels) {
			if (uploadModel != null && targetPath.equals(uploadModel.getLastChangedTime() + uploadModel.getFilePath())) {
				return uploadModel;
			}
		}
		return null;
	}

	@Override
	public void onStateClick(final int position) {
		final NewDraftShowModel model = drafts.get(position);
		if (isInvalidIndex(position, drafts)) {
			return;
		}
		StatusSource source = (StatusSource) AppContext.getManager().getPresenter(PresenterType.kHLTPublishVideoProgress);
		if (source != null && source.isPublishing()){
			if (source.getMsgType() == 0) {
				ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
			} else if (source.getMsgType() == 1) {
				ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
			} else {
				ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
			}
			return;
		}
		// The bounds check repeats after the publishing check and before republishing.
		if (position < 0 || position >= drafts.size()) {
			return;
		}
		checkAndPublish(model, true);
	}
	private void checkAndPublish(final NewDraftShowModel draft,final boolean isRepublish){
		// Both callbacks dismiss the loading dialog; a null result does nothing more.
		LoadingDialogManager.getInstance().show(this);
		MainVideoApi.checkMakeVideo(new TypedCallback<MakeVideoModel>() {
			@Override
			public void onResult(MakeVideoModel result) {
				LoadingDialogManager.getInstance().dismiss();
				if (result != null) {
					// The nickname is saved only when it is non-empty.
					appendLog(result.getNick_name());
					handleUploadLimit(result, draft, isRepublish);
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				LoadingDialogManager.getInstance().dismiss();
				ToastUtil.showSuccessToast(message);
			}
		});
	}

	private void appendLog(String nickName) {
		if (!TextUtils.isEmpty(nickName)) {
			AppUtils2.saveUserNickname(AppContext.getContext(), nickName);
		}
	}

	/**
	 * A fresh dialog is inflated on every call. Each null listener hides its button, and for share
	 * and republish also the divider above it. A button runs its listener and then cancels the
	 * dialog.
	 */
	private void showMoreDialog(final View.OnClickListener shareListener, final View.OnClickListener republishListener, final View.OnClickListener deleteListener) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_mv2_more, null);
		final TextView tvShare = (TextView) view.findViewById(R.id.tv_mv2_more_share);
		final TextView tvRepublish = (TextView) view.findViewById(R.id.tv_mv2_more_republish);
		final TextView tvDelete = (TextView) view.findViewById(R.id.tv_mv2_more_delete);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_mv2_more_cancel);
		View lineShare = view.findViewById(R.id.line_mv2_more_share);
		View linePublish = view.findViewById(R.id.line_mv2_more_republish);
		final Dialog dialog = createMoreDialog(this, view);
		if (shareListener == null) {
			tvShare.setVisibility(View.GONE);
			lineShare.setVisibility(View.GONE);
		} else {
			tvShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (shareListener != null) {
						shareListener.onClick(v);
					}
					dialog.cancel();
				}
			});
		}
		if (republishListener == null) {
			tvRepublish.setVisibility(View.GONE);
			linePublish.setVisibility(View.GONE);
		} else {
			tvRepublish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (republishListener != null) {
						republishListener.onClick(v);
					}
					dialog.cancel();
				}
			});
		}
		if (deleteListener == null) {
			tvDelete.setVisibility(View.GONE);
		} else {
			tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (deleteListener != null) {
						deleteListener.onClick(v);
					}
					dialog.cancel();
				}
			});
		}
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * 显示分享的dialog
	 */
	private Dialog createMoreDialog(Context context, View view) {
		Dialog dialog = new Dialog(context,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// x is 0 and y is the display height in pixels; where that places the dialog depends on
		// the gravity set by the window style.
		window.setWindowAnimations(R.style.o_center_show_more);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;

	}

	private void handleUploadLimit(MakeVideoModel model, final NewDraftShowModel draft,final boolean isRepublish) {
		Logger2.logVerbose("NewDraftActivity","onIsUpperLimitResponse success");
		// Types 1 and 2 show the tips dialog, type 3 publishes at once, and any other type does
		// nothing.
		if (model.getType() == 1 || model.getType() == 2) {
			// 判断当前的activity
			if (AppUtils.isActivityAlive(NewDraftActivity.this)) {
				final MakeVideoTipsDialog makeVideoTipsDialog = new MakeVideoTipsDialog(NewDraftActivity.this,model,new ActionHandler() {
					@Override
					public void handleAction(int type, Context context, String actionParam) {
						Logger2.logVerbose("NewDraftActivity","onDialogConfirmBtnClicked, navigateUrl:" + actionParam);
						// Action type 1 opens the given URL in the webview route after the common
						// parameters are appended; action type 2 continues to publish.
						if (type == 1 && context != null) {
							if (!TextUtils.isEmpty(actionParam)) {
								com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/webview")
										.withString("field_url",
												WebUrlHelper.appendCommonParams(context, actionParam))
										.navigation(context);
							}
						} else if (type == 2 && context != null) {
							startPublish(draft, isRepublish);
						}
					}
				});
				makeVideoTipsDialog.show();

			}

		} else if (model.getType() == 3) {
			startPublish(draft,isRepublish);
		}
	}
	/**
	 * Record most recently queued for upload by startPublish.
	 */
	private UnfinishVideoUploadModel pendingModel;
	private void startPublish(NewDraftShowModel model,boolean republish) {
		if (republish) {
			pendingModel = findUnfinish(model);
			// findUnfinish returns null when no stored upload matches, and then nothing is
			// published.
			if (pendingModel == null) {
				return;
			}
			// The status is set before saving, so the stored copy is marked as queued and the next
			// loadUnfinishUploads skips it.
			pendingModel.setStatus("排队中");
			AppUtils.saveUnfinishUploadVideos(this,userId, unfinishModels);
			adapter.notifyDataSetChanged();
			// The service receives the record's index within unfinishModels, the same list that
			// was just saved.
			AppContext.getManager().startUploadService(this, unfinishModels.indexOf(pendingModel));
		} else {
			// A draft goes back to the editor rather than straight to upload.
			openEditor(model);
		}
	}

}
