/*
 * Opens the cache SQLite database and creates its single table. Table and column names are static,
 * shared by every instance and set through setColumnName. onCreate reads them when the database
 * file is first created, so they must be set before the first open. The getters return these
 * shared values for building SQL elsewhere.
 */
package com.cydarex.media.player.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydarex.media.player.utils.LogUtils;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "qkply-DBHelper";
    /**
     * Holds the table name, which need not match the database file name passed to the constructor.
     */
    private static String mDbName;
    private static String mColIndex;
    private static String mColUrl;
    private static String mColCachePath;
    private static String mColCacheSize;
    private static String mColFileSize;
    /**
     * Read by CacheDataBase.createDB and overwritten by CacheDataBase.updateDB(int).
     */
    public static int mDBVersion = 1;

    public DBHelper(Context context, String dbtablename, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbtablename, factory, version);
    }

    public static void setColumnName(String dbTableName, String idx, String sourceUrl,
            String cachePath, String cacheSize, String fileSize) {
        mDbName = dbTableName;
        mColIndex = idx;
        mColUrl = sourceUrl;
        mColCachePath = cachePath;
        mColCacheSize = cacheSize;
        mColFileSize = fileSize;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d(TAG, "sdk-create db:" + mDbName);
        // The primary key on the URL column and the UNIQUE index column make duplicate inserts
        // fail, which insert OR IGNORE relies on.
        String sql = "create table "
                + "'" + mDbName + "'(" + mColIndex + " integer UNIQUE, "
                + mColUrl + " text primary key, " + mColCachePath + " text, " + mColCacheSize + " text, "
                + mColFileSize + " integer)";
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Left empty, so raising the version keeps the existing table and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getColIndex() {
        return mColIndex;
    }

    public String getColUrl() {
        return mColUrl;
    }

    public String getColCachePath() {
        return mColCachePath;
    }

    public String getColCacheSize() {
        return mColCacheSize;
    }

    public String getColFileSize() {
        return mColFileSize;
    }

    public String getDbName() {
        return mDbName;
    }
}
