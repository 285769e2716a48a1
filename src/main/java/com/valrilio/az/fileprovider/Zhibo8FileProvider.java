/*
 * Helpers that turn local files into URIs other apps can open, and share them through intents. On
 * Android N and later, getFileUri returns a content URI from this FileProvider, and callers add
 * read or write grant flags to the intent or grant access per package. Below N it falls back to a
 * plain file URI with no grants. It also adds a JPEG row to the shared image store and copies a
 * content URI's bytes into a local file, buffering in memory before Android Q and streaming
 * through copyStream from Q on.
 */
package com.valrilio.az.fileprovider;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Zhibo8FileProvider extends FileProvider {

    /**
     * Picks the URI form by API level. From N on the platform blocks handing file URIs to other
     * apps, so a content URI is used instead.
     */
    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getContentUri(context, file) : Uri.fromFile(file);
    }

    private static Uri getContentUri(Context context, File file) {
        // The authority is the package name plus a fixed suffix; for example, package com.example
        // gives com.example.zhibo8fileprovider. It has to match this provider's declared
        // authority, and getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        return getUriForFile(context, context.getPackageName() + ".zhibo8fileprovider", file);
    }

    public static Uri insertImageToMediaStore(Context context, File file) {
        ContentValues values = new ContentValues();
        // These are raw MediaStore column names for the data path, display name and MIME type. The
        // type is always image/jpeg, whatever the file holds. The returned URI is that of the new
        // row, or null if the insert is refused.
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("mime_type", "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Grants the given package read access and returns the URI as text. On any exception, such as
     * a path the provider cannot map, it returns the original path unchanged, so the caller still
     * gets a string.
     */
    public static String grantFileUriPermission(Context context, String packageName, String filePath) {
        try {
            File file = new File(filePath);
            Uri uri = getFileUri(context, file);
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } catch (Exception e) {
            return filePath;
        }
    }

    public static void setDataAndTypeWithGrant(Context context, Intent intent, String type, File file, boolean needWriteUriPermission) {
        // Below N no grant flags are added, because a file URI carries no grant model. From N the
        // read flag is always added and the write flag only on request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteUriPermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static void setDataWithGrant(Context context, Intent intent, File file, boolean needWriteUriPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setData clears any MIME type already on the intent, so use setDataAndTypeWithGrant
            // when a type is needed.
            intent.setData(getFileUri(context, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteUriPermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    /**
     * Uses the same flag rules as the file variants, but for a URI the caller already built. The
     * URI is set unchanged on every API level.
     */
    public static void setUriWithFlags(Intent intent, Uri uri, boolean needWriteUriPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteUriPermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(uri);
        }
    }

    public static void grantUriToResolvers(Context context, Intent intent, Uri uri, boolean needWriteUriPermission) {
        // Flags go both on the intent and into explicit grants for each resolving package. The
        // intent must already carry its action and data, so that queryIntentActivities finds the
        // activities that could handle it.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (needWriteUriPermission) {
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        intent.addFlags(flags);
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can launch.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, flags);
        }
    }

    /**
     * On a null stream it returns without creating the target. IO errors are printed and
     * swallowed, so the caller cannot tell a failed copy from a finished one.
     */
    public static void copyUriToFile(Context context, Uri uri, String toPath) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return;
            }
            File targetFile = new File(toPath);
            // Creates the file if it is absent; an existing file is kept and overwritten below.
            targetFile.createNewFile();
            // Before Q the whole content is read into memory first, and the file is written only
            // when at least one byte arrived, so an empty source leaves the target as it was. From
            // Q on, copyStream truncates the file and streams in 1 KB chunks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                int read = -1;
                int bufferSize = 1024 * 10;
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[bufferSize];
                while ((read = inputStream.read(buffer)) != -1) {
                    arrayOutputStream.write(buffer, 0, read);
                }
                arrayOutputStream.close();
                byte[] totalBytes = arrayOutputStream.toByteArray();
                if (totalBytes.length > 0) {
                    outputStream = new FileOutputStream(targetFile);
                    outputStream.write(totalBytes);
                }
            } else {
                copyStream(inputStream, targetFile);
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes both streams even when a read or write throws partway through.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }

    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites rather than appends, and returns the number of bytes copied. For example, a
     * 2500-byte stream read in full 1 KB chunks gives 1024 + 1024 + 452 = 2500. The input is left
     * open for the caller; the output is closed even on failure.
     */
    public static long copyStream(InputStream input, File output) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(output, false);
        try {
            byte[] buffer = new byte[1024];
            long bytesWritten = 0L;
            int n;
            while ((n = input.read(buffer)) > -1) {
                fileOutputStream.write(buffer, 0, n);
                bytesWritten += (long) n;
            }
            fileOutputStream.flush();
            return bytesWritten;
        } finally {
            fileOutputStream.close();
        }

    }
}
