/*
 * Base report that holds the command id and passes the report object itself to JsonUtils for JSON,
 * or to ReportHelper to send now or cache.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;

public class ReportImpl implements IYPBaseReportModel {
    protected String cmd = "0";

    /**
     * The only constructor, so the "0" initializer is always replaced; a null argument leaves cmd
     * null.
     */
    public ReportImpl(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String getCmdId() {
        return cmd;
    }

    @Override
    public String packJson() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void reportImmediatelly() {
        ReportHelper.sendReport(this);
    }

    @Override
    public void addToBatchReport() {
        ReportHelper.cacheReport(this);
    }
}
