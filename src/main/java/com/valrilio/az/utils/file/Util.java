/*
 * Turns paths into FileInfo snapshots and back, lists folders, and answers storage questions for
 * pickers and downloads. getFileInfo is the common path: listFiles, toFileInfos and fromPathArray
 * build each entry through it. Every FileInfo is therefore read once when it is built and doesn't
 * follow later changes to the file. Storage sizes go through stat, which measures the nearest
 * existing ancestor of the path.
 */
package com.valrilio.az.utils.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.valrilio.az.entries.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Files and storage for the file pickers and downloads: file infos from paths and back, listing
 * a folder, storage paths and their sizes, and checks that a folder can be written.
 */
public class Util {

    /**
     * Returns null only for a null or empty path; a path that doesn't exist still yields an info,
     * with isDir false and size and modified date 0.
     */
    public static FileInfo getFileInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        FileInfo info = new FileInfo(path);
        info.fileName = file.getName();
        info.filePath = file.getAbsolutePath();
        info.isDir = file.isDirectory();
        info.fileSize = file.isFile() ? file.length() : 0;
        info.modifiedDate = file.lastModified();
        info.canRead = file.canRead();
        info.canWrite = file.canWrite();
        info.isHidden = file.isHidden();
        if (info.isDir) {
            // count is the number of direct children; list() gives null for a folder that can't be
            // read, and that counts as 0.
            String[] children = file.list();
            info.count = children == null ? 0 : children.length;
        }
        return info;
    }

    /**
     * The entries of a folder that the filter accepts, hidden ones only when asked.
     */
    public static List<FileInfo> listFiles(FileInfo dir, FileFilter filter, boolean showHidden) {
        List<FileInfo> out = new ArrayList<>();
        if (dir == null || TextUtils.isEmpty(dir.filePath)) {
            return out;
        }
        // listFiles gives null when the path is not a folder or can't be read; a null filter
        // accepts every entry.
        File[] files = new File(dir.filePath).listFiles(filter);
        if (files == null) {
            return out;
        }
        for (File f : files) {
            // Hidden entries are dropped after the filter has run, so the filter still sees them.
            if (!showHidden && f.isHidden()) {
                continue;
            }
            out.add(getFileInfo(f.getAbsolutePath()));
        }
        return out;
    }

    public static List<FileInfo> toFileInfos(String[] paths) {
        List<FileInfo> out = new ArrayList<>();
        if (paths != null) {
            for (String p : paths) {
                // Null and empty paths are dropped, so the list can be shorter than the array.
                FileInfo info = getFileInfo(p);
                if (info != null) {
                    out.add(info);
                }
            }
        }
        return out;
    }

    public static List<FileInfo> fromPathArray(String[] paths) {
        return toFileInfos(paths);
    }

    public static String[] toPaths(Collection<FileInfo> infos) {
        if (infos == null) {
            return new String[0];
        }
        // One slot per element; a null info leaves a null slot, so positions stay aligned with the
        // collection's iteration order.
        String[] out = new String[infos.size()];
        int i = 0;
        for (FileInfo info : infos) {
            out[i++] = info == null ? null : info.filePath;
        }
        return out;
    }

    public static String[] toPathArray(Collection<FileInfo> infos) {
        return toPaths(infos);
    }

    public static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        // A hidden file counts as invalid even when it can be read.
        return f.exists() && f.canRead() && !f.isHidden();
    }

    private static final String[] IMAGE_ENDS = FileConstants.DEFAULT_END_NAMES;

    public static boolean isImageFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The endings are already lower case, so lowering the name makes the match
        // case-insensitive; unlike FileEndNameFilter, only the name is checked and folders never
        // pass.
        String lower = name.toLowerCase(Locale.US);
        for (String end : IMAGE_ENDS) {
            if (lower.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bytes as "12.3MB", "512KB", "100B".
     */
    public static String formatFileSize(long size) {
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fGB", size / (1024f * 1024 * 1024));
        }
        if (size >= 1024L * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        if (size >= 1024) {
            // KB has no decimals and rounds half up, e.g. 1536 gives "2KB"; MB and GB keep one
            // decimal, e.g. 1572864 gives "1.5MB", and 1023 gives "1023B".
            return String.format(Locale.US, "%.0fKB", size / 1024f);
        }
        return size + "B";
    }

    /**
     * The shared (primary external) storage's root.
     */
    public static String getInternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * A removable storage's root, or null when there is none.
     */
    public static String getExternalStoragePath(Context context) {
        File[] dirs = context == null ? null : context.getExternalFilesDirs(null);
        if (dirs == null) {
            return null;
        }
        // Index 0 of getExternalFilesDirs is the primary storage, so the search starts at 1;
        // volumes that aren't mounted appear as null, and the first mounted secondary one is used.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String p = dirs[i].getAbsolutePath();
                int idx = p.indexOf("/Android/");
                // Cuts off the app-specific part, e.g. /storage/XXXX-XXXX/Android/data/pkg/files
                // gives /storage/XXXX-XXXX; without "/Android/" the whole app folder path is
                // returned.
                return idx > 0 ? p.substring(0, idx) : p;
            }
        }
        return null;
    }

    private static StatFs stat(String path) {
        try {
            File f = new File(path);
            // Walks up to the nearest existing ancestor, so a folder that isn't made yet reports
            // the sizes of the volume it would be on; e.g. /sdcard/app/new measures /sdcard/app
            // when only that exists.
            while (f != null && !f.exists()) {
                f = f.getParentFile();
            }
            return f == null ? null : new StatFs(f.getAbsolutePath());
        } catch (Exception e) {
            return null;
        }
    }

    public static long getTotalBytes(Context context, String path) {
        StatFs s = TextUtils.isEmpty(path) ? null : stat(path);
        return s == null ? 0 : s.getTotalBytes();
    }

    public static long getFreeBytes(Context context, String path) {
        StatFs s = TextUtils.isEmpty(path) ? null : stat(path);
        // Available bytes are those the app may use, which can be fewer than the free blocks
        // counted for the superuser.
        return s == null ? 0 : s.getAvailableBytes();
    }

    public static long getAvailableSize(Context context, String path) {
        return getFreeBytes(context, path);
    }

    public static boolean dirExists(Context context, String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    /**
     * Whether the folder exists or can be made, and can be written.
     */
    public static boolean isValidDir(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // Missing folders, parents included, are created even when the caller only wants a check;
        // a failed mkdirs makes the path invalid.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // exists() is also true for a plain file, so isDirectory rejects a file at that path.
        return dir.isDirectory() && dir.canWrite();
    }

    public static boolean isPathAvailable(Context context, String path) {
        return isValidDir(context, path);
    }

    public static boolean isStorageAvailable(Context context, String path) {
        return isValidDir(context, path);
    }
}
