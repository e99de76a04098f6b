/*
 * Renders one profile-menu row whose right side is either a description or, for the my_videos key,
 * a release-video button. setMemberMenuItem sets the name and description, picks between a red dot
 * and a right-hand label for new content, and chooses the row's click action.
 * setOnSpecialClickListener supplies the callback used by the two special keys. That callback is
 * read only when a click happens, so it can be set before or after a model is bound.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.util.MenuItemHelper;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

/**
 * 功能模块 个人中心列表view
 *
 */
public class PersonGroupView4 extends BasePersonGroupView {

    @BindView(R.id.vpg4_text_name)
    TextView mVpg4TextName;
    @BindView(R.id.vpg4_ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.vpg4_text_desc)
    TextView mVpg4TextDesc;
    @BindView(R.id.vpg4_red_dot)
    View mVpg4RedDot;
    @BindView(R.id.vpg4_ll_release_video)
    LinearLayout mVpg4LlReleaseVideo;
    @BindView(R.id.vpg4_tv_release_video)
    TextView mVpg4ImgRelaseVideo;
    @BindView(R.id.vpg4_text_name_right)
    TextView mVpg4TextNameRight;

    private String key;
    /**
     * Receives onConfirm from the release-video button and onCancel from the input_invite_code
     * row; those clicks do nothing while it is null.
     */
    private MenuItemHelper.MenuCallback specialClickListener;

    protected PersonGroupView4() {
        super(null, null);
    }

    public PersonGroupView4(Context context) {
        this(context, null);
    }

    public PersonGroupView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_person_group_4, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void setMemberMenuItem(MemberInfoMenuModel memberInfoMenuModel) {
        if (memberInfoMenuModel != null) {
            key = memberInfoMenuModel.getKey();

            String descColor;
            descColor = memberInfoMenuModel.getDescColor();
            if(!TextUtils.isEmpty(descColor)) {
                mVpg4TextDesc.setTextColor(Color.parseColor(descColor));
            }

            mVpg4TextName.setText(memberInfoMenuModel.getName());
            if (memberInfoMenuModel.getItemNameColor() != null &&  memberInfoMenuModel.getItemNameColor().length() > 0) {
                mVpg4TextName.setTextColor(Color.parseColor(memberInfoMenuModel.getItemNameColor()));
            }

            // A null or empty desc is written as "", so text from an earlier bind is always
            // replaced.
            mVpg4TextDesc.setText(TextUtils.isEmpty(memberInfoMenuModel.getDesc()) ? "" : memberInfoMenuModel.getDesc());
            // The constant comes first in equals, so a null key simply takes the else branch.
            if ("my_videos".equals(key)) {
                llDesc.setVisibility(GONE);
                mVpg4LlReleaseVideo.setVisibility(VISIBLE);
                // The button's row is hidden for every other key, so only a my_videos row can
                // reach this listener.
                mVpg4ImgRelaseVideo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specialClickListener != null) {
                            specialClickListener.onConfirm();
                        }
                    }
                });
            } else {
                llDesc.setVisibility(VISIBLE);
                mVpg4LlReleaseVideo.setVisibility(GONE);
            }

            // hasNewPos picks the marker style: true shows only the red dot, false shows the
            // hasNewText label instead. Without new content, both are hidden.
            if(memberInfoMenuModel.hasNew()) {
                if(memberInfoMenuModel.hasNewPos()) {
                    mVpg4RedDot.setVisibility(VISIBLE);
                    mVpg4TextNameRight.setVisibility(GONE);
                } else {
                    mVpg4RedDot.setVisibility(GONE);
                    mVpg4TextNameRight.setVisibility(VISIBLE);
                    mVpg4TextNameRight.setText(memberInfoMenuModel.getHasNewText());
                }
            } else {
                mVpg4RedDot.setVisibility(GONE);
                mVpg4TextNameRight.setVisibility(GONE);
            }

            // The invite-code row bypasses MenuItemHelper and reports through the special
            // callback's onCancel.
            if("input_invite_code".equals(key)) {
                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specialClickListener != null) {
                            specialClickListener.onCancel();
                        }
                    }
                });
            } else {
                this.setOnClickListener(
                        MenuItemHelper.createMenuClickListener(getContext(), key, memberInfoMenuModel));
            }
        }
    }

    @Override
    public void setOnSpecialClickListener(MenuItemHelper.MenuCallback clickListener) {
        this.specialClickListener = clickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
