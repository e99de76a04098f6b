/*
 * Carries no data; its arrival alone is the signal to close the banner.
 */
package com.lanmerio.veltezo.event;

/**
 * 关闭首页的Banner
 */
public class CloseHeaderBannerEvent {
    public CloseHeaderBannerEvent() {}
}
