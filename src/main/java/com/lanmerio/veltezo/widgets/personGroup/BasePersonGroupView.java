/*
 * Abstract FrameLayout base for a menu row bound to a MemberInfoMenuModel. Both constructors call
 * initView right after super, so subclasses inflate their layout during construction;
 * setMemberMenuItem then fills it. setOnSpecialClickListener does nothing unless overridden.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanmerio.veltezo.util.MenuItemHelper;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

public abstract class BasePersonGroupView extends FrameLayout {
	public BasePersonGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public BasePersonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView(context);
	}

	protected abstract void initView(Context context);

	public abstract void setMemberMenuItem(MemberInfoMenuModel menuItem);

	public void setOnSpecialClickListener(MenuItemHelper.MenuCallback callback) {

	}
}
