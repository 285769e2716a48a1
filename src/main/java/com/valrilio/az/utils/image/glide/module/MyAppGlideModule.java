/*
 * Glide setup for the app. applyOptions, which Glide calls while building its instance, picks
 * external or internal cache storage, sets a 400 MB disk cache and wraps its factory in
 * DiskCacheFactoryWrapper. When Glide builds the disk cache, the wrapper starts a CacheResizeTask
 * thread. After three seconds, that task reads the cache's DiskLruCache by reflection and lowers
 * its max size if free storage cannot hold the rest of the 400 MB. registerComponents routes
 * GlideUrl loads through an OkHttp client, and getDiskCacheDir and createDiskCache build a similar
 * cache outside Glide's own setup.
 */
package com.valrilio.az.utils.image.glide.module;

import android.Manifest;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.storage.StorageUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.image.okhttp2.OkHttpUrlLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.net.hostname.CacheHostnameVerifier;
import com.valrilio.az.utils.net.interceptor.ListenerInterceptor;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    /**
     * getDiskCacheDir and both cache factories in applyOptions use this same folder name under the
     * chosen cache directory.
     */
    public static final String IMAGE_DISK_CACHE_NAME = "image_manager_disk_cache";
    /**
     * 400 MB = 419,430,400 bytes is the starting ceiling; CacheResizeTask may lower it, but never
     * below the 25 MB = 26,214,400 bytes minimum.
     */
    public static final int DISK_CACHE_SIZE_MAX = 400 * 1024 * 1024;
    public static final int DISK_CACHE_SIZE_MIN = 25 * 1024 * 1024;


    public static ChangeQuickRedirect changeQuickRedirect;


    public static File getDiskCacheDir(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35517, new Class[]{Context.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // A null context yields null rather than a directory; createDiskCache checks for this
        // first as well.
        if (null == context) {
            return null;
        }

        boolean mounted = StorageUtils.isExternalStorageMounted();

        boolean permissionResult =
                PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The external cache is used only when storage is mounted and write permission is granted,
        // the same test applyOptions uses, so both pick the same location.
        if (mounted && permissionResult) {
            return new File(context.getExternalCacheDir(), IMAGE_DISK_CACHE_NAME);
        } else {
            return new File(context.getCacheDir(), IMAGE_DISK_CACHE_NAME);
        }
    }

    /**
     * 创建{@link DiskCache}
     *
     * @param context
     * @return {@link DiskLruCacheWrapper}
     */
    public static DiskLruCacheWrapper createDiskCache(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35518, new Class[]{Context.class}, DiskLruCacheWrapper.class);
        if (proxy.isSupported) {
            return (DiskLruCacheWrapper) proxy.result;
        }
        if (null == context) {
            return null;
        }

        // Caps the cache at DISK_CACHE_SIZE_MAX; unlike the cache Glide builds, nothing here
        // starts a CacheResizeTask for it.
        DiskLruCacheWrapper diskLruCacheWrapper = new SizedDiskLruCacheWrapper(getDiskCacheDir(context),
                DISK_CACHE_SIZE_MAX);
        return diskLruCacheWrapper;
    }

    /**
     * Storage state, permission and free bytes are read once here, so a permission granted later
     * does not change the choice made now.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 35516, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sets ARGB_8888 as the default decode format for requests that do not set their own.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));

        // Glide keeps its request on views under this tag id, which leaves the view's plain tag
        // free for app code.
        ViewTarget.setTagId(R.id.glide_id);

        // 动态控制缓存大小
        StringBuilder logBuilder = new StringBuilder();
        boolean hasExternalStorage = StorageUtils.isExternalStorageMounted();
        boolean hasWriteExternalStoragePermission = PermissionUtil.hasPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logBuilder.append("sdcard canWrite:" + hasExternalStorage + "\n");
        logBuilder.append("has write external storage permission:" + hasWriteExternalStoragePermission + "\n");
        // Example: mounted storage with permission and 2 GB free builds an external 400 MB cache
        // whose wrapper is told 2 GB are available; otherwise internal data storage and its free
        // bytes are used.
        if (hasExternalStorage && hasWriteExternalStoragePermission) {
            long externalAvailableBytes = StorageUtils.getExternalAvailableBytes();
            logBuilder.append("image cache use external storage, available:" + DateTimeUtils.formatFileSize(externalAvailableBytes) + "\n");
            ExternalCacheDiskCacheFactory cacheDiskCacheFactory = new ExternalCacheDiskCacheFactory(context, IMAGE_DISK_CACHE_NAME, DISK_CACHE_SIZE_MAX);
            // The free-byte count is captured now; CacheResizeTask later compares against this
            // snapshot, not a fresh reading.
            builder.setDiskCache(new DiskCacheFactoryWrapper(cacheDiskCacheFactory, externalAvailableBytes));
        } else {
            long dataAvailableBytes = StorageUtils.getDataAvailableBytes();
            logBuilder.append("image cache use internal storage, available:" + DateTimeUtils.formatFileSize(dataAvailableBytes) + "\n");
            InternalCacheDiskCacheFactory cacheDiskCacheFactory = new InternalCacheDiskCacheFactory(context, IMAGE_DISK_CACHE_NAME, DISK_CACHE_SIZE_MAX);
            builder.setDiskCache(new DiskCacheFactoryWrapper(cacheDiskCacheFactory, dataAvailableBytes));
        }

        Logger.info("image", logBuilder.toString());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide relies on the annotated module and does not read module entries from the manifest.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 35519, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets 20-second connect, read and write timeouts, and applies ListenerInterceptor and
        // CacheHostnameVerifier to image requests made through this client.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(new ListenerInterceptor())
                        .hostnameVerifier(CacheHostnameVerifier.create())
                        .build();
        // Replaces Glide's default GlideUrl-to-InputStream loader, so network images are fetched
        // through the client above.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Adds nothing to DiskLruCacheWrapper; it only forwards the directory and size to its
     * constructor.
     */
    public static class SizedDiskLruCacheWrapper extends DiskLruCacheWrapper {
        SizedDiskLruCacheWrapper(File mDirectory, int mMaxSize) {
            super(mDirectory, mMaxSize);
        }
    }

    /**
     * 用于调整图片缓存大小，构建缓存后由后台任务动态调整图片缓存大小
     */
    public class DiskCacheFactoryWrapper implements DiskCache.Factory {

        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * The wrapped factory creates the actual cache; availableStorage is the free-byte snapshot
         * taken in applyOptions.
         */
        private DiskCache.Factory delegateFactory;
        private long availableStorage;

        public DiskCacheFactoryWrapper(@NonNull DiskCache.Factory factory, long availableStorage) {
            this.delegateFactory = factory;
            this.availableStorage = availableStorage;
        }

        @Override
        public DiskCache build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35522, new Class[0], DiskCache.class);
            if (proxy.isSupported) {
                return (DiskCache) proxy.result;
            }
            // Only a DiskLruCacheWrapper result gets a resize thread; any other cache type, or
            // null, is returned untouched.
            DiskCache diskCache = delegateFactory.build();
            if (diskCache != null && diskCache instanceof DiskLruCacheWrapper) {
                CacheResizeTask cacheResizeTask = new CacheResizeTask((DiskLruCacheWrapper) diskCache, availableStorage);
                // Starts a new thread on each build call; build returns at once without waiting
                // for the resize.
                Thread thread = new Thread(cacheResizeTask);
                thread.start();
            }
            return diskCache;
        }
    }

    /**
     * 根据可用存储空间调整图片缓存的最大容量
     */
    public class CacheResizeTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * The cache to resize and the free bytes it may still grow into, both fixed at
         * construction.
         */
        private final DiskLruCacheWrapper cacheWrapper;
        private final long availableStorage;

        public CacheResizeTask(DiskLruCacheWrapper cacheWrapper, long availableStorage) {
            this.cacheWrapper = cacheWrapper;
            this.availableStorage = availableStorage;
        }


        /**
         * Reaches the DiskLruCache inside the wrapper by calling its getDiskCache method
         * reflectively; getDeclaredMethod searches only the runtime class itself, not its
         * superclasses. Any failure is logged with the available storage and returns null, which
         * makes run skip the resize.
         */
        private DiskLruCache getDiskLruCache2() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35521, new Class[0], DiskLruCache.class);
            if (proxy.isSupported) {
                return (DiskLruCache) proxy.result;
            }
            if (null == cacheWrapper) {
                return null;
            }
            try {
                Class<? extends DiskLruCacheWrapper> clazz = cacheWrapper.getClass();
                Method declaredMethod = clazz.getDeclaredMethod("getDiskCache");
                declaredMethod.setAccessible(true);
                return (DiskLruCache) declaredMethod.invoke(cacheWrapper);
            } catch (Throwable e) {
                Logger.warn("image",
                        "reset DiskLruCache MaxSize Fail, mAvailableStorage:" + availableStorage, e);
            }
            return null;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35520, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Blocks this background thread for three seconds before reading the cache; build has
            // already returned by then.
            SystemClock.sleep(3000);

            StringBuilder logBuilder = new StringBuilder();
            DiskLruCache diskLruCache = getDiskLruCache2();
            logBuilder.append(("getDiskLruCache() is " + ((diskLruCache != null) ? ("not null") : ("null")) + "\n"));
            if (diskLruCache != null) {
                long cacheCurrentSize = diskLruCache.size();
                // Room left under the 400 MB cap; this is negative if the cache already holds more
                // than that.
                long cacheRemainingSize = DISK_CACHE_SIZE_MAX - cacheCurrentSize;
                logBuilder.append(("cache size:" + DateTimeUtils.formatFileSize(cacheCurrentSize) + " remaind size:" + DateTimeUtils.formatFileSize(cacheRemainingSize) + "\n"));
                // Shrinks only when free storage is smaller than that room. Example: 100 MB cached
                // and 50 MB free gives 300 MB of room, so the max becomes 150 MB; 10 MB cached and
                // 5 MB free gives 15 MB, raised to the 25 MB floor.
                if (availableStorage < cacheRemainingSize) {
                    long maxSize = cacheCurrentSize + availableStorage;
                    maxSize = Math.max(maxSize, DISK_CACHE_SIZE_MIN);
                    logBuilder.append(("set DiskLruCache max size:" + DateTimeUtils.formatFileSize(maxSize) + "\n"));
                    diskLruCache.setMaxSize(maxSize);
                }

                // The directory check only feeds the log line and does not affect the size.
                File directory = diskLruCache.getDirectory();
                if (directory != null && directory.exists()) {
                    logBuilder.append(("cache file dir:" + directory.getAbsolutePath()));
                } else {
                    logBuilder.append(("cache file dir is not exists or null"));
                }
            }
            Logger.info("image", logBuilder.toString());
        }

    }

}
