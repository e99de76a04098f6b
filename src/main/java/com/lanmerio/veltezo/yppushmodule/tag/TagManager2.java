package com.lanmerio.veltezo.yppushmodule.tag;

import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送标签：保存用户性别标签，并把当前标签交给各推送平台
 */
public class TagManager2 {
    private static final String KEY_SEX_TAG = "key_push_tag_sex";

    public static void setSexTag(Context context, String sex) {
        SharedPrefsHelper.putValue(context, KEY_SEX_TAG, sex);
        refreshTags(context);
    }

    public static void refreshTags(Context context) {
        Set<String> tags = new HashSet<>();
        String sex = (String) SharedPrefsHelper.getValue(context, KEY_SEX_TAG, "");
        if (!TextUtils.isEmpty(sex)) {
            tags.add("sex_" + sex);
        }
        PushHelper.setTags(context, tags);
    }
}
