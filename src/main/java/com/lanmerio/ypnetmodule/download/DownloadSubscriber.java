/*
 * Adapts a DownloadCallback to a Reactive Streams Subscriber, forwarding start, each item, the
 * error and completion to the matching callback hooks. Every method does nothing when the callback
 * is null.
 */
package com.lanmerio.ypnetmodule.download;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DownloadSubscriber<T> implements Subscriber<T> {

    private DownloadCallback callback;

    public DownloadSubscriber(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            // Progress listening is stopped before the failure is reported to the callback.
            callback.unsubscribe();
            callback.onFailure(t);
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
