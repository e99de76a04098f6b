/*
 * Callback type that receives a SQLite database together with its old and new schema versions.
 */
package com.lanmerio.ypbasemodule.download;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeListener {
    void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion);
}
