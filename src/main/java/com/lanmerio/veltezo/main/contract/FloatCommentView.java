/*
 * Takes the list of floating comment items through its single setter.
 */
package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;

import java.util.List;

public interface FloatCommentView {
    void setFloatComment(List<FloatCommentItemModel.ItemsBean> data);
}
