/*
 * Shows a push message as a custom toast anchored at the top of the screen, with an optional
 * image. The toast stays visible for a configured number of seconds by being shown again once a
 * second, and taps are reported to a caller's callback. All state is static, so one such toast
 * exists at a time. show first dismisses the previous toast, then inflates the layout, sets the
 * text and image, adjusts the toast's window parameters through reflection and starts the
 * countdown.
 */
package com.lanmerio.veltezo.widgets.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class PushCopyToast {

	private static Toast currentToast;
	private static Timer countdownTimer;
	private static int remainingSeconds;
	private static PushToastCallback callback;

	public static void show(Context context, PushExtraModel model, String exp, PushToastCallback msgCallback) {
		// Cancels any earlier toast and timer before the null checks, so even a call with null
		// input clears the current toast.
		dismiss();

		if (context == null || model == null) {
			return;
		}

		// The callback is static and read by the click listener, so each show replaces the one
		// from the previous call.
		callback = msgCallback;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_news_push_copy, null);

		if (view == null) {
			return;
		}

		RoundedImageView rivImg = (RoundedImageView) view.findViewById(R.id.iv_img);
		View llNotify = view.findViewById(R.id.ll_notify);
		ImageView tvCancel = (ImageView) view.findViewById(R.id.dnp_text_cancel);

		ToastClickListener clickListener = new ToastClickListener();
		tvCancel.setOnClickListener(clickListener);
		llNotify.setOnClickListener(clickListener);

		TextView tvContent = (TextView) view.findViewById(R.id.dnp_text_desc);
		tvContent.setText(exp);

		boolean isShowImage = model.isShowImage();
		String imgUrl = model.getImage();
		// The image is visible only when the model asks for it and the URL is non-empty.
		isShowImage &= !TextUtils.isEmpty(imgUrl);

		// Display type 200 selects the large style, where the image is resized to 65 by 41 dp;
		// other types get a border width of dp_0.
		boolean isLargeStyle = model.getDisplay_type() == 200;

		if (!isLargeStyle) {
			rivImg.setBorderWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_0));
		}

		loadImage(context, isShowImage, rivImg, imgUrl, isLargeStyle);
		showInToast(context, view);
	}

	private static void loadImage(Context context, boolean isShowImage, ImageView fancImg, String imgUrl, boolean isLargeStyle) {
		fancImg.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
		if (isLargeStyle) {
			ImageLoader2.displayResizedImage(context, imgUrl, fancImg, ScreenUtils.dpToPx(65), ScreenUtils.dpToPx(41));
		} else {
			ImageLoader2.displayImage(context, imgUrl, fancImg);
		}
	}

	private static void showInToast(Context context, View view) {
		final Toast toast = new Toast(context);
		try {
			// Reaches the Toast's private mTN object and its mParams window parameters by
			// reflection; if either is absent, the exception is only printed and the default
			// layout stays.
			Object mTN = getPrivateField(toast, "mTN");
			if (mTN != null) {
				Object mTnParams = getPrivateField(mTN, "mParams");
				if ((mTnParams != null) && (mTnParams instanceof WindowManager.LayoutParams)) {
					WindowManager.LayoutParams params = (WindowManager.LayoutParams) mTnParams;
					// Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the toast spans
					// the screen width; the flags keep the screen on and leave the toast
					// unfocusable.
					params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					params.width = -1;
					params.height = -2;
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		// Anchors the toast at top centre, pushed down by the tab height dimension.
		int y = context.getResources().getDimensionPixelSize(R.dimen.dimen_tab_height);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
		toast.setView(view);

		ConfigProvider app = AppUtils2.getStartConfig();
		// With no start config the toast is built but never shown.
		if (app != null) {
			displayToast(toast, app.getPushToastSeconds());
		}
	}

	/**
	 * Runs one step of the countdown: a count of zero or more shows the toast and schedules the
	 * next step a second later, while a negative count cancels it. Starting from 3, the steps run
	 * 3, 2, 1, 0, and then -1 cancels about four seconds after the first show.
	 */
	private static void displayToast(Toast toast, int second) {
		currentToast = toast;
		remainingSeconds = second;

		if (toast != null) {
			if (second < 0) {
				stopCountdown();
				toast.cancel();
			} else {
				toast.show();
				startCountdown();
			}
		}
	}

	private static void startCountdown() {
		// Cancels any pending timer first so at most one tick is waiting at a time.
		stopCountdown();
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the timer's own thread, so the tick is posted to the
				// handler and the toast is touched on the handler's thread.
				timeoutHandler.sendEmptyMessage(0);
			}
		}, 1000);
	}

	private static void stopCountdown() {
		try {
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Cancels the timer and the toast but leaves the static fields set.
	 */
	public static void dismiss() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (currentToast != null) {
			currentToast.cancel();
		}
	}

	private static Object getPrivateField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
		Object realObject = null;
		// getDeclaredField looks only at the object's own class and throws NoSuchFieldException
		// when the field is absent.
		Field field = object.getClass().getDeclaredField(fieldName);
		if (field != null) {
			field.setAccessible(true);
			realObject = field.get(object);
		}
		return realObject;
	}

	@SuppressLint("HandlerLeak")
	private static Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// Pre-decrements, so each tick passes on one less than the step just shown.
					displayToast(currentToast, --remainingSeconds);
					break;
			}
		};
	};

	/**
	 * Tapping the cancel icon reports onCancel and tapping the notification area reports
	 * onConfirm; either way the toast and its countdown are dismissed.
	 */
	private static class ToastClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dnp_text_cancel:
					if (callback != null) {
						callback.onCancel();
					}
					dismiss();
					break;
				case R.id.ll_notify:
					if (callback != null) {
						callback.onConfirm();
					}
					dismiss();
					break;
			}
		}
	}

	public interface PushToastCallback {
		void onConfirm();

		void onCancel();
	}
}
