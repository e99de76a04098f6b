/*
 * Connects the views of a VideoCheckDialog layout to that dialog's fields and click handler,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id in source. If
 * an id is missing or has the wrong type, the lookup throws an exception naming the field. The
 * three clickable views are kept so that unbind can remove their listeners. unbind clears the
 * dialog's fields and listeners and may run once; a second call throws.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

/**
 * @FileName:com.lanmerio.veltezo.view.dialog.VideoCheckDialog_ViewBinding.java
 */
public class VideoCheckDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and also serves as the flag that the binding has already been
     * cleared.
     */
    private VideoCheckDialog target;

    /**
     * These three views are kept only so unbind can remove the click listeners set here.
     */
    private View viewDcTextLeft;
    private View viewDcTextRight;
    private View viewDcImgClose;

    public VideoCheckDialog_ViewBinding(final VideoCheckDialog target, View source) {
        this.target = target;

        View view;
        target.dcImgMain = Utils.findRequiredViewAsType(source, R.id.dc_img_main, "field 'dcImgMain'", ImageView.class);
        target.dcTextTitle = Utils.findRequiredViewAsType(source, R.id.dc_text_title, "field 'dcTextTitle'", TextView.class);
        target.dcTextDesc = Utils.findRequiredViewAsType(source, R.id.dc_text_desc, "field 'dcTextDesc'", TextView.class);
        // Found first as a plain View so the same instance can be cast into the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.dc_text_left, "field 'dcTextLeft' and method 'onViewClicked'");
        target.dcTextLeft = Utils.castView(view, R.id.dc_text_left, "field 'dcTextLeft'", TextView.class);
        viewDcTextLeft = view;
        // Debounced so that a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dc_text_right, "field 'dcTextRight' and method 'onViewClicked'");
        target.dcTextRight = Utils.castView(view, R.id.dc_text_right, "field 'dcTextRight'", TextView.class);
        viewDcTextRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dcTextTips = Utils.findRequiredViewAsType(source, R.id.dc_text_tips, "field 'dcTextTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dc_img_close, "field 'dcImgClose' and method 'onViewClicked'");
        target.dcImgClose = Utils.castView(view, R.id.dc_img_close, "field 'dcImgClose'", ImageView.class);
        viewDcImgClose = view;
        // The close icon calls the no-argument onViewClicked, while the two text buttons pass the
        // clicked view, so VideoCheckDialog must declare both overloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoCheckDialog target = this.target;
        // Clearing target first means any repeated call fails here instead of touching
        // already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dcImgMain = null;
        target.dcTextTitle = null;
        target.dcTextDesc = null;
        target.dcTextLeft = null;
        target.dcTextRight = null;
        target.dcTextTips = null;
        target.dcImgClose = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the dialog reachable.
        viewDcTextLeft.setOnClickListener(null);
        viewDcTextLeft = null;
        viewDcTextRight.setOnClickListener(null);
        viewDcTextRight = null;
        viewDcImgClose.setOnClickListener(null);
        viewDcImgClose = null;
    }
}
