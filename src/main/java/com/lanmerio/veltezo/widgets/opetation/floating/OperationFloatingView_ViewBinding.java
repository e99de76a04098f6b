/*
 * Wires OperationFloatingView to its layout. The constructor finds iv_operation_floating, stores
 * it in the view's image field and routes its clicks to onOperationFloatingViewClick. unbind
 * clears the field and the listener and throws IllegalStateException if called twice.
 */
package com.lanmerio.veltezo.widgets.opetation.floating;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class OperationFloatingView_ViewBinding implements Unbinder {
	private OperationFloatingView target;

	/**
	 * Kept so unbind can remove the click listener from the same view.
	 */
	private View viewIvOperationFloating;

	public OperationFloatingView_ViewBinding(final OperationFloatingView target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_operation_floating, "field 'm_iv_operation_floating' and method 'onOperationFloatingViewClick'");
		target.m_iv_operation_floating = Utils.castView(view, R.id.iv_operation_floating, "field 'm_iv_operation_floating'", ImageView.class);
		viewIvOperationFloating = view;
		// The debouncing listener filters rapid repeat clicks before calling the view's handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onOperationFloatingViewClick();
			}
		});
	}

	@Override
	public void unbind() {
		OperationFloatingView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.m_iv_operation_floating = null;

		viewIvOperationFloating.setOnClickListener(null);
		viewIvOperationFloating = null;
	}
}
