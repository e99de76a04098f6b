/*
 * When ARouter injects into a FansListActivity, copies the "field_follow_member_id" route extra
 * from the activity's launching intent into followMemberId.
 */
package com.lanmerio.veltezo.fans;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FansListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FansListActivity substitute = (FansListActivity) target;
        // getStringExtra returns null when the extra is absent, so followMemberId is then null.
        substitute.followMemberId = substitute.getIntent().getStringExtra("field_follow_member_id");
    }
}
