// Stand-in for the engine's GL render thread: these machines have no GPU, so no EGL context or
// surface is made; it is a plain thread that runs the renderer's calls, queued events and render
// requests in order, as the real one does.
package com.brivano.core.context;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class GLThread {

    public interface OnGLContextListener {
        void onCreateGLContext(EGLSharedContext context);

        void onDestroyGLContext();
    }

    public static class Builder {
        private EGLSharedContext mSharedContext;
        private GLViewRenderer mRenderer;
        private OnGLContextListener mListener;

        public Builder setSharedEglContext(EGLSharedContext context) {
            mSharedContext = context;
            return this;
        }

        public Builder setRenderer(GLViewRenderer renderer) {
            mRenderer = renderer;
            return this;
        }

        public Builder setOnGLContextListener(OnGLContextListener listener) {
            mListener = listener;
            return this;
        }

        public GLThread createGLThread() {
            return new GLThread(mSharedContext != null ? mSharedContext : new EGLSharedContext(), mRenderer, mListener);
        }
    }

    private final EGLSharedContext mContext;
    private final GLViewRenderer mRenderer;
    private final OnGLContextListener mListener;
    private final HandlerThread mThread = new HandlerThread("GLThread");
    private final Handler mHandler;
    private boolean mHasSurface;

    private GLThread(EGLSharedContext context, GLViewRenderer renderer, OnGLContextListener listener) {
        mContext = context;
        mRenderer = renderer;
        mListener = listener;
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        if (mListener != null) {
            mHandler.post(() -> mListener.onCreateGLContext(mContext));
        }
    }

    /** The thread runs from creation; start is kept for the callers that ask for it. */
    public void start() {
    }

    public void surfaceCreated() {
        mHandler.post(() -> {
            mHasSurface = true;
            if (mRenderer != null) mRenderer.onSurfaceCreated();
        });
    }

    public void onWindowResize(int width, int height) {
        mHandler.post(() -> {
            if (mRenderer != null) mRenderer.onSurfaceChanged(width, height);
        });
    }

    public void requestRender() {
        mHandler.post(this::drawFrame);
    }

    public void requestRenderAndWait() {
        runAndWait(this::drawFrame);
    }

    private void drawFrame() {
        if (mHasSurface && mRenderer != null) mRenderer.onDrawFrame();
    }

    public void queueEvent(Runnable r) {
        mHandler.post(r);
    }

    public void surfaceDestroyed() {
        runAndWait(() -> {
            if (mHasSurface && mRenderer != null) mRenderer.onSurfaceDestroy();
            mHasSurface = false;
        });
    }

    public void requestExitAndWait() {
        runAndWait(() -> {
            if (mListener != null) mListener.onDestroyGLContext();
        });
        mThread.quitSafely();
        try {
            mThread.join();
        } catch (InterruptedException ignored) {
        }
    }

    private void runAndWait(Runnable r) {
        if (Looper.myLooper() == mThread.getLooper()) {
            r.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        if (!mHandler.post(() -> {
            r.run();
            done.countDown();
        })) return;
        try {
            done.await();
        } catch (InterruptedException ignored) {
        }
    }
}
