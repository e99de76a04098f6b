/*
 * Shows a cancelable dialog with a money amount, a "more" image and a close image. The "more"
 * image calls the listener and then cancels; the close image only cancels. The amount is set after
 * construction through setMoney, and the listener is read at click time, so it may be set at any
 * point before a click.
 */
package com.lanmerio.veltezo.ypcommonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmerio.veltezo.ypcommonutils.R;

/**
 * 新红包弹窗
 */
public class NewRedEnvelopeDialog extends Dialog {
    TextView moneyText;
    ImageView moreImage;
    ImageView closeImage;
    private OnMoreClickListener listener;
    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public NewRedEnvelopeDialog(Context context) {
        this(context, R.style.AlphaDialog);
    }

    public NewRedEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        setContentView(R.layout.dialog_new_red_envelope);
        ButterKnife.bind(this);

        moneyText = findViewById(R.id.dnre_text_money);
        moreImage = findViewById(R.id.dnre_img_more);
        closeImage = findViewById(R.id.dnre_img_close);

        if(moreImage != null){
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before cancel, so it still sees the dialog as showing.
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                    cancel();
                }
            });
        }

        if(closeImage != null){
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    public void setMoney(String money){
        // The string is shown as given, with no formatting of the amount.
        this.moneyText.setText(money);
    }

    /**
     * Only delegates to Dialog.cancel, adding no behavior.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
