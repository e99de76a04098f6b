/*
 * Shows a non-cancelable promotional image that starts the login flow when tapped and closes from
 * a separate close button. The constructor binds the views, then sizes the image to three quarters
 * of the screen width before loading it. A non-empty url is fetched at that size; an empty url or
 * a failed load falls back to a bundled image and makes an extra overlay view visible. The dialog
 * reports its type to its base class through getDialogType.
 */
package com.lanmerio.veltezo.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;

public class HopeLoginDialog extends BaseEventDialog implements View.OnClickListener, ImageLoader2.ImageLoadListener
{
    
    @BindView(R.id.img_hope_login)
    ImageView imgHopeLogin;
    @BindView(R.id.img_hope_login_get)
    ImageView imgHopeLoginGet;
    
    /**
     * Remote image address; a null or empty value selects the bundled image.
     */
    private String url;
    
    public HopeLoginDialog(Context context, String url)
    {
        this(context, R.style.TransDialog, url);
    }
    
    public HopeLoginDialog(Context context, int themeResId, String url)
    {
        super(context, themeResId);
        this.url = url;
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
        loadImage();
    }
    
    private void loadImage()
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgHopeLogin.getLayoutParams();
        // For a 1080-pixel screen the width is 810 and the height is 810 * 5 / 4 = 1012, after
        // integer division.
        layoutParams.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        layoutParams.height = layoutParams.width * 5 / 4;
        imgHopeLogin.setLayoutParams(layoutParams);
        // The listener is set directly on the dialog rather than through the binding, so taps on
        // the image are not debounced.
        imgHopeLogin.setOnClickListener(this);
        if (!TextUtils.isEmpty(url))
        {
            imgHopeLoginGet.setVisibility(View.GONE);
            // The size is appended as query parameters, e.g.
            // url?x-oss-process=image/resize,w_810,h_1012/format,webp, so the host returns an
            // image already scaled and converted. Load errors come back through onImageError.
            ImageLoader2.displayImageWithCallbackAndError(getContext(), url + "?x-oss-process=image/resize,w_" + layoutParams.width + ",h_" + layoutParams.height + "/format,webp", imgHopeLogin, this, null, false);
        } else
        {
            showDefaultImage();
        }
    }
    
    private void showDefaultImage()
    {
        if (null != getContext())
        {
            imgHopeLogin.setImageResource(R.mipmap.img_hope_login);
            imgHopeLoginGet.setVisibility(View.VISIBLE);
        }
    }
    
    private void initWindow()
    {
    }
    
    private void initView()
    {
        setContentView(R.layout.dialog_hope_login);
        ButterKnife.bind(this);
    }
    
    @OnClick(R.id.img_hope_login_close)
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_hope_login:
                LoginHelper.handleLoginResult(getContext(), 4);
                break;
            case R.id.img_hope_login_close:
                dismiss();
                break;
        }
    }
    
    @Override
    public ENYPDialogType getDialogType()
    {
        return ENYPDialogType.KDTHOPELOGINDIALOG;
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    @Override
    public void onImageSuccess(String s, ImageView imageView)
    {
        
    }
    
    @Override
    public void onImageError(String s, ImageView imageView)
    {
        showDefaultImage();
    }
}
