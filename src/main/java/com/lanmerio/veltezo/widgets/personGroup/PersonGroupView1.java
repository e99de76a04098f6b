/*
 * A menu row with an icon, a title, a description and a "new" dot, filled from one
 * MemberInfoMenuModel. initView inflates view_person_group_1 into this view and binds the
 * children. setMemberMenuItem then applies optional colors and the icon, the texts and the dot,
 * and sets a MenuItemHelper click listener for the item's key.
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

public class PersonGroupView1 extends BasePersonGroupView {
    @BindView(R.id.vpg1_text_name)
    TextView mFpersonTextInviteTitle;
    @BindView(R.id.vpg1_text_desc)
    TextView mFpersonTextInviteDesc;
    @BindView(R.id.vpg1_img_icon)
    ImageView mFpersonImgInviteIcon;
    @BindView(R.id.vpg1_view_dot)
    View vpg1_dot;

    private String key;
    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_person_group_1, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void setMemberMenuItem(MemberInfoMenuModel menuItem) {
        // A null item is ignored, so the row keeps its earlier content.
        if (menuItem == null) {
            return;
        }
        key=menuItem.getKey();
        String dotColor = menuItem.getDescColor();
        if (!TextUtils.isEmpty(dotColor)){
            // Color.parseColor throws on a malformed string; an empty string skips the change.
            mFpersonTextInviteDesc.setTextColor(Color.parseColor(dotColor));
        }
        // Without an icon URL, the ImageView keeps whatever the layout or an earlier item set.
        if (!TextUtils.isEmpty(menuItem.getIcon())) {
            ImageLoader2.displayImage(getContext(), menuItem.getIcon(), mFpersonImgInviteIcon);
        }
        // GONE rather than INVISIBLE, so the dot frees its space when there is nothing new.
        vpg1_dot.setVisibility(menuItem.hasNew() ? VISIBLE : GONE);
        mFpersonTextInviteTitle.setText(menuItem.getName());
        mFpersonTextInviteDesc.setText(menuItem.getDesc());
        setOnClickListener(MenuItemHelper.createMenuClickListener(getContext(),key,menuItem));

        // The title color is applied last and only for a non-empty value; otherwise the title
        // keeps its earlier color.
        if(mFpersonTextInviteTitle!=null && menuItem.getItemNameColor()!=null && menuItem.getItemNameColor().length()>0){
            mFpersonTextInviteTitle.setTextColor(Color.parseColor(menuItem.getItemNameColor()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected PersonGroupView1() {
        super(null, null);
    }

    public PersonGroupView1(Context context) {
        this(context, null);
    }

    public PersonGroupView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
