/*
 * Downloads a gallery's images to local files and hands them to a WebView page through the
 * JavaScript functions setImgSrc and setImgProgress. loadGallery starts one download per image
 * (the thumbnail for a GIF, the full image otherwise), but only after setPageReady(true). When a
 * download finishes, a copied ImageInfo is either queued in pendingImages or, while the paused
 * flag is true, sent straight to the page on the main thread. pauseLoading sets that flag and
 * drains the queue, so it decides when queued images reach the page. loadFullImage fetches one
 * image by ref on demand, and preloadFirstImage fills the file cache for a cached news item's
 * first image.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrilio.az.entries.detail.GalleryInfo;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.news.NewsFileCache;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.File;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WebGalleryLoader {

    public static final String TAG = "x0";

    /**
     * Minimum gap between two progress pushes for one download; a rise that arrives within 100 ms
     * of the last push is dropped.
     */
    private static final long THROTTLE_MS = 100;

    private final Context context;
    private final WebView webView;
    /**
     * A concurrent queue, so offers from download callbacks and polls in pauseLoading need no
     * extra locking.
     */
    private final Queue<GalleryInfo.ImageInfo> pendingImages = new ConcurrentLinkedQueue<>();
    /**
     * WebView calls in sendImageToPage and the full-image load are posted here, because a WebView
     * must be used on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GalleryInfo gallery;
    private boolean progressEnabled;
    /**
     * Set from outside through setPageReady. While it is false, loadGallery and pauseLoading
     * return before touching gallery or the queue.
     */
    private boolean pageReady;
    /**
     * While false, finished downloads wait in pendingImages. While true, they go to the page at
     * once and progress updates are allowed through.
     */
    private boolean paused;
    private boolean gifAutoPlay;

    public WebGalleryLoader(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    private void sendImageToPage(GalleryInfo.ImageInfo info, boolean forceGif) {
        // Checked before posting, so a dead Activity, a missing WebView or a null info is dropped
        // without queueing a main-thread task. The fields of info are read later, when the
        // Runnable runs.
        if (!isContextAlive() || webView == null || info == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String targetUrl = null;
                boolean isGif = false;
                boolean shouldUpdateProgress = false;

                    // A GIF without its animated file shows the still file. isGif is true only
                    // when neither forceGif nor gifAutoPlay is set, and a zero progress is pushed
                    // only when autoplay is going to fetch the GIF. Once getLocalGifFile is set,
                    // that file is used with isGif false.
                    if (info.isIs_gif()) {
                        if (TextUtils.isEmpty(info.getLocalGifFile())) {
                            // 尚无GIF原图时先显示缩略图
                            isGif = !forceGif && !gifAutoPlay;
                            targetUrl = info.getLocalFile();
                            shouldUpdateProgress = !forceGif && gifAutoPlay;
                        } else {
                            targetUrl = info.getLocalGifFile();
                            isGif = false;
                            shouldUpdateProgress = false;
                        }
                    } else {
                        targetUrl = info.getLocalFile();
                    }

                    if (!TextUtils.isEmpty(info.getRef()) && !TextUtils.isEmpty(targetUrl)) {
                        // Both strings go through toJsString. The last argument is "1" for any GIF
                        // or for an image found in the cache, and "0" otherwise. Nothing is sent
                        // without both a ref and a local file.
                        webView.loadUrl("javascript:setImgSrc(" + toJsString(info.getRef()) + "," + toJsString(targetUrl) + "," + isGif + ",\"" + ((info.isIs_gif() || info.getEverExist()) ? 1 : 0) + "\");");
                    }
                    if (progressEnabled && shouldUpdateProgress && !TextUtils.isEmpty(info.getRef())) {
                        // Resets the page's progress to 0 for a thumbnail whose GIF is about to
                        // download, and only when progress display is enabled.
                        updateProgress(info, 0);
                    }
                }
        });
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c >= 0x7f || c == '"' || c == '\'' || c == '\\'
                    || c == '<' || c == '>' || c == '&' || c == '%') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    private boolean isContextAlive() {
        // A non-Activity context counts as alive. An Activity counts only while it is not
        // finishing, and from API 17, where isDestroyed exists, also only while it is not
        // destroyed.
        boolean currentNull = context == null;
        if (currentNull) {
            return false;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(act.isDestroyed() || act.isFinishing());
            }
            return !act.isFinishing();
        }
        return true;
    }

    public void setPageReady(boolean ready) {
        this.pageReady = ready;
    }

    public void pauseLoading() {
        // Set before the page check, so later downloads go straight to the page even while
        // pageReady is false.
        paused = true;

        // 如果页面未准备好,不要发送图片给javascript
        if (!pageReady) {
            return;
        }

        // Sends every queued item with forceGif false; items offered while the loop runs are
        // drained too.
        while (!pendingImages.isEmpty()) {
            GalleryInfo.ImageInfo info = pendingImages.poll();
            sendImageToPage(info, false);
        }
    }

    public void loadGallery(GalleryInfo gallery, boolean gifAutoPlay) {
        // Cleared before the readiness check, so downloads still running from an earlier call go
        // back to queueing.
        paused = false;

        // 如果页面未准备好,不要发送图片给javascript
        if (!pageReady) {
            return;
        }

        this.gallery = gallery;
        this.gifAutoPlay = gifAutoPlay;
        // Drops items queued for a previous gallery. Their downloads keep running and may still
        // offer into the queue.
        pendingImages.clear();
        if (gallery != null && gallery.getImages() != null) {
            // 列表加载图片从小图或者非gif开始，所以这里都是false
            for (GalleryInfo.ImageInfo info : gallery.getImages()) {
                loadImage(info, false);
            }
        }
    }

    private void loadImage(GalleryInfo.ImageInfo info, boolean forceGif) {
        if (info == null) return;
        final boolean isGif;
        final String imageUrl;
        // Chooses what to fetch: a GIF's thumbnail unless forceGif is set, in which case its full
        // image; a non-GIF always gets its full image. isGif only affects the progress listener in
        // loadImageFromUrl.
        if (info.isIs_gif()) {
            if (forceGif) {
                isGif = true;
                imageUrl = info.getImageUrl();
            } else {
                isGif = false;
                imageUrl = info.getThumbnail();
            }
        } else {
            isGif = false;
            imageUrl = info.getImageUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Callbacks write into a copy, so the local paths set here never reach the gallery's
            // own ImageInfo.
            final GalleryInfo.ImageInfo copy = copyImageInfo(info);
            loadImageFromUrl(imageUrl, isGif, new ImageLoadCallback() {
                private long lastUpdate;
                private float lastProgress;

                @Override
                public void onSuccess(String localUrl, boolean existInCache) {
                    copy.setEverExist(existInCache);
                    saveLocalFile(localUrl);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onProgress(float progress) {
                    final long now = System.currentTimeMillis();
                    // A progress rise within 100 ms of the previous push is skipped, but a value
                    // not above the last one always passes. lastUpdate starts at 0, so the first
                    // call passes. For example, after a push of 0.2 at t=1000, 0.3 at t=1050 is
                    // skipped and 0.4 at t=1120 is pushed.
                    if (now - lastUpdate < THROTTLE_MS && lastProgress < progress) {
                        return;
                    }
                    lastProgress = progress;
                    lastUpdate = now;
                    updateProgress(copy, progress);
                }

                private void saveLocalFile(String localUrl) {
                    // The file goes into the GIF field or the still field according to forceGif,
                    // and sendImageToPage later uses that field to choose the file.
                    if (forceGif) {
                        copy.setLocalGifFile(localUrl);
                    } else {
                        copy.setLocalFile(localUrl);
                    }
                    // With paused false the copy waits for pauseLoading; with paused true it is
                    // sent now. Either way the page is told forceGif is false.
                    if (!paused) {
                        // 添加到等待队列,页面加载完后在统一执行该队列
                        pendingImages.offer(copy);
                    } else {
                        // 立即发送给javascript
                        sendImageToPage(copy, false);
                    }

                    // 如果设置了GIF自动播放,当加载的是非GIF图片时,加载同一张的GIF图片
                    if (gifAutoPlay && (copy.isIs_gif()) && !forceGif) {
                        // Chains a second download. After a GIF's thumbnail is saved with autoplay
                        // on, the same copy is fetched again with forceGif true, so its GIF file
                        // is added and it is queued or sent a second time.
                        loadImage(copy, true);
                    }
                }
            });
        }
    }


    private void updateProgress(GalleryInfo.ImageInfo info, float progress) {
        // Progress reaches the page only while paused is true; a null info or an empty ref is also
        // dropped. Any Throwable from loadUrl is caught and printed.
        if (!paused) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getRef())) {
            return;
        }
        try {
            // %2$f formats with six decimals, and Locale.US keeps the decimal separator a period,
            // e.g. setImgProgress("r1",0.500000).
            webView.loadUrl(String.format(Locale.US, "javascript:setImgProgress(%1$s,%2$f)", toJsString(info.getRef()), progress));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部手动加载原图
     */
    public void loadFullImage(final String ref) {
        // Works only after a loadGallery call made while the page was ready, since that is the
        // only place gallery is set.
        if (gallery == null || gallery.getImages() == null) return;

        GalleryInfo.ImageInfo fullInfo = null;
        // Takes the first image whose ref equals the argument; TextUtils.equals lets a null ref
        // match an image whose ref is also null.
        for (GalleryInfo.ImageInfo info : gallery.getImages()) {
            if (TextUtils.equals(ref, info.getRef())) {
                fullInfo = info;
                break;
            }
        }

        if (fullInfo == null) return;
        if (webView == null) return;

        final String imageUrl = fullInfo.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) return;

        final GalleryInfo.ImageInfo copy = fullInfo;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Copied on the main thread, so the gallery entry itself never receives the local
                // path.
                final GalleryInfo.ImageInfo imageInfo = copyImageInfo(copy);
                loadImageFromUrl(imageUrl, true, new ImageLoadCallback() {
                    private long lastUpdate;
                    private float lastProgress;

                    @Override
                    public void onSuccess(String localUrl, boolean existInCache) {
                        imageInfo.setEverExist(existInCache);
                        saveLocalFile(localUrl);
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onProgress(float progress) {
                        final long now = System.currentTimeMillis();
                        if (now - lastUpdate < THROTTLE_MS && lastProgress < progress) {
                            return;
                        }
                        lastProgress = progress;
                        lastUpdate = now;
                        updateProgress(imageInfo, progress);
                    }

                    private void saveLocalFile(String localUrl) {
                        // Unlike loadImage, the field is chosen by isIs_gif rather than by
                        // forceGif. The result is then sent at once with forceGif true, whatever
                        // the value of paused, so it never passes through the queue.
                        if (imageInfo.isIs_gif()) {
                            imageInfo.setLocalGifFile(localUrl);
                        } else {
                            imageInfo.setLocalFile(localUrl);
                        }
                        sendImageToPage(imageInfo, true);
                    }
                });
            }
        });

    }

    @NonNull
    private GalleryInfo.ImageInfo copyImageInfo(@NonNull GalleryInfo.ImageInfo src) {
        final GalleryInfo.ImageInfo copy = new GalleryInfo.ImageInfo();
        copy.setRef(src.getRef());
        copy.setIs_gif(src.isIs_gif());
        copy.setPosition(src.getPosition());
        copy.setThumbnail(src.getThumbnail());
        copy.setUrl(src.getUrl());
        copy.setImg_webp_url(src.getImg_webp_url());
        copy.setEverExist(src.getEverExist());
        return copy;
    }

    private void loadImageFromUrl(final String url, final boolean isGIF, final ImageLoadCallback callback) {
        // A dead context reports failure at once and starts no cache lookup.
        if (!isContextAlive()) {
            if (callback != null) callback.onFailure();
            return;
        }
        final NewsFileCache.FileCallback fileCallback = new NewsFileCache.FileCallback() {

            @Override
            public void onFileReady(File cacheFile) {
                if (!((cacheFile != null && cacheFile.isFile() && cacheFile.exists()))) {
                    ImageLoader.downloadToTarget(context, url, new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                            if (resource.isFile() && resource.exists() && resource.canRead()) {
                                if (callback != null) {
                                    // 放入缓存
                                    NewsFileCache.getInstance().putPath(url, resource.getAbsolutePath());
                                    // The downloaded path is stored in NewsFileCache under the
                                    // original URL before success is reported, so the next
                                    // fetchFile for that URL is a hit.
                                    callback.onSuccess("file://" + resource.getAbsolutePath(), false);
                                }
                            } else if (callback != null) {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (callback != null) callback.onFailure();
                        }
                    }, progressEnabled && isGIF ? new ProgressListener() {
                        @Override
                        public void onProgress(long n, long total, boolean bytes) {
                            if (callback != null) {
                                // The fraction of bytes received, capped at 1: 512 of 2048 gives
                                // 0.25. With a total of 0, float division gives infinity, which
                                // the min turns into 1, or NaN when n is also 0.
                                callback.onProgress(Math.min(n * 1.0f / total, 1));
                            }
                        }
                    } : null);
                } else if (callback != null) {
                    callback.onSuccess("file://" + cacheFile.getAbsolutePath(), true);
                }
            }
        };

        NewsFileCache.getInstance().fetchFile(url, fileCallback);
    }

    /**
     * 预加载首屏图片
     */
    public static void preloadFirstImage(final Context context, String url) {
        try {
            // Works only for an item already in NewsContentCache. A missing key, item, gallery or
            // image list returns quietly.
            NewsContentCache.CacheKey key = NewsContentCache.getInstance().findKey(url);
            if (key == null || NewsContentCache.getInstance().getNewsInfo(key) == null) {
                return;
            }

            NewsInfo info = NewsContentCache.getInstance().getNewsInfo(key);
            if (info == null) {
                return;
            }

            GalleryInfo gallery = info.getGallery_info();
            if (gallery == null || gallery.getImages() == null || gallery.getImages().isEmpty()) {
                return;
            }

            GalleryInfo.ImageInfo first = gallery.getImages().get(0);
            // Makes the same choice as loadImage without forceGif, so the cached path is stored
            // under the URL that loadGallery will later look up in NewsFileCache.
            final String imageUrl = first.isIs_gif() ? first.getThumbnail() : first.getImageUrl();
            ImageLoader.downloadToTarget(context, imageUrl, new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (resource.isFile() && resource.exists() && resource.canRead()) {
                        // 放入缓存
                        NewsFileCache.getInstance().putPath(imageUrl, resource.getAbsolutePath());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the cache lookup or from starting the download is printed and
            // swallowed.
            e.printStackTrace();
        }

    }

    public interface ImageLoadCallback {

        void onSuccess(String localUrl, boolean existInCache);

        void onFailure();

        void onProgress(float progress);
    }

}
