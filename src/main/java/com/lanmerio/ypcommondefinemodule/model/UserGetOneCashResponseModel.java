/*
 * Holds a raw int type from the server and turns it into an ENGetCashState through fromInt each
 * time getType is called.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.lanmerio.ypcommondefinemodule.enums.ENGetCashState;

/**
 * 类描述：提现最新服务器返回数据
 */
public class UserGetOneCashResponseModel {

    private int type;

    public UserGetOneCashResponseModel() {

    }

    public ENGetCashState getType() {
        return ENGetCashState.fromInt(type);
    }
}
