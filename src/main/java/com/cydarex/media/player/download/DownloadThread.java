/*
 * Runs one ranged HTTP GET on the thread that download() starts, writing the body into the save
 * file at the offset where it belongs. Sizes travel in arg1 of messages to the handler given to
 * the constructor. A failure is only logged, and the handler gets no message for it.
 */
package com.cydarex.media.player.download;

import android.content.Context;
import android.os.Handler;

import com.cydarex.media.player.utils.LogUtils;

import java.io.EOFException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the byte range [startPos, endPos] of a url into the save file on its own thread and
 * reports the file size (MSG_FILESIZE) and the bytes written so far (MSG_DOWNLOAD_SIZE) to the
 * handler. An endPos of 0 or less reads to the end.
 */
class DownloadThread extends Thread {
    private static final String TAG = "qkply-DownloadThread";
    private final Context mContext;
    private final Handler mHandler;
    private final String mUrl;
    private final String mSaveFile;
    private final long mStartPos;
    private final long mEndPos;

    DownloadThread(Context context, Handler handler, String url, String saveFile, long startPos, long endPos) {
        super("qkply-download");
        mContext = context;
        mHandler = handler;
        mUrl = url;
        mSaveFile = saveFile;
        mStartPos = startPos;
        mEndPos = endPos;
    }

    public void download() {
        start();
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            // startPos 1000 with endPos 0 asks for "bytes=1000-"; with endPos 4999 it asks for
            // "bytes=1000-4999".
            conn.setRequestProperty("Range", "bytes=" + mStartPos + "-" + (mEndPos > 0 ? String.valueOf(mEndPos) : ""));
            boolean partial = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            long length = conn.getContentLengthLong();
            // A 206 reply counts only the rest of the file, so startPos 1000 with a Content-Length
            // of 4000 reports 5000; any other reply reports its length as it stands.
            mHandler.obtainMessage(FileDownload.MSG_FILESIZE, (int) (partial ? mStartPos + length : length), 0).sendToTarget();
            long done = 0;
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(mSaveFile, "rw")) {
                // RandomAccessFile in "rw" mode creates the file if needed and keeps the bytes
                // outside the range being written.
                out.seek(mStartPos);
                // A reply that ignored the range starts at byte 0, so its first startPos bytes are
                // skipped to keep the stream and file offsets in step; a skip that makes no
                // progress ends the download as EOF.
                long toSkip = partial ? 0 : mStartPos;
                while (toSkip > 0) {
                    long skipped = in.skip(toSkip);
                    if (skipped <= 0) throw new EOFException();
                    toSkip -= skipped;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // arg1 counts the bytes this thread has written, not the file position: from
                    // startPos 1000, after 8192 bytes are written it reports 8192.
                    mHandler.obtainMessage(FileDownload.MSG_DOWNLOAD_SIZE, (int) done, 0).sendToTarget();
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "sdk-dwn-error:" + e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
