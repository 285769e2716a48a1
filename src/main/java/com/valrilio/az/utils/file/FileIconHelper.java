package com.valrilio.az.utils.file;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;

/** The icon a file list shows for an entry before (or instead of) its picture. */
public class FileIconHelper {

    private FileIconHelper() {
    }

    /** Folders and pictures show the picture placeholder; other files the smaller one. */
    public static Drawable getFileIcon(Context context, FileInfo info) {
        boolean picture = info != null && (info.isDir || Util.isImageFile(info.fileName));
        return ContextCompat.getDrawable(context, picture ? R.drawable.loadimage_default : R.drawable.loadimage_small_default);
    }
}
