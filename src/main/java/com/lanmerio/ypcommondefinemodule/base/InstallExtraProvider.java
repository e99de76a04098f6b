/*
 * A presenter that supplies the install extra-info model through getInstallExtraInfo.
 */
package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.InstallExtraInfoModel;

public interface InstallExtraProvider extends PresenterBase  {
    InstallExtraInfoModel getInstallExtraInfo();
}
