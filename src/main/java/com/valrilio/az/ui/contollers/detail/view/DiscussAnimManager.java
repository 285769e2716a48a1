/*
 * Keeps a saved list of discussion animations and downloads the ones that are new or whose k_code
 * has changed. The singleton restores the list from record storage when it is built. syncAnims
 * compares an incoming list against it and gives the differences to a DiscussDownloadTask, which
 * reports back through onValue for each finished item and through onFinished at the end. The
 * syncing flag blocks overlapping syncs from markSyncing until onFinished or cancelSync clears it.
 * Keys of the form "discuss_" + id let callers look up files through getAnimFile.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.az.biz.download.Callback2;
import com.valrilio.az.biz.download.DiscussDownloadTask;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiscussAnimManager implements Callback2<DeviceDiscuss.DiscussAnim> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds a path under the AnimCache2 directory named key + ".mp4.download". getTempFile uses
     * the same name under the Anim directory instead.
     */
    public static File getCacheTempFile(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 16949, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new StorageBuilder().withDir(CommonDir.AnimCache2).withSubPath(key + ".mp4.download").build();
    }

    private DiscussDownloadTask downloadTask;
    private static DiscussAnimManager instance;
    private boolean syncing;

    /**
     * Entries known to be downloaded, matched by equals in syncAnims and onValue, and kept in the
     * "store_discuss_anim" record.
     */
    private final List<DeviceDiscuss.DiscussAnim> anims;

    private DiscussAnimManager() {
        anims = new ArrayList<>();
        String s = LocalStorageProvider.recordStorage().get("store_discuss_anim", "");
        List<DeviceDiscuss.DiscussAnim> temp = null;
        // Whether parsing the stored string throws or returns null, the list just starts empty. A
        // missing or corrupt record then makes the next syncAnims queue every incoming entry.
        try {
            temp = (List<DeviceDiscuss.DiscussAnim>) GsonUtils.fromJson(s, new TypeToken<List<DeviceDiscuss.DiscussAnim>>() {
            }.getType());
        } catch (Exception e) {
        }

        if (temp != null) {
            anims.addAll(temp);
        }
    }


    /**
     * Lazy singleton with double-checked creation; the lock taken is the FootballAnimManager class
     * object.
     */
    public static DiscussAnimManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16943, new Class[0], DiscussAnimManager.class);
        if (proxy.isSupported) {
            return (DiscussAnimManager) proxy.result;
        }
        if (instance == null) {
            synchronized (FootballAnimManager.class) {
                if (null == instance) {
                    instance = new DiscussAnimManager();
                }
            }
        }
        return instance;
    }

    private boolean isSyncing() {
        return syncing;
    }

    private void markSyncing() {
        this.syncing = true;
    }

    public static String toKey(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 16945, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, id "42" becomes "discuss_42", the prefix that isDiscussKey tests for. A
        // null key counts as not a discussion key.
        return "discuss_" + id;
    }

    public static boolean isDiscussKey(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 16946, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return key != null ? key.startsWith("discuss_") : false;
    }

    public void syncAnims(List<DeviceDiscuss.DiscussAnim> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16944, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens while a sync is running or when the incoming list is empty.
        if (!isSyncing() && !CollectionUtils.isEmpty(list)) {
            List toDownload = new ArrayList();
            for (DeviceDiscuss.DiscussAnim discussAnim : list) {
                // An incoming entry is queued when no equal entry is stored, or when the stored
                // equal entry has a different k_code. For example, with A stored under k_code "1",
                // an incoming A with "2" and a new B are both queued, while an incoming A with "1"
                // is skipped.
                int indexOf = this.anims.indexOf(discussAnim);
                if (indexOf >= 0) {
                    if (!TextUtils.equals(discussAnim.k_code, this.anims.get(indexOf).k_code)) {
                        toDownload.add(discussAnim);
                    }
                } else {
                    toDownload.add(discussAnim);
                }
            }
            if (toDownload.size() > 0) {
                // The flag is set only when there is work, and before the task starts, so a second
                // syncAnims call during the download returns at once.
                markSyncing();
                BitmapUtils.ensureDir(getCacheDir());
                this.downloadTask = new DiscussDownloadTask(this);
                this.downloadTask.executeOnExecutor(ThreadPools.cachedExecutor, new List[]{toDownload});
            }
        }
    }

    public static File getCacheDir() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16950, new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new StorageBuilder().withDir(CommonDir.AnimCache2).build();
    }

    public static File getTempFile(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 16948, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new StorageBuilder().withDir(CommonDir.Anim).withSubPath(key + ".mp4.download").build();
    }

    @Nullable
    public File getAnimFile(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 16947, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // Returns a file only when the key equals "discuss_" + id of a stored entry and the file
        // under the Anim directory already exists. Unknown keys and missing files give null.
        for (DeviceDiscuss.DiscussAnim discussAnim : this.anims) {
            if (TextUtils.equals(toKey(discussAnim.id), key)) {
                File tempFile = getTempFile(key);
                if (tempFile != null && tempFile.exists()) {
                    return tempFile;
                }
            }
        }
        return null;
    }

    @Nullable
    public static List<String> getDiscussKeys(PostDiscussResult postDiscussResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{postDiscussResult}, null, changeQuickRedirect, true, 16951, new Class[]{PostDiscussResult.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null result or an empty dynamic_id gives null rather than an empty list. Otherwise the
        // list holds one key, for that dynamic_id.
        if (postDiscussResult == null || TextUtils.isEmpty(postDiscussResult.dynamic_id)) {
            return null;
        }
        List<String> keys = new ArrayList();
        keys.add(toKey(postDiscussResult.dynamic_id));
        return keys;
    }

    @Override
    public void onFinished(boolean success) {
        // Clears the flag whatever the outcome, so a later syncAnims can start even after a failed
        // run.
        this.syncing = false;
    }

    @Override
    public void onValue(DeviceDiscuss.DiscussAnim discussAnim) {
        if (PatchProxy.proxy(new Object[]{discussAnim}, this, changeQuickRedirect, false, 16952, new Class[]{DeviceDiscuss.DiscussAnim.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing and then adding replaces an equal older entry and moves it to the end. The
        // whole list is then serialized and committed after each single item.
        this.anims.remove(discussAnim);
        this.anims.add(discussAnim);
        LocalStorageProvider.recordStorage().putAndCommit("store_discuss_anim", GsonUtils.toJson(this.anims));
    }

    public void cancelSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // cancel(true) may interrupt the running task. The flag is cleared at once, so a new sync
        // can start before the old task has actually stopped.
        if (!(this.downloadTask == null || this.downloadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.downloadTask.cancel(true);
        }
        this.syncing = false;
    }
}
