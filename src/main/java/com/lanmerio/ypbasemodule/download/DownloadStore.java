package com.lanmerio.ypbasemodule.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import java.io.File;
import java.util.Map;

/**
 * The finished downloads, kept in a database so a file downloaded once is found again by its url.
 */
public class DownloadStore extends SQLiteOpenHelper {
    private static final String TABLE = "download_task";
    private final DbUpgradeListener dbUpgradeListener;

    public DownloadStore(Context context, int version, Map<String, String> extraHeaders, DbUpgradeListener dbUpgradeListener) {
        super(context, "download.db", null, version);
        this.dbUpgradeListener = dbUpgradeListener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (task_id INTEGER PRIMARY KEY, id INTEGER, url TEXT, path TEXT, name TEXT, duration INTEGER, effect_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (dbUpgradeListener != null) {
            dbUpgradeListener.onUpgrade(db, oldVersion, newVersion);
        }
    }

    public void save(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("task_id", task.getTaskId());
        values.put("id", task.getId());
        values.put("url", task.getUrl());
        values.put("path", task.getPath());
        values.put("name", task.getName());
        values.put("duration", task.getDuration());
        values.put("effect_type", task.getEffectType());
        getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * Path of the finished file downloaded from url, or "" while there is none on disk.
     */
    public String getPath(String url) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"path"}, "url = ?", new String[]{url}, null, null, null)) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        }
        return "";
    }

    public SparseArray<DownloadTask> getTaskMap() {
        SparseArray<DownloadTask> tasks = new SparseArray<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.setTaskId(cursor.getInt(cursor.getColumnIndexOrThrow("task_id")));
                task.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                task.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                task.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                task.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
                task.setEffectType(cursor.getInt(cursor.getColumnIndexOrThrow("effect_type")));
                tasks.put(task.getTaskId(), task);
            }
        }
        return tasks;
    }

    /**
     * Forgets the task; false when the database could not be written.
     */
    public boolean delete(int taskId) {
        try {
            getWritableDatabase().delete(TABLE, "task_id = ?", new String[]{String.valueOf(taskId)});
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
