/*
 * Looks up cached news image files by key through a CacheImageDao bound to the application
 * context, and only hands back a file that currently exists on disk as a regular file. getFile
 * returns the result directly, while fetchFile gives the same lookup to a FileCallback on the
 * calling thread, passing null for an empty key or a missing file. putPath records a key-to-path
 * mapping, and trimCache and clear pass maintenance on to the DAO. Every method first asks the
 * PatchProxy hot-patch hook, and when a patch handles the call its result replaces the body.
 */
package com.valrilio.az.ui.contollers.news;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.CacheImageDao;

import java.io.File;

public class NewsFileCache {
    /**
     * Hot-patch redirect read by each PatchProxy.proxy call below; when a patch takes a method,
     * isSupported is true and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created along with the instance, so the single shared instance keeps one DAO for its whole
     * life.
     */
    CacheImageDao cacheDao = new CacheImageDao(App.getContext());
    /**
     * Receives the outcome of fetchFile; the file argument is null whenever no usable cached file
     * was found.
     */
    public interface FileCallback {
        void onFileReady(File file);
    }

    // Singleton pattern implementation
    public static NewsFileCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23723, new Class[0],
                NewsFileCache.class);
        if (result.isSupported) {
            return (NewsFileCache) result.result;
        }
        // Touching SingletonHolder here is what creates the instance, lazily on the first call and
        // only once, by Java class initialisation rules.
        return SingletonHolder.instance;
    }

    public void trimCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23720, new Class[0], void.class).isSupported) {
            return;
        }
        // The two limits go to the DAO unchanged; their meaning is decided there.
        if (cacheDao != null) cacheDao.trimImages(500, 300);
    }

    // Private constructor to prevent instantiation
    private NewsFileCache() { }

    public void putPath(String key, String path) {
        if (PatchProxy.proxy(new Object[]{key, path}, this, changeQuickRedirect, false, 23717,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (cacheDao != null) cacheDao.putImage(key, path);
    }

    private void notifyFile(FileCallback callback, File file) {
        if (PatchProxy.proxy(new Object[]{callback, file}, this, changeQuickRedirect, false, 23716,
                new Class[]{FileCallback.class, File.class}, void.class).isSupported) {
            return;
        }
        // A null callback makes the lookup silently do nothing.
        if (callback != null) {
            callback.onFileReady(file);
        }
    }

    private File toFile(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 23722,
                new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A null or empty path maps to null rather than to a File with an empty name.
        return !TextUtils.isEmpty(path) ? new File(path) : null;
    }

    public void fetchFile(String key, FileCallback fileCallback) {
        if (PatchProxy.proxy(new Object[]{key, fileCallback}, this, changeQuickRedirect, false, 23718,
                new Class[]{String.class, FileCallback.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            notifyFile(fileCallback, null);
            return;
        }
        // A key with no stored path gives a null path, so file is null and the callback below
        // receives null.
        File file = toFile(cacheDao != null ? cacheDao.getImage(key) : null);
        boolean fileExists = (file != null && file.isFile() && file.exists());
        if (fileExists) {
            notifyFile(fileCallback, file);
        } else {
            notifyFile(fileCallback, null);
        }
    }

    public File getFile(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 23719,
                new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Empty or null keys skip the DAO entirely.
        if (TextUtils.isEmpty(key)) return null;
        File file = toFile(cacheDao != null ? cacheDao.getImage(key) : null);
        return (file != null && file.isFile() && file.exists()) ? file : null;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23721, new Class[0], void.class).isSupported) {
            return;
        }
        if (cacheDao != null) cacheDao.clearImages();
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is first initialised, which happens on the first getInstance
         * call that no patch intercepts.
         */
        private final static NewsFileCache instance = new NewsFileCache();

        private SingletonHolder() { }
    }
}
