/*
 * Wraps the system clipboard in a lazily created singleton that reads, writes and clears
 * plain-text clips and watches for clipboard changes. Each change reschedules a single notifier
 * 100 ms later, so a burst of changes produces one pass over the ClipListener list.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪切板管理
 * 
 */
public class ClipboardUtil {
	public static final String TAG = ClipboardUtil.class.getSimpleName();
	
	/**
	 * Bound to the looper of the thread that constructs the instance, so listener callbacks run on
	 * that thread, which must have a looper.
	 */
	private Handler handler = new Handler();
	private static ClipboardUtil instance;
	private ClipboardManager clipboardManager;

	private ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
		@Override
		public void onPrimaryClipChanged() {
			handler.removeCallbacks(notifyTask);
			// Removing the pending task first debounces the changes: only the last change before a
			// quiet gap of 100 ms triggers a notification.
			handler.postDelayed(notifyTask, 100);
		}
	};
	private ClipNotifier notifyTask = new ClipNotifier();

	private Context context;
	private List<ClipListener> listeners = new ArrayList<>();

	private ClipboardUtil(Context context) {
		this.context = context;
		clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.addPrimaryClipChangedListener(clipListener);
	}

	public static ClipboardUtil getInstance(Context context) {
		// Keeps the Context from the first call; later calls return that same instance and ignore
		// their argument.
		if (instance == null) {
			instance = new ClipboardUtil(context);
		}
		return instance;
	}

	public static ClipboardUtil peekInstance() {
		return instance;
	}

	/**
	 * 剪切版是否有内容
	 */
	public boolean hasClip() {
		return clipboardManager.hasPrimaryClip();
	}

	/**
	 * 获取剪切版文本
	 */
	public String getText(Context context) {
		return getTextAt(context, 0);
	}

	/**
	 * 获取复制的文本
	 */
	public String getTextAt(Context context, int index) {
		String text = null;
		if (hasClip()) {
			ClipData clipData = clipboardManager.getPrimaryClip();
			// Returns null when there is no clip or the index is past the last item; non-text
			// items are converted with coerceToText.
			if (clipData != null && clipData.getItemCount() > index) {
				text = clipData.getItemAt(index).coerceToText(context).toString();
			}
		}
		return text;
	}
	
	/**
	 * 设置文本
	 */
	public void setText(String label, String text) {
		ClipData clipData = ClipData.newPlainText(label, text);
		clipboardManager.setPrimaryClip(clipData);
	}
	
	public void clearClip() {
		ClipData clipData = ClipData.newPlainText("", "");
		clipboardManager.setPrimaryClip(clipData);
	}


	/**
	 * 触发监听
	 */
	private class ClipNotifier implements Runnable{
		@Override
		public void run() {
			for (ClipListener listener : listeners) {
				listener.onClipChanged(clipboardManager);
			}
		}
	}

	public interface ClipListener {
		void onClipChanged(ClipboardManager clipboardManager);
	}
}
