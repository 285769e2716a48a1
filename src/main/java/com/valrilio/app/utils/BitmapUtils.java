package com.valrilio.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.base.core.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Files behind images and downloads: decoding image files, telling an image's type from its first
 * bytes, folder sizes, deleting, renaming and naming files.
 */
public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The image file as a drawable, or null when it can't be decoded.
     */
    public static Drawable decodeDrawable(String path) {
        Bitmap bitmap = decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(App.getContext().getResources(), bitmap);
    }

    public static Drawable loadDrawable(String path) {
        return decodeDrawable(path);
    }

    /**
     * "gif", "png", "jpg" or "webp" from the file's first bytes; null for anything else.
     */
    public static String getImageExtension(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            n = in.read(head);
        } catch (Exception e) {
            return null;
        }
        if (n >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (n >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return null;
    }

    /**
     * Whether the file at path (or a URL's path) is a gif: by its bytes when it is a local file,
     * else by its name.
     */
    public static boolean isGif(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.isFile()) {
            return "gif".equals(getImageExtension(file));
        }
        String p = Uri.parse(path).getPath();
        return p != null && p.toLowerCase().endsWith(".gif");
    }

    /**
     * Renames the file within its folder; returns the renamed file, or the file itself when the
     * rename failed.
     */
    public static File renameFile(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target : file;
    }

    /**
     * Size in bytes of a file, or of everything in a folder.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    /**
     * Creates the folder when missing; returns its path.
     */
    public static String ensureDir(File dir) {
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String ensureDir(String dir) {
        return TextUtils.isEmpty(dir) ? dir : ensureDir(new File(dir));
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The path a download of the given file name is saved under (in the download folder).
     */
    public static String buildFileName(String name) {
        return joinPath(AppConfig.getDownloadDir(App.getContext()), toFileName(name));
    }

    public static String getDownloadPath(String name) {
        return buildFileName(name);
    }

    /**
     * The last path segment of a URL or path, without its query.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) {
            s = s.substring(0, q);
        }
        int slash = s.lastIndexOf('/');
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    public static String toFileName(String name) {
        return StringUtils.toFileName(name);
    }

    public static String toSafeName(String name) {
        return toFileName(name);
    }

    public static long getDirSize(File dir) {
        return getFileSize(dir);
    }
}
