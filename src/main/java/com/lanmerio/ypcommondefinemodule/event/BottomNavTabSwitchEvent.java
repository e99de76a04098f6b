/*
 * Records a bottom navigation switch as the previous and current tab ids, given in that order to
 * the constructor and read back separately.
 */
package com.lanmerio.ypcommondefinemodule.event;

//告知底部导航栏 切换页了
public class BottomNavTabSwitchEvent {
    private int m_lastTabId;
    private int m_curTabId;

    public BottomNavTabSwitchEvent(int lastTabId, int curTabId) {
        m_lastTabId = lastTabId;
        m_curTabId = curTabId;
    }

    public int getCurTabId() {
        return m_curTabId;
    }

    public int getLastTabId() {
        return m_lastTabId;
    }
}
