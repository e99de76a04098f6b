/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. Sizes are summed recursively, and the byte count is turned into a
 * two-decimal KB, MB, GB or TB string.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
	//获取所有缓存
	public static String getCacheSize(Context context) throws Exception {
		long size = calculateDirSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			size += calculateDirSize(context.getExternalCacheDir());
		}
		return formatSize(size);
	}

	//清除缓存
	public static void clearCache(Context context) {
		// deleteRecursive removes the cache directory itself after its contents, not only the
		// files inside it.
		deleteRecursive(context.getCacheDir());
		//SD缓存
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteRecursive(context.getExternalCacheDir());
		}
	}

	/**
	 * Deletes depth-first, children before their directory, and returns false as soon as any
	 * deletion fails, leaving the rest in place; a null file returns false.
	 */
	private static boolean deleteRecursive(File file) {
		if (null != file && file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				if (!deleteRecursive(new File(file, children[i]))) {
					return false;
				}
			}
		}
		return null != file && file.delete();
	}
	public static long calculateDirSize(File dir) {
		long size = 0;
		try {
			// A null directory or listing throws inside the try; the catch keeps whatever was
			// summed so far, so an unreadable tree counts as 0 or a partial total.
			File[] files = dir.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					size += calculateDirSize(file);
				} else {
					size += file.length();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return size;
	}
	public static String formatSize(double fileS) {
		String fileSizeString = "";
		double kb = fileS / 1024;
		// Each unit step divides by 1024: under 1024 bytes gives "0KB", 1536 bytes gives "1.50KB",
		// and 5242880 bytes gives "5.00MB", rounded half-up to two places.
		if (kb < 1) {
			fileSizeString = "0KB";
		} else {
			double mb = kb / 1024;
			if (mb < 1) {
				BigDecimal result4 = new BigDecimal(Double.toString(kb));
				fileSizeString = result4.setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
			} else {
				double gb = mb / 1024;
				if (gb < 1) {
					BigDecimal result2 = new BigDecimal(Double.toString(mb));
					fileSizeString = result2.setScale(2,
							BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
				} else {
					double tb = gb / 1024;
					if (tb < 1) {
						BigDecimal result3 = new BigDecimal(Double
								.toString(gb));
						fileSizeString = result3.setScale(2,
								BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
					} else {
						BigDecimal result1 = new BigDecimal(tb);
						fileSizeString = result1.setScale(2,
								BigDecimal.ROUND_HALF_UP).toPlainString()
								+ "TB";
					}
				}

			}
		}
		return fileSizeString;
	}
}
