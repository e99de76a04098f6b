/*
 * Drives the toolbar views inside a given root view, looking each one up by id on every call
 * instead of caching it. A ButtonBean for the left side loads its image URL into the left icon,
 * and one for the right side sets the right text; both take effect only when the bean is enabled.
 * Clicks go to the registered listeners along with the clicked view and the bean stored at click
 * time. Without a left listener a click calls onBackPressed on the hosting Activity, and without a
 * right listener it logs an error. Listeners are read when clicked, so they can be set before or
 * after the buttons.
 */
package com.lanmerio.veltezo.ypcommonui.toolbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.ypcommonui.toolbarapi.ToolbarView;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.ButtonBean;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class ToolbarPresenter implements ToolbarView {
    private View rootView;
    /**
     * The last bean passed in is kept even when null or disabled, and it is what the listeners
     * receive on click.
     */
    private ButtonBean leftButton, rightButton;
    private LeftButtonListener leftListener;
    private RightButtonListener rightListener;

    public ToolbarPresenter(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void setLeftButton(ButtonBean button) {
        this.leftButton = button;
        // A null or disabled bean changes no view, so an icon shown earlier stays visible and
        // clickable.
        if (leftButton != null && leftButton.getEnable()) {
            setLeftIconUrl(leftButton.getImage());
        }
    }

    @Override
    public void setRightButton(ButtonBean button) {
        rightButton = button;
        if (rightButton != null && rightButton.getEnable()) {
            setRightText(rightButton.getText());
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void setLeftIcon(Drawable drawable) {
        if (rootView != null) {
            final ImageView leftIcon = rootView.findViewById(R.id.toolbar_btn_left);
            // A null drawable leaves the icon's visibility and click handling unchanged.
            if (leftIcon != null && drawable != null) {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageDrawable(drawable);
                leftIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftListener != null) {
                            // The fallback needs the view's context to be an Activity; otherwise
                            // the click does nothing.
                            leftListener.onLeftClick(leftIcon, leftButton);
                        } else if (v.getContext() instanceof Activity) {
                            ((Activity) v.getContext()).onBackPressed();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setLeftIconLayout(LinearLayout.LayoutParams layoutParams) {
        if (rootView != null) {
            ImageView view = rootView.findViewById(R.id.toolbar_btn_left);
            if (view != null && layoutParams != null) {
                view.setLayoutParams(layoutParams);
            }
        }
    }


    public void setLeftIconUrl(String image) {
        // The image loads with the start-activity context from AppContext, not the root view's
        // context; a null URL still shows the icon and wires its click.
        final ImageView leftIcon = rootView.findViewById(R.id.toolbar_btn_left);
        if (leftIcon != null) {
            if (image != null) {
                ImageLoader2.displayImage(AppContext.getManager().getStartActivityContext(), image, leftIcon);
            }
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null) {
                        leftListener.onLeftClick(leftIcon, leftButton);
                    } else if (v.getContext() instanceof Activity) {
                        ((Activity) v.getContext()).onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void setTitle(String title) {
        if (rootView != null) {
            TextView titleView = rootView.findViewById(R.id.toolbar_title);
            if (titleView != null) {
                // A null or empty title hides the title view rather than showing blank space.
                if (title != null && !title.isEmpty()) {
                    titleView.setText(title);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setRightText(String text) {
        if (rootView != null) {
            final TextView rightView = rootView.findViewById(R.id.tv_title_right);
            if (rightView != null) {
                // The right view is made visible even before any listener exists; clicks then only
                // log a warning.
                rightView.setVisibility(View.VISIBLE);
                rightView.setText(text);
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightListener != null) {
                            rightListener.onRightClick(rightView, rightButton);
                        } else {
                            warnNoListener();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setLeftClickListener(LeftButtonListener listener) {
        leftListener = listener;
    }

    @Override
    public void setRightClickListener(RightButtonListener listener) {
        rightListener = listener;
    }

    @Override
    public boolean dispatchEvent(EventMarker event) {
        // Always returns false, so no event is handled here.
        return false;
    }

    @Override
    public Context getViewContext() {
        // Always returns null instead of the root view's context.
        return null;
    }

    private void warnNoListener() {
        // Logged at error level, tagged with the class's simple name.
        Logger2.logError(getClass().getSimpleName(), "警告:未设置点击监听");
    }

}
