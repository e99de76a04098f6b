/*
 * A presenter with the same getInstallExtraInfo method as InstallExtraProvider.
 */
package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.InstallExtraInfoModel;

public interface InstallInfoProvider  extends PresenterBase{
    InstallExtraInfoModel getInstallExtraInfo();
}
