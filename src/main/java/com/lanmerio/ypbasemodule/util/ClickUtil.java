package com.lanmerio.ypbasemodule.util;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * Suppresses repeated taps by comparing the current time with one last-click time and id held in
 * static fields, so every method here reads and overwrites the same shared state.
 */
public class ClickUtil {


	private static long lastClickTime = 0;
	private static long minInterval = 1000;
	private static int lastClickId = -1;
	private static int clickCount = 0;
	static private String TAG = ClickUtil.class.getSimpleName();

	public static boolean isFastClick() {
		return isFastDoubleClick(-1, minInterval);
	}

	public static boolean isFastClickId(int id) {
		return isFastDoubleClick(id, minInterval);
	}

	public static void resetClickState() {
		clickCount = 0;
		lastClickTime =0;
		lastClickId=0;
	}
	//判断短时间内按钮是否多次触发
	//@return -1 continue,0 false , otherwise true;
	public static int checkFastNTimesClick(int id, int times, long time) {
		if (lastClickId != id) {
			Logger2.logVerbose(TAG, "first click");
			resetClickState();
			lastClickTime = System.currentTimeMillis();
		} else {
			final long timeD = System.currentTimeMillis() - lastClickTime;
			Logger2.logVerbose(TAG, "timeD=" + timeD + " times=" + clickCount);
			if (clickCount < times - 1 ) {
				if (timeD > time) {
					resetClickState();
					return 0;
				}
			} else if (clickCount >= times - 1) {
				if (timeD < time) {
					Logger2.logVerbose(TAG, "isFastNTimesClick 短时间内按钮多次触发");
					resetClickState();
					return 1;
				} else {
					resetClickState();
					return 0;
				}
			}
		}
		lastClickId = id;
		clickCount++;
		return -1;
	}

	public static boolean isFastDoubleClick(int buttonId, long interval) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update lastClickTime, so the interval is counted from the last
		// accepted click.
		if (lastClickId == buttonId && lastClickTime > 0 && timeD < interval) {
			Logger2.logVerbose("jdoe", "isFastDoubleClick 短时间内按钮多次触发");
			return true;
		}
		lastClickTime = time;
		lastClickId = buttonId;

		return false;
	}

	/**
	 * 刷新双击时间
	 */
	public static boolean isFastDoubleClickRefresh(int buttonId, long interval) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		boolean ret = true;
		if (lastClickId == buttonId && lastClickTime > 0 && timeD < interval) {
			Logger2.logVerbose("jdoe", "isFastDoubleClick 短时间内按钮多次触发");
			ret = true;

		} else {
			ret = false;
		}
		// Unlike isFastDoubleClick, every call restarts the interval, so steady taps closer
		// together than interval keep returning true.
		lastClickTime = time;
		lastClickId = buttonId;
		return ret;
	}
}
