/*
 * Runs the first Runnable of the array given to executeOnExecutor on the executor's thread; any
 * further runnables are ignored and the result is null.
 */
package com.lanmerio.veltezo.report.db;

import android.os.AsyncTask;

public class RunnableTask extends AsyncTask{

    @Override
    protected Object doInBackground(Object[] objects) {
        return runRunnables((Runnable[])objects);
    }

    protected Void runRunnables(Runnable... runnables){

        if (runnables!= null && runnables.length >0){
            Runnable runnable = runnables[0];
            if (runnable != null){
                runnable.run();
            }
        }
        return null;
    }
}
