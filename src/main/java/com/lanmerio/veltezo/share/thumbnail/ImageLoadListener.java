/*
 * Callback pair through which thumbnail loads report a loaded result or a failure for a view.
 */
package com.lanmerio.veltezo.share.thumbnail;

import android.widget.ImageView;

public interface ImageLoadListener {
	public void onImageLoaded(int position, ImageView imageView, Object bitmap);

	/**
	 * 图片加载失败
	 */
	public void onImageFailed(ImageView imageView);

}
