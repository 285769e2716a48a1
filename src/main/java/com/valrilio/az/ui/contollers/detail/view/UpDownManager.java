/*
 * A singleton over the comment up/down animation entries from the app config. It builds local file
 * paths from an animation_code, finds an entry by its code, and starts a background download for
 * entries whose file is missing. The entry list is captured once, and every lookup and download
 * check reads that same list.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadAnimTask;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThreadPools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpDownManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final UpDownManager instance = new UpDownManager();

    public static UpDownManager getInstance() {
        return instance;
    }

    /**
     * The list is read from ConfigManager once, when the singleton is constructed during class
     * initialisation, so later config changes are not seen. It may be null or empty, which both
     * methods check with CollectionUtils.isEmpty.
     */
    private final List<Comment.UpDown> upDownList = ConfigManager.getConfig().getComment().up_down;

    private UpDownManager() {
    }

    public void downloadMissingAnims() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17424, new Class[0], void.class).isSupported) {
            return;
        }
        final List<Comment.UpDown> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(upDownList)) return;
        // The loop walks from the last entry to the first, so the download list holds entries in
        // reverse config order. Null entries are skipped.
        for (int i = upDownList.size() - 1; i >= 0; i--) {
            Comment.UpDown element = upDownList.get(i);
            // Existence is checked at the getAnimFile path in CommonDir.Anim, not at the AnimCache
            // path from getUpCacheFile.
            if (element != null && !new File(getAnimFile(element.animation_code)).exists()) {
                list.add(element);
            }
        }
        // 异步下载未存入的动画
        if (!CollectionUtils.isEmpty(list)) {
            // DownloadAnimTask runs on ThreadPools.cachedExecutor, off the caller's thread. If
            // every file exists, no task starts. Because only the final file is checked, a second
            // call before the download finishes queues the same entries again.
            new DownloadAnimTask().executeOnExecutor(ThreadPools.cachedExecutor, list);
        }
    }

    public String getUpCacheFile(String animationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animationCode}, this, changeQuickRedirect, false, 17426,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, code "abc" gives "up_down_abc.mp4.download" under CommonDir.AnimCache;
        // getAnimFile builds the same name under CommonDir.Anim.
        return new StorageBuilder().withDir(CommonDir.AnimCache).withSubPath("up_down_" + animationCode + ".mp4.download").build().getAbsolutePath();
    }

    public String getAnimFile(String animationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animationCode}, this, changeQuickRedirect, false, 17425,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new StorageBuilder().withDir(CommonDir.Anim).withSubPath("up_down_" + animationCode + ".mp4.download").build().getAbsolutePath();
    }

    public Comment.UpDown findUpDown(String animationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animationCode}, this, changeQuickRedirect, false, 17427,
                new Class[]{String.class}, Comment.UpDown.class);
        if (result.isSupported) {
            return (Comment.UpDown) result.result;
        }
        if (CollectionUtils.isEmpty(upDownList)) return null;
        // The first match wins. TextUtils.equals treats two nulls as equal, so a null code matches
        // the first entry whose animation_code is null.
        for (int i = 0, n = upDownList.size(); i < n; i++) {
            Comment.UpDown element = upDownList.get(i);
            if (element != null && TextUtils.equals(element.animation_code, animationCode)) {
                return element;
            }
        }
        return null;
    }
}
