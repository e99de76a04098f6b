/*
 * Drives a three-column grid RecyclerView for a member's profile: a header with avatar, counters
 * and profile details, a row of two tabs, video cells and an empty-state message. The items list
 * mixes model classes. getContentItemViewType maps each class to a view type,
 * onCreateContentViewHolder inflates the matching holder, and onBindContentViewHolder dispatches
 * on the holder's class. The span lookup set in onAttachedToRecyclerView makes the non-video rows
 * span all three columns. Taps do not change data here; they post EventBus events for other code
 * to handle. selectedTab is shared state between tab binding and the tab click handlers.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.event.ChangeMyCollectionTabEvent;
import com.lanmerio.veltezo.model.EmptyPersonModel;
import com.lanmerio.veltezo.model.PersonCollectionModel;
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.event.AttentionClickEvent;
import com.lanmerio.ypcommondefinemodule.event.AttentionCountClickEvent;
import com.lanmerio.ypcommondefinemodule.event.FansCountClickEvent;
import com.lanmerio.ypcommondefinemodule.model.OtherCenterModelS;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 他人中心
 */
public class OtherCenterAdapterS extends LoadMoreAdapter<Object> {

    /**
     * Active tab: 1 means collections and 2 means likes. It is set from the constructor and
     * changed by the tab clicks, and it is read on every rebind of the tab row.
     */
    private int selectedTab = 0;

    /**
     * Pixel width of one grid cell, computed once from the screen width at construction.
     */
    private int columnWidth;

    /**
     * Pixel height of one grid cell, kept at a 164:124 height-to-width ratio of columnWidth.
     */
    private int itemHeight;
    /**
     * When true, collection cells show review status or earnings instead of a like count.
     */
    private boolean showVerifyStatus;
    /**
     * Passed with every tab-change event so the receiver knows whose lists to load.
     */
    private String ownerId;
    /**
     * True until the tab row is first bound; that first bind simulates a tab click so the initial
     * tab's content gets requested.
     */
    private boolean autoSelectPending = true;

