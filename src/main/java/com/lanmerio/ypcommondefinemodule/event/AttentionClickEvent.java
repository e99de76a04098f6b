package com.lanmerio.ypcommondefinemodule.event;

/**
 * 点击头像关注
 */

public class AttentionClickEvent {
}
