// Stand-in for the elvenor ad SDK (not served): takes ad requests and reports; it has no ad server, so
// each request is answered, as the SDK answers an unfilled one, with a bundle carrying lastError.
package com.elvenor.advlib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AdRequest {
    private ICliUtils.AdContentListener listener;

    public void bindAdContentListener(ICliUtils.AdContentListener listener) {
        this.listener = listener;
    }

    public void InvokeADV(String adId, int count, int width, int height) {
        answerNoAd();
    }

    public void InvokeADV(List<String> adIds) {
        answerNoAd();
    }

    private void answerNoAd() {
        final ICliUtils.AdContentListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ICliBundle none = new ICliBundle();
                    none.lastError = "no ad";
                    l.onContentDelivered(none);
                }
            });
        }
    }

    public void onShowedReport() {
    }

    public void onClickedReport() {
    }
}
