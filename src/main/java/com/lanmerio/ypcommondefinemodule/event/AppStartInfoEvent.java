/*
 * Reports whether the app start information request succeeded, together with the StartModel it
 * returned; both are set by the constructor and read back through wasSucceed and getStartModel.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.StartModel;

//告知应用启动信息获取成
public class AppStartInfoEvent {

    boolean succeed = false;     //是否请求启动信息成功
    private StartModel model;

    public AppStartInfoEvent(boolean succeed, StartModel model){
        this.succeed = succeed;
        this.model = model;
    }

    public boolean wasSucceed(){
        return succeed;
    }

    public StartModel getStartModel() {
        return model;
    }
}
