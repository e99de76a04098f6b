/*
 * Shows one task row from a UserModel.TaskBanner: icon, title, description and a button label.
 * Only the button is clickable. Tapping it builds a MemberInfoMenuModel from the banner's type and
 * URL and binds a new PersonCenterTaskPresenter, passing this row as its ButtonView. It then calls
 * the cash delegate supplied through dispatchEvent and sends a report, but only if that delegate
 * is still reachable.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.model.report.ReportCmd157;
import com.lanmerio.veltezo.presenter2.PersonCenterTaskPresenter;
import com.lanmerio.veltezo.widgets.personGroup.PersonGroupViewGetCash;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.base.ButtonView;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;

import java.lang.ref.WeakReference;

public class PersonOneYuanItem extends RelativeLayout implements View.OnClickListener, ButtonView {
    private Context context;
    private UserModel.TaskBanner taskBanner;

    private ImageView icon;
    private TextView titleView;
    private TextView descView;
    private TextView actionView;

    private PersonCenterTaskPresenter menuController;

    private WeakReference<PersonGroupViewGetCash.OnCashActionListener> cashDelegateRef;

    public PersonOneYuanItem(Context context) {
        this(context, null);
    }

    public PersonOneYuanItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonOneYuanItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_personex2_one_yuan, this);

        icon = rootView.findViewById(R.id.img_one_yuan_left);
        titleView = rootView.findViewById(R.id.tv_one_yuan_title);
        descView = rootView.findViewById(R.id.tv_one_yuan_desc);
        actionView = rootView.findViewById(R.id.tv_one_yuan_right);

        setBackgroundColor(context.getResources().getColor(R.color.color_171719));

        actionView.setOnClickListener(this);
    }

    public void setOneYuan(UserModel.TaskBanner taskBanner) {
        this.taskBanner = taskBanner;
        // Each field is set only when non-empty, so an empty value leaves whatever text or image
        // an earlier banner or the layout put there.
        if (this.taskBanner != null) {
            if (!TextUtils.isEmpty(taskBanner.getIcon())) {
                // Only WebP conversion is requested here, with no resize, unlike the header
                // banner.
                ImageLoader2.displayImage(context, taskBanner.getIcon() + "?x-oss-process=image/format,webp",
                        icon);
            }
            if (!TextUtils.isEmpty(taskBanner.getTitle())) {
                titleView.setText(taskBanner.getTitle());
            }
            if (!TextUtils.isEmpty(taskBanner.getSub_title())) {
                descView.setText(taskBanner.getSub_title());
            }
            if (!TextUtils.isEmpty(taskBanner.getButton_title())) {
                actionView.setText(taskBanner.getButton_title());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_one_yuan_right) {
            // Precondition: setOneYuan must have received a non-null banner before the button is
            // tapped, since taskBanner is dereferenced without a check.
            dispatchAction(taskBanner.getType(), taskBanner.getUrl());
            // The report is sent only together with a live delegate; if no delegate was set or it
            // was collected, the presenter still runs but nothing is reported.
            PersonGroupViewGetCash.OnCashActionListener delegate = getCashDelegate();
            if (delegate != null) {
                delegate.onTaskButtonClick();
                ReportCmd157 reportCmd157 = new ReportCmd157("23");
                reportCmd157.reportImmediatelly();
            }
        }
    }

    private void dispatchAction(int type, String action) {
        // for type 4 the previous controller is released before a new one is created
        if (menuController != null) {
            // For any other type the old presenter is simply replaced without unbind.
            if (type == 4) {
                menuController.unbind();
            }
        }

        MemberInfoMenuModel menuModel = new MemberInfoMenuModel();
        menuModel.setModelType(type);
        menuModel.setUrl(action);
        // A fresh presenter is created and bound on every tap, even when the type and URL are
        // unchanged.
        menuController = new PersonCenterTaskPresenter(this, menuModel);
        menuController.bind();
    }

    private PersonGroupViewGetCash.OnCashActionListener getCashDelegate() {
        // This returns null until dispatchEvent has run, and again once the referenced listener
        // has been garbage-collected.
        return cashDelegateRef == null ? null : cashDelegateRef.get();
    }

    public void setItemClickable(boolean clickable) {

    }

    @Override
    public void setButtonEnable(boolean enable) {

    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        // The marker must implement OnCashActionListener, otherwise the cast throws
        // ClassCastException.
        cashDelegateRef = new WeakReference<>((PersonGroupViewGetCash.OnCashActionListener) eventMarker);
        return true;
    }

    @Override
    public Context getViewContext() {
        return context;
    }
}
