/*
 * Reuses the follow-list screen to show a member's fans. It turns off the parent's follow mode,
 * fills followMemberId from route arguments, and titles the screen by whether that id belongs to
 * another member.
 */
package com.lanmerio.veltezo.fans;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.follow.FollowListActivity;
import com.lanmerio.veltezo.follow.api.FollowManager;

public class FansListActivity extends FollowListActivity {

    // 要查看其粉丝列表的会员id，由路由参数注入
    public String followMemberId;

    @Override
    public void initViews() {
        super.initViews();
        isFollowMode = false;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Injection runs after the parent's load step, so followMemberId is only set from this
        // point on.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void updateTitle() {
        // The parent's memberId is replaced with the routed id, so the check below and any later
        // parent logic use the id of the member whose fans are listed.
        memberId = followMemberId;
        if (FollowManager.getInstance().isOtherMember(memberId)) {
            titleTV.setText(YPApp.getGlobalContext().getString(R.string.other_fans_list));
        } else {
            titleTV.setText(YPApp.getGlobalContext().getString(R.string.my_fans_list));

        }
    }
}
