/*
 * Fills FollowListActivity's memberId from the launching intent's "field_follow_member_id" string
 * extra when ARouter injects into that activity.
 */
package com.lanmerio.veltezo.follow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a FollowListActivity.
    FollowListActivity substitute = (FollowListActivity)target;
    substitute.memberId = substitute.getIntent().getStringExtra("field_follow_member_id");
  }
}
