/*
 * Downloads splash-screen files over HTTP into a splash_cache folder under the app's external
 * cache directory, or the internal one as a fallback. Each URL maps to a file name computed by
 * toFileName, and isCached, getCacheFile and download all look up that same name. download()
 * reports success at once if the file exists; otherwise OkHttp streams the body into a .tmp file
 * on its callback thread, renames it, and posts fail, progress or success messages to a Handler
 * that forwards them to the stored listener. Callers reach the single shared instance through
 * getInstance().
 */
package com.valrilio.app.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.socialize.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开屏缓存下载器
 */

public class SplashCacheDownloader {

    /**
     * Message.what codes sent from the network callback to the handler; the handler's switch
     * dispatches on exactly these three values.
     */
    public static final int DOWNLOAD_FAIL = 0; //下载失败
    public static final int DOWNLOAD_PROGRESS = 1; //下载中
    public static final int DOWNLOAD_SUCCESS = 2; //下载成功
    /**
     * Set by each download() call and read by the handler when a message is delivered, so messages
     * go to whichever listener was set last.
     */
    DownloadListener2 listener;
    /**
     * One OkHttp client reused for every request made through the singleton.
     */
    private final OkHttpClient httpClient;
    private static SplashCacheDownloader instance;
    /**
     * Built with the no-argument Handler constructor, so messages are delivered on the Looper of
     * the thread that creates the singleton, moving listener calls off OkHttp's callback threads.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // When the PatchProxy check reports support, the dispatched patch handles the message
            // and the body below is skipped; the other methods here follow the same pattern.
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 33495, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{msg}, this, changeQuickRedirect, false, 33495, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {

                case DOWNLOAD_SUCCESS:
                    // msg.obj holds the absolute path of the final cache file.
                    listener.onSuccess((String) msg.obj);
                    break;

                case DOWNLOAD_FAIL:
                    listener.onFail();
                    break;

                case DOWNLOAD_PROGRESS:
                    // msg.obj holds the boxed int percentage computed in onResponse.
                    listener.onProgress((Integer) msg.obj);
                    break;
            }

        }
    };

    //单列模式
    private SplashCacheDownloader() {
        httpClient = new OkHttpClient();
    }

    /**
     * The result ends in /splash_cache, for example <external cache>/splash_cache; the directory
     * itself is not created here.
     */
    public static String getSplashCacheDir() {
        String cache;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 33487, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 33487, new Class[0], String.class);
        }
        try {
            // getExternalCacheDir() can return null when shared storage is unavailable, and the
            // resulting exception switches to the internal cache directory.
            cache = App.getContext().getExternalCacheDir().getAbsolutePath();
        } catch (Exception e) {
            cache = App.getContext().getCacheDir().getAbsolutePath();
            e.printStackTrace();
        }
        cache = cache + "/splash_cache";
        return cache;
    }

    private void ensureCacheDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 33486, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 33486, new Class[0], Void.TYPE);
            return;
        }
        // Called by download() before any lookup so the .tmp file can be opened inside this
        // directory.
        File dir = new File(getSplashCacheDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private File getLocalFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 33491, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 33491, new Class[]{String.class}, File.class);
        }
        // A null or empty name from toFileName gives null instead of a file in the cache
        // directory.
        String fileName = toFileName(url);
        if (!TextUtils.isEmpty(fileName)) {
            return new File(getSplashCacheDir(), fileName);
        }
        return null;
    }

    private String ensureFile(String path) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 33485, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 33485, new Class[]{String.class}, String.class);
        }
        File file = new File(path);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * True only when toFileName yields a name and a file with that name exists; a .tmp file still
     * being written does not count.
     */
    public static boolean isCached(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 33488, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 33488, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        File cacheFile = getCacheFile(url);
        return !(cacheFile == null || !cacheFile.exists());
    }

    public static SplashCacheDownloader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 33483, new Class[0], SplashCacheDownloader.class)) {
            return (SplashCacheDownloader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 33483, new Class[0], SplashCacheDownloader.class);
        }
        // Creates the instance on the first call and returns that same one afterwards.
        if (null == instance) {
            instance = new SplashCacheDownloader();
        }
        return instance;
    }

    private File getTempFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 33492, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 33492, new Class[]{String.class}, File.class);
        }
        // Same name as the final file plus .tmp, so a partly written body stays under the .tmp
        // name.
        return new File(getSplashCacheDir(), toFileName(url) + ".tmp");
    }

    /**
     * Same lookup as getLocalFile, but static so callers can check the cache without the
     * singleton.
     */
    public static File getCacheFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 33490, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 33490, new Class[]{String.class}, File.class);
        }
        String fileName = toFileName(url);
        if (!TextUtils.isEmpty(fileName)) {
            return new File(getSplashCacheDir(), fileName);
        }
        return null;
    }

    /**
     * Reports through listener: onSuccess runs synchronously on the calling thread when the file
     * is already cached, otherwise the handler delivers the result after the request finishes.
     */
    public void download(final String url, DownloadListener2 listener) {
        if (PatchProxy.isSupport(new Object[]{url, listener}, this, changeQuickRedirect, false, 33484, new Class[]{String.class, DownloadListener2.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, listener}, this, changeQuickRedirect, false, 33484, new Class[]{String.class, DownloadListener2.class}, Void.TYPE);
            return;
        }
        this.listener = listener;
        ensureCacheDir();
        File localFile = getLocalFile(url);
        if (FileUtils.isExist(localFile)) {
            listener.onSuccess(localFile.getAbsolutePath());
            return;
        }

        // url must be a valid HTTP or HTTPS URL; Request.Builder throws IllegalArgumentException
        // on the calling thread otherwise.
        final Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 33493, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, e}, this, changeQuickRedirect, false, 33493, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                //下载失败
                Message msg = Message.obtain();
                // Connection errors and timeouts end here and report DOWNLOAD_FAIL with no
                // exception detail.
                msg.what = DOWNLOAD_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 33494, new Class[]{Call.class, Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, response}, this, changeQuickRedirect, false, 33494, new Class[]{Call.class, Response.class}, Void.TYPE);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // Non-2xx status codes become an exception so they take the same failure path
                    // as I/O errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    File tempFile = getTempFile(url);
                    fos = new FileOutputStream(tempFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes received so far, truncated by the int cast; for
                        // example 1024 of 4096 bytes gives 1024 / 4096 * 100 = 25. One message is
                        // posted per read of up to 2048 bytes.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        Message msg = Message.obtain();
                        msg.what = DOWNLOAD_PROGRESS;
                        msg.obj = progress;
                        handler.sendMessage(msg);
                    }
                    fos.flush();

                    // The rename happens only after the whole stream has been read, so the final
                    // name appears with complete content in one step.
                    tempFile.renameTo(localFile);
                    //下载成功
                    Message msg = Message.obtain();
                    msg.what = DOWNLOAD_SUCCESS;
                    // localFile is captured from the enclosing download() call.
                    msg.obj = localFile.getAbsolutePath();
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    //下载失败
                    Message msg = Message.obtain();
                    // Any exception while streaming or writing, including the HTTP status one
                    // above, reports DOWNLOAD_FAIL.
                    msg.what = DOWNLOAD_FAIL;
                    handler.sendMessage(msg);
                } finally {
                    // Each stream closes in its own try, so a failure closing one still lets the
                    // other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }

                }
            }
        });

    }

    /**
     * The same name serves the final file and, with .tmp added, the temporary one.
     */
    private static String toFileName(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 33489, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 33489, new Class[]{String.class}, String.class);
        }
        // Delegates to Zhibo8Utils.get00001; its result is the cache file name for url.
        return Zhibo8Utils.get00001(url);
    }

    /**
     * Callback for download(); onSuccess receives the absolute path of the cached file.
     */
    public interface DownloadListener2 {
        void onFail();//下载失败

        void onProgress(int progress);

        void onSuccess(String path);
    }

    /**
     * Static redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
