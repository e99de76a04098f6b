/*
 * Extends BaseParamsMode with one tagUrl string, null until setTagUrl is called, plus a fixed
 * serialVersionUID.
 */
package com.lanmerio.veltezo.model.params;

import com.lanmerio.ypcommondefinemodule.model.params.BaseParamsMode;

public class JumpWeb extends BaseParamsMode {

    private static final long serialVersionUID = 8479300824291507920L;
    private String tagUrl;

    public void setTagUrl(String s) {
        tagUrl = s;
    }

    public String getTagUrl() {
        return tagUrl;
    }
}
