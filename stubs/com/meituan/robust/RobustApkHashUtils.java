/*
 * Stand-in for the hot-patch runtime: the build hash a patch must match. The real runtime reads
 * it from a file its build plug-in packs into the APK; this host packs none, so it is empty.
 */
package com.meituan.robust;

import android.content.Context;

public class RobustApkHashUtils {
    private static final String HASH_FILE = "robust.apkhash";

    public static String readRobustApkHash(Context context) {
        if (context == null) {
            return "";
        }
        try (java.io.InputStream in = context.getAssets().open(HASH_FILE)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }
}
