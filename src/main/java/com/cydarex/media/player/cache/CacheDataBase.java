/*
 * Keeps a SQLite table of media cache entries, one row per source URL, each holding an index, the
 * cache file path, the cached size and the full file size. Table and column names live in static
 * fields of DBHelper, so setColumnName must run before createDB, which opens the database and
 * builds the table on first use. Most later methods fetch a fresh readable or writable handle from
 * the helper into mDb, then build their SQL from the helper's names. Deleting a row by URL first
 * looks it up, so the cache file it points to is removed from disk as well.
 */
package com.cydarex.media.player.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydarex.media.player.utils.FileUtils;
import com.cydarex.media.player.utils.LogUtils;

/**
 * 缓存数据库
 */
public final class CacheDataBase {
    private static final String TAG = "qkply-CacheDataBase";
    /**
     * Replaced by createDB and by updateDB(int); every statement takes its table and column names
     * through it, so createDB must run before any other method.
     */
    private DBHelper mDbHelper;
    private Context mAppContext;
    /**
     * Most methods reassign this before use; deleteAll, deleteDBBeyondIndex and deleteDB() work on
     * whatever handle was last stored.
     */
    private SQLiteDatabase mDb;

    /**
     * Kept only to build DBHelper instances in createDB and updateDB(int).
     */
    public CacheDataBase(Context context) {
        this.mAppContext = context;
    }

    /**
     * Names go into DBHelper's static fields, so they apply to every helper and every instance in
     * the process. The table name set here is what getDbName returns and what every statement
     * targets; the argument to createDB only names the database file.
     */
    public void setColumnName(String dbTableName, String idx, String sourceUrl,
            String cachePath, String cacheSize, String fileSize) {
        DBHelper.setColumnName(dbTableName, idx, sourceUrl, cachePath, cacheSize, fileSize);
    }

    /**
     * 创建数据库
     */
    public void createDB(String dbTableName) {
        // The first open of a new database file makes SQLiteOpenHelper call DBHelper.onCreate,
        // which builds the table from the static names, so those names must already be set.
        mDbHelper = new DBHelper(mAppContext, dbTableName, null, DBHelper.mDBVersion);
        mDb = mDbHelper.getReadableDatabase();
    }

    /**
     * 创建数据库，列名参数未使用，列名由setColumnName设置
     */
    public void createDB(String dbTableName, String idx, String sourceUrl, String cachePath, String cacheSize) {
        mDbHelper = new DBHelper(mAppContext, dbTableName, null, DBHelper.mDBVersion);
        mDb = mDbHelper.getReadableDatabase();
    }

    /**
     * 更新数据库版本
     *
     * @param newVersion
     */
    public void updateDB(int newVersion) {
        if (mDbHelper != null) {
            mDbHelper = new DBHelper(mAppContext, mDbHelper.getDbName(), null, newVersion);
            DBHelper.mDBVersion = newVersion;
        }
        mDb = mDbHelper.getReadableDatabase();
    }

