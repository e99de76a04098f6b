/*
 * Reports a login result: a success flag, the user model, a request id and whether WeChat was
 * used, plus an auto-login flag that only the five-argument constructor sets.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.UserModel;

public class LoginEvent {
    private UserModel mUser;
    private boolean mLogsucceed = false;
    /**
     * Returned unchanged by getReqId; the event does not interpret it.
     */
    private int mReqId = 0;
    private boolean mIsWeChatLogin = false;//是否是微信登陆

    /**
     * Stays false unless the five-argument constructor is used, so events from the four-argument
     * form read as non-automatic logins.
     */
    private boolean mIsAutoLogin = false;

    //constructors
    public LoginEvent(boolean isLogsucceed,UserModel usermodel,int reqId,boolean mIsWeChatLogin){
        this.mLogsucceed =isLogsucceed;
        this.mUser = usermodel;
        this.mReqId = reqId;
        this.mIsWeChatLogin = mIsWeChatLogin;
    }

    /**
     * @param isAutoLogin   标识 是否是免登
     */
    public LoginEvent(boolean isLogsucceed, UserModel usermodel, int reqId, boolean isWeChatLogin, boolean isAutoLogin){
        this.mLogsucceed = isLogsucceed;
        this.mUser = usermodel;
        this.mReqId = reqId;
        this.mIsWeChatLogin = isWeChatLogin;
        this.mIsAutoLogin = isAutoLogin;
    }

    public UserModel getUserInfo(){
        return  mUser;
    }

    public boolean isLogSucceed(){
        return  mLogsucceed;
    }

    public int getReqId(){
        return mReqId;
    }

    public boolean isWeChatLogin(){
        return  mIsWeChatLogin;
    }

    public boolean isAutoLogin() {
        return mIsAutoLogin;
    }
}
