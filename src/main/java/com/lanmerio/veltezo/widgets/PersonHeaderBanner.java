/*
 * Shows a full-width banner built from a HeaderBanner: title, subtitle, background image and icon.
 * It sizes itself by editing its own layout params and reports height changes to an
 * OnHeaderBannerListener. setHeaderBanner either fills the views, growing to 58dp on first use, or
 * collapses to zero height when there is nothing to show. A tap on the close icon collapses the
 * banner and notifies the listener. A tap anywhere else is forwarded to the cash action delegate
 * registered through dispatchEvent, which is held only weakly.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.personGroup.PersonGroupViewGetCash;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.base.ButtonView;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.HeaderBanner;

import java.lang.ref.WeakReference;

public class PersonHeaderBanner extends RelativeLayout implements View.OnClickListener, ButtonView {
    private Context context;
    private HeaderBanner headerBanner;

    private ImageView backgroundImage;
    private ImageView icon;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView closeView;

    private int imageWidth;
    private int imageHeight;
    private int iconWidth;
    private int iconHeight;
    private int bannerHeight;

    private OnHeaderBannerListener listener;
    private WeakReference<PersonGroupViewGetCash.OnCashActionListener> delegateRef;

    public PersonHeaderBanner(Context context) {
        this(context, null);
    }

    public PersonHeaderBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonHeaderBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_pheader_banner, this);

        icon = rootView.findViewById(R.id.img_pheader_banner_icon);
        backgroundImage = rootView.findViewById(R.id.img_pheader_banner_bg);
        titleView = rootView.findViewById(R.id.tv_pheader_banner_title);
        subTitleView = rootView.findViewById(R.id.tv_pheader_banner_sub_title);
        closeView = rootView.findViewById(R.id.img_pheader_banner_close);

        // These pixel sizes are computed once and appended to the image URLs as the requested
        // resize width and height.
        imageWidth = DeviceUtils.getScreenWidth(context);
        imageHeight = DeviceUtils.dipToPx(context, 58.0F);
        iconWidth = DeviceUtils.dipToPx(context, 26.0F);
        iconHeight = DeviceUtils.dipToPx(context, 32.0F);

        setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setHeaderBanner(HeaderBanner headerBanner) {
        // A banner counts as showable if it has either an image or an icon; a null banner, or one
        // with both empty, takes the collapse branch.
        if (headerBanner != null && (!TextUtils.isEmpty(headerBanner.getImage()) || !TextUtils.isEmpty(headerBanner.getIcon()))) {
            // The banner grows only when a listener is already set and the view has no laid-out
            // height yet. So setOnHeaderBannerListener must come before setHeaderBanner, and
            // refreshing an already visible banner keeps its height and does not call onHeightSet
            // again.
            if (listener != null && getHeight() <= 0) {
                bannerHeight = DeviceUtils.dipToPx(context, 58.0F);
                setMyHeight(bannerHeight);
                listener.onHeightSet(bannerHeight);
            }

            titleView.setText(headerBanner.getTitle());
            subTitleView.setText(headerBanner.getSub_title());
            if (!TextUtils.isEmpty(headerBanner.getImage())) {
                // The query string asks the image server for a copy resized to the banner's pixel
                // size and converted to WebP.
                ImageLoader2.displayImage(context,
                        headerBanner.getImage() + "?x-oss-process=image/resize,w_" + imageWidth +
                                ",h_" + imageHeight + "/format,webp", backgroundImage);
            }
            if (!TextUtils.isEmpty(headerBanner.getIcon())) {
                ImageLoader2.displayImage(context,
                        headerBanner.getIcon() + "?x-oss-process=image/resize,w_" + iconWidth +
                                ",h_" + iconHeight + "/format,webp", icon);
            }
        } else {
            // setLayoutParams only schedules a new layout, so the getHeight() reported by
            // notifyListener here is still the last laid-out height.
            setMyHeight(0);
            notifyListener(false);
        }

        // The banner is stored even when it is null or was rejected above.
        this.headerBanner = headerBanner;
    }

    @Override
    public void onClick(View v) {
        // The view itself is also registered as click listener in initViews, so any tap outside
        // the close icon lands in the else branch.
        if (v.getId() == R.id.img_pheader_banner_close) {
            setMyHeight(0);
            notifyListener(true);
        } else {
            if (delegateRef != null && delegateRef.get() != null) {
                delegateRef.get().onTaskButtonClick();
            }
        }
    }

    private void setMyHeight(int height) {
        // Precondition: the view must already have layout params from a parent, otherwise this
        // dereference fails.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    private void notifyListener(boolean isClose) {
        if (listener != null) {
            listener.onVisibilityChanged(getHeight(), isClose);
        }
    }

    public void setOnHeaderBannerListener(OnHeaderBannerListener listener) {
        this.listener = listener;
    }

    public void setItemClickable(boolean clickable) {

    }

    @Override
    public void setButtonEnable(boolean enable) {

    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        // The marker must implement OnCashActionListener or the cast throws ClassCastException.
        // The weak reference lets the delegate be collected while the banner still exists, and
        // clicks then do nothing.
        delegateRef = new WeakReference<>((PersonGroupViewGetCash.OnCashActionListener) eventMarker);
        return true;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * Heights are in pixels. onHeightSet fires when the banner expands. onVisibilityChanged fires
     * on collapse, with isGone true for the close icon and false for missing banner data.
     */
    public interface OnHeaderBannerListener {
        void onHeightSet(int height);

        void onVisibilityChanged(int height, boolean isGone);
    }
}
