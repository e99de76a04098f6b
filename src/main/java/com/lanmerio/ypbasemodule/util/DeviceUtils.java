/*
 * Static Android helpers for screen metrics and dp conversion, the soft keyboard, checking and
 * posting notifications, picking or capturing images, the clipboard, and probing the camera and
 * microphone. Screen width, height and density are cached in public static fields that
 * initScreenMetrics fills lazily, and dipToPx reuses the cached density. The image helpers work as
 * a pair: startPickImage or startCameraCapture launches an activity for a result, and
 * getImagePathFromUri turns a returned Uri into a file path. Many helpers accept null input or
 * catch exceptions and fall back to a default value.
 */
package com.lanmerio.ypbasemodule.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * Cached screen size in pixels and density scale; all are zero until initScreenMetrics first
     * runs with a non-null context.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    /**
     * With a null context this returns the cached value, which is 0 if the screen has not been
     * measured yet.
     */
    public static int getScreenWidth(Context context) {
        if (context != null)
            initScreenMetrics(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (context != null)
            initScreenMetrics(context);
        return screenHeight;
    }

    private static void initScreenMetrics(Context context) {
        // DisplayMetrics is read only while width or height is zero or less, so after one
        // successful read later calls keep the first values; density is set in the same step.
        if ((context != null) && ((screenWidth <= 0) || (screenHeight <= 0))) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            screenDensity = displayMetrics.density;
        }
    }

    public static void showSoftKeyboard(View view) {
        try {
            if (view != null && view.getContext() != null) {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; any exception, such
                // as a missing service, is logged and ignored.
                InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService("input_method"));
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            Logger2.logVerbose(DeviceUtils.class.getSimpleName(), "openSoftKeyboard exception:" + e.toString());
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context != null &&  view != null) {
            try {
                InputMethodManager inputManager = (InputMethodManager)context.getSystemService("input_method");
                // The view must be attached to a window because its token identifies the input to
                // close; HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                Logger2.logVerbose(DeviceUtils.class.getSimpleName(), "closeSoftKeybord exception:" + e.toString());
            }
        }
    }

    public static void hideActivityKeyboard(Activity activity) {
        if (AppUtils.isActivityAlive(activity)) {
            try {
                InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
                if (inputManager != null) {
                    // Uses the decor view's token, so no particular focused view is needed.
                    inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                Logger2.logVerbose(DeviceUtils.class.getSimpleName(), "closeSoftKeybord exception:" + e.toString());
            }
        }
    }

    /**
     * Returns true whenever it cannot tell: a null context, API below 19, or any reflection
     * failure. Only a real check can return false.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String CHECK_OP_NO_THROW = "checkOpNoThrow";
            String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                return notificationManagerCompat.areNotificationsEnabled();
            } else {
                // Below API 24 the app-ops check is only reachable through reflection
                try {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String pkg = context.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;

                    // Looks up the hidden checkOpNoThrow(int, int, String) method and the static
                    // OP_POST_NOTIFICATION constant; because the field is static, the argument
                    // passed to get is ignored.
                    Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                    int value = (int) opPostNotificationValue.get(Integer.class);
                    // Any app-op mode other than MODE_ALLOWED for this uid and package counts as
                    // disabled.
                    return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Converts dp to pixels and returns 0 if anything throws.
     */
    public static int dipToPx(Context context, float dip) {
        int i = 0;
        try {
            if (context == null)
                context = AppContext.getContext();
            // Density comes from the cached screenDensity when it is positive, otherwise from the
            // context's metrics, and falls back to 3.0 when no context is available, even from
            // AppContext.
            float f = 3.0F;
            if ((screenDensity <= 0.0F) && (context != null))
                f = context.getResources().getDisplayMetrics().density;
            else if (screenDensity > 0.0F)
                f = screenDensity;
            // Adding 0.5 before the int cast rounds positive values to the nearest integer:
            // density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28 pixels.
            i = (int) (f * dip + 0.5F);

        } catch (Exception e){

        }
        return i;
    }

    /**
     * Returns null when uri or context is null, when the scheme is empty, or when a content query
     * finds nothing usable.
     */
    public static String getImagePathFromUri(Uri uri, Context context){
        String path = null;
        if ((uri == null) || (context == null))
            return path;
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme))
            return path;

        // Any scheme not starting with "content", such as "file", is treated as a direct path and
        // only URL-decoded.
        if(!scheme.startsWith(ContentResolver.SCHEME_CONTENT)){
            path = Uri.decode(uri.getEncodedPath());
        }else{
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            // Content Uris are resolved through the MediaStore DATA column; a null cursor shows a
            // warning toast and leaves the path null.
            Cursor cursor = context.getContentResolver().query(uri,projection,null,null,null);
            if ( cursor == null){
                ToastUtil.showTypeToast("没找到图片喔！", ToastUtil.ToastType.WARNING);
            }else{
                int dataColumn =cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The first row is read only when the query returned at least one row and the
                // data column exists.
                String dataPath = null;
                try {
                    if (dataColumn >= 0 && cursor.moveToFirst())
                        dataPath = cursor.getString(dataColumn);
                } finally {
                    cursor.close();
                }

                if (!TextUtils.isEmpty(dataPath)){
                    path = Uri.decode(dataPath);
                    // When BitmapUtils reports a nonzero rotation, the path is replaced by
                    // whatever BitmapUtils.rotateImage returns.
                    if(BitmapUtils.getRotateDegree(path)!=0)
                        path = BitmapUtils.rotateImage(path);
                }
            }
        }
        return path;
    }


    /**
     * True only in the MEDIA_MOUNTED state; read-only or absent storage gives false.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Opens a chooser over the image picker, and the result arrives with requestCode; if no picker
     * activity exists, the error is reported to MobclickAgent instead of being thrown.
     */
    public static void startPickImage(Activity activity, int requestCode) {
        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
        } catch (ActivityNotFoundException e) {
            MobclickAgent.reportError(activity, e);
        }
    }

    /**
     * True when at least one activity matches the intent and false for a null intent; the context
     * must be non-null.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return (intent != null) && (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0);
    }

    /**
     * Returns the file the camera was asked to write, or null if no output file was set. That
     * covers a missing permission, an unresolvable intent, and unmounted storage; in the unmounted
     * case the camera still launches, but without EXTRA_OUTPUT.
     */
    public static File startCameraCapture(Activity activity, int requestCode) {
        File outputFile = null;
        if (AppUtils.isActivityAlive(activity)) {
            // From API 23, a missing CAMERA grant triggers a permission request with code 9999 and
            // returns null, so the caller must call again after the grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(activity, perms, 9999);
                return outputFile;
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isIntentResolvable(activity, intent)) {
                if (isSdCardMounted()) {
                    // Every call uses the same name, so each capture overwrites the previous
                    // avatar.jpg in StoragePaths.tempDir.
                    outputFile = new File(StoragePaths.tempDir, "avatar.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                }
                activity.startActivityForResult(intent, requestCode);
            }
        }
        return outputFile;
    }

    /**
     * Does nothing for a null context; text that AppUtils.isBlank rejects becomes an empty clip
     * labelled "msg".
     */
    public static void copyToClipboard(Context context, String text) {
        if (context != null) {
            String clipText = "";
            if (!AppUtils.isBlank(text)) {
                clipText = text;
            }
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("msg", clipText);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    public static  void cancelNotification(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService("notification")).cancel(notifyId);
    }

    /**
     * Posts a notification that cancels itself when tapped. With a null pendingIntent it builds
     * one that opens an activity class looked up by name.
     */
    public static void showNotification(Context context, PendingIntent pendingIntent, int notifyId, String title, String content) {
        if (pendingIntent == null) {
            try {
                Class mainClass = Class.forName("com.lanmerio.veltezo.main.activity.MainActivityEx");
                double d =  Math.random();
                // The request code is a random integer from 0 to 99, and FLAG_ONE_SHOT lets the
                // intent fire only once. If the class lookup fails, the stack trace is printed and
                // the notification is posted without a content intent.
                pendingIntent =  PendingIntent.getActivity(context, (int) (d * 100), new Intent(context, mainClass), PendingIntent.FLAG_ONE_SHOT);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(title).setContentText(content).setContentIntent(pendingIntent)
                .setTicker(content).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setOngoing(false).setDefaults(-1).setSmallIcon(R.mipmap.ic_qdp);
        // A negative id is replaced by the current time in milliseconds truncated to int, so each
        // such call usually gets a fresh id.
        if (notifyId < 0) notifyId = (int) System.currentTimeMillis();

        Logger2.logVerbose("createNotify", "create notify");

        notificationManager.notify(notifyId, builder.build());
    }


    /**
     * The camera counts as available only if Camera.open succeeds and its parameters can be read
     * and written back. Camera.open returns null when there is no back camera, and the exception
     * that follows counts as unavailable.
     */
    public static  boolean isCameraAvailable() {
        boolean available = true;
        Camera camera = null;
        try {
          camera = Camera.open();
          Camera.Parameters parameters = camera.getParameters();
          camera.setParameters(parameters);
        } catch (Exception e) {
          available = false;
        }
        // The camera is released whenever it was opened, including when setting the parameters
        // failed.
        if (camera != null) {
            camera.release();
        }
        return  available;
    }

    /**
     * Recording settings for isMicrophoneAvailable: microphone source, 44100 Hz, stereo, 16-bit
     * PCM. They are public and mutable, so changing them alters the probe.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public  static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize = 0;

    /**
     * Probes the microphone by briefly starting a recording and returns true only if the recorder
     * reaches the recording state.
     */
    public static boolean isMicrophoneAvailable(Context context) {
        bufferSize = 0;
        // bufferSize is overwritten on every call. For unsupported settings, getMinBufferSize
        // returns a negative error code, which makes the AudioRecord constructor throw
        // IllegalArgumentException and the method return false.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,channelConfig,audioFormat);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(audioSource,sampleRate,channelConfig,audioFormat,bufferSize);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Exceptions from startRecording are only logged; the recording state checked below
        // decides the result.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e2) {
            ThrowableExtension.printStackTrace(e2);
        } catch (Exception e) {
        }

        // The recorder is released in both branches and stopped only if it actually started.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
