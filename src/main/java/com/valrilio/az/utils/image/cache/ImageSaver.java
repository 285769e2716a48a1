/*
 * Saves a remote image into the external images directory, shows toasts for progress and outcome,
 * and passes the result to an optional caller callback. The save, saveAs, saveWithCallback and
 * two-argument saveImage entry points all lead to the four-argument saveImage. That method rejects
 * a URL already in pendingUrls or missing external storage, records the URL and queues a SaveTask
 * on a single-thread executor. SaveTask downloads through ImageLoader, copies the file under the
 * given name and renames generated ".tmp" names using the detected extension. The anonymous
 * SaveCallback removes the URL, shows a toast and forwards onSuccess, onFailure or cancel to the
 * caller's callback.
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

public class ImageSaver {
    /**
     * Read by every PatchProxy.proxy call here; a supported result makes the method return before
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single worker thread, so saves from all callers are processed one at a time in submission
     * order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * URLs with a save in flight. A second save of the same URL is refused until the first reports
     * success, failure or cancellation.
     */
    private static final List<String> pendingUrls = new ArrayList();

    /**
     * The generated name is the current time in milliseconds followed by ".tmp", a placeholder
     * that SaveTask replaces once it detects the image type.
     */
    public static void save(@NonNull Context context, final String url, final SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, callback}, null, changeQuickRedirect, true, 35313, new Class[]{Context.class, String.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        saveImage(context, url, System.currentTimeMillis() + ".tmp", callback);
    }

    /**
     * Uses the same generated name but attaches no caller callback, so only the toasts report the
     * result.
     */
    public static void save(@NonNull Context context, final String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 35314, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        saveAs(context, url, System.currentTimeMillis() + ".tmp");
    }

    /**
     * Delegates unchanged to save(context, url, callback).
     */
    public static void saveWithCallback(@NonNull Context context, final String url, final SaveCallback callback) {
        save(context, url, callback);
    }

    public static void saveImage(@NonNull Context context, final String url) {
        save(context, url);
    }

    /**
     * Saves under a caller-chosen name. Only a name ending in ".tmp" is ever renamed, so a name
     * such as cat.jpg stays as given.
     */
    public static void saveAs(@NonNull Context context, final String url, final String name) {
        if (PatchProxy.proxy(new Object[]{context, url, name}, null, changeQuickRedirect, true, 35315, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        saveImage(context, url, name, null);
    }

    /**
     * Must run on the main thread because it reads and writes pendingUrls and shows toasts. The
     * duplicate check comes before the storage check, so a URL already queued gets the queue toast
     * even when storage is unmounted. A refused call never invokes the caller's callback.
     */
    @MainThread
    public static void saveImage(@NonNull Context context, final String url, final String name, final SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, name, callback}, null, changeQuickRedirect, true, 35316, new Class[]{Context.class, String.class, String.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingUrls.contains(url)) {
            ToastUtils.show(context, "正处于下载队列中，请勿重复点击~");
            return;
        }
        // Callbacks outlive this call, so they keep the application context rather than the
        // caller's.
        final Context context2 = context.getApplicationContext();
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.show(context, "存储卡未挂载");
            return;
        }
        // The URL is recorded only after both checks pass, so a rejected call leaves no entry
        // behind.
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
        }
        ToastUtils.show(context2, "保存图片中~");
        new SaveTask(context2, new SaveCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void start() {
            }

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35317, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ImageSaver.pendingUrls.contains(url)) {
                    ImageSaver.pendingUrls.remove(url);
                }
                // scanFile receives the final path, which already reflects any rename made in
                // doInBackground.
                RatioUtils.scanFile(context2, file.getAbsolutePath());
                ToastUtils.show(context2, "保存成功");
                // The caller's callback is optional; the toast above is shown either way.
                SaveCallback saveCallback = callback;
                if (saveCallback != null) {
                    saveCallback.onSuccess(file);
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35318, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (ImageSaver.pendingUrls.contains(url)) {
                    ImageSaver.pendingUrls.remove(url);
                }
                ToastUtils.show(context2, "保存失败");
                SaveCallback saveCallback = callback;
                if (saveCallback != null) {
                    saveCallback.onFailure();
                }
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35319, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (ImageSaver.pendingUrls.contains(url)) {
                    ImageSaver.pendingUrls.remove(url);
                }
                ToastUtils.show(context2, "保存图片已取消~");
                SaveCallback saveCallback = callback;
                if (saveCallback != null) {
                    saveCallback.cancel();
                }
            }
        }).executeOnExecutor(executor, new String[]{url, name});
    }

    /**
     * AsyncTask that writes one downloaded image into the external images directory and reports to
     * a SaveCallback. A null callback silences all its result handlers.
     */
    public static final class SaveTask extends AsyncTask<String, Void, File> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SaveCallback callback;
        private Context context;

        public SaveTask(Context context, SaveCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35320, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SaveCallback saveCallback = this.callback;
            if (saveCallback != null) {
                saveCallback.start();
            }
        }

        @Override
        public File doInBackground(String... strings) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 35321, new Class[]{String[].class}, File.class);
            if (result.isSupported) {
                return (File) result.result;
            }
            // Expects {url, name}; with fewer than two entries the task ends with null, which
            // onPostExecute reports as a failure.
            if (strings == null || strings.length < 2) {
                return null;
            }
            String url = strings[0];
            String name = strings[1];
            try {
                // A null download result means failure, and nothing is written to the images
                // directory.
                File cacheFile = ImageLoader.downloadFile(this.context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                if (cacheFile == null) {
                    return null;
                }
                // The target is name inside the external images directory.
                File file = new StorageBuilder().withExternal().withImages().withSubPath(name).build();
                StreamUtils.copyFile(cacheFile, file);
                // Give the temporary file a proper image extension when one is detected
                String ext = BitmapUtils.getImageExtension(file);
                // The extension is taken from the copied file's content, not from the URL. If
                // getImageExtension returns null, even a ".tmp" file keeps its ".tmp" name.
                if (ext != null && name.endsWith(".tmp")) {
                    // A ".tmp" placeholder name is replaced by "<millis>.<ext>". Otherwise the file
                    // keeps the name it was copied under.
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
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35322, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            SaveCallback saveCallback = this.callback;
            if (saveCallback != null) {
                saveCallback.cancel();
            }
        }

        /**
         * Success requires a non-null file that also exists on disk; anything else goes to
         * onFailure.
         */
        @Override
        public void onPostExecute(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35323, new Class[]{File.class}, Void.TYPE).isSupported || this.callback == null) {
                return;
            }
            if (file != null && file.exists()) {
                this.callback.onSuccess(file);
            } else {
                this.callback.onFailure();
            }
        }
    }

    /**
     * Events of one save: start before the background work, then onSuccess or onFailure from
     * onPostExecute, or cancel from onCancelled.
     */
    public interface SaveCallback {
        void cancel();

        void onFailure();

        void onSuccess(File file);

        void start();
    }
}