    public OtherCenterAdapterS(Context context, List<Object> list, int selectedTab, String ownerId, boolean isMe) {
        super(context, list);
        // Two pixels are removed before splitting into three columns, and integer division
        // truncates. For example, a 1080 px screen gives (1080 - 2) / 3 = 359.
        columnWidth = (DeviceUtils.getScreenWidth(context) - 2) / 3;
        // Multiplying before dividing keeps precision in integer math: 359 * 164 / 124 = 58876 /
        // 124, which truncates to 474.
        itemHeight = columnWidth * 164 / 124;
        this.selectedTab = selectedTab;
        this.ownerId = ownerId;
        this.showVerifyStatus = isMe;
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view types must match getContentItemViewType: 0 is the header, 2 the tabs, 3 a video
        // cell and 4 the empty message. Any other type leaves holder null.
        if (viewType == 0) {
            holder = new OtherCenterHeaderHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_os_header, parent, false));
        } else if (viewType == 2) {
            holder = new PersonFragmentTabHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_fragment_tab, parent, false));
        } else if (viewType == 3) {
            holder = new PersonFragmentCollectionHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_collection, parent, false));
        } else if (viewType == 4) {
            holder = new PersonFragmentEmptyHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_person_no_data, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class rather than view type, so each bind method receives the
        // holder it was inflated for.
        if (viewHolder instanceof OtherCenterHeaderHolder) {
            bindHeader((OtherCenterHeaderHolder) viewHolder, position);
        } else if (viewHolder instanceof PersonFragmentTabHolder) {
            bindTab((PersonFragmentTabHolder) viewHolder, position);
        } else if (viewHolder instanceof PersonFragmentCollectionHolder) {
            bindCollection((PersonFragmentCollectionHolder) viewHolder, position);
        } else if (viewHolder instanceof PersonFragmentEmptyHolder) {
            bindEmpty((PersonFragmentEmptyHolder) viewHolder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for this custom grid manager, and only if the manager
        // is already set on the RecyclerView when the adapter attaches.
        if (layoutManager instanceof MyGridLayoutManager) {
            ((MyGridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions outside items fall through to a single column. The lookup reads
                    // items live, so it follows later list changes without being reinstalled.
                    if (position >= 0 && position < items.size()) {
                        Object object = items.get(position);
                        if (object instanceof OtherCenterModelS || object instanceof PersonCollectionModel ||
                                object instanceof V2MemberMyhomeModel || object instanceof EmptyPersonModel) {
                            // Three spans equal the whole row for a three-column grid, so these
                            // model rows are full-width while every other item takes one cell.
                            return 3;
                        }
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // The position indexes items directly, and there is no bounds check here.
        Object object = items.get(position);
        int type;
        if (object instanceof OtherCenterModelS) {
            type = 0;
        } else if (object instanceof PersonCollectionModel) {
            type = 2;
        } else if (object instanceof EmptyPersonModel) {//空页面
            type = 4;
        } else {
            // Every class not matched above becomes a video cell, and bindCollection then casts
            // its item to PersonWorkModel.
            type = 3;
        }
        return type;
    }

    /**
     * 头部
     *
     * @param h
     * @param position
     */
    private void bindHeader(final OtherCenterHeaderHolder h, int position) {
        // Returns before binding anything, listeners included, when the position is outside items
        // or there is no context.
        if (AppUtils.isIndexOutOfRange(position, items) || context == null) return;
        final Object object = items.get(position);
        if (object != null && object instanceof OtherCenterModelS) {
            if (null == context) return;
            OtherCenterModelS otherCenterModelS = (OtherCenterModelS) object;
            // The URL suffix asks the image host to deliver a processed format. The callback fills
            // the blurred-style background from the same avatar once it loads, so there is no
            // second request.
            ImageLoader2.displayImageWithCallbackAndError(context, otherCenterModelS.getAvatar() +
                    "?x-oss-process=image/format,webp", h.imgIcon, new ImageLoader2.ImageLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onImageSuccess(String url, ImageView imageView) {
                    if (imageView != null && context != null) {
                        try {
                            // The cast assumes the loaded drawable is a BitmapDrawable. If it is
                            // not, the exception is swallowed and the background keeps its
                            // previous image.
                            h.imageBg.setImageBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onImageError(String url, ImageView imageView) {

                }
            },null,false);
            // The selected state mirrors whether the viewer already follows this member, and the
            // button is hidden entirely when the profile is the viewer's own.
            h.tvAttention.setSelected(otherCenterModelS.hasFollow());

            String content = otherCenterModelS.getAttentionText();
            h.tvAttention.setText(content);
            h.tvAttention.setVisibility(otherCenterModelS.isSelf() ? View.GONE : View.VISIBLE);
            h.tvNickname.setText(otherCenterModelS.getNickname());

            String sign = otherCenterModelS.getIdiograph();
            if (TextUtils.isEmpty(sign)) {
                // An empty or null signature shows the placeholder string instead of a blank line.
                sign = context.getString(R.string.no_sign);
            }
            h.tvSign.setText(sign);
            // Each counter is formatted, then split by buildCountSpan into a large number and a
            // smaller caption.
            h.tvDzCount.setText(buildCountSpan(StringUtils.formatCount(otherCenterModelS.getVideo_thumbs_num()), "  获赞"));

            h.tvAttentionCount.setText(buildCountSpan(StringUtils.formatCount(otherCenterModelS.getFollow_num()), "  关注"));
            h.tvFansCount.setText(buildCountSpan(StringUtils.formatCount(otherCenterModelS.getFan_num()), "  粉丝"));
            //性别
            // The presenter's placeholder model (before /memberCenter answers) has no sex yet.
            String sex = otherCenterModelS.getSex() == null ? null : otherCenterModelS.getSex().getName();
            // The gender label is hidden for a null, empty or "未知" value. "男" selects the man
            // icon, and every other non-empty value selects the women icon.
            if (!TextUtils.isEmpty(sex) && !"未知".equals(sex)) {
                Drawable drawable = "男".equals(sex) ? ContextCompat.getDrawable(YPApp.getGlobalContext(), R.mipmap.icon_man) :
                        ContextCompat.getDrawable(YPApp.getGlobalContext(), R.mipmap.icon_women);
                h.mTvOsGender.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Gap between the icon and the text, converted from dp to pixels.
                h.mTvOsGender.setCompoundDrawablePadding(ScreenUtils.dpToPx(3));
                h.mTvOsGender.setText(sex);
                h.mTvOsGender.setVisibility(View.VISIBLE);
            } else {
                h.mTvOsGender.setVisibility(View.GONE);
            }
            //年龄
            if (TextUtils.isEmpty(otherCenterModelS.getAge())) {
                h.mTvOsAge.setVisibility(View.GONE);
            } else {
                h.mTvOsAge.setText(otherCenterModelS.getAge() + "岁");
                h.mTvOsAge.setVisibility(View.VISIBLE);
            }
            //星座
            if (TextUtils.isEmpty(otherCenterModelS.getZodiac())) {
                h.mTvOsZodiac.setVisibility(View.GONE);
            } else {
                h.mTvOsZodiac.setText(otherCenterModelS.getZodiac());
                h.mTvOsZodiac.setVisibility(View.VISIBLE);
            }

        }

        // Listeners are set on every bind, even when the item was not an OtherCenterModelS.
        // ClickUtil.isFastClick drops rapid repeat taps so each burst posts at most one event.
        h.tvAttentionCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    EventBus.getDefault().post(new AttentionCountClickEvent());
                }
            }
        });
        h.tvFansCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    EventBus.getDefault().post(new FansCountClickEvent());
                }
            }
        });
        h.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    EventBus.getDefault().post(new AttentionClickEvent());
                }
            }
        });
        // The like counter only shows a toast and posts no event.
        h.tvDzCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    ToastUtil.showSuccessToast("多发视频,获赞赚零钱");
                }
            }
        });
    }


    /**
     * 绑定 收藏和点赞视频
     *
     * @param fragmentCollectionHolder
     * @param position
     */
    private void bindCollection(PersonFragmentCollectionHolder fragmentCollectionHolder, int position) {
        // Positions outside items are ignored. The item is then cast to PersonWorkModel without a
        // type check.
        if (items == null || items.size() <= position || position < 0) return;
        PersonWorkModel workModel = (PersonWorkModel) items.get(position);
        if (workModel == null) return;

        // Cell size is forced on every bind so all cells share the size computed in the
        // constructor.
        fragmentCollectionHolder.itemView.getLayoutParams().height = itemHeight;
        fragmentCollectionHolder.itemView.getLayoutParams().width = columnWidth;
        fragmentCollectionHolder.ivVideoCover.getLayoutParams().height = itemHeight;
        fragmentCollectionHolder.ivVideoCover.getLayoutParams().width = columnWidth;
        // Recycled holders still show the previous cover and text, so both are reset before the
        // branches below fill them.
        fragmentCollectionHolder.ivVideoCover.setImageDrawable(null);
        fragmentCollectionHolder.tvDesc.setVisibility(View.VISIBLE);
        fragmentCollectionHolder.tvDesc.setText("");

        if (workModel.getType() == PersonWorkModel.PERSON_WORK_DRAFT) {
            fragmentCollectionHolder.ivSmallIcon.setVisibility(View.VISIBLE);
            fragmentCollectionHolder.ivSmallIcon.setImageResource(R.mipmap.draft_box);

            String drawableUrl = workModel.getDraftModel().getCoverUrl();
            // A string containing "://" is treated as a remote URL and rewritten by BitmapUtils.
            // Any other non-null value is treated as a local file path.
            if (!TextUtils.isEmpty(drawableUrl) && drawableUrl.contains("://")) {
                drawableUrl = BitmapUtils.getImageUrl(drawableUrl);
                ImageLoader2.displayImage(context, drawableUrl, fragmentCollectionHolder.ivVideoCover);
            } else if (drawableUrl != null) {
                File file = new File(drawableUrl);
                // A missing local file leaves the cover empty, as reset above.
                if (file.exists()) {
                    fragmentCollectionHolder.ivVideoCover.setImageURI(Uri.fromFile(file));
                }
            }
            fragmentCollectionHolder.tvDesc.setText(R.string.person_draft_box);
        } else if (workModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
            // When showVerifyStatus is true, collection cells show review state or earnings.
            // Otherwise they show the like count with the collection icon.
            if (showVerifyStatus) {
                VideoItemModel videoItemModel = workModel.getVideoItemModel();
                if (videoItemModel != null) {
                    String url = videoItemModel.getCover_image();
                    url = BitmapUtils.getResizedUrl(url, columnWidth, itemHeight);
                    ImageLoader2.displayImage(context, url, fragmentCollectionHolder.ivVideoCover);

                    String status = videoItemModel.getStatus();
                    // Review states take priority: verifying or not-passed hides the icon and
                    // shows the status text, and earnings are shown only for other statuses.
                    if (StatusCodes.isVerifying(status)) {
                        fragmentCollectionHolder.ivSmallIcon.setVisibility(View.GONE);
                        fragmentCollectionHolder.tvDesc.setText(R.string.verifying);
                    } else if (StatusCodes.isVerifyNotPassed(status)) {
                        fragmentCollectionHolder.ivSmallIcon.setVisibility(View.GONE);
                        fragmentCollectionHolder.tvDesc.setText(R.string.not_pass_verify);
                    } else {
                        //收益
                        if (videoItemModel.getShow_earnings() == 1) {
                            fragmentCollectionHolder.tvDesc.setVisibility(View.VISIBLE);
                            fragmentCollectionHolder.tvDesc.setText(videoItemModel.getEarnings_mark_list());
                            fragmentCollectionHolder.ivSmallIcon.setVisibility(View.VISIBLE);
                            fragmentCollectionHolder.ivSmallIcon.setImageResource(R.mipmap.person_collection_coins);
                        } else {
                            fragmentCollectionHolder.tvDesc.setVisibility(View.GONE);
                            fragmentCollectionHolder.ivSmallIcon.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                fragmentCollectionHolder.ivSmallIcon.setVisibility(View.VISIBLE);
                fragmentCollectionHolder.ivSmallIcon.setImageResource(R.mipmap.icon_collection);
                VideoItemModel videoItemModel = workModel.getVideoItemModel();
                if (videoItemModel != null) {
                    String url = videoItemModel.getCover_image();
                    url = BitmapUtils.getResizedUrl(url, columnWidth, itemHeight);
                    ImageLoader2.displayImage(context, url, fragmentCollectionHolder.ivVideoCover);
                    // Zero is written literally as "0", and any other count goes through
                    // formatCountWan.
                    fragmentCollectionHolder.tvDesc.setText(videoItemModel.getThumbs_num() == 0 ? "0" : StringUtils.formatCountWan(videoItemModel.getThumbs_num()));
                }
            }
        } else if (workModel.getType() == PersonWorkModel.PERSON_WORK_MY_LIKES) {
            // Like cells are bound the same way as non-owner collection cells: collection icon,
            // resized cover and like count.
            fragmentCollectionHolder.ivSmallIcon.setVisibility(View.VISIBLE);
            fragmentCollectionHolder.ivSmallIcon.setImageResource(R.mipmap.icon_collection);
            VideoItemModel videoItemModel = workModel.getVideoItemModel();
            if (videoItemModel != null) {
                String url = videoItemModel.getCover_image();
                url = BitmapUtils.getResizedUrl(url, columnWidth, itemHeight);
                ImageLoader2.displayImage(context, url, fragmentCollectionHolder.ivVideoCover);
                fragmentCollectionHolder.tvDesc.setText(videoItemModel.getThumbs_num() == 0 ? "0" : StringUtils.formatCountWan(videoItemModel.getThumbs_num()));
            }
        }
    }

    /**
     * 绑定 收藏和点赞选项卡
     *
     * @param h
     * @param position
     */
    private void bindTab(final PersonFragmentTabHolder h, final int position) {
        // The item is cast without a bounds or type check, unlike the other bind methods.
        PersonCollectionModel model = (PersonCollectionModel) items.get(position);
        if (model == null) return;
        // Label text is the localized prefix followed directly by the count, for example the
        // collections prefix plus 12.
        h.tvCollections.setText(context.getResources().getString(R.string.person_collections) + model.getCollection_cnt());
        h.tvLikes.setText(context.getResources().getString(R.string.person_likes) + model.getLike_cnt());
        // Each click sets selectedTab, updates both labels and underlines immediately, and posts
        // the tab index with ownerId so the list content can be reloaded.
        h.tvCollections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                h.tvCollections.setSelected(true);
                h.tvLikes.setSelected(false);
                h.collectionBottomLine.setVisibility(View.VISIBLE);
                h.likeBottomLine.setVisibility(View.GONE);
                EventBus.getDefault().post(new ChangeMyCollectionTabEvent(1, ownerId));
            }
        });
        // Rebinding restores the visual state from selectedTab alone. Any value other than 1 or 2
        // leaves both tabs unselected.
        h.collectionBottomLine.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
        h.tvCollections.setSelected(selectedTab == 1);
        h.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                h.tvCollections.setSelected(false);
                h.tvLikes.setSelected(true);
                h.collectionBottomLine.setVisibility(View.GONE);
                h.likeBottomLine.setVisibility(View.VISIBLE);

                EventBus.getDefault().post(new ChangeMyCollectionTabEvent(2, ownerId));
            }
        });
        h.likeBottomLine.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
        h.tvLikes.setSelected(selectedTab == 2);
       // This runs once per adapter: the simulated click posts the initial tab event. The
       // listeners must already be set above for performClick to reach them.
       if (autoSelectPending) {
           if (selectedTab == 2) {
               h.tvLikes.performClick();
           } else {
               // Any selectedTab other than 2, including 0, ends up on the collections tab, which
               // sets selectedTab to 1.
               h.tvCollections.performClick();
           }
           // Cleared so later rebinds only restore state and do not post repeat tab events.
           autoSelectPending  = false;
       }
    }

    /**
     * 空页面填充
     *
     * @param fragmentEmptyHolder
     * @param position
     */
    private void bindEmpty(PersonFragmentEmptyHolder fragmentEmptyHolder, int position) {
        // Positions outside items are ignored, and then the item is cast to EmptyPersonModel.
        if (position < 0 || items == null || position >= items.size()) return;
        EmptyPersonModel workModel = (EmptyPersonModel) items.get(position);
        if (workModel == null) return;
        fragmentEmptyHolder.tvMsg.setText(workModel.getMsg());
    }



    /**
     * Builds "count + caption" with the count in a larger, opaque color and the caption smaller
     * and translucent. For example, count "12" and caption "  获赞" give a 6-character text, where
     * chars 0 to 2 form the large part and chars 2 to 6 the small part.
     */
    private SpannableString buildCountSpan(String count, String countDesc) {
        String gz_txt = count + countDesc;
        SpannableString spannableString = new SpannableString(gz_txt);
        try {
            // Because the text begins with count, indexOf returns 0 and end equals count.length().
            // If count is null, the text starts with "null" and indexOf throws.
            int end = gz_txt.indexOf(count) + count.length();
            // The second argument makes 20 a dp value, so the size scales with screen density.
            AbsoluteSizeSpan sp = new AbsoluteSizeSpan(20, true);
            ForegroundColorSpan fg = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            spannableString.setSpan(sp, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fg, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan sps = new AbsoluteSizeSpan(12, true);
            ForegroundColorSpan fgs = new ForegroundColorSpan(Color.parseColor("#80FFFFFF"));
            spannableString.setSpan(sps, end, gz_txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fgs, end, gz_txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }finally {
            // Returning from finally overrides any exception from the try block, so callers always
            // get the text, possibly without styles.
            return spannableString;
        }
    }

    public static class OtherCenterHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_os_icon)
        ImageView imgIcon;
        @BindView(R.id.img_os_header)
        ImageView imageBg;
        @BindView(R.id.tv_os_attention)
        TextView tvAttention;
        @BindView(R.id.tv_os_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_os_sign)
        TextView tvSign;
        @BindView(R.id.tv_os_dz_count)
        TextView tvDzCount;
        @BindView(R.id.tv_os_attention_count)
        TextView tvAttentionCount;
        @BindView(R.id.tv_os_fans_count)
        TextView tvFansCount;
        @BindView(R.id.tv_os_gender)
        TextView mTvOsGender;
        @BindView(R.id.tv_os_age)
        TextView mTvOsAge;
        @BindView(R.id.tv_os_zodiac)
        TextView mTvOsZodiac;

        public OtherCenterHeaderHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching ViewBinding class for this holder and fills the
            // annotated fields. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the two tab labels and their underlines. bindTab keeps exactly one underline visible
     * once a tab is chosen.
     */
    public static class PersonFragmentTabHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_collections)
        TextView tvCollections;
        @BindView(R.id.tv_likes)
        TextView tvLikes;
        @BindView(R.id.collection_bottom_view)
        View collectionBottomLine;
        @BindView(R.id.like_bottom_view)
        View likeBottomLine;

        public PersonFragmentTabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One grid cell, used for drafts, collections and likes; its cover is resized to columnWidth
     * by itemHeight during bind.
     */
    public static class PersonFragmentCollectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.iv_small_icon)
        ImageView ivSmallIcon;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public PersonFragmentCollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Full-width row showing the message carried by an EmptyPersonModel.
     */
    public static class PersonFragmentEmptyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_person_collection)
        TextView tvMsg;

        public PersonFragmentEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
