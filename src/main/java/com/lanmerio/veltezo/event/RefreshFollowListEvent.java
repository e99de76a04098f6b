/*
 * Carries nothing; receivers react to its type alone.
 */
package com.lanmerio.veltezo.event;

/**
 * 刷新关注列表
 */

public class RefreshFollowListEvent {
    public RefreshFollowListEvent() {
    }
}
