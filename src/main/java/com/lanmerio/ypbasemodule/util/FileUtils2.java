/*
 * Copies bundled video-edit assets to storage, unpacks the filter archive and loads the filter
 * list from its JSON. It also zips, deletes and rotates log folders on external storage.
 * initVideoEditFiles must run first, because it sets the shared static baseDir and videoEditDir
 * that copyAssets, copyAssetsDir and loadFilters build every path from. Asset copying walks the
 * asset tree recursively and writes only entries not yet on disk; unzipFile then extracts the
 * filter archive once. Log handling works on the "logger" folder and its sibling "loggers":
 * packLogs zips the first into the second, and rotateLogs removes them.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.model.FiltersModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils2 {

    /**
     * Storage root plus a trailing separator, set by initVideoEditFiles; each asset is mirrored
     * beneath it under its own asset path.
     */
    public static String baseDir;
    /**
     * Set to baseDir + "videoEdit" + separator; loadFilters expects the unpacked folder
     * "newfilters-v1.3/" directly under it.
     */
    public static String videoEditDir;

    /**
     * Returns the filter list parsed from newfilters.json with each preview and effect path made
     * absolute, or null when the file cannot be read or parsed.
     */
    public static List<FiltersModel.FilterModel> loadFilters() {
        List<FiltersModel.FilterModel> list = new ArrayList<>();

        String dir = videoEditDir + "newfilters-v1.3/";
        // readFileToString yields "" when the file cannot be opened, and Gson returns null for
        // empty input, so that case reaches the null branch below.
        String jsonString = readFileToString(dir + "newfilters.json");
        Gson gson = new Gson();

        FiltersModel filtersModel = null;
        try {
            filtersModel = gson.fromJson(jsonString, FiltersModel.class);
        } catch (JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (filtersModel != null) {

            for (FiltersModel.FilterModel filterModel : filtersModel.getData()) {

                if (filterModel != null) {

                    String preview = filterModel.getPreview();
                    // Relative names are resolved against the filters folder, e.g. preview "a.png"
                    // becomes videoEditDir + "newfilters-v1.3/a.png"; empty or null values are
                    // left unchanged.
                    if (!TextUtils.isEmpty(preview)) {
                        preview = dir + preview;
                        filterModel.setPreview(preview);
                    }

                    String effect = filterModel.getEffect();
                    if (!TextUtils.isEmpty(effect)) {
                        effect = dir + effect;
                        filterModel.setEffect(effect);
                    }
                }
            }

            // The returned list is the same list whose entries were just updated in place.
            list = filtersModel.getData();
        } else {
            list = null;
        }

        return list;
    }

    /**
     * Reads the whole file one character at a time in the platform default charset; on an
     * IOException it returns whatever was read so far, which is "" if opening failed.
     */
    public static String readFileToString(String filePath) {
        StringBuffer stringBuffer = new StringBuffer("");
        File file = new File(filePath);
        try {
            FileReader fileReader = new FileReader(file);
            int ch = 0;
            while ((ch = fileReader.read()) != -1) {
                stringBuffer.append((char) ch);
            }
            fileReader.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuffer.toString();
    }

    /**
     * Mirrors an asset path into baseDir. A path whose listing has entries is treated as a
     * directory: it is created and each child missing on disk is copied by recursion. A path with
     * an empty listing is copied as a single file.
     */
    public static void copyAssetsDir(Context context, String assetsPath) {
        try {
            InputStream is;
            String[] strings = context.getAssets().list(assetsPath);
            if (strings.length > 0) {
                File file = new File(baseDir + assetsPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String string : strings) {

                    String filePath = baseDir + assetsPath + File.separator + string;
                    File file1 = new File(filePath);
                    // A child already present on disk is skipped whole, so an existing directory
                    // is not descended into and files missing inside it are not filled in.
                    if (!file1.exists()) {
                        copyAssetsDir(context, assetsPath + "/" + string);
                    }
                }
            } else {
                Logger2.logVerbose("devtag", "copy...." + baseDir + assetsPath);
                FileOutputStream fos = new FileOutputStream(baseDir + assetsPath);
                is = context.getAssets().open(assetsPath);
                // Copies in 8 KB chunks; the loop ends on the first read that returns 0 or -1.
                byte[] buffer = new byte[1024 * 8];
                int read = is.read(buffer);
                while (read > 0) {
                    fos.write(buffer, 0, read);
                    read = is.read(buffer);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sets baseDir and videoEditDir from StoragePaths.rootDir and copies the "videoEdit" assets.
     * It then unpacks newfilters-v1.3.zip into the videoEdit folder unless the unpacked folder
     * already exists.
     */
    public static void initVideoEditFiles(Context context) {

        baseDir = StoragePaths.rootDir + File.separator;
        videoEditDir = baseDir + "videoEdit" + File.separator;

        File videoEditFile = new File(videoEditDir);
        videoEditFile.mkdirs();

        copyAssets(context, "videoEdit");

        File zipfileFilters = new File(baseDir + "videoEdit" + File.separator + "newfilters-v1.3.zip");
        if (zipfileFilters.exists()) {

            String zipPath = zipfileFilters.getAbsolutePath();
            // Drops the 4-character ".zip" suffix to get the folder the archive unpacks to, e.g.
            // ".../videoEdit/newfilters-v1.3.zip" gives ".../videoEdit/newfilters-v1.3".
            zipPath = zipPath.substring(0, zipPath.length() - 4);

            File filtersFile = new File(zipPath);
            if (!filtersFile.exists()) {
                try {
                    unzipFile(zipfileFilters.getAbsolutePath(), baseDir + "videoEdit");
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Top-level form of copyAssetsDir. A listing failure leaves the empty array, and an asset with
     * no children is copied only when its path contains "newfilters-v1.3". Children are handled by
     * copyAssetsDir.
     */
    public static void copyAssets(Context context, String assetsPath) {

        String[] strings = new String[0];
        try {
            strings = context.getAssets().list(assetsPath);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (strings.length > 0) {
            File file = new File(baseDir + assetsPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            for (String string : strings) {

                String filePath = baseDir + assetsPath + File.separator + string;
                File file1 = new File(filePath);
                if (!file1.exists()) {
                    copyAssetsDir(context, assetsPath + "/" + string);
                }
            }

        } else {
            if (!TextUtils.isEmpty(assetsPath)) {
                if (assetsPath.contains("newfilters-v1.3")) {
                    copyAssetFile(context, assetsPath, baseDir + assetsPath);
                }
            }
        }
    }

    /**
     * Streams one asset to filePath in 8 KB chunks; the parent folder must already exist, and any
     * exception is swallowed with nothing logged.
     */
    public static void copyAssetFile(Context context, String assetsPath, String filePath) {
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            InputStream is = context.getAssets().open(assetsPath);
            byte[] buffer = new byte[1024 * 8];  //8KB
            int read = is.read(buffer);
            while (read > 0) {
                fos.write(buffer, 0, read);
                read = is.read(buffer);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Extracts every archive entry beneath extractedPath and skips entries whose resolved path
     * would fall outside that folder; I/O exceptions propagate to the caller.
     */
    public static void unzipFile(String unzipFile, String extractedPath) throws Exception {
        FileOutputStream fileOut = null;
        ZipInputStream zipInput = new ZipInputStream(new FileInputStream(unzipFile));
        ZipEntry zipEntry;
        int readedBytes;
        byte buf[] = new byte[1024];
        File fileOrDirectory;
        while ((zipEntry = zipInput.getNextEntry()) != null) {
            String entryName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                /**
                 * 处理为空文件夹的情况,zip时为空文件夹添加了"/"
                 */
                entryName = entryName.substring(0, entryName.length() - 1);
                // Example: a directory entry "a/b/" becomes extractedPath + "/a/b", created
                // together with all missing parents.
                fileOrDirectory = new File(extractedPath + File.separator + entryName);
                if (!isInsideDir(new File(extractedPath), fileOrDirectory)) {
                    continue;
                }
                fileOrDirectory.mkdirs();
            } else {
                if (!TextUtils.isEmpty(entryName)) {
                    // Any file entry whose name contains "newfilters-v1.3-v" is written under the
                    // fixed name "newfilters-v1.3" instead of its own name.
                    if (entryName.contains("newfilters-v1.3-v")) {
                        entryName = "newfilters-v1.3";
                    }
                }

                fileOrDirectory = new File(extractedPath + File.separator
                        + entryName);
                if (!isInsideDir(new File(extractedPath), fileOrDirectory)) {
                    continue;
                }

                // File entries do not create parent folders. An entry like "a/x.png" needs "a" to
                // exist already, for example from an earlier directory entry, or createNewFile
                // throws.
                fileOrDirectory.createNewFile();
                fileOut = new FileOutputStream(fileOrDirectory);
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // each file receives only its own bytes.
                while ((readedBytes = zipInput.read(buf)) != -1) {
                    fileOut.write(buf, 0, readedBytes);
                    fileOut.flush();
                }
                fileOut.close();
            }
        }
        zipInput.close();
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops sibling names from matching: with base "/data/ve",
        // "/data/ve/a" passes, but "/data/ve2/a" and "/data/ve/../x" (canonical "/data/x") do not.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String fileName) {
        try {
            File file = new File(fileName);
            if (file != null && file.exists()) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * 删除文件夹和里面的文件
     */
    public static boolean deleteDirectory(String dir) {
        // Deletes the folder's files and subfolders recursively, then the folder itself; an empty
        // path, a missing path or a plain file returns false.
        if (!TextUtils.isEmpty(dir)) {

            File dirFile = new File(dir);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                System.out.println("删除目录失败：" + dir + "不存在！");
                return false;
            }
            boolean flag = true;
            // 删除文件夹下的所有文件(包括子目录)
            File[] files = dirFile.listFiles();
            // Stops at the first child that fails to delete, leaving the remaining children in
            // place and returning false.
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
                // 删除子目录
                else if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }

            if (!flag) {
                System.out.println("删除目录失败！");
                return false;
            }
            // 删除当前目录
            if (dirFile.delete()) {
                System.out.println("删除目录" + dir + "成功！");
                return true;

            } else {
                System.out.println("删除目录失败！");
                return false;
            }
        }
        return false;
    }

    /**
     * true means the path existed when the delete was issued.
     */
    public static boolean deleteFile(String filePath) {
        boolean flag = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                file.delete();
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 压缩一个文件夹
     *
     * @param srcDirPath 待压缩的文件夹路径
     * @param destSrcDirPath 压缩后的文件名称
     * @throws IOException
     */
    public static void zipDirectory(String srcDirPath, String destSrcDirPath)
            throws IOException {
        // Failures inside are printed, not thrown, and the stream is closed in finally either way.
        ZipOutputStream zipOutStream = null;
        try {
            File zipFile = new File(destSrcDirPath);
            if (!zipFile.exists())
                zipFile.createNewFile();
            File file = new File(srcDirPath);
            zipOutStream = new ZipOutputStream(new FileOutputStream(zipFile));
            // A folder's children are added at the root of the archive without the folder's own
            // name, e.g. "logger/a.txt" and "logger/sub/b.txt" become entries "a.txt" and
            // "sub/b.txt".
            if (file.isFile()) {
                addToZip(zipOutStream, file, "");
            } else {
                File[] fileList = file.listFiles();
                for (int i = 0; i < fileList.length; i++)
                    addToZip(zipOutStream, fileList[i], "");
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (zipOutStream != null) {
                try {
                    zipOutStream.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 将文件逐个写入到压缩文件中
     *
     * @param zipOutStream ZipOutputStream对象
     * @param srcFile 压缩的file对象
     * @param baseString 压缩所处的相对位置
     * @throws IOException
     */
    private static void addToZip(ZipOutputStream zipOutStream, File srcFile,
            String baseString) throws IOException {
        byte[] bytes = new byte[1024 * 4];
        FileInputStream fileInputStream = null;

        try {
            // Folders recurse with their name and "/" appended to the prefix, so an empty folder
            // adds no entry at all.
            if (srcFile.isDirectory()) {
                File[] fileList = srcFile.listFiles();
                for (int i = 0; i < fileList.length; i++)
                    addToZip(zipOutStream, fileList[i], baseString
                            + srcFile.getName() + "/");
            } else {
                fileInputStream = new FileInputStream(srcFile);
                zipOutStream.putNextEntry(new ZipEntry(baseString
                        + srcFile.getName()));
                int offset = 0;
                while ((offset = fileInputStream.read(bytes)) != -1) {
                    zipOutStream.write(bytes, 0, offset);
                }
                zipOutStream.closeEntry();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Zips the external-storage "logger" folder into "loggers/logger<uid>.zip" and returns that
     * path, or "" if an exception reaches the catch.
     */
    public static String packLogs(String uid) {
        try {
            com.orhanobut.logger.Logger.d("user_id", uid);
            String sdDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separatorChar;
            String foldPath = sdDir + "logger";
            // Appending "s" gives the sibling "loggers" folder, so the archive is written outside
            // the folder being zipped.
            String zipfoldPath = foldPath + "s";

            File zipfile = new File(zipfoldPath);
            if (!zipfile.exists()) {
                zipfile.mkdirs();
            }

            String destSrcDirPath = zipfoldPath + "/logger" + uid + ".zip";

            zipDirectory(foldPath, destSrcDirPath);
            return destSrcDirPath;
        } catch (Exception e) {
            Logger2.logVerbose("devlog", "e:" + e.toString());
        }
        return "";
    }

    /**
     * Type 1 removes both "logger" and "loggers"; any other type removes only "loggers". All
     * errors are ignored.
     */
    public static void rotateLogs(int type) {

        try {

            String sdDir =
                    Environment.getExternalStorageDirectory().getAbsolutePath() +
                            File.separatorChar;
            File logsFile = new File(sdDir + "logger");
            File historyLogsLogsFile = new File(sdDir + "loggers");

            Random rand = new Random();
            if (type == 1) {

                // Renaming to a unique sibling (path + current millis + 0..99) frees the original
                // name at once, before the recursive delete. If the rename fails, deleteDirectory
                // finds no such folder and returns false.
                File noUse = new File(logsFile.getAbsolutePath() + System.currentTimeMillis() +
                        rand.nextInt(100));
                logsFile.renameTo(noUse);
                deleteDirectory(noUse.getAbsolutePath());
            }

            File noUse = new File(historyLogsLogsFile.getAbsolutePath() + System.currentTimeMillis() +
                    rand.nextInt(100));
            historyLogsLogsFile.renameTo(noUse);
            deleteDirectory(noUse.getAbsolutePath());
        } catch (Exception e) {
        }
    }

}
