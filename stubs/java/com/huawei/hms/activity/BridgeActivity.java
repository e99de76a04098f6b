// Stand-in for the Huawei HMS SDK (not served): the activity HMS opens for notification clicks; a plain Activity here.
package com.huawei.hms.activity;

import android.app.Activity;

public class BridgeActivity extends Activity {
}
