/*
 * Feeds a RecyclerView list of comments in which some entries are ad slots, using two row kinds: a
 * comment row and an ad row. The view type chosen from each item's type decides which holder is
 * inflated and whether bindCommentItem or bindAdItem fills it. Comment rows forward taps, long
 * presses, likes and avatar taps by position to one ItemActionListener. Ad rows start collapsed
 * and ask AdvManager for a banner and an ad list keyed by a view id. They fill in later, when a
 * matching OnGetAdvMaterialEvent arrives on the EventBus, and then expand to wrap their content.
 */
package com.lanmerio.veltezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.adv.AdMaterialReporter;
import com.lanmerio.veltezo.detail.video.adv.AdvManager;
import com.lanmerio.veltezo.event.OnGetAdvMaterialEvent;
import com.lanmerio.veltezo.model.CommentAdvItemModel;
import com.lanmerio.veltezo.util.CommentItemUtils;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.V2CommentItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class HomeTabCommentAdapter extends LoadMoreAdapter<V2CommentItemModel> {
    private static final String TAG = HomeTabCommentAdapter.class.getSimpleName();

    /**
     * Avatar request size in pixels, a 30dp square computed once from the constructor's context.
     */
    private int imageWidth;
    private int imageHeight;
    private ItemActionListener itemActionListener;
    private String currentUserId;
    /**
     * Scene id handed to each ad holder and passed on to the material reporter's show and click
     * calls.
     */
    private int adSceneId;

    public HomeTabCommentAdapter(Context context, List<V2CommentItemModel> list, String currentUserId, int adSceneId) {
        super(context, list);
        this.imageWidth = DeviceUtils.dipToPx(context, 30.0F);
        this.imageHeight = imageWidth;
        this.currentUserId = currentUserId;
        this.adSceneId = adSceneId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Types come from getContentItemViewType: 2 gets the ad layout, while 1 and any other
        // value get the comment layout.
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hometab_comment, viewGroup, false));
        } else if (viewType == 2) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_ad, viewGroup, false), adSceneId);
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hometab_comment,
                    viewGroup, false));
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // Positions outside items fall back to the comment type instead of indexing out of range;
        // for example, with 5 items, position 5 returns 1.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getType() == V2CommentItemModel.TYPE_ADV ? 2 : 1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Dispatch is by the holder's class rather than the item's type, so a holder of neither
        // class is left unbound.
        if (baseHolder instanceof ViewHolder) {
            bindCommentItem((ViewHolder) baseHolder, position);
        } else if (baseHolder instanceof AdViewHolder) {
            bindAdItem((AdViewHolder) baseHolder, position);
        }
    }

    private void bindCommentItem(ViewHolder holder, int position) {
        // The listeners below capture these final copies, so each callback reports the position
        // this row had when it was last bound.
        final ViewHolder finalholder = holder;
        final int finalPosition = position;
        if (position < 0)
            return;
        // Rows with no model or no member are left untouched and keep whatever a recycled holder
        // last showed.
        CommentItemModel model = CommentItemUtils.getCommentItem(position, items);
        if (model == null || model.getMember() == null) {
            return;
        }

        // The placeholder is set first so a recycled row does not show the previous avatar while
        // the new one loads.
        holder.imgHead.setImageResource(R.mipmap.img_ihtc_head_default);
        // Appends an image-processing query asking for a resize to imageWidth by imageHeight in
        // webp format; for example, with imageWidth 90 the URL ends in w_90,h_90/format,webp.
        ImageLoader2.displayImage(context, model.getMember().getAvatar() + "?x-oss-process=image/resize,w_" + imageWidth + ",h_" + imageHeight + "/format,webp", holder.imgHead);
        holder.tvNicname.setText(model.getMember().getNickname());
        // The coin reward and the god badge show only together, when the comment is on top and has
        // a non-empty icon.
        if (model.isTop() && !TextUtils.isEmpty(model.getGod_comment_icon())) {
            holder.tvCoin.setVisibility(View.VISIBLE);
            holder.tvGod.setVisibility(View.VISIBLE);
            holder.tvCoin.setText(model.getReward());
        } else {
            holder.tvCoin.setVisibility(View.GONE);
            holder.tvGod.setVisibility(View.GONE);
        }
        // The author tag shows when the commenter's member id equals currentUserId.
        holder.tvAuthor.setVisibility(model.getMember().getId().equals(currentUserId) ? View.VISIBLE : View.GONE);

        String content = model.getComment();
        String refContent = "";
        holder.tvContent.setText(content);
        // The reply block needs a referenced member with a non-empty nickname and a referenced
        // comment; otherwise refContent stays empty and the block below is hidden.
        if (model.getRef_member() != null && !TextUtils.isEmpty(model.getRef_member().getNickname()) && model.getRef_comment() != null) {
            refContent = model.getRef_member().getNickname();
        }
        if (TextUtils.isEmpty(refContent)) {
            holder.llRef.setVisibility(View.GONE);
        } else {
            holder.llRef.setVisibility(View.VISIBLE);
            holder.tvRefNickname.setText(refContent);
            holder.tvRefContent.setText(model.getRef_comment().getComment());
            // The quoted comment is marked as the current user's when its member id matches
            // currentUserId.
            if (model.getRef_comment().getMember_id().equals(currentUserId)) {
                holder.tvRefAuthor.setVisibility(View.VISIBLE);
            } else {
                holder.tvRefAuthor.setVisibility(View.GONE);
            }
        }
        holder.tvTime.setText(model.getCreate_at());
        // The like state lives in the icon's selected flag, and tvDz copies it afterwards so the
        // text and the icon agree.
        holder.imgDz.setSelected(model.hasLike());
        String dz = "";
        // An empty or "0" like count shows blank text; any other value goes through
        // StringUtils.formatCount.
        if (!TextUtils.isEmpty(model.getLike_num()) && !"0".equals(model.getLike_num())) {
            dz = StringUtils.formatCount(model.getLike_num());
        }
        holder.tvDz.setText(dz);
        holder.tvDz.setSelected(holder.imgDz.isSelected());
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    // Passes this row's count text and icon along with the position.
                    itemActionListener.onLikeClick(finalPosition, finalholder.tvDz, finalholder.imgDz);
                }
            }
        };

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(finalPosition);
                }
            }
        };
        View.OnClickListener replyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onReplyClick(finalPosition);
                }
            }
        };
        // The like icon and count have their own click listener, so a tap on them is handled there
        // and not by this row-level listener.
        holder.itemView.setOnClickListener(itemClickListener);
        holder.imgDz.setOnClickListener(likeListener);
        holder.tvDz.setOnClickListener(likeListener);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemLongClick(finalPosition);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        holder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onHeadClick(finalPosition);
                }
            }
        });
    }

    private void bindAdItem(AdViewHolder holder, int position) {
        // Nothing happens without a banner view to load into.
        if (position < 0 || holder == null || holder.adBanner == null) {
            return;
        }
        // Collapses the row to zero height until matching material arrives; renderAdLayout later
        // sets it back to wrap content.
        holder.setContainerHeight(0);
        // Clears the images and title left from a previous ad before the new request.
        resetAdViews(holder);
        // Registration is dropped on detach, so rebinding makes sure the holder can receive the
        // material event again.
        holder.ensureRegistered();
        // Items without an ad id stay collapsed and send no request.
        CommentAdvItemModel model = CommentItemUtils.getCommentAdvItem(position, items);
        if (model != null && !TextUtils.isEmpty(model.getAd_id())) {
            if (!TextUtils.isEmpty(model.getNickname())) {
                holder.tvAdName.setText(model.getNickname());
            }
            if (!TextUtils.isEmpty(model.getAvatar())) {
                ImageLoader2.displayImage(context, model.getAvatar(), holder.imgAdAvatar);
            }
            // Joins the adapter's string form with the position, for example "<adapter>#4" for
            // position 4; the holder only accepts events that carry this id together with the ad
            // id stored next.
            String viewId = HomeTabCommentAdapter.this.toString() + "#" + position;
            holder.setViewId(viewId);
            holder.setReqId(model.getAd_id());
            holder.setAdType(model.getType());
            // banner
            AdRequest adBanner = AdvManager.getInstance().requestBanner(holder.adBanner, position, model.getAd_id(), viewId, (Activity) context);

            // The ad list is requested only when the banner request returned a non-null AdRequest.
            if (adBanner != null) {
                AdvManager.getInstance().requestAdvList(position, model.getAd_id(), viewId, (Activity) context, false);
            }
        }
    }


    private void resetAdViews(AdViewHolder holder) {
        if (null == holder) {
            return;
        }
        holder.imgAdAvatar.setImageResource(R.mipmap.img_ihtc_head_default);
        // Image slots fall back to a flat color instead of the previous ad's pictures.
        holder.ivSingleAdImg.setImageResource(R.color.color_5b5d66);
        holder.ivAdImg1.setImageResource(R.color.color_5b5d66);
        holder.ivAdImg2.setImageResource(R.color.color_5b5d66);
        holder.ivAdImg3.setImageResource(R.color.color_5b5d66);
        holder.tvAdTitle.setText("");
    }

    /**
     * Single listener slot: a later call replaces the earlier one, and null turns off all row
     * callbacks.
     */
    public void setOnItemClickListener(ItemActionListener onItemClickListener) {
        this.itemActionListener = onItemClickListener;
    }

    /**
     * Callbacks from comment rows, each given the position captured when the row was bound.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onLikeClick(int position, TextView tvDz, ImageView imgDz);

        void onItemLongClick(int position);

        void onReplyClick(int position);

        void onHeadClick(int position);
    }

    /**
     * Each holder is registered on the EventBus while created, bound or attached, is unregistered
     * when its view detaches, and takes only material events
     * whose ad id and view id match the ones last bound to it.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_ad_container)
        LinearLayout llAdContainer;
        @BindView(R.id.img_ad_avatar)
        CircleImageView imgAdAvatar;
        @BindView(R.id.tv_ad_name)
        TextView tvAdName;
        @BindView(R.id.tv_ad_title)
        TextView tvAdTitle;
        @BindView(R.id.ll_ad_triple_img)
        LinearLayout llAdTripleImg;
        @BindView(R.id.iv_single_ad_img)
        RoundedImageView ivSingleAdImg;
        @BindView(R.id.iv_triple_ad_img1)
        RoundedImageView ivAdImg1;
        @BindView(R.id.iv_triple_ad_img2)
        RoundedImageView ivAdImg2;
        @BindView(R.id.iv_triple_ad_img3)
        RoundedImageView ivAdImg3;
        @BindView(R.id.comment_ad_banner)
        ADBanner adBanner;

        /**
         * Keys for matching material events; they are set on each bind and compared in
         * onEventMainThread.
         */
        private String viewId;
        private String reqId;
        /**
         * Picks the layout in renderAdLayout: 0 skips rendering, 1 shows a single image and 2
         * shows up to three images.
         */
        int adType;

        /**
         * Replaced by the reporter's list in bindTitle; the layout is rendered only when this list
         * is non-empty.
         */
        private List<String> imageUrls = new LinkedList<>();
        private AdMaterialReporter adMaterialHandler;
        private int adSceneId;

        Context context;

        public AdViewHolder(View view, int sceneId) {
            super(view);
            this.adSceneId = sceneId;
            ButterKnife.bind(this, view);
            // Registering at creation lets material arrive even before the first attach.
            ensureRegistered();
            context = view.getContext();
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ensureRegistered();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Unregistering on detach stops off-screen holders from taking events; the
                    // attach callback and each bind register again.
                    EventBus.getDefault().unregister(AdViewHolder.this);
                }
            });
        }

        private void ensureRegistered() {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        public String getViewId() {
            return viewId;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }

        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        /**
         * Any value of 0 or more becomes an exact pixel height, and a negative value means wrap
         * content.
         */
        public void setContainerHeight(int contentHeight) {
            if (llAdContainer != null) {
                if (contentHeight >= 0) {
                    llAdContainer.getLayoutParams().height = contentHeight;
                } else {
                    llAdContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }

        /**
         * EventBus delivers this on the main thread, so views can be touched directly; every
         * registered ad holder receives every material event and filters it here.
         */
        public void onEventMainThread(OnGetAdvMaterialEvent advMaterialEvent) {
            if (advMaterialEvent != null) {
                Logger2.logVerbose(TAG, "adid:" + this.getReqId() + ", event.getReqId():" + advMaterialEvent.getReqId() + ", current view Id:" + this.getViewId() + ", event.getViewId():" + advMaterialEvent.getViewId());
                //如果不是当前view需要的数据，丢弃
                if (this.getReqId() != null && this.getReqId().equals(advMaterialEvent.getReqId()) && this.getViewId().equals(advMaterialEvent.getViewId())) {
                    bindMaterial(advMaterialEvent.getAdvMaterialInfo());
                } else {
                    Logger2.logVerbose(TAG, "key not match, skip this");
                }
            }
        }

        /**
         * Stores the reporter, fills the title, lays out the images and then makes the container
         * tappable; a tap goes to the reporter passed in, along with the scene id.
         */
        private void bindMaterial(AdMaterialReporter handler) {
            adMaterialHandler = handler;
            bindTitle();
            renderAdLayout();
            if (llAdContainer != null) {
                this.llAdContainer.setOnClickListener(v -> {
                    if (handler != null) {
                        handler.onClick(llAdContainer, "5", adSceneId);
                    }
                });
            }
        }

        private void bindTitle() {
            if (null != adMaterialHandler) {
                // The title is set only when the reporter returns a non-null image list.
                imageUrls = adMaterialHandler.getImageUrls();
                if (imageUrls != null) {
                    adTitle = adMaterialHandler.getDisplayText();
                    tvAdTitle.setText(this.adTitle);
                }
            }
        }

        String adTitle;

        private void renderAdLayout() {
            // For type 0, or when there are no images, nothing is shown or reported and the row
            // stays at zero height.
            if (adType == 0 || imageUrls == null || imageUrls.isEmpty()) {
                return;
            }
            // onShow is reported before the container expands, each time matching material is
            // bound.
            adMaterialHandler.onShow(llAdContainer, "5", adSceneId);

            // -1 maps to WRAP_CONTENT in setContainerHeight, which undoes the zero height set in
            // bindAdItem.
            setContainerHeight(-1);
            if (adType == 1) {
                renderSingleImage();
            } else if (adType == 2) {

                renderTripleImages();
            }
        }

        private void renderSingleImage() {
            if (llAdTripleImg != null) {
                // Hides the three-image strip so only the single picture, filled from the first
                // URL, is visible.
                llAdTripleImg.setVisibility(View.GONE);
            }
            if (ivSingleAdImg != null) {
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    ivSingleAdImg.setVisibility(View.VISIBLE);
                    ImageLoader2.displayImage(context, imageUrls.get(0), ivSingleAdImg);
                } else {
                    ivSingleAdImg.setVisibility(View.GONE);
                }
            }
        }

        private void renderTripleImages() {
            if (llAdTripleImg != null) {
                // The first image loads whenever the list is non-empty, while the second and third
                // show only if the list holds them with non-empty URLs; for example, a two-item
                // list hides ivAdImg3.
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    llAdTripleImg.setVisibility(View.VISIBLE);
                    if (null != ivAdImg1) {
                        ImageLoader2.displayImage(context, imageUrls.get(0), ivAdImg1);
                    }
                    if (null != ivAdImg2) {
                        if (imageUrls.size() > 1 && !TextUtils.isEmpty(imageUrls.get(1))) {
                            ivAdImg2.setVisibility(View.VISIBLE);
                            ImageLoader2.displayImage(context, imageUrls.get(1), ivAdImg2);
                        } else {
                            ivAdImg2.setVisibility(View.GONE);
                        }
                    }
                    if (null != ivAdImg3) {
                        if (imageUrls.size() > 2 && !TextUtils.isEmpty(imageUrls.get(2))) {
                            ivAdImg3.setVisibility(View.VISIBLE);
                            ImageLoader2.displayImage(context, imageUrls.get(2), ivAdImg3);
                        } else {
                            ivAdImg3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llAdTripleImg.setVisibility(View.GONE);
                }
            }

            // The single-image view is hidden on this path whatever the list holds.
            if (ivSingleAdImg != null) {
                ivSingleAdImg.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ihtc_head)
        CircleImageView imgHead;
        @BindView(R.id.tv_ihtc_nickname)
        TextView tvNicname;
        @BindView(R.id.tv_ihtc_author)
        TextView tvAuthor;
        @BindView(R.id.tv_ihtc_coin)
        TextView tvCoin;
        @BindView(R.id.tv_ihtc_content)
        TextView tvContent;
        @BindView(R.id.tv_ihtc_time)
        TextView tvTime;
        @BindView(R.id.img_ihtc_dz)
        ImageView imgDz;
        @BindView(R.id.tv_ihtc_dz)
        TextView tvDz;

        @BindView(R.id.tv_ihtc_god)
        TextView tvGod;

        @BindView(R.id.ll_ihtc_ref)
        LinearLayout llRef;

        @BindView(R.id.tv_ihtc_ref_nickname)
        TextView tvRefNickname;

        @BindView(R.id.tv_ihtc_ref_content)
        TextView tvRefContent;

        @BindView(R.id.tv_ihtc_ref_author)
        TextView tvRefAuthor;

        /**
         * Binds the annotated fields through ButterKnife as soon as the row is created.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
