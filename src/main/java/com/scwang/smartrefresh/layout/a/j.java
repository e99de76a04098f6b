package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

/**
 * Each setter returns a j, so calls can be chained.
 */
public interface j {
    j d(float value);

    j d(int value);

    j f(boolean enabled);

    ViewGroup getLayout();

    j i(boolean enabled);

    j j(boolean enabled);

    j k(boolean enabled);
}
