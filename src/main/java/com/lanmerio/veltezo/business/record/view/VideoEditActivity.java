/*
 * Video editing screen; its one override gives BaseActivity a layout id of 0.
 */
package com.lanmerio.veltezo.business.record.view;

import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

/**
 * 视频编辑界面
 */

public class VideoEditActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
