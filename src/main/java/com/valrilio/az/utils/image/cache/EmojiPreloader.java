/*
 * Downloads a batch of emoji images into the emoji storage directory and records the batch's code
 * version once every one has succeeded. preloadAll stores the version and listener in static
 * fields, resets the counters and calls preloadEmoji for each bean. Each preloadEmoji call records
 * the bean's src in pendingUrls and hands an EmojiDownloadTask to a shared single-thread executor.
 * The task's outcome reaches the anonymous EmojiCallback, which clears src, updates doneCount and
 * calls the listener once nothing is pending. Because the counters, listener and version are
 * static, a second preloadAll call replaces the state of a batch still running.
 */
package com.valrilio.az.utils.image.cache;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.az.entries.detail.EmojiBean;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EmojiPreloader {

    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One worker thread is shared by all calls, so the emoji tasks' background work runs one after
     * another in the order the tasks were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the src of each task that has not reported back yet. An entry is added before its task
     * is queued and removed in onSuccess, onFailure or cancel, so an empty list marks the end of
     * the batch.
     */
    private static final List<String> pendingUrls = new ArrayList<>();
    private static EmojiManager.EmojiLoadListener listener;
    /**
     * doneCount counts only successful downloads, while totalCount is the batch size set in
     * preloadAll. One failure therefore keeps the two unequal, and the version is not stored for
     * that batch.
     */
    private static int doneCount = 0;
    private static int totalCount = 0;
    /**
     * Version written to settings when the batch completes; preloadAll sets it even when storage
     * is not mounted.
     */
    private static int codeVersion;

    /**
     * If external storage is not mounted, this returns without starting downloads or calling the
     * listener. An empty list leaves totalCount at 0 and starts no task, so neither the listener
     * nor the version store is ever reached.
     */
    public static void preloadAll(@NonNull Context context, List<EmojiBean> emojiBeans, int localNewCodeVersion, EmojiManager.EmojiLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{context, emojiBeans, new Integer(localNewCodeVersion), listener}, null, changeQuickRedirect, true, 35304, new Class[]{Context.class, List.class, Integer.TYPE, EmojiManager.EmojiLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        codeVersion = localNewCodeVersion;
        EmojiPreloader.listener = listener;
        if (!StorageUtils.isExternalStorageMounted()) {
            return;
        }
        doneCount = 0;
        totalCount = emojiBeans.size();
        for (EmojiBean bean : emojiBeans) {
            preloadEmoji(context, bean);
        }
    }

    @MainThread
    public static void preloadEmoji(@NonNull Context context, final EmojiBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, null, changeQuickRedirect, true, 35305, new Class[]{Context.class, EmojiBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A src that is already pending gets no second task, so a repeated bean produces no second
        // callback.
        if (pendingUrls.contains(bean.src)) {
            return;
        }
        if (!pendingUrls.contains(bean.src)) {
            pendingUrls.add(bean.src);
        }
        // The task keeps the application context rather than the caller's, which may be a
        // shorter-lived Activity.
        Context context2 = context.getApplicationContext();
        // The task receives the source URL and a file name made of name, version and ".jpg". For
        // example, a bean named smile with version 3 is stored as smile3.jpg.
        new EmojiDownloadTask(context2, new EmojiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void start() {
            }

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35306, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Counting only while src is still pending stops one src from adding to doneCount
                // more than once.
                if (EmojiPreloader.pendingUrls.contains(bean.src)) {
                    EmojiPreloader.pendingUrls.remove(bean.src);
                    EmojiPreloader.doneCount++;
                    if (EmojiManager.queryEmojiBean(App.getContext(), bean) == null) {
                        EmojiManager.saveEmojiBean(App.getContext(), bean);
                    } else {
                        EmojiManager.deleteEmojiBean(App.getContext(), bean);
                    }
                }
                // Remember the emoji version once every emoji of the batch has been stored
                if (EmojiPreloader.doneCount == EmojiPreloader.totalCount && EmojiPreloader.pendingUrls.size() == 0) {
                    LocalStorageProvider.settingsStorage().putAndCommit("emoji_new_code3_v2", EmojiPreloader.codeVersion);
                }
                // This fires after the last pending URL resolves, whether it succeeded or failed,
                // so it signals completion, not success.
                if (EmojiPreloader.pendingUrls.size() == 0 && EmojiPreloader.listener != null) {
                    EmojiPreloader.listener.onFinished();
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35307, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failure only clears the pending entry and leaves doneCount unchanged.
                if (EmojiPreloader.pendingUrls.contains(bean.src)) {
                    EmojiPreloader.pendingUrls.remove(bean.src);
                }
                if (EmojiPreloader.pendingUrls.size() == 0 && EmojiPreloader.listener != null) {
                    EmojiPreloader.listener.onFinished();
                }
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35308, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancellation clears the entry but never calls the listener, so a batch whose
                // last task is cancelled gets no onFinished.
                if (EmojiPreloader.pendingUrls.contains(bean.src)) {
                    EmojiPreloader.pendingUrls.remove(bean.src);
                }
            }
        }).executeOnExecutor(executor, new String[]{bean.src, bean.name + bean.version + ".jpg"});
    }

    /**
     * AsyncTask that copies one downloaded image into the emoji directory and reports the result
     * to an EmojiCallback. With a null callback, its result handlers do nothing.
     */
    public static final class EmojiDownloadTask extends AsyncTask<String, Void, File> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private EmojiCallback callback;
        private Context context;

        public EmojiDownloadTask(Context context, EmojiCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35309, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            EmojiCallback emojiCallback = this.callback;
            if (emojiCallback != null) {
                emojiCallback.start();
            }
        }

        /**
         * Expects {url, fileName}. Fewer than two entries, a failed download or any exception
         * yields null, which onPostExecute turns into onFailure.
         */
        @Override
        public File doInBackground(String... strings) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 35310, new Class[]{String[].class}, File.class);
            if (result.isSupported) {
                return (File) result.result;
            }
            if (strings == null || strings.length < 2) {
                return null;
            }
            String url = strings[0];
            String fileName = strings[1];
            try {
                // The image is first fetched through ImageLoader; the emoji file is a copy of the
                // returned file.
                File cacheFile = ImageLoader.downloadFile(this.context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                if (cacheFile == null) {
                    return null;
                }
                // Built only for its side effect on the no-media emoji location
                new StorageBuilder().withDir(CommonDir.EmojiNoMedia).build();
                // The destination is fileName inside the Emoji directory.
                File file = new StorageBuilder().withDir(CommonDir.Emoji).withSubPath(fileName).build();
                StreamUtils.copyFile(cacheFile, file);
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onCancelled(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35311, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            EmojiCallback emojiCallback = this.callback;
            if (emojiCallback != null) {
                emojiCallback.cancel();
            }
        }

        @Override
        public void onPostExecute(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 35312, new Class[]{File.class}, Void.TYPE).isSupported || this.callback == null) {
                return;
            }
            // Success requires a non-null file that also exists on disk.
            if (file != null && file.exists()) {
                this.callback.onSuccess(file);
            } else {
                this.callback.onFailure();
            }
        }
    }

    /**
     * Events of one download: start before the background work, then onSuccess or onFailure from
     * onPostExecute, or cancel from onCancelled.
     */
    public interface EmojiCallback {
        void start();

        void onSuccess(File file);

        void onFailure();

        void cancel();
    }
}
