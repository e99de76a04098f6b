/*
 * Empty marker event; no count is carried, so any receiver has to obtain the number itself.
 */
package com.lanmerio.veltezo.event;

public class UpdatePersonWorkCountEvent {
    /**
     * 更新个人作品数量
     */
    public UpdatePersonWorkCountEvent() {
    }
}
