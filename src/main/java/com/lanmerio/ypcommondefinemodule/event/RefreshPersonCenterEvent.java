/*
 * A marker event with no fields; its type alone carries the request.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class RefreshPersonCenterEvent {
}
