/*
 * Collects flags through chained with* calls, and build() then turns them into one File. It picks
 * a storage class, then a subdirectory, then asks that storage for the file. Flags are only set,
 * never cleared, so a reused builder keeps its earlier choices. Storages come from StorageFactory,
 * so each class is created once and shared.
 */
package com.valrilio.storage;

import androidx.annotation.NonNull;

import com.valrilio.az.base.storage.subdir.CommonDir;

import java.io.File;

public class StorageBuilder {
    private boolean external;
    private boolean files;
    private boolean cache;
    private boolean temp;
    private boolean images;
    private boolean download;
    private boolean dataRoot;
    private boolean root;
    private boolean log;
    /**
     * Defaults to true, so build() creates missing directories unless withoutAutoCreate() is
     * called.
     */
    private boolean autoCreate = true;
    private String subPath;
    private CommonDir dir;

    // 日志固定放在缓存目录
    private AbsStorage<CommonDir> explicitStorage() {
        // The log flag overrides every other storage flag, so withLog() always lands in
        // CacheDirStorage.
        if (log) {
            return StorageFactory.getStorage(CacheDirStorage.class);
        }
        return null;
    }

    @NonNull
    private AbsStorage<CommonDir> defaultStorage() {
        // Under external, files wins over root and dataRoot, and root and dataRoot both give
        // FilesRootStorage; DataRootStorage is used only when none of the three is set. Without
        // external, dataRoot wins over cache. The cache flag is ignored when external is set.
        if (external) {
            if (files) {
                return StorageFactory.getStorage(ExternalFilesStorage.class);
            } else if (root) {
                return StorageFactory.getStorage(FilesRootStorage.class);
            } else if (dataRoot) {
                return StorageFactory.getStorage(FilesRootStorage.class);
            } else {
                return StorageFactory.getStorage(DataRootStorage.class);
            }
        } else {
            if (dataRoot) {
                return StorageFactory.getStorage(PrivateDataStorage.class);
            } else {
                if (cache) {
                    return StorageFactory.getStorage(InternalCacheStorage.class);
                } else {
                    return StorageFactory.getStorage(InternalFilesStorage.class);
                }
            }
        }
    }

    public StorageBuilder withDir(CommonDir dir) {
        this.dir = dir;
        return this;
    }

    public StorageBuilder withRoot() {
        this.root = true;
        return this;
    }

    public StorageBuilder withCache() {
        this.cache = true;
        return this;
    }

    public StorageBuilder withoutAutoCreate() {
        this.autoCreate = false;
        return this;
    }

    public StorageBuilder withDataRoot() {
        dataRoot = true;
        return this;
    }

    public StorageBuilder withExternal() {
        this.external = true;
        return this;
    }

    public StorageBuilder withFiles() {
        this.files = true;
        return this;
    }

    public StorageBuilder withImages() {
        this.images = true;
        return this;
    }

    public StorageBuilder withLog() {
        this.log = true;
        return this;
    }

    public StorageBuilder withDownload() {
        this.download = true;
        return this;
    }

    public StorageBuilder withTemp() {
        this.temp = true;
        return this;
    }

    public StorageBuilder withSubPath(String subPath) {
        this.subPath = subPath;
        return this;
    }

    public File build() {
        AbsStorage<CommonDir> explicit = explicitStorage();
        if (explicit == null) {
            explicit = defaultStorage();
        }
        // An explicit withDir() wins over the download, images, temp and log flags, which are
        // checked in that order. With none of them set, the file sits directly under the storage
        // root.
        CommonDir targetDir = null;
        if (dir != null) {
            targetDir = dir;
        } else if (download) {
            targetDir = CommonDir.Download;
        } else if (images) {
            targetDir = CommonDir.Images;
        } else if (temp) {
            targetDir = CommonDir.Temp;
        } else if (log) {
            targetDir = CommonDir.Log;
        }
        // For example, withExternal().withFiles().withSubPath("a.png") gives the external files
        // directory plus "/a.png" and creates that directory first. A null subPath returns the
        // directory itself.
        return explicit.getFileIn(targetDir, subPath, autoCreate);
    }
}
