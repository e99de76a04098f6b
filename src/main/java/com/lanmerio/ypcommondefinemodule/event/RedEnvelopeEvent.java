package com.lanmerio.ypcommondefinemodule.event;

/**
 * 红包事件
 */
public class RedEnvelopeEvent {
}
