/*
 * Prepares a local save path for a download of a URL between two byte positions, then hands the
 * job to a DownloadThread built on each download() call. The thread is given a Handler that routes
 * size messages back into this object, where they are stored and read through the getters.
 * Construction fixes the save path, so getSaveFile() is valid before download() runs, while the
 * size getters stay 0 until a matching message has been handled.
 */
package com.cydarex.media.player.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cydarex.media.player.utils.FileUtils;
import com.cydarex.media.player.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class FileDownload {
	private static final String TAG = "qkply-FileDownload";
	/**
	 * Message codes read from msg.what by DownloadHandler: MSG_FILESIZE carries the total size in
	 * arg1 and MSG_DOWNLOAD_SIZE carries the bytes received so far.
	 */
	protected static final int MSG_FILESIZE = 0x0;
	protected static final int MSG_DOWNLOAD_SIZE = 0x1;
	
	private Context mContext;
	private DownloadHandler mMsgHandler;
	private long mFileSize;
	private long mDownLoadSize;
	private String mDownloadUrl;
	private String mSaveDir;
	private long mStartPos;
	private long mEndPos;
	private String mSaveFile;
	private DownloadThread mDownlaodThread;
	
	/**
	 * Runs on the thread whose Looper was current when the FileDownload was constructed, so both
	 * setters run there rather than on the download thread.
	 */
	class DownloadHandler extends Handler {
		private WeakReference<FileDownload> mFileDownload;
		
		public DownloadHandler(FileDownload dowBean) {
			mFileDownload = new WeakReference<FileDownload>(dowBean);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each size arrives in the int field arg1 and is widened to long when stored; other
			// values of what are ignored.
			switch (msg.what) {
			case MSG_DOWNLOAD_SIZE:
				setDownLoadSize(msg.arg1);
				break;
			case MSG_FILESIZE:
				setFileSize(msg.arg1);
			default:
				break;
			}
		}
	}
	
	public FileDownload(Context context, String sourceUrl, String saveDir, long startPos, long endPos) {
		mContext = context;
		mDownloadUrl = sourceUrl;
		mSaveDir = saveDir;
		mStartPos = startPos;
		mEndPos = endPos;
		// A directory, created if the path does not exist yet, gets a fresh name from FileUtils.mktemp().
		// A path naming an existing file is written to as it is. If the path is neither, mSaveFile stays null.
		File saveFile = new File(mSaveDir);
		if (!saveFile.exists()) saveFile.mkdirs();
		if (saveFile.isDirectory()) {
			mSaveFile = mSaveDir + File.separator + FileUtils.mktemp();
		}else if (saveFile.isFile()) {
			mSaveFile = mSaveDir;
		}
		mMsgHandler = new DownloadHandler(this);
		LogUtils.d(TAG, "sdk-dwn-filename:" + mSaveFile);
	}

	public void download() {
		// A new thread object replaces any earlier one in mDownlaodThread, and it receives the
		// save path resolved in the constructor.
		mDownlaodThread = new DownloadThread(mContext, mMsgHandler, mDownloadUrl, mSaveFile,mStartPos,mEndPos);
		mDownlaodThread.download();
	}

	/**
	 * Overwrites rather than adds, so each message must hold the running total of bytes received.
	 */
	public void setDownLoadSize(long downLoadSize) {
		this.mDownLoadSize = downLoadSize;
		LogUtils.d(TAG, "sdk-dwn-dwnsize:" + downLoadSize);
	}
	
	public void setFileSize(long fileSize) {
		this.mFileSize = fileSize;
	}

	public String getSaveFile() {
		return mSaveFile;
	}

	public long getDownLoadSize() {
		return mDownLoadSize;
	}

	public long getFileSize() {
		return mFileSize;
	}
	
	interface DownloadListener {
		/**
		 * 返回当前下载进度.
		 */
		public long getDownloadSize();
	}
}
