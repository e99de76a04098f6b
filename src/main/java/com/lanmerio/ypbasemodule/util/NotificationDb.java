/*
 * Records notification ids in SQLite so a caller can tell whether a notification was seen before.
 * Access is reference-counted: openDatabase hands out one shared writable database and counts
 * users, and closeResources closes the cursor and closes the database when the count falls to
 * zero. The very first openDatabase call only creates the helper and returns null, so that first
 * query stores nothing.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmerio.ypcommondefinemodule.model.LocaleNotificationModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationDb {

    public static AppDbHelper databaseHelper;
    public static SQLiteDatabase database;
    /**
     * Number of callers holding database; init resets it to 0.
     */
    private static AtomicInteger openCount;

    /**
     * Example: one query takes the count from 0 to 1 and opens the database; its close takes it
     * back to 0 and closes it. With two overlapping users, the first close leaves 1 and keeps the
     * database open.
     */
    private static synchronized void closeResources(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
        // 引用计数归零（或未初始化）时关闭数据库
        if (openCount == null || openCount.decrementAndGet() <= 0) {
            if (db != null) {
                db.close();
            }
        }
    }

    public static synchronized void init(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new AppDbHelper(context, "VELTEZO");
        }
        // Runs on every init, even when the helper already exists, so calling init again discards
        // any outstanding count.
        openCount = new AtomicInteger(0);
    }

    private static synchronized SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = null;
        if (databaseHelper == null) {
            // 首次调用只做初始化，返回 null
            init(context);
        } else if (openCount.getAndIncrement() > 0) {

            // Another user already holds the database, so the open instance is reused.
            sqLiteDatabase = database;
        } else {

            // The count was 0 here, so the database is reopened if the previous close shut it.
            if (database == null || !database.isOpen()) {
                database = databaseHelper.getWritableDatabase();
            }

            sqLiteDatabase = database;
        }
        return sqLiteDatabase;
    }

    /**
     * Returns a model with isShow true when value was already stored, or isShow false after
     * inserting it. When no database is returned, the default model with isShow false comes back
     * and nothing is stored.
     */
    public static LocaleNotificationModel queryOrInsertNotification(String value, int localeNotifyId) {
        SQLiteDatabase db = openDatabase(AppContext.getManager().getStartActivityContext());
        LocaleNotificationModel notificationModel = new LocaleNotificationModel(value, localeNotifyId,false);
        if (db != null) {
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("notify_id", value);
            contentValues.put("notify_locale_id", localeNotifyId);
            Cursor cursor = db.query("app_notify_new", new String[]{"notify_id", "notify_locale_id"}, "notify_id=?", new String[]{String.valueOf(value)}, null, null, null);
            if (cursor.moveToFirst()) {
                notificationModel.setMsgId(cursor.getString(cursor.getColumnIndex("notify_id")));
                notificationModel.setNotifyId(cursor.getInt(cursor.getColumnIndex("notify_locale_id")));
                notificationModel.setIsShow(true);
            } else {
                db.insert("app_notify_new", null, contentValues);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            // The transaction ends before closeResources, so the count drop and any close happen
            // after the insert is committed.
            closeResources(db, cursor);
        }
        return notificationModel;
    }
}
