/*
 * Pulls one typed entry out of a mixed comment list, where each V2CommentItemModel holds a type
 * and untyped data, and converts that data to the concrete model. Both methods return null for a
 * null list, an out-of-range position, or an entry of the other type.
 */
package com.lanmerio.veltezo.util;

import com.lanmerio.veltezo.model.CommentAdvItemModel;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.V2CommentItemModel;

import java.util.List;

public class CommentItemUtils {

    /**
     * 获取普通的评论数据
     * @param position
     * @param dataList
     * @return
     */
    public static CommentItemModel getCommentItem(int position, List<V2CommentItemModel> dataList) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            if (dataList.get(position).getType() == V2CommentItemModel.TYPE_COMMENT) {
                // The data is serialized to JSON and parsed back as CommentItemModel, so any data
                // object whose JSON shape matches the model converts.
                return JsonUtils.fromJson(JsonUtils.toJson(dataList.get(position).getData()), CommentItemModel.class);
            }
        }
        return null;
    }

    /**
     * 获取网盟的数据
     * @param position
     * @param dataList
     * @return
     */
    public static CommentAdvItemModel getCommentAdvItem(int position, List<V2CommentItemModel> dataList) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            if (dataList.get(position).getType() == V2CommentItemModel.TYPE_ADV) {
                return JsonUtils.fromJson(JsonUtils.toJson(dataList.get(position).getData()), CommentAdvItemModel.class);
            }
        }
        return null;
    }

}
