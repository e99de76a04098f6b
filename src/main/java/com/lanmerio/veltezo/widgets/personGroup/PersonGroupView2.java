/*
 * Fills one profile-menu row from a MemberInfoMenuModel: an icon, a name, and a description whose
 * text, colour and pill background depend on the item's key. initView runs from the base
 * constructor, converts the paddings to pixels, inflates the layout, binds the views and registers
 * with EventBus. onDetachedFromWindow unregisters, so those two calls pair over the view's life.
 * setMemberMenuItem reads the saved draft list and, for my_video, the unfinished uploads, writes
 * the combined video count to shared preferences, and installs the click listener for the key
 * last.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.util.MenuItemHelper;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块 个人中心列表view
 *
 */
public class PersonGroupView2 extends BasePersonGroupView {

    @BindView(R.id.vpg2_img_icon)
    ImageView mVpg2ImgIcon;
    @BindView(R.id.vpg2_text_name)
    TextView mVpg2TextName;
    @BindView(R.id.vpg2_text_desc)
    TextView mVpg2TextDesc;
    @BindView(R.id.vpg2_view_dot)
    View vpg2ViewDot;

    /**
     * Held in pixels, converted once from 3, 15 and 11 dp in initView so each bind can reuse them.
     */
    private int verticalPadding;
    private int horizontalPadding;
    private int descRightPadding;
    private String key;
    private Context context;

    protected PersonGroupView2() {
        super(null, null);
    }

    public PersonGroupView2(Context context) {
        this(context, null);
    }

    public PersonGroupView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        this.context = context;
        verticalPadding = DeviceUtils.dipToPx(context, 3.0F);
        horizontalPadding = DeviceUtils.dipToPx(context, 15.0F);
        descRightPadding = DeviceUtils.dipToPx(context, 11.0F);
        LayoutInflater.from(context).inflate(R.layout.view_person_group_2, this, true);
        ButterKnife.bind(this);
        // Must be balanced by the unregister in onDetachedFromWindow; otherwise EventBus keeps a
        // reference to this view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setMemberMenuItem(MemberInfoMenuModel memberInfoMenuModel) {
        if (memberInfoMenuModel != null) {
            List<DraftModel> draftModelList = new ArrayList<>();
            // Drafts are stored as one JSON string; with the empty default nothing is parsed and
            // no draft count is shown.
            String draftJson = (String) SharedPrefsHelper.getValue(context, "key_user_draft_list", "");
            if (!TextUtils.isEmpty(draftJson)) {
                draftModelList = JsonUtils.fromJsonList(draftJson, DraftModel.class);
            }
            // key is compared with equals below, so getKey() must not return null once a model is
            // bound.
            key = memberInfoMenuModel.getKey();

            String descColor;
            // Each bind starts from a right-only padding, which the follow_fans branch later
            // replaces with pill padding.
            mVpg2TextDesc.setPadding(0, 0, descRightPadding, 0);
            descColor = memberInfoMenuModel.getDescColor();
            if (!TextUtils.isEmpty(descColor)) {
                mVpg2TextDesc.setTextColor(Color.parseColor(descColor));
            }

            // The built-in icon for the key is set first, so it stays when the model has no icon
            // URL.
            mVpg2ImgIcon.setImageResource(MenuItemHelper.getMenuIcon(key));
            if (!TextUtils.isEmpty(memberInfoMenuModel.getIcon())) {
                ImageLoader2.displayImage(getContext(), memberInfoMenuModel.getIcon(), mVpg2ImgIcon);
            }
            mVpg2TextName.setText(memberInfoMenuModel.getName());

            if (memberInfoMenuModel.getItemNameColor() != null &&  memberInfoMenuModel.getItemNameColor().length() > 0) {
                mVpg2TextName.setTextColor(Color.parseColor(memberInfoMenuModel.getItemNameColor()));
            }

            // For the draft key with, say, 3 saved drafts the description becomes "3"; with no
            // drafts the model's desc text is shown instead.
            if (key.equals("draft") && draftModelList != null && !draftModelList.isEmpty()) {//草稿箱/保存的视频数量
                mVpg2TextDesc.setText(draftModelList.size() + "");
            } else {
                mVpg2TextDesc.setText(memberInfoMenuModel.getDesc());
            }

            if (key.equals("my_like") &&
                    !TextUtils.isEmpty(memberInfoMenuModel.getDesc()) &&
                    memberInfoMenuModel.getDesc().equals("0")) {
                mVpg2TextDesc.setText("");
            }
            if(key.equals("my_video")) {//我的视频
                if (!TextUtils.isEmpty(memberInfoMenuModel.getDesc()) &&
                        memberInfoMenuModel.getDesc().equals("0")) {
                    mVpg2TextDesc.setText("");
                }

                String userId = (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
                List<UnfinishVideoUploadModel> infoList =
                        AppUtils.getUnfinishUploadVideos(YPApp.getGlobalContext(), userId);
                String newUserId = AppUtils2.getUserId(YPApp.getGlobalContext());
                // Server count plus local unfinished uploads: desc "4" with 2 pending uploads
                // stores "6". Uploads are added only when a current user id is found.
                int totalVideoNum = AppUtils.parseIntSafe(memberInfoMenuModel.getDesc());
                if (!TextUtils.isEmpty(newUserId) && infoList != null) {
                    totalVideoNum += infoList.size();
                }

                // Written as a string under key_my_video_num on every bind of a my_video item.
                SharedPrefsHelper.putValue(context, "key_my_video_num", String.valueOf(totalVideoNum));
            }

            if(key.equals("follow_fans")) {//粉丝关注数量
                if (!TextUtils.isEmpty(memberInfoMenuModel.getBackgroundColor())) {
                    // 创建一个shape
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(50);//数值越大，角越圆
                    gd.setColor(Color.parseColor(memberInfoMenuModel.getBackgroundColor()));
                    mVpg2TextDesc.setBackground(gd);
                    // Integer division gives two thirds of each base padding, rounded down: 30 px
                    // horizontal and 6 px vertical become 20 px left and right and 2 px top and
                    // bottom.
                    mVpg2TextDesc.setPadding(horizontalPadding/3 * 2, verticalPadding/ 3, horizontalPadding/3 * 2, verticalPadding / 3);
                    if (!TextUtils.isEmpty(memberInfoMenuModel.getDescColor())) {
                        mVpg2TextDesc.setTextColor(Color.parseColor(memberInfoMenuModel.getDescColor()));
                    }
                }
            }
            // Set last, after key is assigned, so the listener MenuItemHelper builds matches the
            // item being shown.
            this.setOnClickListener(
                    MenuItemHelper.createMenuClickListener(getContext(), key, memberInfoMenuModel));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
