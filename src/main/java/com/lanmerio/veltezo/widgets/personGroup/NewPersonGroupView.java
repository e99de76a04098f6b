/*
 * A menu row with an icon, a name and a rounded tip label, filled from one MemberInfoMenuModel.
 * initView inflates view_new_person_group into this view and binds its children. setMemberMenuItem
 * then applies optional colors, the icon and the texts, and sets a MenuItemHelper click listener
 * for the item's key.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.util.MenuItemHelper;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

public class NewPersonGroupView extends NewBasePersonGroupView {
	@BindView(R.id.vfph_text_1)
	TextView vfphText1;
	@BindView(R.id.vfph_text_tip1)
	TextView vfphTextTip1;
	@BindView(R.id.vfph_img_1)
	ImageView vfphImg1;
	@BindView(R.id.vfph_ll_lin1)
	RelativeLayout vfphLlLin1;

	private String key;
	@Override
	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_new_person_group, this, true);
		ButterKnife.bind(this);
	}

	@Override
	public void setMemberMenuItem(MemberInfoMenuModel menuItem) {
		// A null item leaves the row as it was.
		if (menuItem == null) {
			return;
		}
		key = menuItem.getKey();
		String bgColor = menuItem.getBackgroundColor();
		String dotColor = menuItem.getDescColor();
		if (!TextUtils.isEmpty(bgColor)) {
			GradientDrawable gd = new GradientDrawable();
			// The radius is in pixels, not dp.
			gd.setCornerRadius(50);
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
			// example one without a leading '#'.
			gd.setColor(Color.parseColor(bgColor));
			vfphTextTip1.setBackground(gd);
		}
		if (!TextUtils.isEmpty(dotColor)){
			vfphTextTip1.setTextColor(Color.parseColor(dotColor));
		}
		// The icon from MenuItemHelper is set first as a background; a remote icon, if given, is
		// then loaded into the same ImageView.
		vfphImg1.setBackgroundResource(MenuItemHelper.getMenuIcon(key));
		if (!TextUtils.isEmpty(menuItem.getIcon())) {
			ImageLoader2.displayImage(getContext(), menuItem.getIcon(), vfphImg1);
		}
		vfphText1.setText(menuItem.getName());
		vfphTextTip1.setVisibility(!TextUtils.isEmpty(menuItem.getDesc()) ? VISIBLE : GONE);
		vfphTextTip1.setText(menuItem.getDesc());
		// Each call replaces the previous click listener.
		setOnClickListener(MenuItemHelper.createMenuClickListener(getContext(),key,menuItem));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	protected NewPersonGroupView() {
		super(null, null);
	}

	public NewPersonGroupView(Context context) {
		this(context, null);
	}

	public NewPersonGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
