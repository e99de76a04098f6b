// Plain stand-in for the native ad SDK (not available): it takes the request and delivers no ad content,
// so the caller takes its failure path.
package com.lanmerio.veltezo;

import android.app.Activity;

import java.util.List;

public class NativeAdLoader {

    public interface NativeAdListener {
        void onNativeFail(String error);

        void onNativeLoad(List<NativeAdResponse> responses);
    }

    private final NativeAdListener listener;

    public NativeAdLoader(Activity activity, String appId, String adPlaceId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestParameters parameters) {
        listener.onNativeFail("no ad");
    }
}
