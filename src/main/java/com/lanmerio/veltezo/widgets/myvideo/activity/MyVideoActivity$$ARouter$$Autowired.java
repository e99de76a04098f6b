/*
 * Copies an integer extra from the intent that started a MyVideoActivity into that activity's
 * topIndex field, as a router injection step.
 */
package com.lanmerio.veltezo.widgets.myvideo.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyVideoActivity substitute = (MyVideoActivity)target;
    // The field's current value is the fallback, so when the extra is missing topIndex stays at 0.
    substitute.topIndex = substitute.getIntent().getIntExtra("key_my_video_top_index", substitute.topIndex);
  }
}
