/*
 * Handles a tap on a pushed notification. It reads the JSON string in the intent's "extra" value,
 * parses it and passes the result to PushUtils.handlePush, then closes itself within the same
 * onCreate.
 */
package com.lanmerio.veltezo.yppushmodule;

import android.os.Bundle;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.huawei.hms.activity.BridgeActivity;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.PushUtils;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 华为推送处理入口，处理单纯的点击事件
 */

public class HuaWeiPushActivity extends BridgeActivity {

    private Bundle pushBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huaweipush);
        pushBundle = new Bundle();
        // Any failure while handling is only logged, so finish still runs and the Activity never
        // stays on screen.
        try {
            handleNotificationClick();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        finish();
    }

    /**
     * 用户点击打开了通知
     *
     */
    private void handleNotificationClick() {
        Logger2.logVerbose("HuaWeiPushActivity", "用户点击打开了通知");
        // Nothing is handled unless the launching intent carries a data URI and a non-null "extra"
        // string.
        if (getIntent().getData() != null) {
            // 打印消息数据
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.getString("extra") != null) {
                    String content = bundle.getString("extra");
                    Logger2.logError("HuaWeiPushActivity", "msg content is " + content);
                    PushExtraModel extra = null;
                    // A parse failure is swallowed and leaves extra null; handlePush is still
                    // called with that null model.
                    try {
                        extra = PushUtils.parsePushModel(content);
                    } catch (Exception e) {

                    }
                    PushUtils.handlePush(this, extra, "4", false);
                }
            }
        }
    }
}
