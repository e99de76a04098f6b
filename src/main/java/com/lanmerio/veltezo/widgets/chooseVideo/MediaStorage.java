/*
 * Loads the device's videos off the main thread and publishes them as directories.
 * startFetchmedias runs a FetchTask whose background step queries MediaStore into the fetched
 * collections. onPostExecute then copies them into dirs and medias, puts the all-videos directory
 * first, reports completion and makes that directory current. Readers use getDirs and getMedias
 * after that, and the listeners tell choosers of each change. Set the sort mode before starting a
 * fetch, because the query reads it.
 */
package com.lanmerio.veltezo.widgets.chooseVideo;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lanmerio.ypcommondefinemodule.model.MediaDir;
import com.lanmerio.ypcommondefinemodule.model.MediaInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the local videos from MediaStore, groups them by directory and tells its listeners which
 * directory and which video are current. The first directory (id -1) holds every video.
 */
public class MediaStorage {

    public interface OnMediaDirChange {
        void onMediaDirChanged();
    }

    public interface OnCurrentMediaInfoChange {
        void onCurrentMediaInfoChanged(MediaInfo mediaInfo);
    }

    public interface OnCompletion {
        void onCompletion(boolean videoNull);
    }

    private final Context context;
    private final List<MediaDir> dirs = new ArrayList<>();
    private final Map<Integer, List<MediaInfo>> medias = new LinkedHashMap<>();
    /**
     * These two are filled by the background query, with media keyed by bucket id, and are read
     * back only when the fetch completes.
     */
    private final List<MediaDir> fetchedDirs = new ArrayList<>();
    private final Map<Integer, List<MediaInfo>> fetchedMedias = new LinkedHashMap<>();
    private MediaDir currentDir;
    private int sortMode;
    private FetchTask fetchTask;
    private OnMediaDirChange dirChangeListener;
    private OnCurrentMediaInfoChange mediaInfoChangeListener;
    private OnCompletion completionListener;

    public MediaStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnMediaDirChangeListener(OnMediaDirChange listener) {
        this.dirChangeListener = listener;
    }

    public void setOnCurrentMediaInfoChangeListener(OnCurrentMediaInfoChange listener) {
        this.mediaInfoChangeListener = listener;
    }

    public void setOnCompletionListener(OnCompletion listener) {
        this.completionListener = listener;
    }

    /**
     * 0: newest first; any other value: oldest first.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void startFetchmedias() {
        // Cancelling the running task first means only the latest fetch publishes its results,
        // because a cancelled AsyncTask does not reach onPostExecute.
        cancelTask();
        fetchTask = new FetchTask();
        fetchTask.execute();
    }

    public void cancelTask() {
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
    }

    public List<MediaDir> getDirs() {
        return dirs;
    }

    public List<MediaInfo> getMedias(MediaDir dir) {
        // The all-videos directory (id -1) maps to the full list; a null directory, or an id with
        // no list, gives a fresh empty list.
        List<MediaInfo> list = dir == null ? null : medias.get(dir.id);
        return list == null ? new ArrayList<MediaInfo>() : list;
    }

    public MediaDir getCurrentDir() {
        return currentDir;
    }

    public void setCurrentDir(MediaDir dir) {
        currentDir = dir;
        if (dirChangeListener != null) {
            dirChangeListener.onMediaDirChanged();
        }
    }

    public void setCurrentMedia(MediaInfo mediaInfo) {
        if (mediaInfoChangeListener != null) {
            mediaInfoChangeListener.onCurrentMediaInfoChanged(mediaInfo);
        }
    }

    private List<MediaInfo> query() {
        List<MediaInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        // Rows arrive in this order, so each directory's first video, which lends the directory
        // its id, is its newest one in mode 0 and its oldest otherwise.
        String order = MediaStore.Video.Media.DATE_ADDED + (sortMode == 0 ? " DESC" : " ASC");
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, order);
            while (cursor != null && cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                // Indexes follow the projection order: 6 is the bucket id, 7 its display name, 8
                // and 9 the width and height.
                info.id = cursor.getInt(0);
                info.filePath = cursor.getString(1);
                info.duration = cursor.getInt(2);
                info.title = cursor.getString(3);
                info.addTime = cursor.getLong(4);
                info.mimeType = cursor.getString(5);
                // Square means a positive width equal to the height: 720 x 720 is square, while 0
                // x 0 and 1280 x 720 are not.
                info.isSquare = cursor.getInt(8) > 0 && cursor.getInt(8) == cursor.getInt(9);
                list.add(info);
                int bucketId = cursor.getInt(6);
                List<MediaInfo> bucket = fetchedMedias.get(bucketId);
                // The first video of a new bucket creates its list and its directory together, so
                // fetchedDirs and fetchedMedias grow in the same order.
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    fetchedMedias.put(bucketId, bucket);
                    MediaDir dir = new MediaDir();
                    // A directory takes the id of its first video, which also gives its thumbnail.
                    dir.id = info.id;
                    dir.resId = info.id;
                    dir.dirName = cursor.getString(7);
                    // The directory path is the parent of the first video's file, and null when
                    // that video has no path.
                    dir.VideoDirPath = info.filePath == null ? null : new java.io.File(info.filePath).getParent();
                    fetchedDirs.add(dir);
                }
                bucket.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private class FetchTask extends AsyncTask<Void, Void, List<MediaInfo>> {
        @Override
        protected List<MediaInfo> doInBackground(Void... voids) {
            // Cleared first so that a repeated fetch does not add to the previous run's buckets.
            fetchedDirs.clear();
            fetchedMedias.clear();
            return query();
        }

        /**
         * Runs on the main thread once the query returns.
         */
        @Override
        protected void onPostExecute(List<MediaInfo> all) {
            // Bucket lists are keyed by bucket id while fetching; re-key them by directory id.
            List<List<MediaInfo>> buckets = new ArrayList<>(fetchedMedias.values());
            medias.clear();
            dirs.clear();
            dirs.addAll(fetchedDirs);
            MediaDir allDir = new MediaDir();
            allDir.id = -1;
            // The first video overall lends its id; with no videos the id is -1.
            allDir.resId = all.isEmpty() ? -1 : all.get(0).id;
            allDir.fileCount = all.size();
            medias.put(-1, all);
            // Because dirs and buckets were filled together, index i pairs them: with buckets A
            // then B, dir 0 is A's and gets A's count and list under its own id.
            for (int i = 0; i < dirs.size(); i++) {
                dirs.get(i).fileCount = buckets.get(i).size();
                medias.put(dirs.get(i).id, buckets.get(i));
            }
            // The all-videos directory is inserted only after the loop, so the loop's indexes
            // still line up with the buckets.
            dirs.add(0, allDir);
            if (completionListener != null) {
                // videoNull is true when no video was found. This runs before setCurrentDir, so
                // the completion listener hears before the directory listener.
                completionListener.onCompletion(all.isEmpty());
            }
            setCurrentDir(allDir);
        }
    }
}
