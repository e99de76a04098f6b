/*
 * Loads images by url into ImageView objects, trying an in-memory soft cache, then a disk file,
 * then a download on a five-thread pool. display records each view's latest url and groups
 * concurrent misses for one url into a single LoadRequest, so only one LoadTask fetches it. The
 * task caches the result, posts one DisplayTask per waiting view to the UI thread, then drops the
 * pending entry. DisplayTask skips views reassigned meanwhile and shows either the bitmap or the
 * error drawable. useImageSrc chooses image source or background for every view update.
 */
package com.solrarix.client.ui.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.solrarix.client.R;
import com.solrarix.client.lib.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader2 {
	/**
	 * Maps each url to its in-flight request. It is static, so every loader instance shares it.
	 */
	private static Map<String, LoadRequest> pendingRequests =
			Collections.synchronizedMap(new WeakHashMap<String, LoadRequest>());
	/**
	 * Holds the latest url asked for per view, static across loaders. DisplayTask compares against
	 * it to drop results for a reused view.
	 */
	private static Map<ImageView, String> viewUrls =
			Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	
	private MemoryCache memoryCache;
	private DiskCache diskCache;
	private ExecutorService executor;
	
	private boolean useImageSrc;		// true ImageSrc, false BackgroundDrawable
	private Context context;
	private ImageListener listener;
	/**
	 * Shown when a load yields no bitmap.
	 */
	private int errorResId;
	private int placeholderResId;
	
	public interface ImageListener {
		public void onLoadComplete(String url, ImageView view, Bitmap bitmap);
		public void onLoadFailed(ImageLoader2 holder, String url, ImageView view);
	}
	
	/**
	 * Same as the three-argument constructor, plus a listener copied into every later request.
	 */
	public ImageLoader2(Context context, boolean useImageSrc, int placeholderResId, ImageListener listener) {
		this(context, useImageSrc, placeholderResId);
		
		this.listener = listener;
	}
	
	public ImageLoader2(Context context, boolean useImageSrc, int placeholderResId) {
		// A fresh instance always has errorResId zero here, so the error drawable is always
		// assigned.
		if (errorResId == 0) {
			errorResId = R.drawable.v5_img_src_error;
		}
		memoryCache = new MemoryCache();
		// Each instance gets its own disk cache and pool, while the memory cache map is static and
		// shared.
		diskCache = new DiskCache(context, StorageUtils.getCacheDir(context));
		
		// At most five loads run at once. Further LoadTasks wait in the pool's queue.
		executor = Executors.newFixedThreadPool(5);		
		
		this.useImageSrc = useImageSrc;
		this.placeholderResId = placeholderResId;
		this.context = context;
	}
	
	/**
	 * Memory hits are applied at once on the caller's thread. A miss either joins a pending
	 * request for the url or starts one. A null or empty url only shows the placeholder.
	 */
	public void display(String url, ImageView view) {
		if (view != null) {
			// Recorded before any branch, so an older load still pending for this view is ignored
			// when it completes.
			viewUrls.put(view, url);
			if (url != null && !url.isEmpty()) {
				Bitmap bitmap = memoryCache.get(url);
				if (bitmap != null) {
					if (useImageSrc) {
						view.setImageBitmap(bitmap);
					} else {
						view.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
					
					if (listener != null) {
						listener.onLoadComplete(url, view, bitmap);
					}
				} else {
					LoadRequest loadRequest = pendingRequests.get(url);
					if (loadRequest != null) {
						// Joining an in-flight load adds this view once and leaves its current
						// image unchanged.
						if (! loadRequest.hasCallback(url, view))
							loadRequest.addCallback(new ImageRequest(context, url, view, listener));
					} else {
						LoadRequest request = new LoadRequest(url);
						request.addCallback(new ImageRequest(context, url, view, listener));
						pendingRequests.put(url, request);
						// The result is applied later on the UI thread by DisplayTask. Until then
						// the view shows the placeholder.
						enqueueLoad(request);
						if (useImageSrc) {
							view.setImageResource(placeholderResId);
						} else {
							view.setBackgroundResource(placeholderResId);
						}
					}
				}
			} else {
				if (useImageSrc) {
					view.setImageResource(placeholderResId);
				} else {
					view.setBackgroundResource(placeholderResId);
				}
			}
		}
	}
	
	private void enqueueLoad(LoadRequest request) {
		executor.submit(new LoadTask(request));
	}
	
	/**
	 * Blocking lookup. It checks memory, then decodes the disk cache file, then tries
	 * ImageUtils.loadScaledBitmap on the url, and last downloads into the file, processes it and
	 * decodes again. Any exception along the way gives null.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			File file = null;
			try {
				file = diskCache.getFile(url);
				bitmap = decodeFile(file);
				if (bitmap == null) {
					bitmap = ImageUtils.loadScaledBitmap(url, 320f, 400f);
					if (bitmap == null) {
						com.solrarix.client.lib.Logger.e("ImageLoader", "ImageLoader-->download:" + url);
						ImageDownloader.download(url, file);
						ViewUtils.processImageFile(file.getAbsolutePath());
						bitmap = decodeFile(file);
					}
				}
			} catch (Exception e) {
				bitmap = null;
			} 
		}
		return bitmap;
	}
	
	/**
	 * Decodes the whole file without scaling. A missing or undecodable file gives null, and the
	 * stream is closed in every case.
	 */
	public static Bitmap decodeFile(File file) {
		Bitmap b = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			b = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {}
			}
		}
		return b;	
	}
	
	/**
	 * All views waiting on one url. callbacks is created lazily, so it stays null until the first
	 * addCallback.
	 */
	private class LoadRequest {
		public String url;
		public List<ImageRequest> callbacks;
		
		public LoadRequest(String url) {
			this.url = url;
		}
		
		public void addCallback(ImageRequest callback) {
			if (callbacks == null) {
				callbacks = new ArrayList<ImageRequest>();
			}
			
			// A duplicate has an equal url and the very same view instance.
			if (! this.containsCallback(callback)) {
				this.callbacks.add(callback);
			}
		}
		
		public boolean hasCallback(String url, ImageView view) {
			if (callbacks == null)
				return false;
			Iterator<ImageRequest> iterator = callbacks.iterator();
			while (iterator.hasNext()) {
				ImageRequest request = iterator.next();
				if (request.url.equals(url) && request.view == view)
					return true;
			}
			return false;
		}
		
		public boolean containsCallback(ImageRequest callback) {
			if (callbacks == null)
				return false;			
			Iterator<ImageRequest> iterator = callbacks.iterator();
			while (iterator.hasNext()) {
				ImageRequest request = iterator.next();
				if (request.url.equals(callback.url) && request.view == callback.view)
					return true;
			}
			return false;
		}
	}
	
	/**
	 * One view's wait for a url, with the listener and context captured when display was called.
	 */
	private class ImageRequest  {
		public String url;
		public ImageView view;
		public ImageListener listener;
		public Context context;
		
		public ImageRequest(Context context, String url, ImageView view, ImageListener listener) {
			this.context = context;
			this.url = url;
			this.view = view;
			this.listener = listener;
		}
	}
	
	/**
	 * Runs on a pool thread. It loads and caches the bitmap, then hands each waiting view to the
	 * UI thread.
	 */
	class LoadTask implements Runnable {
		LoadRequest request;
		
		LoadTask(LoadRequest request) {
			this.request = request;
		}
		
		@Override
		public void run() {
			Bitmap bitmap = loadBitmap(request.url);
			// A null bitmap is cached too. memoryCache.get then returns null, so a later display tries again.
			memoryCache.put(request.url, bitmap);
			
			// Each DisplayTask is posted through an Activity: the request's context if it is one,
			// otherwise the view's own context cast to Activity.
			Iterator<ImageRequest> iterator = request.callbacks.iterator();
			while (iterator.hasNext()) {
				ImageRequest request1 = iterator.next();
				DisplayTask task = new DisplayTask(bitmap, request1);
				if (request1.context instanceof Activity) {
					((Activity) request1.context).runOnUiThread(task);
				} else {
					((Activity) request1.view.getContext()).runOnUiThread(task);
				}
			}
			// This ends the request. The next display of this url that misses memory starts a new
			// load.
			request.callbacks.clear();
			pendingRequests.remove(request.url);
		}
	}
	
	/**
	 * Applies one finished load to one view on the UI thread.
	 */
	class DisplayTask implements Runnable {
		Bitmap bitmap;
		ImageRequest request;
		
		public DisplayTask(Bitmap bitmap, ImageRequest request) {
			this.bitmap = bitmap;
			this.request = request;
		}
		
		@Override
		public void run() {
			// A view that has since been given another url is left alone.
			if (!request.url.equals(viewUrls.get(request.view))) {
				return;
			}
			Bitmap b = bitmap;
			if (b != null) {
				if (useImageSrc) {
					request.view.setImageBitmap(b);
				} else {
					request.view.setBackgroundDrawable(new BitmapDrawable(b));
				}

				if (request.listener != null) {
					request.listener.onLoadComplete(request.url, request.view, b);
				}
			} else {
				// A null bitmap shows the error drawable in place of the placeholder and reports
				// failure with this loader.
				if (useImageSrc) {
					request.view.setImageResource(errorResId);
				} else {
					request.view.setBackgroundResource(errorResId);
				}
				if (request.listener != null) {
					request.listener.onLoadFailed(ImageLoader2.this, request.url, request.view);
				}
			}
			
		}
	}
	
	// 计算缩略大小
	public static ImageSize computeTargetSize(Context context, int width, int height) {
		float w = width, h = height;
		float max = ViewUtils.dpToPx(120f, context);		// 基准 最大边长度
		float maxW = ViewUtils.dpToPx(220f, context);	// 最大width
		float maxH = ViewUtils.dpToPx(40f, context);	// 最大height
		// Scales both sides by one factor so their area becomes max squared. For example, with max
		// 120, maxW 220 and maxH 40 px, 100x400 gives ratio 0.6 and 60x240.
		float ratio = (float) Math.sqrt(max * max / (width * height));
		// A non-positive ratio falls back to 1, keeping the original size.
		if (ratio <= 0)
			ratio = 1;
		w = (int) (ratio * width);
		h = (int) (ratio * height);
		
		// For tall results, the long side is bounded by maxW and the short side by maxH. 60x240
		// has w above maxH and h above maxW, so h becomes 220 and w becomes 60*220/240 = 55.
		if (w < h) {
			if (w > maxH && h > maxW) {
				w = w * (maxW/h);
				h = maxW;
				if (w < maxH) {
					w = maxH;
				}
			} else if (w < maxH && h < maxW) {
				h = h * (maxH/w);
				w = maxH;
				if (h > maxW) {
					h = maxW;
				}
			} else if (w < maxH && h > maxW) {	// h-maxW w-maxH
				w = maxH;
				h = maxW;
			}
		} else if (w > h) {
			if (w < maxW && h < maxH) {
				w = w * (maxH/h);
				h = maxH;
				if (w > maxW) {
					w = maxW;
				}
			} else if (w > maxW && h > maxH) {
				h = h * (maxW/w);
				w = maxW;
				if (h < maxH) {
					h = maxH;
				}
			} else if (w > maxW && h < maxH) {	// w-maxW h-maxH
				w = maxW;
				h = maxH;
			}
		} 
					
		// Square results, and combinations no branch matches, keep the area-scaled size. For
		// example, 200x200 returns 120x120.
		return new ImageSize((int) w, (int) h);
	}
	
	
}
