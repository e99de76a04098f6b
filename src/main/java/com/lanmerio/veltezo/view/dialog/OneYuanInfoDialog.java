/*
 * Fills a dialog from a OneYuanInfo model in its constructor: title and button text come straight
 * from the model, and each tip becomes a plain TextView appended to the tips column in list order.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;

/**
 * Shows the tips of the one-yuan cash-out: its title, one row per tip and the button title.
 */
public class OneYuanInfoDialog extends Dialog {

    public OneYuanInfoDialog(Context context, V2MemberMyhomeModel.OneYuanInfo info) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_one_yuan_info);
        TextView tvTitle = (TextView) findViewById(R.id.tv_doyi_title);
        LinearLayout llTips = (LinearLayout) findViewById(R.id.ll_doyi_tips);
        TextView tvButton = (TextView) findViewById(R.id.tv_doyi_button);
        // Wired before the null check, so even with no model the button still closes a dialog that
        // keeps the layout's own texts.
        tvButton.setOnClickListener(v -> cancel());
        if (info == null) {
            return;
        }
        tvTitle.setText(info.getTips_title());
        tvButton.setText(info.getButton_title());
        // A null tip list adds no rows; title and button text are still set.
        if (info.getTips() != null) {
            for (V2MemberMyhomeModel.OneYuanInfo.OneYuanInfoItem item : info.getTips()) {
                TextView row = new TextView(context);
                row.setText(item.getTitle());
                llTips.addView(row);
            }
        }
    }
}
