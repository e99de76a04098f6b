/*
 * Binds a BindPhoneTipsDialog to its inflated views: the title, description and container are only
 * stored, while the more, left and right text views are also given click listeners that forward to
 * onViewClicked. The three clickable views are remembered so unbind can detach them; unbind clears
 * every field and listener and throws if called again.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class BindPhoneTipsDialog_ViewBinding implements Unbinder {
    private BindPhoneTipsDialog target;

    /**
     * Held only for unbind, which needs the exact views that received listeners.
     */
    private View moreView;
    private View leftView;
    private View rightView;

    public BindPhoneTipsDialog_ViewBinding(BindPhoneTipsDialog target, View source) {
        this.target = target;

        View view;
        target.dbptTextTitle = Utils.findRequiredViewAsType(source, R.id.dbpt_text_title, "field 'dbptTextTitle'", TextView.class);
        target.dbptTextDesc = Utils.findRequiredViewAsType(source, R.id.dbpt_text_desc, "field 'dbptTextDesc'", TextView.class);
        // Found untyped first so the same View can be both cast into the field and given a
        // listener; the description names both uses in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.dbpt_text_more, "field 'dbptTextMore' and method 'onViewClicked'");
        target.dbptTextMore = Utils.castView(view, R.id.dbpt_text_more, "field 'dbptTextMore'", TextView.class);
        moreView = view;
        // Debounced forwarding: rapid repeat clicks are dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbpt_text_left, "field 'dbptTextLeft' and method 'onViewClicked'");
        target.dbptTextLeft = Utils.castView(view, R.id.dbpt_text_left, "field 'dbptTextLeft'", TextView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbpt_text_right, "field 'dbptTextRight' and method 'onViewClicked'");
        target.dbptTextRight = Utils.castView(view, R.id.dbpt_text_right, "field 'dbptTextRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dbptLinAll = Utils.findRequiredViewAsType(source, R.id.dbpt_lin_all, "field 'dbptLinAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindPhoneTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind fail at the check
        // above.
        this.target = null;

        target.dbptTextTitle = null;
        target.dbptTextDesc = null;
        target.dbptTextMore = null;
        target.dbptTextLeft = null;
        target.dbptTextRight = null;
        target.dbptLinAll = null;

        // Detaching the listeners releases the dialog reference each anonymous listener captured.
        moreView.setOnClickListener(null);
        moreView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
