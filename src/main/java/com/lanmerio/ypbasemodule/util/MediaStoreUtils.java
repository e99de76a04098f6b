/*
 * Copies a video into the public DCIM folder under a new timestamped name and broadcasts a media
 * scan for the copy so it shows up in the gallery. copyFile does the byte copy and swallows its
 * own errors. insertVideoToMediaStore therefore learns about a missing source only through the
 * isValidSource check it makes beforehand.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MediaStoreUtils {
    private static final String TAG = MediaStoreUtils.class.getSimpleName();

    private static boolean isValidSource(String sourceFilePath) {
        return FileUtils2.fileExists(sourceFilePath);
    }

    /**
     * Does nothing when oldPath does not exist. An existing newPath is overwritten, and any I/O
     * error is printed rather than rethrown, so callers get no signal of success.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // Copies in 1444-byte chunks; the last read may be shorter, which is why only
                    // byteread bytes are written each time.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                    // Both streams are closed when this block ends.
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            ThrowableExtension.printStackTrace(e);
        }

    }


    public static void insertVideoToMediaStore(Context ctx, String sourceFilePath) {

        try {
            if (!isValidSource(sourceFilePath)) {
                return;
            }
            // The name uses milliseconds since the epoch, e.g. DCIM/Qdp_1234567890123.mp4, so
            // separate calls get distinct names unless they land in the same millisecond.
            String newFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Qdp_" + System.currentTimeMillis() + ".mp4";
            Logger2.logVerbose(TAG, "newFilePath" + newFilePath);
            copyFile(sourceFilePath, newFilePath);
            // 最后通知图库更新
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(newFilePath));
            mediaScanIntent.setData(contentUri);
            // The broadcast is sent whatever the copy's outcome, because copyFile returns nothing.
            ctx.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "insertVideoToMediaStore exception:" + e.toString());
        }
    }

}
