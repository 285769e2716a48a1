/*
 * Maps a directory name and a relative path onto one base directory chosen by each subclass, and
 * returns full path strings or File objects. The base is read once in the constructor, so an
 * instance keeps it even if the storage state changes later. Every public call goes through
 * resolvePath, which can also create missing directories.
 */
package com.valrilio.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * 对外部调用，假定自己是一个只会读写相对路径的模块
 * 比如Log，你不知道自己会被存在哪里，你不用关心这个问题
 * 你只关注自己需要对一个相对路径写，
 * 让统一的模块帮你拼接相对路径到你需要的地方
 */
public abstract class AbsStorage<T extends DirNamed> {
    private final String storageName = "AbsStorage";

    private String rootPath;

    public AbsStorage() {
        rootPath = getBaseDir();
    }

    public String buildPath(T dir, final String subPath) {
        return resolvePath(dir != null ? dir.getDirName() : null, subPath, true);
    }

    public String getPath(String relativePath) {
        return resolvePath(null, relativePath, true);
    }

    public String getRootPath() {
        return resolvePath(null, "", true);
    }

    private String toSubPath(final String dir) {
        return TextUtils.isEmpty(dir) ? "" : File.separator + dir;
    }

    public File getFile(String path) {
        return createFile((String) null, path, true);
    }

    public File getRootFile() {
        return getFile(null);
    }

    /**
     * Joins root + "/" + dir + "/" + file and skips empty parts; for example, root "/base", dir
     * "Log" and file "a.txt" give "/base/Log/a.txt". With force set, it creates the parent when a
     * file part exists, and otherwise the directory itself. A failed mkdirs is ignored and the
     * path is still returned.
     */
    private String resolvePath(String pathSegment, String fileSegment, boolean force) {
        String dirPath = toSubPath(pathSegment);
        String filePath = toSubPath(fileSegment);
        String fullPath = rootPath + dirPath + filePath;
        if (force) {
            File file = new File(fullPath);
            if (TextUtils.isEmpty(filePath)) {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
            }
        }
        return fullPath;
    }

    public File getFileIn(T dir, String fileName, boolean autoCreate) {
        return createFile(dir != null ? dir.getDirName() : null, fileName, autoCreate);
    }

    private File createFile(String directory, String fileName, boolean force) {
        String path = resolvePath(directory, fileName, force);
        return new File(path);
    }

    abstract String getBaseDir();
}
