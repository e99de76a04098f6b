/*
 * Copies one readable regular file to a target path in 1024-byte chunks, creating missing parent
 * directories and logging any I/O failure instead of throwing.
 */
package com.lanmerio.ypbasemodule.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {

	public static void copyFile(File src, File target,Boolean fileExsit) {
		if (src.exists() && src.isFile() && src.canRead()) {// 判断源文件是否可读

			if (!target.getParentFile().exists()) {
				target.getParentFile().mkdirs();
			}
			// When fileExsit is true, an existing target is deleted first; a missing or unreadable
			// source skips the copy without any log.
			if ((target.exists()) && (fileExsit))
				target.delete();
			try {
				FileInputStream istream = new FileInputStream(src);
				FileOutputStream ostream = new FileOutputStream(target);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = istream.read(buffer)) > 0) {
					ostream.write(buffer, 0, length);
				}
				istream.close();
				ostream.close();

			} catch (Exception e) {
				Log.e("readfile", e.getMessage());
			}

		}
	}
}
