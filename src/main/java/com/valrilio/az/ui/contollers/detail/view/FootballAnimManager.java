/*
 * Keeps football event animation files in step with a versioned remote list. init compares the
 * version saved in settings with the one in the live config and loads the known beans from the
 * database into a SparseArray keyed by type. It then either fetches the remote list, merged by
 * syncBeans, or goes straight to checkDownloads. checkDownloads starts an AnimDownloadTask: its
 * onProgress records each finished file version and its onResult writes the config version back to
 * settings. The lock guards the beans map, which init, the download callbacks and getFileForType
 * all read or write.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.AnimFootballDao;
import com.valrilio.az.biz.download.AnimDownloadTask;
import com.valrilio.az.entries.detail.AnimFootballBean;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FootballAnimManager implements AnimDownloadTask.DownloadListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path under the AnimCache directory named "football_" + type + ".mp4.download". getAnimFile
     * builds the same name under the Anim directory, and that is the file checked and served.
     */
    public File getCacheFile(AnimFootballBean animFootballBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{animFootballBean}, this, changeQuickRedirect, false, 17123, new Class[]{AnimFootballBean.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new StorageBuilder().withDir(CommonDir.AnimCache).withSubPath("football_" + animFootballBean.type + ".mp4.download").build();
    }

    private AnimDownloadTask downloader;
    private static FootballAnimManager instance;
    private boolean initialized;
    private final AnimFootballDao dao;
    private final Object lock;
    /**
     * The config's event_animate_version captured by init; it is written to settings once no
     * downloads remain.
     */
    private int version;
    private final SparseArray<AnimFootballBean> beans;

    private FootballAnimManager() {
        this.lock = new Object();
        this.beans = new SparseArray<>();
        this.dao = new AnimFootballDao(App.getContext());
    }

    public void cancelDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling leaves the stored version at -1, since onCancel does nothing. The next init
        // therefore fetches again when the config version is positive.
        if (!(this.downloader == null || this.downloader.getStatus() == AsyncTask.Status.FINISHED)) {
            this.downloader.cancel(true);
        }
    }

    private void checkDownloads() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List toDownload = new ArrayList();
        // The list is built under the lock, but the task is started outside it.
        synchronized (this.lock) {
            for (int size = this.beans.size() - 1; size >= 0; size--) {
                AnimFootballBean animFootballBean = this.beans.valueAt(size);
                // A bean is queued when its version is positive and it is flagged, or its recorded
                // file version differs, or its file is missing. For example, version 3 with
                // current_file_version 2 is queued; version 3/3 with the file present and no flag
                // is not; version 0 never is.
                if (animFootballBean.version > 0 && (animFootballBean.mNeedDownload || !(animFootballBean.version == animFootballBean.current_file_version && getAnimFile(animFootballBean).exists()))) {
                    toDownload.add(animFootballBean);
                }
            }
        }
        if (toDownload.size() > 0) {
            // the stored version is only written back once the downloads have finished
            LocalStorageProvider.settingsStorage().putAndCommit("football_anim_version", Integer.valueOf(-1));
            this.downloader = new AnimDownloadTask(this);
            this.downloader.executeOnExecutor(ThreadPools.cachedExecutor, new List[]{toDownload});
            return;
        }
        // With nothing left to download, the stored version now matches the config, so later inits
        // skip the fetch.
        LocalStorageProvider.settingsStorage().putAndCommit("football_anim_version", Integer.valueOf(this.version));
    }

    public static FootballAnimManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17119, new Class[0], FootballAnimManager.class);
        if (proxy.isSupported) {
            return (FootballAnimManager) proxy.result;
        }
        if (instance == null) {
            synchronized (FootballAnimManager.class) {
                if (null == instance) {
                    instance = new FootballAnimManager();
                }
            }
        }
        return instance;
    }

    private void fetchRemote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String event_animate_url = ConfigManager.getConfig().getTextLive().event_animate_url;
        // With no URL, the beans already known locally are still checked. A failed request does
        // the same, so missing files are downloaded even without the remote list.
        if (TextUtils.isEmpty(event_animate_url)) {
            checkDownloads();
        } else {
            HttpClientProvider.newCallBuilder().url(event_animate_url).enqueue(new GsonCallback<List<AnimFootballBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int statusCode, List<AnimFootballBean> list) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{new Integer(statusCode), list}, this, changeQuickRedirect, false, 17131, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                        FootballAnimManager.this.syncBeans(list);
                        FootballAnimManager.this.checkDownloads();
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 17132, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        FootballAnimManager.this.checkDownloads();
                    }
                }
            });
        }
    }

    public void loadFromDb() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The database is read outside the lock, and the map is then replaced under it. A later
        // bean overwrites an earlier one of the same type.
        List<AnimFootballBean> list = this.dao.getAllBeans();
        synchronized (this.lock) {
            this.beans.clear();
            if (ListUtils.sizeOf(list) > 0) {
                for (AnimFootballBean animFootballBean : list) {
                    animFootballBean.reInit();
                    this.beans.put(animFootballBean.type, animFootballBean);
                }
            }
        }
        // Set after the first load so getFileForType no longer loads on demand.
        this.initialized = true;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int intValue = LocalStorageProvider.settingsStorage().get("football_anim_version", Integer.valueOf(0)).intValue();
        this.version = ConfigManager.getConfig().getTextLive().event_animate_version;
        // Fetch only when the config version is positive and differs from the stored one. For
        // example, stored 0 with config 5 fetches, stored 5 with config 5 does not, and config 0
        // never does.
        boolean shouldFetch = this.version > 0 && intValue != this.version;
        // Beans must be loaded before syncBeans merges into them or checkDownloads scans them.
        loadFromDb();
        BitmapUtils.ensureDir(new StorageBuilder().withDir(CommonDir.AnimCache).build());
        if (shouldFetch) {
            fetchRemote();
        } else {
            checkDownloads();
        }
    }

    private void syncBeans(List<AnimFootballBean> list) {
        // A null list leaves the beans and the database untouched.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17125, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        synchronized (this.lock) {
            // Each remote bean is marked checked. A new type is stored and flagged when its
            // version is positive. A changed version replaces the stored bean but keeps its
            // current_file_version, so checkDownloads can compare the two. An unchanged version
            // keeps the stored bean with its local fields.
            for (AnimFootballBean animFootballBean : list) {
                AnimFootballBean animFootballBean2 = this.beans.get(animFootballBean.type);
                animFootballBean.mHasCheck = true;
                if (animFootballBean2 == null) {
                    animFootballBean.mNeedDownload = animFootballBean.version > 0;
                    this.beans.put(animFootballBean.type, animFootballBean);
                    this.dao.saveBean(animFootballBean);
                } else if (animFootballBean2.version != animFootballBean.version) {
                    animFootballBean.current_file_version = animFootballBean2.current_file_version;
                    animFootballBean.mNeedDownload = animFootballBean.version > 0;
                    this.beans.put(animFootballBean.type, animFootballBean);
                    this.dao.saveBean(animFootballBean);
                } else {
                    animFootballBean2.mHasCheck = true;
                }
            }
            // Any bean still unchecked, meaning it was not in the remote list, loses its database
            // row and its file. An empty remote list therefore removes every bean not already
            // marked checked.
            for (int size = this.beans.size() - 1; size >= 0; size--) {
                AnimFootballBean animFootballBean3 = this.beans.valueAt(size);
                if (!animFootballBean3.mHasCheck) {
                    this.beans.removeAt(size);
                    this.dao.deleteByType(animFootballBean3);
                    File animFile = getAnimFile(animFootballBean3);
                    if (animFile.exists()) {
                        animFile.delete();
                    }
                }
            }
        }
    }

    public File getAnimFile(AnimFootballBean animFootballBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{animFootballBean}, this, changeQuickRedirect, false, 17122, new Class[]{AnimFootballBean.class}, File.class);
        return proxy.isSupported ? (File) proxy.result : new StorageBuilder().withDir(CommonDir.Anim).withSubPath("football_" + animFootballBean.type + ".mp4.download").build();
    }

    public File getFileForType(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17127, new Class[]{Integer.TYPE}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        AnimFootballBean animFootballBean;
        // If the type is missing and nothing has been loaded yet, the database is read once here
        // and the lookup repeated.
        synchronized (this.lock) {
            animFootballBean = this.beans.get(type);
        }
        if (animFootballBean == null && !this.initialized) {
            loadFromDb();
            synchronized (this.lock) {
                animFootballBean = this.beans.get(type);
            }
        }
        // Null is returned for unknown types, for non-positive versions and for files not yet
        // downloaded.
        if (animFootballBean != null && animFootballBean.version > 0) {
            File animFile = getAnimFile(animFootballBean);
            if (animFile.exists()) {
                return animFile;
            }
        }
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(boolean success) {
        // Only success writes the config version. On failure the stored value stays -1 and the
        // next init fetches again.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17129, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && success) {
            LocalStorageProvider.settingsStorage().putAndCommit("football_anim_version", Integer.valueOf(this.version));
        }
    }

    @Override
    public void onProgress(AnimFootballBean animFootballBean) {
        if (!PatchProxy.proxy(new Object[]{animFootballBean}, this, changeQuickRedirect, false, 17130, new Class[]{AnimFootballBean.class}, Void.TYPE).isSupported && animFootballBean != null) {
            synchronized (this.lock) {
                // The finished bean's version becomes the stored bean's current_file_version and
                // is saved, so the database records which version is on disk. Beans removed in the
                // meantime are ignored.
                AnimFootballBean animFootballBean2 = this.beans.get(animFootballBean.type);
                if (animFootballBean2 != null) {
                    animFootballBean2.current_file_version = animFootballBean.version;
                    this.dao.saveBean(animFootballBean2);
                }
            }
        }
    }
}
