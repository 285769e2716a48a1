/*
 * Static helpers that report the external storage state, total and free bytes for shared storage
 * and the data partition, device memory, and a few paths. The mounted check drives the storage
 * classes' choice of base directory. The size methods multiply block counts from StatFs by the
 * block size.
 */
package com.valrilio.storage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    private StorageUtils() {}

    /**
     * 判断 SDCard 是否可用
     *
     * @return 判断结果
     */
    public static boolean isExternalMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false here, unlike
        // isExternalReadable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isSdCardAvailable() {
        return isExternalMounted();
    }

    public static boolean isExternalStorageMounted() {
        return isExternalMounted();
    }

    public static boolean isExternalReadable() {
        final String state = Environment.getExternalStorageState();
        return TextUtils.equals(state, Environment.MEDIA_MOUNTED) || TextUtils.equals(state, Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * 获取 SDCard 的总空间
     *
     * @return 总空间, -1 代表 SDCard 不可用
     */
    public static long getExternalTotalBytes() {
        // Unlike the available-space methods, a StatFs failure here is not caught and reaches the
        // caller; -1 only means not mounted.
        if(isExternalMounted()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // From API 18 the long getters are used. The older branch casts to long before
            // multiplying, since 2,000,000 blocks × 4096 bytes = 8,192,000,000 would overflow an
            // int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.getBlockCountLong() * sf.getBlockSizeLong();
            } else {
                //noinspection deprecation
                return (long) sf.getBlockCount() * sf.getBlockSize();
            }
        }
        return -1;
    }

    /**
     * 获取 SDCard 的可用空间
     *
     * @return 可用空间, -1 代表 SDCard 不可用
     */
    public static long getExternalAvailableBytes() {
        // Makes the same test as isExternalMounted(), written with the literal state value; any
        // exception from StatFs also yields -1.
        if("mounted".equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            try {
                StatFs sf = new StatFs(sdcardDir.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
                } else {
                    //noinspection deprecation
                    return sf.getAvailableBlocks() * (long) sf.getBlockSize();
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 获取 data 的总空间
     *
     * @return 总空间
     */
    public static long getDataTotalBytes() {
        // Always queries the data partition and has no -1 result; a StatFs exception propagates to
        // the caller.
        File dataDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(dataDir.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return sf.getBlockCountLong() * sf.getBlockSizeLong();
        } else {
            //noinspection deprecation
            return (long) sf.getBlockCount() * sf.getBlockSize();
        }
    }

    /**
     * 获取 data 的可用空间
     *
     * @return 可用空间, -1 代表获取失败
     */
    public static long getDataAvailableBytes() {
        File sdcardDir = Environment.getDataDirectory();
        // Any exception returns -1, so callers must check for it before treating the value as a
        // size.
        try {
            StatFs sf = new StatFs(sdcardDir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
            } else {
                //noinspection deprecation
                return sf.getAvailableBlocks() * (long) sf.getBlockSize();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getExternalPath() {
        File storageRoot = getExternalStorageRoot();
        // Returns an empty string instead of null when no root is available.
        return storageRoot == null ? "" : storageRoot.getPath();
    }

    public static String getExternalAppDirPath() {
        // External with no other flag selects DataRootStorage and no subdirectory, so this is that
        // storage's root, created if missing.
        return new StorageBuilder().withExternal().build().getAbsolutePath();
    }

    /**
     * 是根路径，没有对app分域
     */
    public static File getExternalStorageRoot() {
        // DataRootStorage below Q uses this same directory as its base.
        return Environment.getExternalStorageDirectory();
    }

    public static long getTotalMemory(Context context) {
        // Any exception, including a null context or service, returns 0 rather than the -1 that
        // the space methods use.
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }
}
