package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: SwitchToRecommendPageEvent
 * @Description: 切换到首页
 */
public class SwitchToRecommendPageEvent {
}
