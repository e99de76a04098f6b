// Stand-in for the face-beauty (FaceUnity) image engine, whose native library is absent here.
// It only works with the licence accepted by FURenderer; that licence is refused (see
// FURenderer), so no beauty, effect or filter is applied and a frame gives no beauty texture (-1).
package com.brivano.core.image;

import android.content.Context;

import com.brivano.core.FuFaceBeautyInfo;
import com.brivano.core.image.faceucore.FURenderer;

public class FUImageEngine {
    public FUImageEngine(Context context) {
    }

    public void setEffect(String effectPath) {
    }

    public void setFilter(String filterName) {
    }

    public void setFaceBeauty(boolean enabled) {
    }

    public void setFuFaceBeauty(FuFaceBeautyInfo info) {
    }

    public void onCameraChange(int currentCameraType, int cameraOrientation) {
    }

    public void onSurfaceCreated() {
    }

    public int onDrawFrame(byte[] cameraNV21Byte, int w, int h, int frameID) {
        return FURenderer.isLibraryInit() ? 0 : -1;
    }

    public void onSurfaceDestroy() {
    }
}
