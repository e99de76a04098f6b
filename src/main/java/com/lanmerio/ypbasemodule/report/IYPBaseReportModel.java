/*
 * Contract for report events: command id, JSON text, and immediate or batched sending.
 */
package com.lanmerio.ypbasemodule.report;

public interface IYPBaseReportModel {

    String getCmdId();

    String packJson();

    void reportImmediatelly();

    void addToBatchReport();


}
