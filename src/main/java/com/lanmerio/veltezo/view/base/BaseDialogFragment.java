/*
 * Base support Fragment that reports each lifecycle step by posting a FragmentBaseEvent with its
 * state to the default EventBus, and keeps subclass data across view and instance recreation in
 * its arguments. Subclasses fill a Bundle in onSaveExtras. That Bundle is stored under
 * "field_extras" in the arguments whenever instance state is saved or the view is destroyed. In
 * onActivityCreated it is handed back through onRestoreExtras, and onInitData runs only when none
 * is found. Visibility set through setUserVisibleHint is routed to onUserVisible or onUserHidden.
 */
package com.lanmerio.veltezo.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.ypbasemodule.receiver.StateReceiver;
import com.lanmerio.ypcommondefinemodule.enums.FragmentState;
import com.lanmerio.ypcommondefinemodule.event.fragment.FragmentBaseEvent;

import de.greenrobot.event.EventBus;

public abstract class BaseDialogFragment extends Fragment implements StateReceiver.Callback {
    /**
     * Holds the last extras built or restored, so a save made while there is no view writes this
     * earlier Bundle again.
     */
    Bundle extras;
    /**
     * Receiver unregistered from the context in onDestroyView when it is non-null.
     */
    StateReceiver presenter;

    public BaseDialogFragment() {
    }

    /**
     * Restoring comes first, so a fragment coming back with saved extras skips onInitData; the
     * event is posted only after the subclass has its data.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 没有可恢复的数据时才初始化
        if (!this.restoreExtras()) {
            this.onInitData();
        }

        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnActivityCreated));
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            this.onUserVisible();
        } else {
            this.onUserHidden();
        }

    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onVisibilityChanged(boolean show) {

    }

    protected void onUserVisible() {
    }

    protected void onUserHidden() {
    }

    protected void onInitData() {
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.saveExtras();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnAttach));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnCreate));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.KFSOnCreateView));
        return contentView;
    }

    /**
     * Saving here as well covers a fragment whose view is torn down while the instance lives on,
     * such as one on the back stack, so the next onActivityCreated restores instead of
     * reinitialising.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.saveExtras();
        if (this.presenter != null) {
            this.getContext().unregisterReceiver(this.presenter);
        }

        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnDestroyView));
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnDestroy));
    }

    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnStart));
    }

    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnDetach));
    }

    /* 把当前数据保存到 arguments 中 */
    private void saveExtras() {
        // createExtras is called only while a view exists; otherwise the extras already held,
        // possibly null, are written. Without arguments nothing is stored, and every
        // onActivityCreated then runs onInitData.
        if (this.getView() != null) {
            this.extras = this.createExtras();
        }

        if (this.extras != null) {
            Bundle args = this.getArguments();
            if (args != null) {
                args.putBundle("field_extras", this.extras);
            }
        }

    }

    /**
     * Returns true whenever the arguments hold a "field_extras" Bundle, even an empty one, after
     * passing it to onRestoreExtras.
     */
    private boolean restoreExtras() {
        boolean ret = false;
        Bundle args = this.getArguments();
        if (args != null) {
            this.extras = args.getBundle("field_extras");
            if (this.extras != null) {
                this.applyExtras();
                ret = true;
            }
        }

        return ret;
    }

    private void applyExtras() {
        if (this.extras != null) {
            this.onRestoreExtras(this.extras);
        }

    }

    protected void onRestoreExtras(Bundle extras) {
    }

    /**
     * A fresh Bundle on each call, filled only by the subclass; the base class adds no keys of its
     * own.
     */
    private Bundle createExtras() {
        Bundle extras = new Bundle();
        this.onSaveExtras(extras);
        return extras;
    }

    protected void onSaveExtras(Bundle extras) {
    }

    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnResume));
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnPause));
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new FragmentBaseEvent(this, FragmentState.kFSOnStop));
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
