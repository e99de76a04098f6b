/*
 * Downloads an image by url in the background and writes it as a JPEG into the app's images
 * directory. Back on the main thread it shows a success or failure toast and asks the media
 * scanner to index the saved file. The Context is held through a SoftReference, and both steps
 * stop quietly once that reference has been cleared.
 */
package com.lanmerio.ypbasemodule.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.BitmapSaver;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;

import java.lang.ref.SoftReference;

public class SaveBitmapTask extends BaseAsyncTask<String, Void, String> {

    private SoftReference<Context> contextRef;

    public SaveBitmapTask(Context context) {
        this.contextRef = new SoftReference<Context>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // A cleared context returns null, which leads to onFailure; onPostExecute then returns
        // early because the reference is still empty.
        if (contextRef.get() == null) {
            return null;
        }
        // strings[0] is the image url, so execute must be given at least one argument.
        Bitmap bitmap = ImageLoader2.loadBitmap(contextRef.get(), strings[0]);
        // The name is whole seconds since the epoch, e.g. 1234567890123 ms gives "1234567890.jpg",
        // so two saves in the same second share a name; a null bitmap skips saving.
        String path = bitmap != null ? BitmapSaver.saveJpegNamed(StoragePaths.imagesDir, "" + System.currentTimeMillis() / 1000 + ".jpg", bitmap) : null;
        return path;
    }


    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showTypeToast(AppUtils.getStringRes(R.string.ypbase_save_failure), ToastUtil.ToastType.ERROR);
        } else {
            ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.ypbase_has_been_saved_to) + path);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }


    }

    /** A null result comes here (see BaseAsyncTask); it is handled as a failed one. */
    @Override
    public void onFailure() {
        onPostExecute(null);
    }

}
