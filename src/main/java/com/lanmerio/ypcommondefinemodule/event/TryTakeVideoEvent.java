package com.lanmerio.ypcommondefinemodule.event;

/**
 * 试试看拍同款事件
 */

public class TryTakeVideoEvent {
}
