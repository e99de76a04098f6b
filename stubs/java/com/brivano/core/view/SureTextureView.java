// Stand-in for the engine's GL preview view: a TextureView whose render thread is the GLThread
// stand-in (no GPU here, nothing reaches the screen). The renderer gets its surface calls when the
// view's surface comes and goes, and render requests and events run on that thread.
package com.brivano.core.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.brivano.core.context.GLThread;
import com.brivano.core.context.GLViewRenderer;

public class SureTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private GLViewRenderer mRenderer;
    private GLThread.OnGLContextListener mContextListener;
    private GLThread mGLThread;

    public SureTextureView(Context context) {
        this(context, null);
    }

    public SureTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRender(GLViewRenderer renderer) {
        mRenderer = renderer;
    }

    public void setOnGLContextListener(GLThread.OnGLContextListener listener) {
        mContextListener = listener;
    }

    public void requestRender() {
        if (mGLThread != null) mGLThread.requestRender();
    }

    public void queueEvent(Runnable r) {
        if (mGLThread != null) mGLThread.queueEvent(r);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mGLThread = new GLThread.Builder().setRenderer(mRenderer).setOnGLContextListener(mContextListener).createGLThread();
        mGLThread.surfaceCreated();
        mGLThread.onWindowResize(width, height);
        mGLThread.requestRender();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mGLThread != null) mGLThread.onWindowResize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mGLThread != null) {
            mGLThread.surfaceDestroyed();
            mGLThread.requestExitAndWait();
            mGLThread = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
