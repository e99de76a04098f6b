/*
 * Copies the launch intent's extras into the matching public fields of MainActivityEx, keyed by
 * the same names as its @Autowired fields. It also fetches the SerializationService from ARouter,
 * and must run before the activity reads those fields.
 */
package com.lanmerio.veltezo.main.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;

public class MainActivityEx$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivityEx substitute = (MainActivityEx)target;
    substitute.targetHisHome = substitute.getIntent().getStringExtra("field_target_his_home");
    substitute.memberId = substitute.getIntent().getStringExtra("field_member_id");
    // Each int extra defaults to the field's current value, so an absent extra keeps it; for
    // example, targetTab stays at -1 when field_target_tab is missing.
    substitute.bindWechatTarget = substitute.getIntent().getIntExtra("field_target_bin_wechat", substitute.bindWechatTarget);
    substitute.bindPhoneTarget = substitute.getIntent().getIntExtra("field_target_bind_phone", substitute.bindPhoneTarget);
    substitute.pushModel = (PushExtraModel) substitute.getIntent().getParcelableExtra("field_target_jpush_model");
    substitute.targetTab = substitute.getIntent().getIntExtra("field_target_tab", substitute.targetTab);
  }
}
