/*
 * Dialog holding a title, an image and a reward text view, which
 * AutoReceiveRewardDialog_ViewBinding fills in; it sets no content or values itself.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;

public class AutoReceiveRewardDialog extends Dialog {
    @BindView(R.id.tv_atre_title)
    TextView tvTitle;
    @BindView(R.id.img_atre_content)
    ImageView imgContent;
    @BindView(R.id.tv_atre_reward)
    TextView tvReward;

    protected AutoReceiveRewardDialog(Context context) {
        super(context);
    }
}
