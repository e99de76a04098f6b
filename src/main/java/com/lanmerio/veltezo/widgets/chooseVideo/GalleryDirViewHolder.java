/*
 * Binds one media directory to a gallery list row by filling in its title, its file count and a
 * thumbnail. setData fills all three. The thumbnail comes from a local file when its path exists.
 * Otherwise it comes asynchronously from the shared ThumbnailLoader, and currentDir lets the late
 * callback check that it still belongs to this row. setFileCountWhenCompletion can later overwrite
 * the count on its own.
 */
package com.lanmerio.veltezo.widgets.chooseVideo;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.share.thumbnail.ThumbnailLoader;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.model.MediaDir;

import java.io.File;

public class GalleryDirViewHolder extends RecyclerView.ViewHolder {
	private static final String TAG = GalleryDirViewHolder.class.getSimpleName();

	private TextView sortDirTxt;
	private TextView sortFileNum;
	private ImageView thumbImage;

	private ThumbnailLoader thumbnailGenerator;

	/**
	 * Last directory passed to setData; the thumbnail callback reads it, so it is set before any
	 * load starts.
	 */
	private MediaDir currentDir;

	public GalleryDirViewHolder(View view, ThumbnailLoader thumbnailGenerator) {
		super(view);

		thumbImage = (ImageView) view.findViewById(R.id.img_gallery_dir_icon);
		sortDirTxt = (TextView) view.findViewById(R.id.txt_gallery_dir_name);
		sortFileNum = (TextView) view.findViewById(R.id.txt_gallery_dir_file_count);

		this.thumbnailGenerator = thumbnailGenerator;

		// Stores the holder as the view's tag so code holding only the row view can reach it.
		view.setTag(this);
	}

	public void setData(final MediaDir mediaDir) {
		currentDir = mediaDir;
		String directory = "";
		// An id of -1 shows the choose_video_title string resource in place of a folder name.
		if(mediaDir.id == -1){
			directory = sortDirTxt.getResources().getString(R.string.choose_video_title);
		}else{
			directory = mediaDir.dirName;
		}

		// Names longer than 12 characters are cut, so a 15-character name shows its first 12
		// characters followed by three dots.
		if(directory.length() > 12){
			sortDirTxt.setText(directory.substring(0,12) + "...");
		}else {
			sortDirTxt.setText(directory);
		}
		int count = mediaDir.fileCount;
		sortFileNum.setText(String.valueOf(count));

		boolean isLocalImgExists = false;
		File file;
		// Only a non-empty path naming a file that exists on disk counts as a local thumbnail;
		// anything else goes to the loader.
		if (!TextUtils.isEmpty(mediaDir.thumbnailUrl)) {
			file = new File(mediaDir.thumbnailUrl);
			if (file != null && file.exists()) {
				isLocalImgExists = true;
			}
		}

		// 判断本地文件系统是否存在此图
		if (isLocalImgExists) { // 如果本地文件系统存在，那么去加载本地文件图片资源
			Logger2.logVerbose(TAG, "本地的url:" + mediaDir.thumbnailUrl);
			String localUrl = "file://" + mediaDir.thumbnailUrl;
			ImageLoader2.displayImage(thumbImage.getContext(), localUrl, thumbImage);
		} else {
			// A gray placeholder is set first so a reused row does not keep the previous
			// directory's picture while the loader works.
			thumbImage.setImageResource(R.color.gray_e3);
			thumbnailGenerator.loadThumbnail(mediaDir.type, mediaDir.id, mediaDir.resId, new ThumbnailLoader.ThumbnailCallback() {
				@Override
				public void onThumbnailLoaded(int id, Bitmap bitmap) {
					// The holder may have been rebound to another directory before the callback
					// arrives, so the bitmap is applied only when its key matches the directory currently bound.
					if (id == ThumbnailLoader.makeKey(currentDir.type, currentDir.id)) {
						thumbImage.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
	/**
	 * 全部完成，设置个数
	 */
	public void setFileCountWhenCompletion(int count) {
		// Overwrites only the count label, leaving the name and thumbnail as setData set them.
		sortFileNum.setText(String.valueOf(count));
	}
}
