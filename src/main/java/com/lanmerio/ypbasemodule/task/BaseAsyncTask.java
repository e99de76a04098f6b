/*
 * Gives subclasses an AsyncTask-style lifecycle on RxJava 2. execute runs onPreExecute on the
 * calling thread, doInBackground on the io scheduler, and then onPostExecute or onFailure on the
 * Android main thread. Subclasses supply doInBackground and override only the hooks they need, and
 * execute returns the task so calls can be chained.
 */
package com.lanmerio.ypbasemodule.task;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseAsyncTask<Params, Progress, Result> {

    public BaseAsyncTask() {
    }

    @SuppressWarnings("unchecked")
    public BaseAsyncTask<Params, Progress, Result> execute(final Params... params) {

        // Runs synchronously before the Observable is built, so it happens on whatever thread
        // calls execute, before any background work starts.
        onPreExecute();
        // The subscribe call chained below starts the work inside execute itself; nothing is
        // deferred.
        Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> e) throws Exception {
                Result result = doInBackground(params);
                // A null result makes RxJava 2 throw here, so onFailure runs instead of
                // onPostExecute; subclasses that return null never see onPostExecute(null).
                e.onNext(result);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result value) {
                onPostExecute(value);
            }

            @Override
            public void onError(Throwable e) {
                // Also reached when doInBackground throws; the exception itself is dropped.
                onFailure();
            }

            @Override
            public void onComplete() {

            }
        });


        return this;
    }

    protected void onPreExecute() {

    }

    protected void onPostExecute(Result result) {
    }

    /**
     * Public, unlike the other hooks; observeOn delivers it on the main thread.
     */
    public void onFailure() {
    }

    /**
     * Runs on an io pool thread, so it must not touch views, and it must return non-null for
     * onPostExecute to be reached.
     */
    protected abstract Result doInBackground(Params... params);


}
