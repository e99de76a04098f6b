/*
 * Wraps a list of ShareSourceModel entries, which is null when absent.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class GetShareHintModel {
    private List<ShareSourceModel> share_source;

    public List<ShareSourceModel> getShare_source() {
        return share_source;
    }

}
