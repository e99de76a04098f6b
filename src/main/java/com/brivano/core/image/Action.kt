/*
 * Holds an engine action info, an integer id taken from the constructor's type argument, and a
 * parameters object that can be replaced later.
 */
package com.brivano.core.image

import com.brinotia.image.engine.ActionInfo
import com.brivano.core.jni.ActionParameters

class Action(actionInfo: ActionInfo, type: Int, parameters: ActionParameters) {
    val actionInfo: ActionInfo
    val actionId: Int
    var parameters: ActionParameters

    init {
        this.actionInfo = actionInfo
        actionId = type
        this.parameters = parameters
    }
}
