/*
 * Builds the list of selectable background music on a worker thread and hands it to a listener on
 * the main thread. doInBackground puts two placeholder entries first, then one entry per download
 * task from the DownloadManager, then each file ending in .mp3 or .MP3 in the musics folder under
 * FileUtils2.videoEditDir. The finished list is copied and sent through publishProgress, so
 * onProgressUpdate runs on the main thread and passes it to deliverResult and the listener. The
 * retriever field is shared between getMp3Duration and doInBackground so the last metadata reader
 * can be released once scanning ends.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.download.DownloadTask;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class MusicQueryTask extends AsyncTask<Void, ArrayList<MusicQueryTask.MusicInfo>, Void> {
	private Context context;
	/**
	 * May stay null, and the results are then dropped; set it before execute, because publishList
	 * sends the list only once.
	 */
	private OnMusicLoadedListener listener;
	MediaMetadataRetriever retriever = null;

	public MusicQueryTask(Context context) {
		this.context = context;
	}

	public void setOnMusicLoadedListener(OnMusicLoadedListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on the main thread, called from onProgressUpdate, and forwards only the first array
	 * element, which is the single list publishList sent.
	 */
	protected void deliverResult(ArrayList<MusicInfo>... data) {
		if (listener != null) {
			listener.onMusicLoaded(data[0]);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		ArrayList<MusicInfo> musicInfoArrayList = new ArrayList<>();

		// 添加两个固定的占位条目
		MusicInfo noMusic = new MusicInfo();
		// The two placeholder entries always head the list, even when no library or local music is
		// found.
		noMusic.id = -1;
		MusicInfo unknownArtist = new MusicInfo();
		unknownArtist.id = -2;
		musicInfoArrayList.add(noMusic);
		musicInfoArrayList.add(unknownArtist);

		//添加库中音乐的信息
		ArrayList<MusicInfo> libMusicInfo = queryLibraryMusic();
		if (libMusicInfo != null && libMusicInfo.size() > 0) {
			musicInfoArrayList.addAll(libMusicInfo);
		}

		//添加一下本地音乐的信息
		File musics = new File(FileUtils2.videoEditDir + File.separator + "musics");
		ArrayList<MusicInfo> arr = scanMp3Directory(musics.getAbsolutePath());
		if(musics.exists()  && arr != null && arr.size() > 0){
			musicInfoArrayList.addAll(arr);
		}

		// getMp3Duration releases the previous retriever before creating a new one per file, so
		// only the last one is left in the field to be released here.
		try{
			if(retriever != null){
				retriever.release();
			}
		}catch(Exception ex){
			Logger2.logVerbose("MusicQuery","getMp3FileDuration mmr.release() exception");
		}

		publishList(musicInfoArrayList);

		return null;
	}

	private void publishList(ArrayList<MusicInfo> list) {
		// The listener gets its own ArrayList, separate from the one built in doInBackground,
		// though the MusicInfo objects inside are shared.
		ArrayList<MusicInfo> cacheList = new ArrayList<>();
		cacheList.addAll(list);
		publishProgress(cacheList);
	}

	@Override
	protected void onProgressUpdate(ArrayList<MusicInfo>... values) {
		deliverResult(values);
	}


	public ArrayList<MusicInfo> scanMp3Directory(String path){
		ArrayList<MusicInfo> arr= new ArrayList<>();
		// An empty or null path returns null, while a path that is not a directory returns an
		// empty list; any exception ends the scan and returns what was collected so far.
		if (TextUtils.isEmpty(path)) {
			arr=null;
		} else {
			try{
				File dir = new File(path);
				if(dir != null && dir.isDirectory()){
					File[] files = dir.listFiles();
					for (File file : files) {
						if(isMp3File(file.getName())){
							MusicQueryTask.MusicInfo info = new MusicQueryTask.MusicInfo();
							info.path = file.getAbsolutePath();
							// A name of the form duration%#name carries the duration up front,
							// e.g. "183000%#Song.mp3" gives duration 183000 and display name
							// Song.mp3; any other shape, including a name with two %# separators,
							// falls back to reading the file's metadata.
							String[] dumpfile = file.getName().split("%#");
							if(dumpfile != null && dumpfile.length == 2){
								info.duration = parseDuration(dumpfile[0]);					//文件名处理成功，长度保存在文件名中，名称在文件名中
								info.display_name = dumpfile[1];
							}else{
								info.display_name = file.getName();//处理失败，则直接使用文件的展示名称
								info.duration = getMp3Duration(file.getAbsolutePath());     //文件名中没有音乐长度，所以直接读取
							}

							info.id = -999;
							arr.add(info);
						}
					}
				}
			}catch(Exception ex){
				Logger2.logVerbose("MusicQuery","queryMp3FileList exception:" + ex.toString());
			}
		}
		return arr;
	}

	public ArrayList<MusicInfo> queryLibraryMusic(){
		SparseArray<DownloadTask> downloadDBTaskMap = DownloadManager.getInstance().getTaskParams().getTaskMap();
		ArrayList<MusicInfo> result = null;
		// Returns null rather than an empty list when there are no download tasks; doInBackground
		// handles both.
		if (downloadDBTaskMap == null || downloadDBTaskMap.size() == 0) {
			return null;
		}

		result = new ArrayList<>();
		for(int i= 0; i < downloadDBTaskMap.size(); i++){
			// The SparseArray is walked by index, with keyAt turning each index back into its key
			// for the lookup.
			DownloadTask v = downloadDBTaskMap.get(downloadDBTaskMap.keyAt(i));
			MusicInfo info = new MusicInfo();
			info.display_name = v.getName();
			info.path = v.getPath();
			info.duration = v.getDuration();
			info.id = v.getId();
			result.add(info);
		}
		return result;
	}

	private boolean isMp3File(String path){
		if(TextUtils.isEmpty(path)){
			return false;
		}else{
			return path.endsWith(".mp3") || path.endsWith(".MP3");
		}
	}

	private int parseDuration(String time){
		int duration = 0;
		try{
			// A non-numeric prefix such as "abc" is swallowed and yields 0.
			duration = Integer.parseInt(time);
		}catch(Exception ex){
		}
		return duration;
	}

	public long getMp3Duration(String path){
		long duration = 0;
		try{
			// Each call releases the reader from the previous call before creating a new one, so
			// at most one is open at a time.
			if(retriever != null){
				retriever.release();
			}
			retriever = new MediaMetadataRetriever();
			if(path != null){
				retriever.setDataSource(path);
				String mduration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				 // METADATA_KEY_DURATION is in milliseconds; a missing value makes parseLong
				 // throw, which the catch turns into a duration of 0.
				 duration = Long.parseLong(mduration);
				 Logger2.logVerbose("MusicQuery","duration:" + duration);
			}
		}catch(Exception ex){
			Logger2.logVerbose("MusicQuery", "getMp3FileDuration exception" + ex.toString());
		}
		return duration;
	}

	public interface OnMusicLoadedListener {

		public void onMusicLoaded(ArrayList<MusicInfo> listInfo);
	}

	public static class MusicInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * -1 and -2 mark the placeholders, -999 marks scanned local files, and any other value is
		 * the download task's id.
		 */
		public int id;
		/**
		 * 歌曲名称
		 */
		public String title;
		/**
		 * 显示的名字
		 */
		public String display_name;
		/**
		 * 持续时间
		 */
		public long duration;
		/**
		 * 音乐专辑信息
		 */
		public String albums;
		/**
		 * 艺术家信息
		 */
		public String artist;
		/**
		 * 存在的音乐的具体地址
		 */
		public String path;
		/**
		 * 歌手信息
		 */
		public String singer;
		/**
		 * 大小
		 */
		public long size;
	}

}
