/*
 * Fills MsgSystemActivity's requestType and requestTitle from the intent extras
 * "MSG_LIST_REQUEST_TYPE" and "MSG_LIST_REQUEST_TITLE". An extra that is absent leaves its field
 * null.
 */
package com.lanmerio.veltezo.message.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MsgSystemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgSystemActivity substitute = (MsgSystemActivity)target;
    substitute.requestType = substitute.getIntent().getStringExtra("MSG_LIST_REQUEST_TYPE");
    substitute.requestTitle = substitute.getIntent().getStringExtra("MSG_LIST_REQUEST_TITLE");
  }
}
