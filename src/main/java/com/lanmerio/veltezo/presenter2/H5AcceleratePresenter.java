/*
 * Serves configured H5 pages from local copies and keeps those copies current in the background.
 * bind loads URL prefixes from the config; loadWithCache maps a URL to its prefix, looks up the
 * md5 stored in SharedPreferences under that prefix, and renders the file of that name from the
 * app's files directory, otherwise loading from the network. Every matched load and each download
 * pass fetch the prefix's advertised md5; when no file has that name, the page is downloaded,
 * hash-checked and saved, and the entry is updated. Both completion handlers share one
 * single-thread executor, and a non-auto login or a logout clears files and entries.
 */
package com.lanmerio.veltezo.presenter2;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.service.api.FileService;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.WebBridge;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.CachedH5UrlChanged;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.model.CacheUrlModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.download.DownloadCallback;
import com.lanmerio.ypnetmodule.util.HashUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class H5AcceleratePresenter implements WebBridge, PresenterBase {

    /**
     * Prefixes in config order; each one is also the SharedPreferences key holding that page's
     * md5. loadCacheUrlList only appends to it, so it is empty until bind runs.
     */
    private List<String> cacheUrls = new ArrayList<>();
    /**
     * Stays null when bind finds no ConfigProvider, which leaves cacheUrls empty and sends every
     * load down the network path.
     */
    private List<CacheUrlModel> cacheUrlModels;

    /**
     * Only a manual login, not an auto-login, clears and then refetches, so the old files and
     * entries are gone before the new md5 checks start; a null event is ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event != null && !event.isAutoLogin()) {
            clearCache();
            downloadAccelerateHtmls();
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        clearCache();
    }


    @Override
    public boolean bind() {
        EventBus.getDefault().register(this);
        // When the start manager has no config, bind still returns true with no prefixes, and the
        // event registration above stays in effect.
        ConfigProvider configProvider = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        if (configProvider != null) {
            cacheUrlModels = configProvider.getCacheUrls();
            loadCacheUrlList();
        }
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTH5Accelerate;
    }

    @Override
    public void loadWithCache(WebView webview, String url, final WebLoadCallback callback) {
        Logger2.logVerbose("H5AcceleratePresenter", "webLoadUrl, url is:" + url);
        String urlKey = getUrlKey(url);
        if (TextUtils.isEmpty(urlKey)) {
            Logger2.logVerbose("H5AcceleratePresenter", "不准许的url，使用常规请求");
            callback.onLoadServer(url);
            webview.loadUrl(url);
            return;
        }
        String cacheKey = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), urlKey, "");
        Logger2.logVerbose("H5AcceleratePresenter", "webLoadUrl, urlKey is: " + urlKey + ", md5: " + cacheKey);
        if (!TextUtils.isEmpty(cacheKey)) {
            StringBuilder pathUrl = new StringBuilder();
            pathUrl.append(AppContext.getManager().getBaseContext().getFilesDir());
            pathUrl.append(File.separator);
            pathUrl.append(cacheKey);
            String mUrl = pathUrl.toString();
            Logger2.logVerbose("H5AcceleratePresenter", "加载本地html文件, cache url is:" + mUrl);
            // For a missing file, the FileInputStream failure is caught inside readFile and the
            // zero-length buffer decodes to an empty string, so content is empty rather than null.
            String content = readFile(new File(mUrl));
            // mark the page as served from the local cache
            StringBuilder builder = new StringBuilder(url);
            // For example, 'page?a=1' becomes 'page?fromcache=1&a=1' and 'page' becomes
            // 'page?fromcache=1'; a '?' at index 0 fails index > 0, so that URL takes the append
            // branch.
            int index = builder.indexOf("?");
            if (index > 0) {
                builder.insert(index + 1, "fromcache=1&");
            } else {
                builder.append("?fromcache=1");
            }
            String cachedUrl = builder.toString();
            callback.onLoadCache();
            // The marked URL is both the base URL and the history URL, so relative links in the
            // cached HTML resolve against the page's real address.
            webview.loadDataWithBaseURL(cachedUrl, content, "text/html", "utf-8", cachedUrl);
        } else {
            webview.loadUrl(url);
        }
        prepareCache(webview, url, urlKey);
    }

    @Override
    public void downloadAccelerateHtmls() {
        Logger2.logVerbose("H5AcceleratePresenter", "downloadAccelerateHtmls");
        for (int i = 0; i < cacheUrls.size(); i++) {
            requestCache(cacheUrls.get(i));
        }
    }

    private void prepareCache(WebView webView, String url, String urlKey) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            requestMd5(urlKey);
        }
    }

    private void requestCache(String url) {
        requestMd5(url);
    }


    private void loadCacheUrlList() {
        if (cacheUrlModels != null && !cacheUrlModels.isEmpty()) {
            for (int i = 0; i < cacheUrlModels.size(); i++) {
                String url = cacheUrlModels.get(i).getUrl();
                Logger2.logVerbose("H5AcceleratePresenter", "initCacheUrlList, cache url:" + url);
                cacheUrls.add(url);
            }
        }
    }

    /**
     * Matches by substring anywhere in the URL, and the first prefix in config order wins. Empty
     * entries are skipped, and the method returns null for an empty URL, for no match, or before
     * bind.
     */
    public String getUrlKey(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String preUrl : cacheUrls) {
                if (!TextUtils.isEmpty(preUrl) && url.contains(preUrl)) {
                    return preUrl;
                }
            }
        }
        return null;
    }

    /**
     * True only when a file named exactly after the md5 sits directly in the files directory; an
     * empty or null md5 counts as absent.
     */
    private boolean checkCacheFileExist(String md5) {
        boolean isFileExist = false;
        if (!TextUtils.isEmpty(md5)) {
            String absPath = AppContext.getManager().getBaseContext().getFilesDir().getAbsolutePath() + File.separator + md5;
            File file = new File(absPath);
            isFileExist = file.exists();
            Logger2.logVerbose("H5AcceleratePresenter", "checkCacheFileExist absPath is:" + absPath + ", file is exist:" + isFileExist);
        }
        return isFileExist;
    }


    /**
     * Decodes the whole file as UTF-8. It returns null for a null File and an empty string for a
     * missing or empty file; the length is narrowed to int.
     */
    private String readFile(File file) {
        String fileContent = null;
        if (file != null) {
            // The buffer is sized from the file length; a single read call fills it, and the
            // stream is closed afterwards.
            byte[] buffers = new byte[Long.valueOf(file.length()).intValue()];
            try (FileInputStream fis = new FileInputStream(file)) {
                fis.read(buffers);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileContent = new String(buffers, "utf-8");
            } catch (UnsupportedEncodingException e) {
                System.err.println("The OS does not support " + "utf-8");
                e.printStackTrace();
            }
        }
        return fileContent;
    }

    /**
     * The file path is path + name with no separator added, so path must end with one, as
     * onHtmlDownloaded supplies. Any empty argument or a failed root directory skips the write,
     * and IO errors are only logged, so callers cannot tell whether the file was written.
     */
    public void saveCacheFile(String content, String path, String name) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            if (!makeRootDirectory(path)) {
                Logger2.logVerbose("H5AcceleratePresenter", "makeRootDirectory failed, file path is:" + path);
                return;
            }
            String absPath = path + name;
            File file = null;
            try {
                file = new File(absPath);
                if (file.exists()) {
                    file.delete();
                }
                file.getParentFile().mkdirs();
                file.createNewFile();
                Logger2.logVerbose("H5AcceleratePresenter", "saveCacheFile, file path is:" + file.getAbsolutePath());
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                raf.write(content.getBytes());
                raf.close();
            } catch (Exception e) {
                Logger2.logWarn("H5AcceleratePresenter", "Error on write File:" + e);
            }
        } else {
            Logger2.logVerbose("H5AcceleratePresenter", "saveCacheFile failed, invalid input");
        }
    }

    /**
     * Creates only the last path level and ignores mkdir's result, so false means an empty path or
     * a thrown exception.
     */
    private boolean makeRootDirectory(String filePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                result = true;
            } catch (Exception e) {
                Logger2.logInfo("error:", e + "");
            }
        }
        return result;
    }

    /**
     * With a single worker thread, md5 and HTML handlers run one at a time, in the order they were
     * submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    public void requestMd5(final String url) {
        // the md5 of a cached template is served at "<url>.md5"
        StringBuilder requestMd5UrlBuilder = new StringBuilder();
        // The t parameter is the current time in milliseconds, so every request URL differs;
        // prefix 'p.html' gives 'p.html.md5?t=<millis>'.
        requestMd5UrlBuilder.append(url)
                .append(".md5?t=")
                .append(System.currentTimeMillis());
        final String requestMd5Url = requestMd5UrlBuilder.toString();
        Logger2.logVerbose("H5AcceleratePresenter", "请求缓存模板的md5, requestMd5Url: " + requestMd5Url);
        FileService.download(requestMd5Url, new DownloadCallback<File>(FileService.newDownloadPath()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long total) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(File file) {
                onMd5Downloaded(url, file);
            }
        });
    }

    /**
     * The md5 file is read on the executor thread. If a file for that md5 already exists, only the
     * entry is repointed at it; otherwise the entry keeps its old value, and the old page keeps
     * serving until the new HTML is verified.
     */
    private void onMd5Downloaded(final String urlKey, final File file) {
        executor.execute(() -> {
            String md5 = readFile(file);
            boolean isExist = checkCacheFileExist(md5);
            if (isExist) {
                Logger2.logVerbose("H5AcceleratePresenter", "md5:" + md5 + "已经存在");
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), urlKey, md5);
            } else {
                Logger2.logVerbose("H5AcceleratePresenter", "md5不存在，请求新的html缓存内容");
                downloadHtml(urlKey, md5);
            }
            // Posted from the executor thread after either branch; the flag is true when a
            // download was started, not when one succeeded.
            EventBus.getDefault().post(new CachedH5UrlChanged(urlKey, !isExist));
        });
    }

    /**
     * Fetches the full page from the prefix URL itself; only onSuccess acts, so a failed download
     * leaves the old entry in place.
     */
    private void downloadHtml(final String url, final String md5) {
        FileService.download(url, new DownloadCallback<File>(FileService.newDownloadPath()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long total) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onSuccess(File file) {
                onHtmlDownloaded(file, url, md5);
            }
        });
    }

    /**
     * The hash check ties the file name to its content: empty content, or content whose md5
     * differs from the advertised one, is discarded and the previous entry is kept.
     */
    private void onHtmlDownloaded(final File file, final String urlKey, final String md5) {
        executor.execute(() -> {
            String content = readFile(file);
            Logger2.logVerbose("H5AcceleratePresenter", "md5:" + md5 + ", file content md5:" + HashUtil.md5(content));
            if (!TextUtils.isEmpty(content) && md5.equals(HashUtil.md5(content))) {
                StringBuilder htmlBuilder = new StringBuilder();
                htmlBuilder.append(AppContext.getManager().getBaseContext().getFilesDir().getAbsolutePath());
                htmlBuilder.append(File.separator);
                saveCacheFile(content, htmlBuilder.toString(), md5);
                // 将md5，urlKey保存，下回启动应用的时候继续使用
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), urlKey, md5);
                Logger2.logVerbose("H5AcceleratePresenter", "更新urlKey 和 md5:" + urlKey + ", " + md5);
            } else {
                Logger2.logVerbose("H5AcceleratePresenter", "请求返回的内容为空，此次不更新");
            }
        });
    }

    /**
     * Deletes each mapped file and blanks its key, so loadWithCache falls back to network loads.
     */
    private void clearCache() {
        for (int i = 0; i < cacheUrls.size(); i++) {
            String url = cacheUrls.get(i);
            if (!TextUtils.isEmpty(url)) {
                String cacheKey = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), url, "");
                File file = new File(AppContext.getManager().getBaseContext().getFilesDir() + File.separator, cacheKey);
                file.delete();
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), url, "");
            }
        }
    }
}
