/*
 * Shows text toasts and icon toasts through one path that centers them and checks whether the
 * app's notifications are enabled. If they are, the platform Toast is shown. Otherwise a
 * ToastWindow copies the toast's view and offsets and joins a queue, and a chain of handler posts
 * shows each queued window for 3000 ms, hides it and moves to the next. The queue and a running
 * counter are static, shared by every ToastWindow.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ToastUtil {
	/**
	 * Reused by showToast, so repeated calls change the text and duration of one Toast;
	 * cancelToast only drops this reference, so the next call builds a new one.
	 */
	private static Toast toast=null;
	
	public static void showToast(String content,int showTime){
		ContextWrapper contextWrapper = AppContext.getManager().getContextWrapper();
		if(toast==null){
			toast = Toast.makeText(contextWrapper, content, showTime);

		}else{
			try{
			toast.setText(content);
			toast.setDuration(showTime);
			}catch (RuntimeException e){
				Logger2.logVerbose(ToastUtil.class.getSimpleName(),"showToast Exception:"+e.toString());
			}
		}
		showToastCompat(contextWrapper, toast);
	}
	public static void showSuccessToast(String content){
		showTypeToast(content,ToastType.SUCCESS);

	}
	
	public static enum ToastType{
		SUCCESS,
		WARNING,
		ERROR
	}

	public static void showTypeToast(String content,ToastType toastType){
		Activity activity = AppContext.getManager().getCurrentActivity();
		// Prefers the current activity and falls back to the application-level ContextWrapper when
		// there is none.
		ContextWrapper contextWrapper = activity == null ? AppContext.getManager().getContextWrapper() : activity;

		LayoutInflater inflater = LayoutInflater.from(contextWrapper);
		View view = inflater.inflate(R.layout.view_toast, null);
		ImageView centerImg = (ImageView) view.findViewById(R.id.vtoast_img);
		TextView contentTxt = (TextView) view.findViewById(R.id.vtoast_content);
		contentTxt.setText(content);
		switch (toastType) {
			case SUCCESS:
				centerImg.setImageResource(R.mipmap.icon_toast_success);
				break;
			case ERROR:
				centerImg.setImageResource(R.mipmap.icon_toast_error);
				break;
			case WARNING:
				centerImg.setImageResource(R.mipmap.icon_toast_warning);
				break;
		}


		//构造Toast
		try {
			// A fresh Toast on each call, unlike showToast; failures while building or showing it
			// are logged and the toast is dropped.
			Toast toast = new Toast(contextWrapper);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);

			showToastCompat(contextWrapper, toast);
		}catch ( Exception E){
			Logger2.logVerbose(ToastUtil.class.getSimpleName(),"showToast exception "+E.toString());
		}
	}

	//封装判断是否开启通知状态
	private static void showToastCompat(Context context, Toast toast) {
		toast.setGravity(Gravity.CENTER, 0, 0);
		boolean isNotification = DeviceUtils.isNotificationEnabled(context);
		if (isNotification) {
			toast.show();
		}
		else {
			ToastWindow mTN = new ToastWindow(toast);
			mTN.gravity = toast.getGravity();
			mTN.view = toast.getView();
			mTN.enqueue();
		}
	}


	private static class ToastWindow {
		/**
		 * Windows wait here in order; the head stays queued while it is shown and is polled by its
		 * own hide step.
		 */
		private static LinkedBlockingQueue<ToastWindow> pendingQueue = new LinkedBlockingQueue<>();
		/**
		 * A value of 0 means no show chain is running; enqueue raises it to start one, and
		 * showNext lowers it when it finds the queue empty.
		 */
		private static AtomicInteger showingCount = new AtomicInteger(0);

		private long durationMillis = 3000L;
		private static final Runnable nextRunnable = new Runnable(){
			@Override
			public void run() {
				showNext();
			}
		};

		public void enqueue() {
			pendingQueue.offer(this);
			// Starting only from 0 keeps a single chain advancing the queue; windows added while
			// it runs are picked up by later showNext calls.
			if(showingCount.get()==0) {
				showingCount.incrementAndGet();
				handler.post(nextRunnable);
			}
		}

		private static void showNext() {
			ToastWindow toastWindow = pendingQueue.peek();
			if(toastWindow == null) {
				showingCount.decrementAndGet();
				return;
			}
			// Hide and next are posted with the same delay, hide first, and equal-time messages
			// run in posting order, so the head is polled before showNext peeks again. For
			// example, two queued windows appear at 0 ms and 3000 ms.
			handler.post(toastWindow.showRunnable);
			handler.postDelayed(toastWindow.hideRunnable, toastWindow.durationMillis);
			handler.postDelayed(nextRunnable, toastWindow.durationMillis);
		}

		/**
		 * Created when ToastWindow is first initialised, on that thread's looper; every show, hide
		 * and queue step runs there.
		 */
		static final Handler handler = new Handler();

		WindowManager windowManager;
		int gravity;
		float horizontalMargin;
		float verticalMargin;
		View view;
		int x;
		int y;

		private Object tn;
		private Method showMethod;
		private Method hideMethod;

		ToastWindow(final Toast toast) {
			if(toast != null) {
				// The toast is shown before its internal mTN object is read by reflection for
				// margins and x, y offsets; show and hide methods are looked up only when
				// AppUtils2.isReflectionAllowed returns true.
				toast.show();
				try {
					tn = AppUtils.getFieldValue(toast, "mTN");
					if(tn != null) {
						horizontalMargin = (Float) AppUtils.getFieldValue(tn, "mHorizontalMargin");
						verticalMargin = (Float) AppUtils.getFieldValue(tn, "mVerticalMargin");
						x = (Integer) AppUtils.getFieldValue(tn, "mX");
						y = (Integer) AppUtils.getFieldValue(tn, "mY");
					}
					if(tn != null && AppUtils2.isReflectionAllowed()) {
						showMethod = tn.getClass().getMethod("show");
						hideMethod = tn.getClass().getMethod("hide");
					}
				} catch(Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}

			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			layoutParams.windowAnimations = R.style.CusToastAnim;
			// Above API 24 the window uses TYPE_PHONE, otherwise TYPE_TOAST; the flags keep it
			// from taking focus or touches.
			if (Build.VERSION.SDK_INT > 24) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}else {
				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
			layoutParams.setTitle("Toast");
			layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		}


		private final Runnable showRunnable = new Runnable() {
			@Override
			public void run() {
				if(tn != null && showMethod != null) {
					try {
						showMethod.invoke(tn);
					} catch(Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
					showMethod = null;
				} else {
					ToastWindow.this.show();
				}
			}
		};

		private final Runnable hideRunnable = new Runnable() {
			@Override
			public void run() {
				if(tn != null && hideMethod != null) {
					try {
						hideMethod.invoke(tn);
					} catch(Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
					tn = null;
					hideMethod = null;
					if(pendingQueue.peek() == ToastWindow.this) {
						pendingQueue.poll();
					}
				} else {
					ToastWindow.this.hide();
				}
			}
		};


		public void show() {
			Logger2.logDebug("HANDLE SHOW: " + this + " mView=" + view);
			if(view == null) {
				return;
			}

			try {
				Context context = view.getContext().getApplicationContext();
				String packageName = view.getContext().getPackageName();
				if(context == null) {
					context = view.getContext();
				}
				windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				final Configuration config = view.getContext().getResources().getConfiguration();
				// From API 17 the stored gravity is resolved against the layout direction; older
				// versions always use bottom, centered horizontally.
				final int gravity = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? Gravity.getAbsoluteGravity(this.gravity, config.getLayoutDirection()) : (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				layoutParams.gravity = gravity;
				if((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == ((int)Gravity.FILL_HORIZONTAL)) {
					layoutParams.horizontalWeight = 1.0f;
				}
				if((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
					layoutParams.verticalWeight = 1.0f;
				}
				layoutParams.x = x;
				layoutParams.y = y;
				layoutParams.verticalMargin = verticalMargin;
				layoutParams.horizontalMargin = horizontalMargin;
				layoutParams.packageName = packageName;
				// A view still attached from an earlier show is removed first, so addView always
				// receives a view without a parent.
				if(view.getParent() != null) {
					Logger2.logDebug("REMOVE! " + view + " in " + this);
					windowManager.removeView(view);
				}
				Logger2.logDebug("ADD! " + view + " in " + this);
				windowManager.addView(view, layoutParams);
			} catch (Exception e){
				Logger2.logVerbose("custost","exception:"+e.toString());
			}

		}

		public void hide() {
			if(pendingQueue.peek() == this) {
				pendingQueue.poll();
			}
			Logger2.logDebug("HANDLE HIDE: " + this + " mView=" + view);
			if(view != null) {
				if(view.getParent() != null) {
					Logger2.logDebug("REMOVE! " + view + " in " + this);
					windowManager.removeView(view);
				}
				view = null;
			}
		}

		/**
		 * Initialised with the other instance fields before the constructor body runs, so the
		 * constructor can fill it in even though it is declared last.
		 */
		private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	}
	
	public static void cancelToast() {
		// Does not hide a toast already on screen; it only makes the next showToast build a new
		// Toast.
		toast = null;
	}
}
