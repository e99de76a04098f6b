/*
 * Draws video on a SurfaceView through the IRenderView interface, sizing itself from the video
 * size and aspect ratio kept in a MeasureHelper. InternalSurfaceCallback is the only SurfaceHolder
 * callback registered on the view. It caches the current surface, format and size and forwards
 * each create, change and destroy event to every registered IRenderCallback, wrapping the holder
 * in an InternalSurfaceHoder. A callback added after the surface already exists gets the cached
 * state replayed at once, so registration order relative to surface creation does not matter.
 */
package com.cydarex.media.player.renderview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cydarex.media.player.utils.IQkmPlayer;
import com.cydarex.media.player.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SurfaceRenderView extends SurfaceView implements IRenderView {
	private static final String TAG = "qkply-SurfaceRenderView";
	
	/**
	 * Holds the video size and aspect ratio that onMeasure turns into the final view size.
	 */
	private MeasureHelper mMeasureHelper;
	private InternalSurfaceCallback mInternalSurfaceCallback;
	
	public SurfaceRenderView(Context context) {
		super(context);
		initView();
	}
	
	public SurfaceRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	@Override
	public void initView() {
		mMeasureHelper = new MeasureHelper(this);
		mInternalSurfaceCallback = new InternalSurfaceCallback(this);
		getHolder().addCallback(mInternalSurfaceCallback);
		// UNKNOWN leaves the surface on its default pixel format.
		getHolder().setFormat(PixelFormat.UNKNOWN);
	}
	
	@Override
	public View getView() {
		return this;
	}


	@Override
	public void setVideoSize(int videoWidth, int videoHeight) {
		LogUtils.d(TAG, "sdk--setVideoSize: 123");
		// Zero or negative sizes are ignored, so the previous values stay. For 1920x1080 the
		// surface buffer is fixed at 1920x1080, and the compositor scales it to whatever size
		// onMeasure gives the view.
		if(videoWidth > 0 && videoHeight > 0) {
			mMeasureHelper.setVideoSize(videoWidth,videoHeight);
			getHolder().setFixedSize(videoWidth, videoHeight);
			requestLayout();
			LogUtils.d(TAG, "setsize-screen:"+videoWidth+" "+videoHeight);
		}

	}

	@Override
	public void setVideoAspectRatio(IQkmPlayer.AspectRatio ratio) {
		mMeasureHelper.setVideoAspectRatio(ratio);
		requestLayout();
	}
	
	@Override
	public void setVideoAspectRatio(int width, int height) {
		if(width > 0 && height > 0) {
			mMeasureHelper.setVideoAspectRatio(width,height);
			requestLayout();
		}
	}

	@Override
	public void addRenderCallback(IRenderCallback callback) {
		LogUtils.d(TAG, "addRender-Callback-run:"+callback);
		mInternalSurfaceCallback.addRenderCallback(callback);
		LogUtils.d(TAG, "addRender-Callback-ext:"+callback);
	}

	@Override
	public void removeRenderCallback(IRenderCallback callback) {
		mInternalSurfaceCallback.removeRenderCallback(callback);
	}

	@Override
	public void setOverlayZOrder(boolean isMediaOverlay) {
		// Both calls take the same flag, so false returns the surface to its default layer behind
		// the window.
		setZOrderMediaOverlay(isMediaOverlay);
		setZOrderOnTop(isMediaOverlay);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first to satisfy the framework, then its result is replaced by the
		// size the MeasureHelper computes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(mMeasureHelper.getMeasureWidth(), mMeasureHelper.getMeasureHeight());
	}
	
	private final class InternalSurfaceCallback implements SurfaceHolder.Callback {
	    private SurfaceHolder mSurfaceHolder;
	    /**
	     * True only after a surfaceChanged and before the next surfaceCreated or surfaceDestroyed;
	     * it decides whether a newly added callback also gets OnSurfaceChange.
	     */
	    boolean mIsFormatChanged = false;
	    private int mFormat = PixelFormat.UNKNOWN;
	    private int mWidth = 0;
	    private int mHeight = 0;
	    /**
	     * Used as a set, so a callback added twice is stored once, notified once per event and
	     * removed by a single call. The concurrent map allows callbacks to be added or removed
	     * while an event loop iterates the keys.
	     */
	    private Map<IRenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<IRenderCallback, Object>();
	    /**
	     * Weak, so this callback does not keep the view alive; if the view has been collected, the
	     * holders passed on carry a null render view.
	     */
	    private WeakReference<SurfaceRenderView> mWeakRenderView;

	    public InternalSurfaceCallback(SurfaceRenderView renderView) {
	        mWeakRenderView = new WeakReference<SurfaceRenderView>(renderView);
	    }

	    /**
	     * The replay uses cached values. For example, registering after surfaceChanged(format,
	     * 1280, 720) delivers OnSurfaceCreate(holder, 1280, 720) and then OnSurfaceChange(holder,
	     * format, 1280, 720).
	     */
	    public void addRenderCallback(IRenderCallback callback) {
	    	LogUtils.d(TAG, "sdk--add-RenderCallback-run:"+mSurfaceHolder);
	        mRenderCallbackMap.put(callback, callback);

	        // replay the current surface state to the newly added callback
	        ISurfaceHolder surfaceHolder = null;
	        if (mSurfaceHolder != null) {
	            if (surfaceHolder == null)
	                surfaceHolder = new InternalSurfaceHoder(mWeakRenderView.get(), mSurfaceHolder);
	            if(callback!=null)
	            	callback.OnSurfaceCreate(surfaceHolder, mWidth, mHeight);
	        }

	        if (mIsFormatChanged) {
	            if (surfaceHolder == null)
	                surfaceHolder = new InternalSurfaceHoder(mWeakRenderView.get(), mSurfaceHolder);
	            if(callback!=null)
	            	callback.OnSurfaceChange(surfaceHolder, mFormat, mWidth, mHeight);
	        }
	        LogUtils.d(TAG, "sdk--add-RenderCallback-ext:"+mSurfaceHolder);
	    }

	    public void removeRenderCallback(IRenderCallback callback) {
	    	LogUtils.d(TAG, "sdk--removeRender-Callback:"+mSurfaceHolder);
	        mRenderCallbackMap.remove(callback);
	    }

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The cache is reset here, so every OnSurfaceCreate sent from this method reports 0x0;
			// the real size only arrives with the following surfaceChanged.
			mSurfaceHolder = holder;
			mIsFormatChanged = false;
			mFormat = PixelFormat.UNKNOWN;
			mWidth = 0;
			mHeight = 0;
			LogUtils.d(TAG, "sdk--renderview--surface-Created-run:mWeakRenderView.get():" + mWeakRenderView.get()
					+ ", mSurfaceHolder:" + mSurfaceHolder);

			// One wrapper is shared by all callbacks for this event.
			InternalSurfaceHoder surfaceHolder = new InternalSurfaceHoder(mWeakRenderView.get(), mSurfaceHolder);
			for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
				LogUtils.d(TAG, "sdk--renderview--surface-Created-run-2, surfaceHolder:" + surfaceHolder);
				if (renderCallback != null) {
					renderCallback.OnSurfaceCreate(surfaceHolder, mWidth, mHeight);
				}
			}
			LogUtils.d(TAG, "sdk--renderview--surface-Created-ext");
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Caching these values lets addRenderCallback replay the latest change to callbacks
			// that register later.
			mIsFormatChanged = true;
			mFormat = format;
			mWidth = width;
			mHeight = height;
			LogUtils.d(TAG, "sdk--renderview--surface-Changed-run:mWeakRenderView.get():" + mWeakRenderView.get()
					+ ", mSurfaceHolder:" + mSurfaceHolder);

			InternalSurfaceHoder surfaceHolder = new InternalSurfaceHoder(mWeakRenderView.get(), mSurfaceHolder);
			for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
				LogUtils.d(TAG, "sdk--renderview--surface-Changed-run-2, surfaceHolder:" + surfaceHolder + ", format:" + format);
				if (renderCallback != null) {
					renderCallback.OnSurfaceChange(surfaceHolder, format, width, height);
				}
			}
			LogUtils.d(TAG, "sdk--renderview--surface-Changed-ext");
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// With the holder cleared, a callback added after this point gets no replay until the
			// next surfaceCreated.
			mSurfaceHolder = null;
			mIsFormatChanged = false;
			mFormat = PixelFormat.UNKNOWN;
			mWidth = 0;
			mHeight = 0;

			LogUtils.d(TAG, "sdk--renderview--surface-Destroyed-run");
			// The wrapper is built after mSurfaceHolder is cleared, so the callbacks receive one
			// whose getHolder() returns null.
			ISurfaceHolder surfaceHolder = new InternalSurfaceHoder(mWeakRenderView.get(), mSurfaceHolder);
			for (IRenderCallback renderCallback : mRenderCallbackMap.keySet()) {
				if (renderCallback != null) {
					LogUtils.d(TAG, "sdk--renderview--surface-Destroyed-run2");
					renderCallback.OnSurfaceDestroy(surfaceHolder);
				}
			}
			LogUtils.d(TAG, "sdk--renderview--surface-Destroyed-ext");
		}
	}
	
	/**
	 * Adapts a SurfaceHolder to ISurfaceHolder for the callbacks. It has no SurfaceTexture,
	 * because SurfaceView renders through its holder instead.
	 */
	private final class InternalSurfaceHoder implements ISurfaceHolder {
	    private SurfaceRenderView mRenderView;
	    private SurfaceHolder mSurfaceHolder;

	    public InternalSurfaceHoder(SurfaceRenderView renderView, SurfaceHolder surfaceHolder) {
		    LogUtils.d(TAG, "sdk--InternalSurfaceHoder-renderView:"+renderView+", holder:"+surfaceHolder);
		    LogUtils.d(TAG, "sdk--InternalSurfaceHoder-mRenderView:"+mRenderView+", mSurfaceHolder:"+mSurfaceHolder);
	        mRenderView = renderView;
	        mSurfaceHolder = surfaceHolder;
	    }

	    @Override
	    public void bindToMediaPlayer(IMediaPlayer mp) {
		    LogUtils.d(TAG, "sdk--bind-ToMediaPlayer-mediaPlayer-run:"+mp+", mSurfaceHolder:"+mSurfaceHolder);
	        // Hands the holder to the player's setDisplay; a null player is skipped.
	        if (mp != null) {
                mp.setDisplay(mSurfaceHolder);
            }
            LogUtils.d(TAG, "sdk--bind-ToMediaPlayer-mediaPlayer-ext:"+mp+", mSurfaceHolder:"+mSurfaceHolder);
	    }

	    @Override
	    public Surface getSurface(){
	        // Delegates to the wrapped holder, so it needs the non-null holder given on create and
	        // change events.
	        return mSurfaceHolder.getSurface();
	    }

	    @Override
	    public SurfaceHolder getHolder(){
	        return mSurfaceHolder;
	    }

	    @Override
	    public SurfaceTexture getSurfaceTexture(){
	        return null;
	    }

	    @Override
	    public IRenderView getRenderView() {
	        return mRenderView;
	    }

    }

}
