/*
 * Stores report records as type, time and value rows in one SQLite table, and reads or deletes
 * them by time. Every schema change, insert, query and delete is wrapped in a Runnable and handed
 * to a RunnableTask on the executor passed in, so callers return at once and query results come
 * back only through QueryCallback. All operations share one writable connection opened lazily by
 * getWritableDb. release closes that connection and drops the executor. Errors inside the
 * background work are swallowed without being reported.
 */
package com.lanmerio.veltezo.report.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.base.PlaybackView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * 保存上报数据
 *
 */
public class ReportDbHelper extends SQLiteOpenHelper implements PlaybackView {

    private static String TAG = ReportDbHelper.class.getSimpleName();

    private static int DB_VERSION = 1;  // 数据库版本号
    private static String TABLE_NAME =  "report";  // 表名
    private static String COLUMN_TYPE =  "type";  // 类型
    private static String COLUMN_TIME =  "time";  // 时间
    private static String COLUMN_VALUE =  "value";  // json数据

    /**
     * Connection shared by every operation; opened on first use and guarded by this object's lock.
     */
    private SQLiteDatabase writableDb;
    /**
     * Runs all database work away from the caller's thread; set to null by release.
     */
    private Executor executor ;


    public ReportDbHelper(Executor executor,Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
        this.executor = executor;
    }

    public ReportDbHelper(Executor executor,Context context, String dbName) {
        this(executor,context, dbName, DB_VERSION);
    }

    public ReportDbHelper(Executor executor,Context context, String dbName, int version) {
        this(executor,context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // 拼接创建表信息
        /**
         * 格式  CREATE TABLE report(type varchar,time int,value varchar)
         */
        String name = String.format(Locale.getDefault(),
                "CREATE TABLE %s(%s varchar,%s int,%s varchar)",
                TABLE_NAME,COLUMN_TYPE,COLUMN_TIME,COLUMN_VALUE);

        //创建表
        execSql(sqLiteDatabase, name);
    }

    /**
     * Opens the database once under the lock, so threads calling at the same time get the same
     * instance; that first open is where onCreate or onUpgrade can be triggered.
     */
    private SQLiteDatabase getWritableDb() {
        synchronized (this){
            if (writableDb == null){
                writableDb = getWritableDatabase();
            }
            return writableDb;
        }
    }

    /**
     * Null or empty SQL is ignored; otherwise the statement runs later on the executor and any SQL
     * error is discarded, so callers cannot tell whether it succeeded.
     */
    protected void execSql(final SQLiteDatabase database,final String sql){
        if (database != null && sql != null && !TextUtils.isEmpty(sql)){
            //请求数据库
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        database.execSQL(sql);
                    }catch (Exception e){}
                }
            };
            new RunnableTask().executeOnExecutor(executor,new Runnable[]{runnable});
        }
    }

    /**
     * Drops each listed table and then recreates the schema; both statements are queued, so the
     * create follows the drop only when the executor runs tasks in order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        String[] tables = new String[]{TABLE_NAME};
        for (String t:tables) {
            try {
                execSql(sqLiteDatabase, "DROP TABLE " + t);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        onCreate(sqLiteDatabase);
    }

    /**
     * Downgrades take the same drop-and-recreate path, so stored records are lost either way.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public boolean attach(Context context) {
        return true;
    }

    @Override
    public void release() {
        SQLiteDatabase db = getWritableDb();
        if (db != null) {
            db.close();
        }
        executor = null;
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTReportDBMgr;
    }

    @Override
    public void insertRecord(final long time, final String type, final String value) {

        // A record with a null type or value is dropped without storing anything.
        if (type == null || value == null){
            return;
        }

        final SQLiteDatabase database = getWritableDb();
        try {
            if (database != null){

                //请求数据库
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        try {
                            // Each insert runs in its own transaction, committed by
                            // setTransactionSuccessful before endTransaction.
                            database.beginTransaction();
                            ContentValues values = new ContentValues();
                            values.put(COLUMN_TYPE,type);
                            values.put(COLUMN_TIME,time+"");
                            values.put(COLUMN_VALUE,value);
                            database.insert(TABLE_NAME,null,values);
                            database.setTransactionSuccessful();
                            database.endTransaction();

                            Logger2.logVerbose(TAG,"push report data into database. key="+type+" value="+value);
                        }
                        catch (Exception e){}
                    }
                };

                //执行task
                new RunnableTask().executeOnExecutor(executor,new Runnable[]{runnable});
            }
        }catch (Exception e){
            // Reached when queuing the task throws, for example when the executor rejects it; the
            // record is then not stored.
            Logger2.logVerbose(TAG,"store report data failed, e="+e.getMessage());
        }
    }

    /**
     * Selects rows whose time is at or below endTime; startTime is not part of the query and is
     * only passed back to the callback. Values are joined with commas and wrapped in brackets, so
     * rows holding {"a":1} and {"b":2} give [{"a":1},{"b":2}], and no rows give an empty string.
     */
    @Override
    public void readRecords(final long startTime, final long endTime, final QueryCallback callback) {

        final SQLiteDatabase database = getWritableDb();
        try {
            if (database != null){

                //请求数据库
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Cursor cursor = database.query(TABLE_NAME, new String[]{COLUMN_TYPE,COLUMN_TIME,COLUMN_VALUE},
                                    String.format("%s<=?",COLUMN_TIME),
                                    new String[]{endTime+""},
                                    null,null,null
                            );

                            String str = "";
                            int cnt = 0;
                            while(cursor.moveToNext()) {
                                if (str.length() > 0){
                                    str = str.concat(",");
                                }
                                String data = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
                                str = str.concat(data);
                                cnt ++;
                            }
                            cursor.close();
                            Logger2.logVerbose(TAG,"read item count:"+cnt);

                            if (str.length() > 0){
                                str = String.format("[%s]",str);
                            }

                            // The callback runs on the executor's thread, not on the thread that
                            // called readRecords.
                            if (callback != null){
                                callback.onRecordsRead(startTime,endTime,str);
                            }
                        }
                        catch (Exception e){}
                    }
                };

                //执行task
                new RunnableTask().executeOnExecutor(executor,new Runnable[]{runnable});
            }
        }catch (Exception e){
            Logger2.logVerbose(TAG,"readRecord data failed, e="+e.getMessage());
        }
    }


    /**
     * Removes every row whose time is at or below the given time; for example, 100 removes rows at
     * 50 and 100 and keeps one at 101.
     */
    @Override
    public void deleteRecordsUpTo(final long time) {

        final SQLiteDatabase database = getWritableDb();
        try {
            if (database != null){

                //请求数据库
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        try {
                            int count = database.delete(TABLE_NAME,
                                    String.format("%s<=?",COLUMN_TIME),
                                    new String[]{
                                            time+""
                                    });

                            Logger2.logVerbose(TAG,"delete column, effect column cnt="+count);
                        }
                        catch (Exception e){}
                    }
                };

                //执行task
                new RunnableTask().executeOnExecutor(executor,new Runnable[]{runnable});
            }
        }catch (Exception e){
            Logger2.logVerbose(TAG,"remove data failed, e="+e.getMessage());
        }
    }
}
