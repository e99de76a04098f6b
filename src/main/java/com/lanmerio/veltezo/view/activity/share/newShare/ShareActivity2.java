/*
 * Fills the share panel with two horizontal rows. The media row is built from a string array. The
 * business row holds like, favourite, report and delete, each shown only when its flag on the
 * incoming ShareModel is set. A media tap at positions 0 to 4 first asks ShareManager for a share
 * URL under a channel code. onShareUrl stores that URL on the model and then runs shareToPlatform,
 * while position 5 goes straight to shareToPlatform. Successes are reported with the saved
 * successEvent and reportFrom. Business taps call inherited request methods, and their results
 * update the model's video status before the panel closes.
 */
package com.lanmerio.veltezo.view.activity.share.newShare;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.ShareAdatper2;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.share.ShareManager;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.util.ShareHelper;
import com.lanmerio.veltezo.view.dialog.SecondaryConfirmationDialog;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.report.ReportCmd101;
import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.event.DeleteVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.model.GetShareHintModel;
import com.lanmerio.ypcommondefinemodule.model.ReportModel;
import com.lanmerio.ypcommondefinemodule.model.ShareItemModel2;
import com.lanmerio.ypcommondefinemodule.model.ShareItemModel2.ShareItemType;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.model.ShareSourceModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity2 extends BaseShareActivity2 implements View.OnClickListener,
        ShareManager.ShareListener {

    private static final String TAG = ShareActivity2.class.getSimpleName();
    private ShareModel shareModel;
    private SecondaryConfirmationDialog confirmDialog;
    /**
     * Read from key_share_from and sent as the report channel in every reportShare call.
     */
    private int shareFrom;
    private Tencent tencent;
    private ShareUiListener qqListener;
    private IWXAPI wxApi;
    /**
     * Stays null until fetchShareHint returns a non-empty list; while it is null, the WeChat
     * branches use shareByPlatform.
     */
    List<ShareSourceModel> shareSources;
    /**
     * Set by each reporting platform branch, so that a later success report carries the same from
     * code as the start report.
     */
    private int reportFrom;
    /**
     * The action name logged on success. It is empty until a platform branch sets it, and
     * appendLog sends nothing for an empty name.
     */
    private String successEvent = "";

    /**
     * 媒体
     */
    private List<ShareItemModel2> mediaItems;
    /**
     * 自定义
     */
    private List<ShareItemModel2> businessItems;
    /**
     * 媒体适配器
     */
    private ShareAdatper2 mediaAdapter;
    /**
     * 自定义适配器
     */
    private ShareAdatper2 businessAdapter;


    @Override
    public void onLoadData() {
        super.onLoadData();
        // Every later step reads shareModel, so a missing or null key_share extra closes the panel
        // straight away.
        if (!getIntent().hasExtra("key_share")) {
            closePanel();
        } else {
            if (null != getIntent().getExtras() && null != getIntent().getExtras().getSerializable("key_share")) {
                shareModel = (ShareModel) getIntent().getExtras().getSerializable("key_share");
                shareFrom = getIntent().getExtras().getInt("key_share_from");
                //load share hint config data
                loadShareHints();
                initShareViews();
                // Registers this activity for fetchShareUrl results delivered to onShareUrl and
                // onShareUrlError.
                ShareManager.getInstance().setCallback(this);
            } else {
                closePanel();
            }
        }
    }

    /**
     * fetch share source config
     */
    private void loadShareHints () {
        ShareManager.fetchShareHint(new TypedCallback<GetShareHintModel>() {
            @Override
            public void onResult(GetShareHintModel result) {
                // Results that arrive after the activity is gone are ignored, and a null or empty
                // list leaves shareSources as it was.
                if (AppUtils.isActivityAlive(ShareActivity2.this)) {
                    List<ShareSourceModel> shareSource = result.getShare_source();
                    if (shareSource != null && !shareSource.isEmpty()) {
                        shareSources = shareSource;
                    }
                }
            }

            // On failure shareSources keeps its value, so WeChat sharing falls back to
            // shareByPlatform if no list arrived.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 点赞返回的方法
     */
    @Override
    protected void onRequestResult(boolean success, int retCode, int requestCode) {
        if (success && retCode == 0) {
            // dzImage and likeText were captured in onBusinessClick. requestCode 68 marks the item
            // selected, and any other code marks it unselected.
            dzImage.setSelected(requestCode == 68);
            likeText.setText(requestCode == 68 ? "取消点赞" : "赞");
            // A selected item adds one to the count and an unselected one subtracts one. For
            // example, 10 becomes 11 after liking and 9 after unliking.
            shareModel.getVideo_staus().setDzNum(shareModel.getVideo_staus().getDzNum() - (dzImage.isSelected() ? -1 : 1));
            shareModel.getVideo_staus().setDz(dzImage.isSelected());
            // Assigning videoStatus makes closeRunnable return the updated status to the caller.
            videoStatus = shareModel.getVideo_staus();
        }
        // The panel closes whether or not the request succeeded.
        closePanel();
    }

    /**
     * 收藏返回方法
     */
    @Override
    protected void onRequestFinished(boolean success, int retCode, int requestCode) {
        if (success && retCode == 0) {
            // requestCode 12 marks the item selected and switches its text to the cancel label.
            favImage.setSelected(requestCode == 12);
            favText.setText(requestCode == 12 ? "取消收藏" : "收藏");
            shareModel.getVideo_staus().setFav(favImage.isSelected());
            videoStatus = shareModel.getVideo_staus();
        }
        closePanel();
    }

    /**
     * 分享结果回调
     *
     * @param event
     */
    public void onEventMainThread(ShareEvent event) {
        // A null event counts as a failure. successEvent and reportFrom hold whatever the last
        // platform branch set.
        if (event != null && event.isSuccess()) {
            appendLog(successEvent);
            reportShare(reportFrom, true);
        } else {
            showShareFailed();
        }
        closePanel();
    }

    /**
     * 初始化界面
     */
    private void initShareViews() {
        //分享的
        mediaItems = buildMediaItems();
        //可选的
        businessItems = buildBusinessItems();

        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(this);
        mediaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager businessLayoutManager = new LinearLayoutManager(this);
        businessLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mediaAdapter = new ShareAdatper2(this, mediaItems, true);
        recyMedia.setLayoutManager(mediaLayoutManager);
        recyMedia.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();

        businessAdapter = new ShareAdatper2(this, businessItems, false);
        recyBusiness.setLayoutManager(businessLayoutManager);
        recyBusiness.setAdapter(businessAdapter);
        businessAdapter.notifyDataSetChanged();

        // The business row and its divider are hidden for share-only models, or when every show
        // flag is false and the list is empty.
        if (shareModel.isJustShare() || businessItems == null || businessItems.isEmpty()) {
            recyBusiness.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            recyBusiness.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        mediaAdapter.setOnItemClickListener(new ShareAdatper2.OnShareItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView img, TextView txt) {
                onMediaClick(position);
            }
        });

        businessAdapter.setOnItemClickListener(new ShareAdatper2.OnShareItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView img, TextView txt) {
                onBusinessClick(position, img, txt);
            }
        });
    }

    /**
     * 业务项的文字、图标与类型
     */
    private final String[] labels = new String[]{"赞", "收藏", "举报", "删除"};
    /**
     * Indexed in step with labels and itemTypes.
     */
    private final int[] icons = new int[]{R.drawable.bg_share_dz, R.drawable.bg_share_sc, R.drawable.bg_share_report, R.drawable.bg_share_delete};
    /**
     * The lookup key for labels and icons: getItemLabel and getItemIcon scan this array and read
     * the other two at the matching index.
     */
    private final ShareItemType[] itemTypes = new ShareItemType[]{ShareItemType.DZ, ShareItemType.FAV, ShareItemType.REPORT, ShareItemType.DELETE};
    /**
     * These four hold the views of the last tapped like or favourite item. They are set in
     * onBusinessClick and updated when the request result returns.
     */
    private TextView likeText;
    private TextView favText;
    private ImageView dzImage;
    private ImageView favImage;

    private List<ShareItemModel2> buildMediaItems() {
        Resources res = getResources();
        String[] textsMedia = res.getStringArray(R.array.share2_media);
        // Icons pair by index with the share2_media strings, so that array may hold at most these
        // six entries. Each item id equals its index, and onMediaClick and shareToPlatform switch
        // on that index.
        int[] iconsMedia = new int[]{R.drawable.bg_share_wx, R.drawable.bg_share_wx_line, R.drawable.bg_share_sina, R.drawable.bg_share_qq, R.drawable.bg_share_copy_link, R.drawable.bg_share_sys};
        List<ShareItemModel2> list = new ArrayList<>();
        for (int i = 0; i < textsMedia.length; i++) {
            list.add(new ShareItemModel2(i, textsMedia[i], iconsMedia[i], false));
        }
        return list;
    }

    private String getItemLabel(ShareItemType type) {
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i] == type) {
                return labels[i];
            }
        }
        return "";
    }

    /***
     * 业务项图标
     * @param type
     * @return 图标资源，找不到时为 -1
     */
    private int getItemIcon(ShareItemType type) {
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i] == type) {
                return icons[i];
            }
        }
        return -1;
    }

    private ShareItemModel2 createItem(ShareItemType type, int position) {
        ShareItemModel2 shareItemModel2 = null;
        // Like and favourite start selected, with the cancel label, when the video status already
        // has them set. Report and delete are never selected.
        switch (type) {
            case DZ:
                //点赞
                shareItemModel2 = new ShareItemModel2(position, shareModel.getVideo_staus().isDz() ? "取消点赞" : getItemLabel(type), getItemIcon(type), shareModel.getVideo_staus().isDz(), type);
                break;
            case FAV:
                //收藏
                shareItemModel2 = new ShareItemModel2(position, shareModel.getVideo_staus().isFav() ? "取消收藏" : getItemLabel(type), getItemIcon(type), shareModel.getVideo_staus().isFav(), type);
                break;
            case REPORT:
                shareItemModel2 = new ShareItemModel2(position, getItemLabel(type), getItemIcon(type), false, type);
                break;
            case DELETE:
                shareItemModel2 = new ShareItemModel2(position, getItemLabel(type), getItemIcon(type), false, type);
                break;
        }
        return shareItemModel2;
    }

    private List<ShareItemModel2> buildBusinessItems() {
        // Positions are given only to shown items, so they stay contiguous. For example, with like
        // hidden and the rest shown, favourite gets 0, report 1 and delete 2.
        int position = 0;
        List<ShareItemModel2> list = new ArrayList<>();
        if (shareModel.isShowDz()) {
            list.add(createItem(ShareItemType.DZ, position++));
        }
        if (shareModel.isShowFav()) {
            list.add(createItem(ShareItemType.FAV, position++));
        }
        if (shareModel.isShowReport()) {
            list.add(createItem(ShareItemType.REPORT, position++));
        }
        if (shareModel.isShowDelete()) {
            list.add(createItem(ShareItemType.DELETE, position++));
        }
        return list;
    }

    /**
     * 媒体点击
     *
     * @param position
     */
    private void onMediaClick(int position) {
        String channel = "0";
        // Positions 0 to 4 get a non-zero channel and fetch a share URL first, with copy link (4)
        // reusing channel 1. Position 5 keeps "0".
        switch (position) {
            case 0:
                channel = "1";//wx_friend
                break;
            case 1:
                channel = "2";//wx_friend_circle
                break;
            case 2:
                channel = "5";//wb_weibo
                break;
            case 3:
                channel = "3";//qq
                break;
            case 4:
                channel = "1";
                break;
            case 5:
                break;
        }
        // For a fetched URL, shareToPlatform runs later from onShareUrl with the same position.
        if ("0".equals(channel)) {
            shareToPlatform(position);
        } else if (shareModel != null) {
            ShareManager.getInstance().fetchShareUrl(shareModel.getFile_id(), channel, position);
        }
    }

    private void shareToPlatform(int position) {
        // Repeated quick clicks on the same position, as judged by ClickUtil, do nothing. A null
        // top view, as after unbinding, skips everything, including closePanel.
        if (shareModel == null) {
            Logger2.logVerbose(TAG, " shareVideoModel == null");
        } else if (ClickUtil.isFastClickId(position)) {
        } else if (viewShareTop != null) {
            switch (position) {
                case 0:
                    //微信好友
                    onShareStart();
                    // The start report goes out with success false, and reportFrom keeps the same
                    // code, 2, for the success report.
                    reportShare(2, false);
                    reportFrom = 2;
                    appendLog("wx_share");
                    ShareHelper shareHelper = new ShareHelper(ShareActivity2.this, createWxApi(ShareActivity2.this));
                    // applyOtherConfig overwrites the model's title, description and cover, and
                    // later actions in this panel see those changed values.
                    applyOtherConfig();
                    if (shareSources != null) {
                        // Each hint entry whose source is "wechat" issues one share: use_sdk 0
                        // goes through shareWithWeChatContext and any other value through
                        // shareByPlatform.
                        for (ShareSourceModel source: shareSources) {
                            if ("wechat".equals(source.getSource())) {
                                if (source.getUse_sdk() == 0) {
                                    shareHelper.shareWithWeChatContext(SharePlatform.WX_FRIEND, shareModel);
                                } else {
                                    shareHelper.shareByPlatform(SharePlatform.WX_FRIEND, shareModel);
                                }
                            }
                        }
                    } else {
                        shareHelper.shareByPlatform(SharePlatform.WX_FRIEND, shareModel);
                    }
                    viewShareTop.setVisibility(View.GONE);
                    successEvent = "wx_share_friend_success";
                    break;
                case 1:
                    //微信朋友圈
                    onShareStart();
                    reportShare(3, false);
                    reportFrom = 3;
                    appendLog("wx_share");
                    ShareHelper sHelper = new ShareHelper(ShareActivity2.this, createWxApi(ShareActivity2.this));
                    applyOtherConfig();
                    if (shareSources != null) {
                        for (ShareSourceModel source: shareSources) {
                            // The moments share matches the "wechat_friend" hint entry, not
                            // "wechat".
                            if ("wechat_friend".equals(source.getSource())) {
                                if (source.getUse_sdk() == 0) {
                                    sHelper.shareWithWeChatContext(SharePlatform.WX_CIRCLE, shareModel);
                                } else {
                                    sHelper.shareByPlatform(SharePlatform.WX_CIRCLE, shareModel);
                                }
                            }
                        }
                    } else {
                        sHelper.shareByPlatform(SharePlatform.WX_CIRCLE, shareModel);
                    }
                    viewShareTop.setVisibility(View.GONE);
                    successEvent = "wx_share_success";
                    break;
                case 2:
                    // Without the Weibo app installed, return skips closePanel, so the panel stays
                    // open.
                    if (AppUtils.isPackageInstalled(ShareActivity2.this, targetPackage)) {
                        //微博
                        onShareStart();
                        reportShare(5, false);
                        reportFrom = 5;
                        appendLog("wb_share");
                        // Weibo uses its own wb config block. A separate routed activity then does
                        // the sharing, receiving the model as key_share.
                        applyWeiboConfig();
                        ARouter.getInstance().build("/activity/share_for_weibo")
                                .withString("key_share_h5_type", "url")
                                .withSerializable("key_share", shareModel)
                                .navigation(ShareActivity2.this);
                        viewShareTop.setVisibility(View.GONE);
                        successEvent = "wb_share_success";
                        break;
                    }
                    return;
                case 3:
                    //QQ
                    onShareStart();
                    reportShare(1, false);
                    reportFrom = 1;
                    appendLog("qq_share");
                    ShareHelper shareHelper1 = new ShareHelper(ShareActivity2.this, createTencent(ShareActivity2.this));
                    // Kept in a field so that onActivityResult can pass QQ's returned data to it.
                    qqListener = new ShareUiListener();
                    shareHelper1.setShareCallback(qqListener);
                    applyOtherConfig();
                    shareHelper1.shareByPlatform(SharePlatform.QQ_FRIEND, shareModel);
                    viewShareTop.setVisibility(View.GONE);
                    successEvent = "qq_share_friend_success";
                    break;
                case 4:
                    //复制链接
                    copyShareLink();
                    break;
                case 5:
                    //系统
                    onShareStart();
                    // System share sends no report and leaves successEvent unchanged.
                    systemShare();
                    break;
            }
            // Reached by every position except a Weibo tap when the app is not installed.
            closePanel();
        }
    }

    /**
     * 自定义点击
     *
     * @param position
     * @param img
     * @param txt
     */
    private void onBusinessClick(int position, final ImageView img, TextView txt) {
        // The type comes from the adapter, so a position maps through the built business list
        // rather than a fixed order.
        final ShareItemType itemType = businessAdapter.getShareItemType(position);
        switch (itemType) {
            case DZ:
                // If ensureLoginFrom returns false, the panel closes without sending a request.
                if (!AppUtils.ensureLoginFrom(ShareActivity2.this, 5)) {
                    onShareStart();
                    closePanel();
                } else {
                    dzImage = img;
                    likeText = txt;
                    // The request goes opposite to the current selection, so an unselected icon
                    // sends a like. Like uses the model id, while favourite uses file_id.
                    sendRequest(!dzImage.isSelected(), shareModel.getId());
                }
                break;
            case FAV:
                if (!AppUtils.ensureLoginFrom(ShareActivity2.this, 5)) {
                    onShareStart();
                    closePanel();
                } else {
                    favImage = img;
                    favText = txt;
                    sendEmptyRequest(!favImage.isSelected(), shareModel.getFile_id());
                }
                break;
            case REPORT:
                onShareStart();
                if (!AppUtils.ensureLoginFrom(ShareActivity2.this, 5)) {
                    closePanel();
                } else {
                    ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(this, shareModel.getInform_url())).navigation(this);
                    closePanel();
                }
                break;
            case DELETE:
                if (!AppUtils.ensureLoginFrom(ShareActivity2.this, 5)) {
                    closePanel();
                } else {
                    // Delete waits for confirmation; the panel stays open until deleteVideo
                    // reports back.
                    showConfirmDialog(getString(R.string.delete_video_tips), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteVideo(shareModel.getFile_id());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Reports success with the successEvent and reportFrom left by the last platform branch.
     * Unlike the ShareEvent path, it does not close the panel.
     */
    @Override
    protected void onShareSuccess() {
        Logger2.logVerbose(TAG, "tecentOnComplete");
        appendLog(successEvent);
        reportShare(reportFrom, true);
    }

    @Override
    protected void onShareError() {
        Logger2.logVerbose(TAG, "tecentOnComplete");
    }

    @Override
    protected void onShareCancel() {
        Logger2.logVerbose(TAG, "tecentOnComplete");
    }

    @Override
    @OnClick({R.id.txt_share2_cancel, R.id.view_share2_top})
    public void onClick(View view) {
        // Only the two bound ids reach closePanel; any other view falls to default and does
        // nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.txt_share2_cancel:
            case R.id.view_share2_top:
                closePanel();
                break;
        }
    }

    /**
     * QQ分享结果回传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data is forwarded to Tencent only after a QQ share has created qqListener.
        if (qqListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * 分享链接获取返回
     *
     * @param position
     * @param url
     */
    @Override
    public void onShareUrl(int position, String url) {
        if (shareModel != null) {
            // An empty URL keeps whatever URL the model already had, and the share still goes
            // ahead.
            if (!TextUtils.isEmpty(url)) {
                shareModel.setShareUrl(url);
            }
            if (AppUtils.isActivityAlive(this)) {
                shareToPlatform(position);//分享数据
            }
        }
    }

    @Override
    public void onShareUrlError(int position) {
        // Only the toast is shown; the requested share does not run.
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.no_video_network_error));
    }

    private void applyWeiboConfig() {
        // When the wb block is absent, the model keeps its current title, description and cover.
        if (shareModel.getShare_config() != null && shareModel.getShare_config().getWb() != null) {
            shareModel.setTitle(shareModel.getShare_config().getWb().getShare_title());
            shareModel.setDesc(shareModel.getShare_config().getWb().getShare_desc());
            shareModel.setCoverImageUrl(shareModel.getShare_config().getWb().getCover());
        }
    }

    private void applyOtherConfig() {
        if (shareModel.getShare_config() != null && shareModel.getShare_config().getOther() != null) {
            shareModel.setTitle(shareModel.getShare_config().getOther().getShare_title());
            shareModel.setDesc(shareModel.getShare_config().getOther().getShare_desc());
            shareModel.setCoverImageUrl(shareModel.getShare_config().getOther().getCover());
        }
    }

    /**
     * Empty body, so every call here has no effect.
     */
    private void onShareStart() {
    }

    /**
     * Builds a command 101 report in which channel is shareFrom and from is the platform code.
     * is_success is set to "1" only for success reports and left unset for start reports.
     */
    private void reportShare(int from, boolean success) {
        ReportModel model = new ReportModel();
        model.setPv_id(AppUtils.getPvId(this));
        model.setCmd(101);
        model.setVideo_id(shareModel.getId());
        model.setChannel(shareFrom);
        model.setFrom(from);
        model.setCategoryId(shareModel.getCategory_id());
        if (success) {
            model.setIs_success("1");
        }
        ReportHelper.sendReport(ReportHelper.toReportImpl(model, ReportCmd101.class));
    }

    /**
     * 上报
     *
     * @param action
     */
    private void appendLog(String action) {
        // An empty action name, such as successEvent before any platform branch has run, sends
        // nothing. The server's reply is ignored in both outcomes.
        if (!TextUtils.isEmpty(action)) {
            ReportService2.report(action, "", shareModel.getFile_id(),
                    new TypedCallback() {
                        @Override
                        public void onResult(Object result) {
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                        }
                    });
        }
    }

    /**
     * 复制链接
     */
    public void copyShareLink() {
        String shareStr = "";
        // With no share URL the clipboard gets an empty string, yet the copied toast still shows.
        // Otherwise a non-null title is placed on its own line before the URL.
        if (!TextUtils.isEmpty(shareModel.getShareUrl())) {
            shareStr = shareModel.getShareUrl();
            if (shareModel.getTitle() != null) {
                shareStr = shareModel.getTitle() + "\n" + shareStr;
            }
        }
        DeviceUtils.copyToClipboard(this, shareStr);
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.have_copied));
    }

    /**
     * 系统分享
     */
    private void systemShare() {
        String shareStr = "";
        // Only the title from the other config is applied here, whereas applyOtherConfig also sets
        // the description and cover.
        if (shareModel.getShare_config() != null && shareModel.getShare_config().getOther() != null) {
            String title = shareModel.getShare_config().getOther().getShare_title();
            shareModel.setTitle(title);
        }

        if (!TextUtils.isEmpty(shareModel.getShareUrl())) {
            shareStr = shareModel.getShareUrl();
            if (shareModel.getTitle() != null) {
                shareStr = shareModel.getTitle() + "\n" + shareStr;
            }
        }
        AppUtils.shareWithChooser(this, getString(R.string.share_to), "", shareStr, null);
    }

    private void showConfirmDialog(String msg, final View.OnClickListener listener) {
        // The dialog is created once and reused, and each call replaces its title and confirm
        // listener.
        if (confirmDialog == null) {
            confirmDialog = new SecondaryConfirmationDialog(this);
        }
        confirmDialog.setTitleText(msg);
        confirmDialog.setConfirmListener(new SecondaryConfirmationDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    // The wrapped listener is called with a null view.
                    listener.onClick(null);
                }
            }
        });
        confirmDialog.show();
    }

    //删除
    private void deleteVideo(String fileId) {
        // The loading dialog is dismissed on both outcomes before the success or failure handler
        // runs.
        LoadingDialogManager.getInstance().show(this);
        MainVideoApi.deleteVideo(fileId, new TypedCallback() {
            @Override
            public void onResult(Object result) {
                LoadingDialogManager.getInstance().dismiss();
                onDeleteSuccess();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LoadingDialogManager.getInstance().dismiss();
                onDeleteFailed();
            }
        });
    }

    private void onDeleteSuccess() {
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.delete_succeed));
        // Both outcomes post a DeleteVideoEvent with the file id and a success flag, then close
        // the panel.
        EventBus.getDefault().post(new DeleteVideoEvent(shareModel.getFile_id(), true));
        closePanel();
    }

    private void onDeleteFailed() {
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.delete_failed));
        EventBus.getDefault().post(new DeleteVideoEvent(shareModel.getFile_id(), false));
        closePanel();
    }

    private Tencent createTencent(Context context) {
        // Each call creates a new instance and stores it in the field, replacing any earlier one.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencent;
    }

    private IWXAPI createWxApi(Context context) {
        // The first id from getWxAppIds is used both to create and to register the API.
        wxApi = WXAPIFactory.createWXAPI(context, AppUtils.getWxAppIds(context)[0], true);
        wxApi.registerApp(AppUtils.getWxAppIds(context)[0]);
        return wxApi;
    }

}
