/*
 * Marker interface with no members; its whole contract is inherited from ICallbackCode.
 */
package com.lanmerio.veltezo.yppushmodule.huawei.agent.push.handler;

import com.lanmerio.veltezo.yppushmodule.huawei.agent.common.handler.ICallbackCode;

public interface GetPushStateHandler extends ICallbackCode {

}
