/*
 * Copies intent extras into WebActivity's public fields when ARouter injects the activity. title,
 * url and rightTitle come from string extras. isShownRight and isFromMyMoney keep their current
 * values when their boolean extras are absent.
 */
package com.lanmerio.veltezo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.rightTitle = substitute.getIntent().getStringExtra("field_right_title");
    substitute.isShownRight = substitute.getIntent().getBooleanExtra("key_is_shown_right", substitute.isShownRight);
    substitute.isFromMyMoney = substitute.getIntent().getBooleanExtra("key_is_from_my_money", substitute.isFromMyMoney);
    substitute.title = substitute.getIntent().getStringExtra("field_title");
    substitute.url = substitute.getIntent().getStringExtra("field_url");
  }
}
