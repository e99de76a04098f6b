/*
 * A presenter that reports the local and public IP address strings.
 */
package com.lanmerio.ypcommondefinemodule.base;

public interface LabelProvider extends PresenterBase {
    String getLocalIpAddress();
    String getPublicIpAddress();
}
