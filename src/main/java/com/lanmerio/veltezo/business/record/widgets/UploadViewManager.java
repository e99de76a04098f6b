package com.lanmerio.veltezo.business.record.widgets;

import com.lanmerio.ypcommondefinemodule.base.ManagerBase;

/**
 * 进度view的管理类
 */
public interface UploadViewManager extends ManagerBase {
}
