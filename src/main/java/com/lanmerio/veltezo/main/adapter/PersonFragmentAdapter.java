/*
 * Feeds the person-center RecyclerView from one mixed list, the inherited items. A UserModel
 * becomes the header, a PersonCollectionModel the collections/likes tab row, an EmptyPersonModel
 * an empty-state message, and anything else a grid cell bound as a PersonWorkModel.
 * getContentItemViewType maps the item class to a view type, onCreateContentViewHolder inflates
 * the matching holder, and onBindContentViewHolder sends each holder to one bind method per row
 * kind based on its class. When attached to a MyGridLayoutManager, a span lookup makes the
 * non-cell rows take three spans and each cell one. Taps are not acted on here: they are reported
 * through Cmd157Reporter and posted as EventBus events. Header binding keeps state between binds
 * in fields: the middle-banner height, the header-banner presenter and the money-tip view.
 */
package com.lanmerio.veltezo.main.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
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

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.ChangeMyCollectionTabEvent;
import com.lanmerio.veltezo.event.CloseHeaderBannerEvent;
import com.lanmerio.veltezo.event.CopyInvateCodeEvent;
import com.lanmerio.veltezo.event.MiddleBannerClickEvent;
import com.lanmerio.veltezo.event.MyMoneyClickEvent;
import com.lanmerio.veltezo.model.EmptyPersonModel;
import com.lanmerio.veltezo.model.PersonCollectionModel;
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.presenter2.PersonCenterTaskPresenter;
import com.lanmerio.veltezo.util.BannerImageLoader;
import com.lanmerio.veltezo.util.Cmd157Reporter;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.GetMoneyTipImage;
import com.lanmerio.veltezo.widgets.PersonHeaderBanner;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.FindBannerItemModel;
import com.lanmerio.ypcommondefinemodule.model.HeaderBanner;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心adapter
 */
public class PersonFragmentAdapter extends LoadMoreAdapter<Object> {

    /**
     * Pixel size written into the avatar resize query built in bindHeaderHolder.
     */
    private int avatarWidth;
    private int avatarHeight;
    /**
     * Size forced onto every collection cell and its cover image, and passed to
     * BitmapUtils.getResizedUrl for cover URLs.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Header row height without the middle banner or header banner; bindHeaderHolder adds
     * bannerHeight to it, and the header banner's own height when one is shown.
     */
    private int headerBaseHeight;
    /**
     * Height last computed for the middle banner. It is a field because the header-banner listener
     * reads it later, when the banner's visibility or height changes, to rebuild the row height.
     */
    private int bannerHeight;
    /**
     * One-shot flag. When true, the next tab-row bind selects the collections tab and then clears
     * the flag, so later binds leave the user's tab choice alone.
     */
    private boolean collectionTabDefault;

    /**
     * Presenter for the header banner, created on the latest header bind. It is replaced on every
     * bind whose user has both middle banners and a header banner.
     */
    private PersonCenterTaskPresenter headerBannerController;
    /**
     * Money-tip view of the header holder bound most recently.
     */
    private GetMoneyTipImage getMoneyTip;

