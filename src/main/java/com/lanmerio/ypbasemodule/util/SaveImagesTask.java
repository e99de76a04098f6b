/*
 * Gathers a list of images as files on a background thread and passes the resulting paths to a
 * callback. Before it starts, it empties the share directory. Local paths are kept as they are,
 * and each remote path is downloaded and saved there as a JPEG. An empty result is reported as
 * failure, and any other result as success.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.task.BaseAsyncTask;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*- 类 述:保存列表中的图片到本地*/
public class SaveImagesTask extends BaseAsyncTask<Void, Integer, List<String>> {

    private static final String TAG = ShareImageTask.class.getSimpleName();

    public interface SaveImagesCallback {
        void onSaveSuccess(List<String> paths);

        void onSaveFailed();
    }

    private Context context;
    private List<String> paths;
    private SaveImagesCallback callback;
    private ProgressDialog progressDialog;

    public SaveImagesTask(Context context, List<String> paths, SaveImagesCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the background work, so files saved by an earlier run are
        // gone before new ones are written.
        AppUtils.deleteDirectoryContents(new File(StoragePaths.shareDir));
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> imgPaths = new ArrayList<>();
        // File names are the seconds timestamp plus the item index. With a prefix of 1000, item 0
        // becomes 1000.jpg and item 2 becomes 1002.jpg, so names within one run never collide.
        long prefix = System.currentTimeMillis() / 1000L;
        try {
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                // Any path that starts with "http", which includes https addresses, is downloaded;
                // every other path is passed through unchanged.
                if (!path.startsWith("http")) {
                    imgPaths.add(path);
                } else {
                    Bitmap bitmap = ImageLoader2.loadBitmap(context, path);
                    if (bitmap == null) {
                        // If a download returns no bitmap, a bundled placeholder image is saved in
                        // its place, so each remote path still produces a file.
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_qdp);
                    }
                    String savedPath = BitmapSaver.saveJpegNamed(StoragePaths.shareDir, (i + prefix) + ".jpg", bitmap);
                    imgPaths.add(savedPath);
                }
            }
        } catch (Exception e) {
        }
        // An exception ends the loop early, but the paths gathered so far are still returned, so a
        // partial list counts as success.
        return imgPaths;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        // result is never null here, because doInBackground always returns a list.
        if (result.size() != 0) {
            callback.onSaveSuccess(result);
        } else {
            callback.onSaveFailed();
        }
    }
}
