/*
 * Builds a share picture by drawing a QR code onto a downloaded background image, saves it as a
 * file and hands the path to a ShareCallback. A non-cancelable progress dialog is shown in
 * onPreExecute and cancelled in onPostExecute. The bitmap is composed on the io thread, while
 * saving, caching the path in shared preferences and the callback all run on the main thread.
 * createQrBitmap can also be called on its own to render any text as a black and white QR bitmap.
 */
package com.lanmerio.ypbasemodule.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ShareImageTask;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.io.File;
import java.util.Hashtable;

public class ShareBitmapTask extends BaseAsyncTask<Void, Void, Bitmap> {

    private static final String TAG = ShareImageTask.class.getSimpleName();

    private ShareQrCodeModel qrCodeModel;
    /**
     * Set in onPreExecute and cleared in onPostExecute; it stays null if ProgressDialog.show
     * threw.
     */
    private ProgressDialog progressDialog;
    /**
     * onPostExecute calls it with either onSuccess or onFailure.
     */
    private ShareCallback callback;
    private Context context;

    public ShareBitmapTask(Context context, ShareQrCodeModel qrCodeModel, ShareCallback callback) {
        super();
        this.context = context;
        this.qrCodeModel = qrCodeModel;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        Logger2.logVerbose(TAG, "onPreExecute");
        try {
            // The two false flags make the dialog determinate and non-cancelable, so the user
            // waits until onPostExecute cancels it; an exception here is only logged.
            progressDialog = ProgressDialog.show(context,
                    AppUtils.getStringRes(R.string.ypbase_picture_processing), AppUtils.getStringRes(R.string.ypbase_one_moment_please), false, false);
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onPreExecute ProgressDialog Exception:" + e.toString());
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap resultBmp = null;
        Bitmap qrBmp = null;
        // Returns null when the background or QR url is missing; through BaseAsyncTask that null
        // goes to onFailure, which hands it on to onPostExecute.
        if (TextUtils.isEmpty(qrCodeModel.getBgImg()) || qrCodeModel.getQrcode() == null || TextUtils.isEmpty(qrCodeModel.getQrcode().getUrl()))
            return resultBmp;


        // Both source bitmaps are produced on this background thread, and the QR size comes from
        // the model's width and height.
        Bitmap bgBmp = ImageLoader2.loadBitmap(context, qrCodeModel.getBgImg());
        qrBmp = createQrBitmap(qrCodeModel.getQrcode().getUrl(), qrCodeModel.getQrcode().getWidth(), qrCodeModel.getQrcode().getHeight());
        if (bgBmp == null || qrBmp == null) {
            return resultBmp;
        }

        // draw the QR code over the background image
        int bitmapWidth = bgBmp.getWidth();
        int bitmapHeight = bgBmp.getHeight();
        // The result takes the background's size, so any part of the QR placed beyond those bounds
        // at x,y is clipped.
        resultBmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBmp);
        Paint paint = new Paint();
        canvas.drawBitmap(bgBmp, 0, 0, paint);
        canvas.drawBitmap(qrBmp, qrCodeModel.getQrcode().getX(), qrCodeModel.getQrcode().getY(), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // The sources are recycled once drawn, and only resultBmp remains usable.
        bgBmp.recycle();
        qrBmp.recycle();

        return resultBmp;


    }

    @Override
    protected void onPostExecute(Bitmap result) {
        Logger2.logVerbose(TAG, "onPostExecute");

        File file = null;
        if (result != null) {
            // The name is user id plus activity plus ".jpg", e.g. user "42" and activity "7" give
            // "427.jpg"; a missing user id leaves just the activity; quality is 100.
            file = BitmapUtils.saveBitmap(result, StoragePaths.shareDir, SharedPrefsHelper.getValue(context, "key_user_id", "")
                    + qrCodeModel.getActivity() + ".jpg", 100);
            // If a File came back but does not exist, a second save goes to the public DCIM folder
            // under the same name without the .jpg extension.
            if (file != null && !file.exists()) {
                file = BitmapUtils.saveBitmap(result, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), SharedPrefsHelper.getValue(context, "key_user_id", "")
                        + qrCodeModel.getActivity(), 100);
            }
            if (file != null) {
                // The saved path is cached per activity, under a key that ends in the activity
                // value.
                SharedPrefsHelper.putValue(context, "key_share_pic_cache_bitmap" + qrCodeModel.getActivity(), file.getPath());
            }
        }

        try {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onPostExcute exception");
        }

        // Success needs a result and an existing file, so a null result passed on from onFailure
        // always ends in callback.onFailure.
        if (result != null && file != null && file.exists()) {
            callback.onSuccess(file.getPath());
        } else {
            callback.onFailure();
        }

    }

    /** A null result comes here (see BaseAsyncTask); it is handled as a failed one. */
    @Override
    public void onFailure() {
        onPostExecute(null);
    }

    /**
     * Returns null for null or empty content and when the encoder throws WriterException; the
     * pixel buffer holds proposedDimension * h ints, so memory grows with the requested size.
     */
    public static Bitmap createQrBitmap(String content, final int proposedDimension, final int h) {
        Bitmap bitmap = null;
        try {
            if (null == content || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The UTF-8 character set lets non-ASCII content be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, proposedDimension,
                    h, hints);
            // Row-major layout: module (x, y) lands at y * width + x, e.g. width 200 puts (3, 2)
            // at index 403; set modules become opaque black and all others opaque white.
            int[] pixels = new int[proposedDimension * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < proposedDimension; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * proposedDimension + x] = 0xff000000;
                    } else {
                        pixels[y * proposedDimension + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(proposedDimension, h,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, proposedDimension, 0, 0,
                    proposedDimension, h);
            Log.e("bit", "createQRImage: " + bitmap.toString());
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
            bitmap = null;
        }
        return bitmap;
    }


    /**
     * Implemented by callers to receive either the saved file path or a failure.
     */
    public interface ShareCallback {
        void onSuccess(String path);

        void onFailure();
    }
}
