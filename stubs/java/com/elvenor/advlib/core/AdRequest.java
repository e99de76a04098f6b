// Stand-in for the elvenor ad SDK (not served): takes ad requests and reports; no ad content is ever delivered.
package com.elvenor.advlib.core;

import java.util.List;

public class AdRequest {

    public void bindAdContentListener(ICliUtils.AdContentListener listener) {
    }

    public void InvokeADV(String adId, int count, int width, int height) {
    }

    public void InvokeADV(List<String> adIds) {
    }

    public void onShowedReport() {
    }

    public void onClickedReport() {
    }
}
