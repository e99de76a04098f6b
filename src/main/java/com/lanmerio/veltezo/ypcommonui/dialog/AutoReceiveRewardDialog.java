/*
 * Shows a cancelable dialog with a reward's title, resized icon and reward text, and can appear
 * after a delay and then close itself. The constructor inflates the layout and works out the
 * icon's pixel size before binding the model, so the image request carries real dimensions.
 * scheduleShow posts a show 5000 ms later on a main-thread handler; that show posts a dismiss 3000
 * ms later on the reward view. close removes both pending callbacks before cancelling, so a dialog
 * closed early neither reappears nor gets a stray cancel.
 */
package com.lanmerio.veltezo.ypcommonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class AutoReceiveRewardDialog extends Dialog {


    private AutoReceiveRewardModel model;
    TextView titleView;
    ImageView contentImage;
    TextView rewardView;
    private int imageWidth;
    private int imageHeight;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread calls
     * scheduleShow.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoReceiveRewardDialog(Context context, AutoReceiveRewardModel model) {
        this(context, R.style.AlphaDialog, model);
    }

    public AutoReceiveRewardDialog(Context context, int themeResId, AutoReceiveRewardModel model) {
        super(context, themeResId);
        this.model = model;
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindModel(model);
    }

    public void bindModel(AutoReceiveRewardModel model){
        this.model = model;
        // Each field is set only when non-empty, so an empty value keeps the layout's text or what
        // an earlier bind set; the model itself must not be null.
        if(!TextUtils.isEmpty(this.model.getTitle())){
            this.titleView.setText(this.model.getTitle());
        }

        if(!TextUtils.isEmpty(this.model.getIcon())){
            // Width and height come from initViews, so binding before it would request w_0,h_0; at
            // a density of 3 the suffix reads resize,w_330,h_198.
            ImageLoader2.displayImage(getContext(), this.model.getIcon() + "?x-oss-process=image/resize,w_" + this.imageWidth + ",h_" + this.imageHeight + "/format,webp", this.contentImage);
        }

        if(!TextUtils.isEmpty(this.model.getReward())){
            this.rewardView.setText(this.model.getReward());
        }

    }

    private void initViews() {
        setContentView(R.layout.dialog_autoreceive_reward);
        ButterKnife.bind(this);
        imageWidth = DeviceUtils.dipToPx(getContext(), 110);
        imageHeight = DeviceUtils.dipToPx(getContext(), 66);

        this.titleView = findViewById(R.id.tv_atre_title);
        this.contentImage = findViewById(R.id.img_atre_content);
        this.rewardView = findViewById(R.id.tv_atre_reward);

    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showWithTimeout();
        }
    };

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The dialog may already be closed by the user, so cancel runs only while it is still
            // showing.
            if(isShowing()){
                cancel();
            }
        }
    };



    public void showWithTimeout(){
        try{
            show();
            // The dismiss is posted on the reward view, not the handler, which is why close
            // removes it from that view; if show throws, the exception is logged and no dismiss is
            // queued.
            rewardView.postDelayed(dismissRunnable, 3000);

        } catch (Exception e){
            Logger2.logWarn(e.getMessage());
        }
    }


    public void scheduleShow(){
        handler.postDelayed(showRunnable, 5000);
    }


    public void close(){
        if(rewardView != null){
            rewardView.removeCallbacks(dismissRunnable);
        }
        handler.removeCallbacks(showRunnable);

        cancel();
    }
}