    /**
     * Shared click listener for the avatar and nickname; when it is null those views get no
     * listener.
     */
    View.OnClickListener userClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // View types are 0 for the header, 2 for the tab row, 3 for a collection cell and 4 for
        // the empty message, matching getContentItemViewType; any other value returns null.
        if (viewType == 0) {
            return new PersonFragmentHeaderHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_header, parent, false));
        } else if (viewType == 2) {
            return new PersonFragmentTabHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_fragment_tab, parent, false));
        } else if (viewType == 3) {
            return new PersonFragmentCollectionHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_collection, parent, false));
        } else if (viewType == 4) {
            return new PersonFragmentEmptyHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_no_data, parent, false));
        }
        return null;
    }

    @Override
    public int getContentItemViewType(int position) {
        // Any item that is not a UserModel, PersonCollectionModel or EmptyPersonModel falls
        // through to 3. Such items must therefore be PersonWorkModel instances, or the cast in
        // bindCollectionHolder throws ClassCastException.
        final Object item = items.get(position);
        if (item instanceof UserModel) {
            return 0;
        } else if (item instanceof PersonCollectionModel) {
            return 2;
        } else if (item instanceof EmptyPersonModel) {
            return 4;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, so each bind method receives exactly the
        // holder created for its type.
        if (holder instanceof PersonFragmentAdapter.PersonFragmentHeaderHolder) {
            bindHeaderHolder((PersonFragmentAdapter.PersonFragmentHeaderHolder) holder, position);
        } else if (holder instanceof PersonFragmentAdapter.PersonFragmentTabHolder) {
            bindTabHolder((PersonFragmentAdapter.PersonFragmentTabHolder) holder, position);
        } else if (holder instanceof PersonFragmentAdapter.PersonFragmentCollectionHolder) {
            bindCollectionHolder((PersonFragmentAdapter.PersonFragmentCollectionHolder) holder, position);
        } else if (holder instanceof PersonFragmentEmptyHolder) {
            bindEmptyHolder((PersonFragmentEmptyHolder) holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for MyGridLayoutManager; any other layout manager is
        // left as it is.
        if (layoutManager instanceof MyGridLayoutManager) {
            ((MyGridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions outside items have no model to inspect and are given 3 spans.
                    if (position < 0 || position >= items.size()) {
                        return 3;
                    }
                    Object model = items.get(position);
                    // Header, tab, empty and V2MemberMyhomeModel rows take 3 spans and a
                    // collection cell takes 1. With a span count of 3, for example, cells sit
                    // three to a row under full-width rows.
                    if (model instanceof UserModel || model instanceof PersonCollectionModel ||
                            model instanceof V2MemberMyhomeModel || model instanceof EmptyPersonModel) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * 我的收藏和喜欢列表
     */
    private void bindCollectionHolder(PersonFragmentCollectionHolder holder, int position) {
        // These bounds and null checks make an out-of-range position or a null entry bind nothing
        // instead of throwing.
        if (items == null || items.size() <= position || position < 0) {
            return;
        }
        PersonWorkModel workModel = (PersonWorkModel) items.get(position);

        if (workModel == null) {
            return;
        }

        // Cell and cover both get the fixed coverWidth × coverHeight size, so every cell in the
        // grid has the same dimensions whatever image is loaded.
        holder.itemView.getLayoutParams().height = coverHeight;
        holder.itemView.getLayoutParams().width = coverWidth;
        holder.ivVideoCover.getLayoutParams().height = coverHeight;
        holder.ivVideoCover.getLayoutParams().width = coverWidth;

        // Three work types are handled; a model of any other type leaves the holder showing
        // whatever it showed before.
        if (workModel.getType() == PersonWorkModel.PERSON_WORK_DRAFT) {
            holder.ivSmallIcon.setVisibility(View.VISIBLE);
            holder.ivSmallIcon.setImageResource(R.mipmap.draft_box);
            String localPath = workModel.getDraftModel().getCoverUrl();
            // A cover path containing "://" is treated as a URL and loaded through ImageLoader2.
            // Any other non-null path is read as a local file, but only if that file exists;
            // otherwise the cover view is left unchanged.
            if (!TextUtils.isEmpty(localPath) && localPath.contains("://")) {
                String httpUrl = BitmapUtils.getImageUrl(localPath);
                ImageLoader2.displayImage(context, httpUrl, holder.ivVideoCover);
            } else if (localPath != null) {
                File file = new File(localPath);
                if (file.exists()) {
                    holder.ivVideoCover.setImageURI(Uri.fromFile(file));
                }
            }
            holder.tvDesc.setText(R.string.person_draft_box);

        } else if (workModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
            VideoItemModel itemModel = workModel.getVideoItemModel();

            if (itemModel != null) {
                String httpUrl = BitmapUtils.getResizedUrl(itemModel.getCover_image(), coverWidth,
                        coverHeight);
                ImageLoader2.displayImage(context, httpUrl, holder.ivVideoCover);

                final String status = itemModel.getStatus();
                // Verification status picks the caption. Covers under review or rejected show a
                // status text with no icon; approved ones show earnings only when show_earnings is
                // 1.
                if (StatusCodes.isVerifying(status)) {
                    holder.ivSmallIcon.setVisibility(View.GONE);
                    holder.tvDesc.setText(R.string.verifying);
                } else if (StatusCodes.isVerifyNotPassed(status)) {
                    holder.ivSmallIcon.setVisibility(View.GONE);
                    holder.tvDesc.setText(R.string.not_pass_verify);
                } else {// 审核通过
                    // Caption and coin icon are both hidden when show_earnings is anything other
                    // than 1.
                    if (itemModel.getShow_earnings() == 1) {
                        holder.tvDesc.setVisibility(View.VISIBLE);
                        holder.tvDesc.setText(itemModel.getEarnings_mark_list());
                        holder.ivSmallIcon.setVisibility(View.VISIBLE);
                        holder.ivSmallIcon.setImageResource(R.mipmap.person_collection_coins);
                    } else {
                        holder.tvDesc.setVisibility(View.GONE);
                        holder.ivSmallIcon.setVisibility(View.GONE);
                    }
                }

            }
        } else if (workModel.getType() == PersonWorkModel.PERSON_WORK_MY_LIKES) {
            // The like icon is shown before the null check, so it appears even when the video
            // model is missing.
            holder.ivSmallIcon.setVisibility(View.VISIBLE);
            holder.ivSmallIcon.setImageResource(R.mipmap.icon_collection);
            VideoItemModel itemModel = workModel.getVideoItemModel();
            if (itemModel != null) {
                String httpUrl = BitmapUtils.getResizedUrl(itemModel.getCover_image(), coverWidth,
                        coverHeight);
                ImageLoader2.displayImage(context, httpUrl, holder.ivVideoCover);
                String retString = itemModel.getThumbs_num() == 0 ? "0" : StringUtils
                        .formatCountWan(itemModel.getThumbs_num());
                holder.tvDesc.setText(retString);
            }

        }
    }

    /**
     * 我的收藏和喜欢tab
     */
    private void bindTabHolder(final PersonFragmentTabHolder holder, int position) {
        // The cast assumes a PersonCollectionModel at this position. That holds because this
        // holder is created only for view type 2.
        PersonCollectionModel personCollectionModel = (PersonCollectionModel) items.get(position);
        if (personCollectionModel != null) {
            if (collectionTabDefault) {
                holder.tvCollections.setSelected(true);
                holder.tvLikes.setSelected(false);
                collectionTabDefault = false;
            }

            // Each label is the string resource, a space, then the count; with 12 collections, the
            // collections label is followed by " 12".
            holder.tvCollections.setText(
                    context.getResources().getString(R.string.person_collections) + " " + personCollectionModel.getCollection_cnt());
            holder.tvLikes.setText(context.getResources().getString(R.string.person_likes) + " " + personCollectionModel.getLike_cnt());
            // Both listeners are created again on every bind and replace the previous ones. Each
            // sets the selected state of both tabs before posting ChangeMyCollectionTabEvent, with
            // 1 for collections and 2 for likes.
            holder.tvCollections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.tvCollections.setSelected(true);
                    holder.tvLikes.setSelected(false);
                    EventBus.getDefault().post(new ChangeMyCollectionTabEvent(1, ""));
                }
            });
            holder.tvLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.tvCollections.setSelected(false);
                    holder.tvLikes.setSelected(true);
                    EventBus.getDefault().post(new ChangeMyCollectionTabEvent(2, ""));
                }
            });
        }

    }

    /**
     * 头部
     */
    private void bindHeaderHolder(final PersonFragmentHeaderHolder holder, int position) {
        // Nothing is bound when the item is null or no context is available.
        Object data = items.get(position);
        if (data == null || context == null) {
            return;
        }
        // Only a UserModel is bound as the header; any other item class leaves the holder
        // untouched.
        if (data instanceof UserModel) {
            final UserModel userModel = (UserModel) data;

            // The avatar URL gets a query asking for a resize to the avatar size in WebP format.
            // With avatarWidth 120 and avatarHeight 120,
            // "?x-oss-process=image/resize,w_120,h_120/format,webp" is appended to the avatar
            // address.
            final String avatar = userModel.getAvatar() + "?x-oss-process=image/resize,w_" + avatarWidth + ",h_" + avatarHeight + "/format,webp";
            // On success the loaded bitmap is copied into imgHe, so the header image follows the
            // avatar without a second download.
            ImageLoader2.displayImageWithCallbackAndError(context, avatar, holder.imgIcon, new ImageLoader2.ImageLoadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onImageSuccess(String url, ImageView view) {
                    if (view == null || context == null) {
                        return;
                    }
                    // The cast to BitmapDrawable fails for any other drawable type; the catch
                    // ignores that failure and imgHe keeps its previous image.
                    try {
                        holder.imgHe.setImageBitmap(((BitmapDrawable) view.getDrawable()).getBitmap());
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onImageError(String url, ImageView view) {

                }
            }, null, false);
            // A missing nickname or invite code falls back to fixed placeholder text, so neither
            // field is shown empty.
            String nickName = TextUtils.isEmpty(userModel.getNickname()) ?
                    "昵称未知" : userModel.getNickname();
            holder.tvNickname.setText(nickName);
            String invateCodeDesc = userModel.getInvite_code();
            invateCodeDesc = TextUtils.isEmpty(invateCodeDesc) ? "未知" : invateCodeDesc;
            holder.tvInvateCode.setText(context.getString(R.string.red_package_invate_code, invateCodeDesc));
            holder.tvDzCount.setText(StringUtils.formatCount(userModel.getVideo_thumbs_num()));

            // Tapping the like count only shows a hint toast and reports code "4"; it opens
            // nothing.
            holder.llDzCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showSuccessToast("多发视频,获赞获零钱");
                    Cmd157Reporter.report("4");
                }
            });

            holder.tvMoney.setText(userModel.getFormat_total_amount());
            holder.tvTodayCoin.setText(userModel.getFormat_total_coins());

            // Avatar and nickname share userClickListener, so tapping either one behaves the same.
            holder.imgIcon.setOnClickListener(userClickListener);
            holder.tvNickname.setOnClickListener(userClickListener);

            // The copy, money and coin handlers each ignore fast repeat taps via
            // ClickUtil.isFastClick, report their own code (7, 5 and 6) and post an event. The
            // flag on MyMoneyClickEvent is false for the money row and true for the coin row.
            holder.tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        Cmd157Reporter.report("7");
                        EventBus.getDefault().post(new CopyInvateCodeEvent(userModel.getInvite_code()));
                    }
                }
            });

            holder.llMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        Cmd157Reporter.report("5");
                        EventBus.getDefault().post(new MyMoneyClickEvent(userModel.getAmount_url(), false));
                    }
                }
            });

            holder.llTodayCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        Cmd157Reporter.report("6");
                        EventBus.getDefault().post(new MyMoneyClickEvent(userModel.getCoins_url(), true));
                    }
                }
            });

            // The tip animation runs once per model: the flag is cleared after expanding, so
            // rebinding the same UserModel, for example after scrolling back, does not replay it.
            getMoneyTip = holder.imgClickGetMoney;
            if (userModel.isShow_get_money_tip()) {
                getMoneyTip.expandWithAnimation(40);
                userModel.setShow_get_money_tip(false);
            }

            ViewGroup.LayoutParams lp = holder.p2Banner.getLayoutParams();
            // The middle banner always spans the full screen width; its height is derived from
            // that width below.
            lp.width = DeviceUtils.getScreenWidth(context);
            if (userModel.getMiddle_banner() != null && !userModel.getMiddle_banner().isEmpty()) {
                List<String> strings = new ArrayList<>();
                for (FindBannerItemModel itemModel : userModel.getMiddle_banner()) {
                    strings.add(itemModel.getResize_cover_image());
                }
                // Height is the first banner's image_ratio times the width, so width 1080 and
                // ratio 0.2 give 216. If the result is 0 or less, 12/75 of the width is used
                // instead, which for 1080 gives 172 after integer division.
                int height = (int) (userModel.getMiddle_banner().get(0).getImage_ratio() * lp.width);
                this.bannerHeight = height > 0 ? height : (lp.width * 12 / 75);
                lp.height = bannerHeight;
                holder.p2Banner.setLayoutParams(lp);
                holder.p2Banner.setImages(strings);
                holder.p2Banner.setImageLoader(new BannerImageLoader());
                // getTime() is multiplied by 1000 to give the carousel delay in milliseconds; a
                // value of 3 becomes 3000.
                holder.p2Banner.setDelayTime(userModel.getTime() * 1000);
                holder.p2Banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (!ClickUtil.isFastClick()) {
                            Cmd157Reporter.report("3");
                            // The tapped position is looked up in the model's list inside try, so
                            // an index with no matching banner is ignored instead of crashing.
                            try {
                                FindBannerItemModel model = userModel.getMiddle_banner().get(position);
                                EventBus.getDefault().post(new MiddleBannerClickEvent(model));
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                holder.p2Banner.start();

                // The header banner is set up only in this branch, when middle banners exist; the
                // branch with no middle banners never configures it.
                if (userModel.getHeaderBanner() != null) {
                    // The listener reads headerBaseHeight and bannerHeight when it fires, so it
                    // uses the values from the latest header bind. Hiding the banner shrinks the
                    // row back to base plus middle-banner height and stores an empty HeaderBanner
                    // on the model through setHead_banner. Only a close done by the user posts
                    // CloseHeaderBannerEvent.
                    holder.rlHeaderBanner.setOnHeaderBannerListener(new PersonHeaderBanner.OnHeaderBannerListener() {
                        @Override
                        public void onVisibilityChanged(int visibility, boolean actionClick) {
                            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                            lp.height = headerBaseHeight + bannerHeight;
                            holder.itemView.setLayoutParams(lp);
                            HeaderBanner headerBanner = new HeaderBanner();
                            userModel.setHead_banner(headerBanner);
                            if (actionClick) {
                                EventBus.getDefault().post(new CloseHeaderBannerEvent());
                            }
                        }

                        // Once the header banner knows its height, the row grows by that amount;
                        // base 400, middle banner 216 and header banner 120 give a row of 736.
                        @Override
                        public void onHeightSet(int height) {
                            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                            lp.height = headerBaseHeight + bannerHeight + height;
                            holder.itemView.setLayoutParams(lp);
                        }
                    });
                    holder.rlHeaderBanner.setHeaderBanner(userModel.getHeaderBanner());

                    // An existing presenter is unbound only when the new banner's type is 4.
                    // Whatever the type, the field is then overwritten with a new presenter built
                    // from the banner's type and URL, and that presenter is bound at once.
                    if (headerBannerController != null && userModel.getHeaderBanner().getType() == 4){
                        headerBannerController.unbind();
                    }

                    MemberInfoMenuModel menuModel=new MemberInfoMenuModel();
                    menuModel.setModelType(userModel.getHeaderBanner().getType());
                    menuModel.setUrl(userModel.getHeaderBanner().getUrl());

                    headerBannerController = new PersonCenterTaskPresenter(holder.rlHeaderBanner, menuModel);
                    headerBannerController.bind();
                } else {
                    // With no header banner the row is just the base height plus the middle-banner
                    // height.
                    ViewGroup.LayoutParams lp1 = holder.itemView.getLayoutParams();
                    lp1.height = headerBaseHeight + bannerHeight;
                    holder.itemView.setLayoutParams(lp1);
                }
            } else {
                // With no middle banners the carousel collapses to zero height. The row height
                // then adds whatever height rlHeaderBanner has at this moment, and getHeight
                // returns 0 before the view is laid out.
                bannerHeight = 0;
                lp.height = bannerHeight;
                holder.p2Banner.setLayoutParams(lp);

                ViewGroup.LayoutParams lp1 = holder.itemView.getLayoutParams();
                lp1.height = headerBaseHeight + bannerHeight + holder.rlHeaderBanner.getHeight();
                holder.itemView.setLayoutParams(lp1);
            }
        }


    }

    private void bindEmptyHolder(PersonFragmentEmptyHolder holder, int position) {
        // A negative or out-of-range position, or a missing list, binds nothing.
        if (position < 0) {
            return;
        }
        if (items == null || position >= items.size()) {
            return;
        }
        EmptyPersonModel emptyPersonModel = (EmptyPersonModel) items.get(position);

        if (emptyPersonModel != null) {
            holder.tvMsg.setText(emptyPersonModel.getMsg());
        }

    }


    /**
     * Protected, so the adapter can only be created from this package or from a subclass.
     */
    protected PersonFragmentAdapter() {
        super(null, null);
    }

    public static class PersonFragmentHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_pheader_banner)
        PersonHeaderBanner rlHeaderBanner;
        @BindView(R.id.img_pheader)
        ImageView imgHe;
        @BindView(R.id.img_pheader_icon)
        CircleImageView imgIcon;
        @BindView(R.id.tv_pheader_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_pheader_invate_code)
        TextView tvInvateCode;
        @BindView(R.id.tv_pheader_copy)
        TextView tvCopy;
        @BindView(R.id.ll_pheader_dz_count)
        LinearLayout llDzCount;
        @BindView(R.id.tv_pheader_dz_count)
        TextView tvDzCount;
        @BindView(R.id.ll_pheader_money)
        LinearLayout llMoney;
        @BindView(R.id.tv_pheader_money)
        TextView tvMoney;
        @BindView(R.id.ll_pheader_today_coin)
        LinearLayout llTodayCoin;
        @BindView(R.id.tv_pheader_today_coin)
        TextView tvTodayCoin;
        @BindView(R.id.p2_pheader_banner)
        Banner p2Banner;
        @BindView(R.id.img_pheader_click_get_money)
        GetMoneyTipImage imgClickGetMoney;

        public PersonFragmentHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Tab row whose two labels mark the active list, collections or likes, through their selected
     * state.
     */
    public static class PersonFragmentTabHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_collections)
        TextView tvCollections;
        @BindView(R.id.tv_likes)
        TextView tvLikes;

        public PersonFragmentTabHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid cell used for drafts, collections and likes, with a cover image, a small icon and a
     * caption.
     */
    public static class PersonFragmentCollectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.iv_small_icon)
        ImageView ivSmallIcon;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public PersonFragmentCollectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the message carried by an EmptyPersonModel.
     */
    public static class PersonFragmentEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_person_collection)
        TextView tvMsg;

        public PersonFragmentEmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
