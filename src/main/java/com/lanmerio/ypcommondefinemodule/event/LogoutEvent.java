/*
 * Names the member who logged out and whether the logout was manual or automatic, using the
 * LOGOUT_TYPE constants.
 */
package com.lanmerio.ypcommondefinemodule.event;

//登出事件
public class LogoutEvent {
    /**
     * 手动登出
     */
    public static final int LOGOUT_TYPE_MANUAL = 1;

    /**
     * 自动登出,例如异地登陆，token过期等原因
     */
    public static final int LOGOUT_TYPE_AUTO = 2;

    private String logoutMemberId;

    private int logoutType;

    public String getLogoutMemberId() {
        return logoutMemberId;
    }

    /**
     * The member id is the only field that can change after construction.
     */
    public void setLogoutMemberId(String logoutMemberId) {
        this.logoutMemberId = logoutMemberId;
    }

    public LogoutEvent(String logoutMemberId,int logoutType){
        this.logoutMemberId = logoutMemberId;
        this.logoutType = logoutType;
    }

    public int getLogoutType() {
        return logoutType;
    }
}
