/*
 * Wraps a single invite code string, stored as given with no checks.
 */
package com.lanmerio.veltezo.event;

public class CopyInvateCodeEvent {

    private String code;

    public CopyInvateCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
