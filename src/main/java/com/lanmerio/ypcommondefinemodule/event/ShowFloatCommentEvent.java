/*
 * Carries one id string, returned by getFieldId, with a request to show floating comments.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 显示悬浮评论的监听
 */
public class ShowFloatCommentEvent {
    private String fieldId;

    public ShowFloatCommentEvent(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return fieldId;
    }
}
