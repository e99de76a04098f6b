/*
 * Shows one profile-menu row whose icon, name and description come straight from a
 * MemberInfoMenuModel, without the key-specific rules of the other row views. initView inflates
 * view_person_group_3 and binds the views. setMemberMenuItem then applies colours, text, the icon
 * and the MenuItemHelper click listener for the model's key.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.util.MenuItemHelper;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

/**
 * 功能模块 个人中心列表view
 *
 */
public class PersonGroupView3 extends BasePersonGroupView {

    @BindView(R.id.vpg3_img_icon)
    ImageView mVpg3ImgIcon;
    @BindView(R.id.vpg3_text_name)
    TextView mVpg3TextName;
    @BindView(R.id.vpg3_view_dot)
    View mVpg3ViewDot;
    @BindView(R.id.vpg3_text_desc)
    TextView mVpg3TextDesc;

    private String key;

    protected PersonGroupView3() {
        super(null, null);
    }

    public PersonGroupView3(Context context) {
        this(context, null);
    }

    public PersonGroupView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_person_group_3, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void setMemberMenuItem(MemberInfoMenuModel memberInfoMenuModel) {
        // A null model leaves the previous content and click listener in place.
        if (memberInfoMenuModel != null) {
            key = memberInfoMenuModel.getKey();

            String descColor;
            descColor = memberInfoMenuModel.getDescColor();
            // The string goes to Color.parseColor, which throws on text it cannot parse, so a
            // non-empty description colour must be in a form it accepts.
            if(!TextUtils.isEmpty(descColor)) {
                mVpg3TextDesc.setTextColor(Color.parseColor(descColor));
            }

            // The key's built-in icon is shown first and stays when the model has no icon URL.
            mVpg3ImgIcon.setImageResource(MenuItemHelper.getMenuIcon(key));
            if (!TextUtils.isEmpty(memberInfoMenuModel.getIcon())) {
                ImageLoader2.displayImage(getContext(), memberInfoMenuModel.getIcon(), mVpg3ImgIcon);
            }
            mVpg3TextName.setText(memberInfoMenuModel.getName());

            mVpg3TextDesc.setText(memberInfoMenuModel.getDesc());

            // Built from key and model, so a click goes wherever MenuItemHelper maps this item.
            this.setOnClickListener(
                    MenuItemHelper.createMenuClickListener(getContext(), key, memberInfoMenuModel));

            // The name colour is applied only when the string is non-empty, and it goes through
            // the same parseColor rule as the description colour.
            if (memberInfoMenuModel.getItemNameColor() != null &&  memberInfoMenuModel.getItemNameColor().length() > 0) {
                mVpg3TextName.setTextColor(Color.parseColor(memberInfoMenuModel.getItemNameColor()));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
