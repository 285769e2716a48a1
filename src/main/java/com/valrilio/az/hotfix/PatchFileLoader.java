/*
 * Gives Robust's PatchExecutor a single local patch file, named at construction, instead of a
 * fetched list. fetchPatchList turns the path into one Patch whose name is the version text cut
 * from the file name. verifyPatch then copies the patch to its temp path, and ensurePatchExist
 * reports the file as present. verifyPatch, copyFile and fetchPatchList each let an installed
 * Robust redirect answer in their place.
 */
package com.valrilio.az.hotfix;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.valrilio.az.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchFileLoader extends PatchManipulate {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Full path of the patch jar. fetchPatchList overwrites it with every ".jar" removed, so any
     * later read gets the stripped form.
     */
    private String patchPath;

    public PatchFileLoader(String patchPath) {
        this.patchPath = patchPath;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        // If a Robust redirect is installed and supports this method, its result replaces the
        // whole body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 3061, new Class[]{Context.class, Patch.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        patch.setTempPath(patch.getLocalPath());//nothing need to do ,so we use same path
        try {
            copyFile(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Any copy failure, including the missing-source error from copyFile, surfaces as an
            // unchecked RuntimeException naming the temp path.
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }

        return true;
    }

    /**
     * Streams srcPath into destPath in 1 KB chunks, creating the parent directories first and
     * overwriting any existing file. A missing source throws RuntimeException, and other I/O
     * errors propagate as IOException. The nested finally blocks close both streams even when a
     * write fails.
     */
    public void copyFile(String srcPath, String destPath) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcPath, destPath}, this, changeQuickRedirect, false, 3062, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File dest = new File(destPath);

        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // The loop ends when read returns -1 at end of file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }


    @Override
    public boolean ensurePatchExist(Patch patch) {
        // Reports the patch as present without checking the file system.
        return true;
    }


    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3060, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        Logger.error("robust", "robustApkHash：" + robustApkHash);
        String patchName;
        try {
            // Takes the text between the last 13-character file prefix and the last dot, so
            // ".../<prefix>42.jar" gives "42". PatchResultReporter later compares this name with
            // the stored version. When substring throws, for example for a path with no dot, the
            // fixed fallback name is used.
            patchName = patchPath.substring(patchPath.lastIndexOf("zhibo8_patch_") + 13, patchPath.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
            patchName = "zhibo8Patch";
        }
        Patch patch = new Patch();
        patch.setName(patchName);
        // Removes every ".jar" occurrence in the path, not only the suffix, before it becomes the
        // local path.
        patchPath = patchPath.replace(".jar", "");
        patch.setLocalPath(patchPath);
        patch.setPatchesInfoImplClassFullName("com.valrilio.az.patch.PatchesInfoImpl");
        // The returned list always holds exactly this one patch.
        List<Patch> patches = new ArrayList<Patch>();
        patches.add(patch);

        return patches;
    }
}
