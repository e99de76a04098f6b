/*
 * LinearLayout base for a menu row. Both constructors call initView straight after super, before
 * subclass field initializers run, and subclasses fill the row from a MemberInfoMenuModel in
 * setMemberMenuItem.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

public abstract class NewBasePersonGroupView extends LinearLayout {
	public NewBasePersonGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public NewBasePersonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView(context);
	}

	protected abstract void initView(Context context);

	public abstract void setMemberMenuItem(MemberInfoMenuModel menuItem);
}
