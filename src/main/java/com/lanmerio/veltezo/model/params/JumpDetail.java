/*
 * Declares no members, so it carries only what BaseParamsMode defines.
 */
package com.lanmerio.veltezo.model.params;

import com.lanmerio.ypcommondefinemodule.model.params.BaseParamsMode;

public class JumpDetail extends BaseParamsMode {

}
