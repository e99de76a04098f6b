/*
 * Creates and rebuilds a local SQLite database with two tables, one for user event rows and one
 * for notification ids. The two-argument constructor opens schema version 8, and any version
 * change in either direction drops both tables and recreates them empty.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Locale;

public class AppDbHelper extends SQLiteOpenHelper {

    public AppDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public AppDbHelper(Context context, String dbName, int version) {
        this(context, dbName, null, version);
    }

    public AppDbHelper(Context context, String dbName) {
        // Without an explicit version the schema is version 8; raising this number makes the next
        // open run onUpgrade, which discards every stored row.
        this(context, dbName, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        // Twenty-one columns: e_channel, e_time and e_page through e_duration are int, and the
        // rest are varchar. The format only fills %s slots, so the default locale does not change
        // the SQL text.
        sql = String.format(Locale.getDefault(), "CREATE TABLE %s(%s int,%s int,%s varchar,%s int,%s int,%s int,%s int,%s int,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar,%s varchar, %s varchar, %s varchar)",
                "app_statistic_user_events",
                "e_channel", "e_time",
                "e_pv_id", "e_page",
                "e_direct",
                "e_from", "e_cmd",
                "e_duration", "e_extra",
                "e_video_id", "e_video_ids",
                "e_video_publish_id",
                "e_user_member_id",
                "e_first_login", "e_activity",
                "e_is_success", "e_is_click",
                "e_msg_id", "e_category_id",
                "e_action_type",
                "e_action_url");
        db.execSQL(sql);
        sql = String.format(Locale.getDefault(), "CREATE TABLE IF NOT EXISTS %s(%s varchar,%s int)",
                "app_notify_new",
                "notify_id","notify_locale_id");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        String[] tabs = {"app_statistic_user_events",
                "app_notify_new"};
        for (String tab : tabs) {
            try {
                // A plain DROP TABLE fails on a table that does not exist; the catch lets the loop
                // move on to the next table and still reach onCreate.
                db.execSQL("DROP TABLE " + tab);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db,oldVersion,newVersion);
    }
}
