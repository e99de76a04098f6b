/*
 * Opens the other-center screen for a member through the router, passing the member id, source and
 * top navigation index. The shorter overloads pass -1 for the index, and the shortest also passes
 * -1 as the request code. An empty or null member id opens nothing.
 */
package com.lanmerio.ypbasemodule.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class OtherCenterRouter {

    public static void openOtherCenter(String memberId, int from) {
        if (!TextUtils.isEmpty(memberId)) {
            openOtherCenter(memberId, -1, from, -1);
        }
    }

    public static void openOtherCenter(String memberId, int from, int requestCode) {
        if (!TextUtils.isEmpty(memberId)) {
            openOtherCenter(memberId, -1, from, requestCode);
        }
    }

    // Sources 5 and 9 open the page for a result from the top activity.
    public static void openOtherCenter(String memberId, int topNavIdx, int from, int requestCode) {
        if (!TextUtils.isEmpty(memberId)) {
            Postcard temp = ARouter.getInstance()
                    .build("/activity/othercenters")
                    .withString("field_ocenter_member_id", memberId)
                    .withInt("field_ocenter_from", from)
                    .withInt("field_ocenter_top_nav_idx", topNavIdx);

            if (from == 5 || from == 9) {
                // The top activity is looked up at call time, so the result goes back to whichever
                // screen is on top at that moment.
                temp.navigation(AppContext.getManager().getTopActivity(), requestCode);
            } else {
                // Other sources navigate without asking for a result, so the request code is not
                // used.
                temp.navigation();
            }
        }
    }

}
