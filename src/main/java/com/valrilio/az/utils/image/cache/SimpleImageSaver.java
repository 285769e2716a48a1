/*
 * Saves a remote image into the external images directory and tells the caller only when the save
 * succeeds. saveWithCallback names the target with the current millis plus ".tmp" and calls
 * saveImage. saveImage refuses a URL already in pendingPaths or missing external storage, records
 * the URL and queues a SimpleSaveTask on a single-thread executor. The task downloads through
 * ImageLoader, copies into the images directory and renames the copy whenever an image extension
 * is detected. The anonymous SimpleSaveCallback clears the URL, scans the file and calls onDone on
 * success; failure and cancellation only show a toast.
 */
package com.valrilio.az.utils.image.cache;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleImageSaver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single worker thread, so saves run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the url of each save in flight; it is checked and updated only by saveImage and its
     * anonymous callback.
     */
    private static final List<String> pendingPaths = new ArrayList();

    /**
     * Notified only after a successful save; failure and cancellation never reach it.
     */
    public interface SimpleResultCallback {
        void onDone();
    }

    /**
     * Internal events of one save task: start first, then onSuccess or onFailure from
     * onPostExecute, or cancel from onCancelled.
     */
    public interface SimpleSaveCallback {
        void cancel();

        void onFailure();

        void onSuccess(File file);

        void start();
    }

    /**
     * The ".tmp" name is a placeholder; the task renames the file once it detects the image type.
     */
    public static void saveWithCallback(@NonNull Context context, final String url, final SimpleResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, callback}, null, changeQuickRedirect, true, 35324, new Class[]{Context.class, String.class, SimpleResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        saveImage(context, url, System.currentTimeMillis() + ".tmp", callback);
    }

    /**
     * Must run on the main thread because it updates pendingPaths and shows toasts. No toast is
     * shown when the save starts. A refused call, whether a duplicate URL or unmounted storage,
     * never reaches the callback.
     */
    @MainThread
    public static void saveImage(@NonNull Context context, final String url, final String name, final SimpleResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, name, callback}, null, changeQuickRedirect, true, 35325, new Class[]{Context.class, String.class, String.class, SimpleResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingPaths.contains(url)) {
            ToastUtils.show(context, "正处于下载队列中，请勿重复点击~");
            return;
        }
        final Context context2 = context.getApplicationContext();
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.show(context, "存储卡未挂载");
            return;
        }
        // The URL is recorded only after both checks pass, so a rejected call leaves no entry.
        if (!pendingPaths.contains(url)) {
            pendingPaths.add(url);
        }
        new SimpleSaveTask(context2, new SimpleSaveCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void start() {
            }

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35326, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (SimpleImageSaver.pendingPaths.contains(url)) {
                    SimpleImageSaver.pendingPaths.remove(url);
                }
                // scanFile receives the path after any rename made in doInBackground.
                RatioUtils.scanFile(context2, file.getAbsolutePath());
                SimpleResultCallback simpleResultCallback = callback;
                if (simpleResultCallback != null) {
                    simpleResultCallback.onDone();
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35327, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (SimpleImageSaver.pendingPaths.contains(url)) {
                    SimpleImageSaver.pendingPaths.remove(url);
                }
                // The caller is not notified of failure; only this toast reports it.
                ToastUtils.show(context2, "保存失败");
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35328, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (SimpleImageSaver.pendingPaths.contains(url)) {
                    SimpleImageSaver.pendingPaths.remove(url);
                }
                // Cancellation likewise ends with a toast and no call to the caller's callback.
                ToastUtils.show(context2, "保存图片已取消~");
            }
        }).executeOnExecutor(executor, new String[]{url, name});
    }

    /**
     * AsyncTask that copies one downloaded image into the external images directory and reports to
     * a SimpleSaveCallback; a null callback silences its result handlers.
     */
    public static final class SimpleSaveTask extends AsyncTask<String, Void, File> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SimpleSaveCallback callback;
        private Context context;

        public SimpleSaveTask(Context context, SimpleSaveCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35329, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SimpleSaveCallback simpleSaveCallback = this.callback;
            if (simpleSaveCallback != null) {
                simpleSaveCallback.start();
            }
        }

        @Override
        public File doInBackground(String... strings) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 35330, new Class[]{String[].class}, File.class);
            if (result.isSupported) {
                return (File) result.result;
            }
            // Expects {url, name}; with fewer than two entries the result is null, which
            // onPostExecute reports as a failure.
            if (strings == null || strings.length < 2) {
                return null;
            }
            String url = strings[0];
            String name = strings[1];
            try {
                // A null download result ends the task with null, and nothing is written.
                File cacheFile = ImageLoader.downloadFile(this.context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                if (cacheFile == null) {
                    return null;
                }
                File file = new StorageBuilder().withExternal().withImages().withSubPath(name).build();
                StreamUtils.copyFile(cacheFile, file);
                // Give the temporary file a proper image extension when one is detected
                String ext = BitmapUtils.getImageExtension(file);
                // Any detected extension triggers a rename, so even a caller-chosen name such as
                // cat.jpg becomes the current millis followed by "." and the extension. Only a
                // null extension keeps the original name.
                if (ext != null) {
                    file = BitmapUtils.renameFile(file, System.currentTimeMillis() + "." + ext);
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onCancelled(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35331, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            SimpleSaveCallback simpleSaveCallback = this.callback;
            if (simpleSaveCallback != null) {
                simpleSaveCallback.cancel();
            }
        }

        @Override
        public void onPostExecute(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35332, new Class[]{File.class}, Void.TYPE).isSupported || this.callback == null) {
                return;
            }
            // Success requires a non-null file that exists on disk; otherwise onFailure runs.
            if (file != null && file.exists()) {
                this.callback.onSuccess(file);
            } else {
                this.callback.onFailure();
            }
        }
    }
}
