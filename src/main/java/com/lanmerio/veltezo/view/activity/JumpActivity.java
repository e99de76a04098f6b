package com.lanmerio.veltezo.view.activity;

import android.app.Activity;

/**
 * Pass-through page; ActivityLifecycleTracker leaves it out of the resume/pause/stop accounting.
 */
public class JumpActivity extends Activity {
}
