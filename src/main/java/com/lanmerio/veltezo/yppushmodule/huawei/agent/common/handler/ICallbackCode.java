package com.lanmerio.veltezo.yppushmodule.huawei.agent.common.handler;

/**
 * Callback of an HMSAgent call, with the call's result code.
 */
public interface ICallbackCode {
    void onResult(int rst);
}
