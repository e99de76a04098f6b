package com.lanmerio.ypcommondefinemodule.event;

//关注数字点击时事件
public class FansCountClickEvent {
}
