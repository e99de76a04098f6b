/*
 * Owns one lazily created ReportDbHelper for the database named by dbName and hands it out through
 * getDbHelper. Every helper it creates shares one executor with a single worker thread and a queue
 * of five, so database tasks run one at a time in the order they are queued. With one task running
 * and five waiting, the next task is rejected. release frees the helper and clears the reference,
 * so the next getDbHelper builds a fresh one on the same executor.
 */
package com.lanmerio.veltezo.report.db;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.base.PlaybackView;
import com.lanmerio.ypcommondefinemodule.base.ProviderHolder;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportDbManager implements ProviderHolder {

    private PlaybackView dbHelper;
    private String dbName = "veltezo_db_report";
    private Executor executor = new ThreadPoolExecutor(1,1,1000, TimeUnit.SECONDS,new LinkedBlockingDeque(5));

    @Override
    public boolean attach(Context context){
        return true;
    }

    @Override
    public void release() {
        // Releasing clears the field, so a later getDbHelper builds a new helper instead of
        // returning the released one.
        synchronized (this){
            if (dbHelper != null) {
                dbHelper.release();
                dbHelper = null;
            }

        }
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTDataBaseMgr;
    }
    @Override
    public PlaybackView getDbHelper(){
        // Locked so two threads asking at the same time still get one shared helper.
        synchronized (this){
            if (dbHelper == null) {
                dbHelper = new ReportDbHelper(executor,AppContext.getManager().getStartActivityContext(),dbName);

                if (dbHelper != null){
                    dbHelper.attach(null);
                }
            }
            return dbHelper;
        }
    }




}
