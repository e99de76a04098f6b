package com.lanmerio.ypcommondefinemodule.event;

//点击关注的人 or 关注TA
public class AttentionCountClickEvent {
}
