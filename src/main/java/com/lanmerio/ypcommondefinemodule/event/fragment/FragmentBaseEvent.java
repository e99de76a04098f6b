/*
 * Event pairing a Fragment with a FragmentState; the fragment is held through a WeakReference, so
 * the event does not keep it alive.
 */
package com.lanmerio.ypcommondefinemodule.event.fragment;

import android.support.v4.app.Fragment;

import com.lanmerio.ypcommondefinemodule.enums.FragmentState;

import java.lang.ref.WeakReference;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event.fragment
 * @ClassName: FragmentBaseEvent
 * @Description: Fragment的基础事件
 */
public class FragmentBaseEvent {

    private WeakReference<Fragment> mFragment = null;
    private FragmentState mFragmentState = FragmentState.kFSOnNull;

    public FragmentBaseEvent(Fragment fragment, FragmentState state)
    {
        mFragment = new WeakReference<Fragment>(fragment);
        mFragmentState = state;
    }

    /**
     * Returns null once the fragment has been garbage collected, or if null was passed in, so
     * receivers must check the result.
     */
    public Fragment getFragment()
    {
        return mFragment.get();
    }

    public FragmentState getmFragmentState()
    {
        return mFragmentState;
    }

}