    /**
     * 更新数据库，一次更新缓存路径、缓存大小和文件大小，单独更新播放进度使用下面的updateCacheSize方法
     *
     * @param playUrl
     * @param path
     * @param cacheSize
     * @param fileSize
     */
    public void updateDB(String playUrl, String path, long cacheSize, long fileSize) {
        // Changes only an existing row matched by URL; if no row has that URL, nothing is written
        // and no row is added.
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        String sql = "update '" + mDbHelper.getDbName() + "' set " + mDbHelper.getColCachePath()
                + " = ?, " + mDbHelper.getColCacheSize() + " = ?, " + mDbHelper.getColFileSize()
                + " = ? where "
                + mDbHelper.getColUrl() + " = ?";
        LogUtils.d(TAG, "sdk--updateDB:" + sql);
        mDb.execSQL(sql, new Object[]{path, cacheSize, fileSize, playUrl});
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * 更新缓存大小(播放进度)
     *
     * @param url
     * @param cacheSize
     */
    public void updateCacheSize(String url, long cacheSize) {
        LogUtils.d(TAG, "sdk-db-updateCacheSize:" + cacheSize);
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        // The size is written into the SQL as a number and only the URL is bound; for example,
        // 1048576 gives "set <size column> = 1048576 where <url column> = ?".
        String sql = "update '" + mDbHelper.getDbName() + "' set "
                + mDbHelper.getColCacheSize() + " = " + cacheSize + " where  "
                + mDbHelper.getColUrl() + " = ?";
        mDb.execSQL(sql, new Object[]{url});
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * 更新文件大小
     *
     * @param url
     * @param fileSize
     */
    public void updateFileSize(String url, long fileSize) {
        // Same shape as updateCacheSize: the file size is placed in the SQL text and the URL is
        // the only bound value.
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        String sql = "update '" + mDbHelper.getDbName() + "' set "
                + mDbHelper.getColFileSize() + " = " + fileSize + " where  "
                + mDbHelper.getColUrl() + " = ?";
        mDb.execSQL(sql, new Object[]{url});
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * 删除表项
     *
     * @param url
     */
    public void deleteDB(String url) {
        String sql = "delete from '" + mDbHelper.getDbName() + "' where " + mDbHelper.getColUrl() + "=?";
        LogUtils.d(TAG, "sdk--deleteDB:" + sql);
        // The lookup must come before the delete, because the cache path can only be read while
        // the row still exists. When no row matches, no file is touched and the delete removes
        // nothing.
        CacheEntry entry = queryDB(url);
        if (entry != null) {
            FileUtils.deleteFile(entry.getCachePath());
        }
        mDb = mDbHelper.getWritableDatabase();
        mDb.execSQL(sql, new Object[]{url});
    }

    /**
     * 删除所有表项
     */
    public void deleteAll() {
        // Goes through deleteDB for each URL so each row's cache file is deleted along with the
        // row.
        String sql = "select * from '" + mDbHelper.getDbName() + "'";
        Cursor cursor = mDb.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            LogUtils.d(TAG, "sdk--db-delte:" + cursor.getColumnIndex(mDbHelper.getColUrl()));
            deleteDB(cursor.getString(cursor.getColumnIndex(mDbHelper.getColUrl())));
        }
    }

    /**
     * 记录数超过indexNum时，删除index为0的表项
     */
    public void deleteDBBeyondIndex(int indexNum) {
        int count = getDataCount();
        // Only rows whose index column is 0 are removed, however far the count exceeds the limit.
        // Because that column is UNIQUE, with indexNum 5 and 7 rows at most one row goes, leaving
        // 6. The cache file is not deleted, since deleteDB is bypassed.
        if (count > indexNum) {
            String sql = "delete from '" + mDbHelper.getDbName() + "' where  "
                    + mDbHelper.getColIndex() + " = 0";
            LogUtils.d(TAG, "sdk--deleteDB:" + sql);
            mDb.execSQL(sql);
        }
    }

    /**
     * 获取总记录数
     *
     * @return
     */
    public int getDataCount() {
        // count(*) always returns one row, so moveToFirst succeeds even on an empty table and the
        // count is 0. The long is narrowed to int.
        int count = 0;
        mDb = mDbHelper.getReadableDatabase();
        mDb.beginTransaction();
        String sql = "select count(*) from '" + mDbHelper.getDbName() + "'";
        Cursor cursor = mDb.rawQuery(sql, null);
        cursor.moveToFirst();
        count = (int) cursor.getLong(0);
        cursor.close();
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
        LogUtils.d(TAG, "sdk--db--count:" + count);
        return count;
    }

    /**
     * Only the first matching row is read. The URL is not filled in, and null is returned when no
     * row has that path.
     */
    public CacheEntry queryDBWithCachePath(String cachePath) {
        CacheEntry cacheEntry = null;
        String sql = "select * from '" + mDbHelper.getDbName() + "' where "
                + mDbHelper.getColCachePath() + "=?";
        mDb = mDbHelper.getReadableDatabase();
        Cursor cursor = mDb.rawQuery(sql, new String[]{cachePath});
        if (cursor.moveToFirst()) {
            cacheEntry = new CacheEntry();
            cacheEntry.setCachePath(cursor.getString(cursor.getColumnIndex(mDbHelper.getColCachePath())));
            cacheEntry.setCacheSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColCacheSize())));
            cacheEntry.setFileSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColFileSize())));
        }
        cursor.close();
        if (cacheEntry != null) {
            LogUtils.d(TAG, "sdk--db-path:" + cacheEntry.getCachePath()
                    + " size:" + cacheEntry.getCacheSize() + " fileSize:" + cacheEntry.getFileSize());
        }
        return cacheEntry;
    }

    /**
     * 查询表项
     *
     * @param url
     */
    public CacheEntry queryDB(String url) {
        // The URL is the primary key, so at most one row matches. The returned entry has no URL
        // set, and the result is null when the URL is absent.
        CacheEntry cacheEntry = null;
        String sql = "select * from '" + mDbHelper.getDbName() + "' where "
                + mDbHelper.getColUrl() + " = ?";
        mDb = mDbHelper.getReadableDatabase();
        Cursor cursor = mDb.rawQuery(sql, new String[]{url});
        if (cursor.moveToFirst()) {
            cacheEntry = new CacheEntry();
            cacheEntry.setCachePath(cursor.getString(cursor.getColumnIndex(mDbHelper.getColCachePath())));
            cacheEntry.setCacheSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColCacheSize())));
            cacheEntry.setFileSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColFileSize())));
        }
        cursor.close();
        if (cacheEntry != null) {
            LogUtils.d(TAG, "sdk-db-path:" + cacheEntry.getCachePath()
                    + " size:" + cacheEntry.getCacheSize() + " fileSize:" + cacheEntry.getFileSize());
        }
        return cacheEntry;
    }

    /**
     * 插入表项
     *
     * @param idx       表项ID
     * @param url       原始播放地址
     * @param cachePath 缓存路径
     * @param cacheSize 缓存大小
     * @param fileSize  文件大小
     */
    public void insertDB(int idx, String url, String cachePath, long cacheSize, long fileSize) {
        LogUtils.d(TAG, "sdk--db-url:" + url);
        // OR IGNORE makes the insert a silent no-op when the URL (primary key) or the index
        // (UNIQUE) is already present; the existing row stays as it was, and updateDB is the way
        // to change it.
        String sql = "insert OR IGNORE into  '" + mDbHelper.getDbName() + "'("
                + mDbHelper.getColIndex() + ","
                + mDbHelper.getColUrl() + ","
                + mDbHelper.getColCachePath() + ","
                + mDbHelper.getColCacheSize() + ","
                + mDbHelper.getColFileSize()
                + ") values(?,?,?,?,?)";
        LogUtils.d(TAG, "sdk--db--insertDB:" + sql);
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        mDb.execSQL(sql, new Object[]{idx, url, cachePath, cacheSize, fileSize});
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * Runs a full queryDB and discards the entry.
     */
    public boolean exist(String url) {
        return queryDB(url) != null;
    }

    /**
     * 删除 DB 表
     */
    public void deleteDB() {
        // Removes the table only. The database file and the cache files that rows pointed to stay.
        String sql = "drop table '" + mDbHelper.getDbName() + "'";
        mDb.execSQL(sql);
    }

    /**
     * 仅查询并打印所有表项
     */
    public void queryAll() {
        // Reads columns by position 0 to 4, which relies on the order DBHelper.onCreate declares
        // them: index, URL, path, cache size, file size.
        String sql = "select * from '" + mDbHelper.getDbName() + "'";
        mDb = mDbHelper.getReadableDatabase();
        Cursor cursor = mDb.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            LogUtils.d(TAG, "sdk--db-query1: idx--" + cursor.getString(0)
                    + " url--" + cursor.getString(1) + " path--" + cursor.getString(2) + " cacheSize--"
                    + cursor.getLong(3) + " fileSize--" + cursor.getLong(4));
        }
        cursor.close();
    }

    /**
     * 查询所有表项
     */
    public CacheEntry[] queryDB() {
        // The array is sized from a count taken before the select, so it fits the rows only if
        // none are added between the two queries.
        CacheEntry[] cacheEntry = new CacheEntry[getDataCount()];
        String sql = "select * from '" + mDbHelper.getDbName() + "'";
        mDb = mDbHelper.getReadableDatabase();
        Cursor cursor = mDb.rawQuery(sql, new String[]{});
        int index = 0;
        while (cursor.moveToNext()) {
            CacheEntry entity = new CacheEntry();
            entity.setUrl(cursor.getString(cursor.getColumnIndex(mDbHelper.getColUrl())));
            entity.setCachePath(cursor.getString(cursor.getColumnIndex(mDbHelper.getColCachePath())));
            entity.setFileSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColFileSize())));
            entity.setCacheSize(cursor.getLong(cursor.getColumnIndex(mDbHelper.getColCacheSize())));
            LogUtils.d(TAG, "sdk--db--query: idx--"
                    + cursor.getString(cursor.getColumnIndex(mDbHelper.getColIndex()))
                    + " url--"
                    + cursor.getString(cursor.getColumnIndex(mDbHelper.getColUrl()))
                    + " path--"
                    + cursor.getString(cursor.getColumnIndex(mDbHelper.getColCachePath()))
                    + " cacheSize--"
                    + cursor.getLong(cursor.getColumnIndex(mDbHelper.getColCacheSize()))
                    + " fileSize--"
                    + cursor.getLong(cursor.getColumnIndex(mDbHelper.getColFileSize())));
            cacheEntry[index++] = entity;
        }
        cursor.close();
        return cacheEntry;
    }

    /**
     * Returns the table name set through setColumnName, or null before createDB has built a
     * helper.
     */
    public String getDbName() {
        return mDbHelper != null ? mDbHelper.getDbName() : null;
    }

    //SQLiteDatabase对象关闭的时候,你也不能再对数据库进行访问
    public void closeDb() {
        // Only the database handle is closed; the helper stays, so a method that first fetches a
        // handle from it opens the database again.
        if (mDb != null && mDbHelper != null) {
            mDb.close();
        }
    }
}
