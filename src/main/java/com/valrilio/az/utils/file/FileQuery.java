package com.valrilio.az.utils.file;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.valrilio.az.entries.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries the device's media store for the files of a category. The cursor's columns are the id
 * (0), the file path (1), the size (2) and the date modified (3).
 */
public class FileQuery {

    private static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED};

    private FileQuery() {
    }

    /** The category's files in the given order; an empty cursor when the store can't be read. */
    public static Cursor getCursor(Context context, FileCategoryHelper.FileCategory category, SortMethod sort) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(category.getContentUri(), COLUMNS, null, null, sortOrder(sort));
        } catch (RuntimeException e) {
            // no access to the media store
        }
        return cursor != null ? cursor : new MatrixCursor(COLUMNS);
    }

    /** The category's existing files that pass the filter (all when null), newest first. */
    public static List<FileInfo> getFiles(Context context, FileCategoryHelper.FileCategory category, FileFilter filter) {
        List<FileInfo> files = new ArrayList<>();
        Cursor cursor = getCursor(context, category, SortMethod.date);
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists() || file.isHidden() || (filter != null && !filter.accept(file))) {
                    continue;
                }
                FileInfo info = Util.getFileInfo(path);
                if (info != null) {
                    files.add(info);
                }
            }
        } finally {
            cursor.close();
        }
        return files;
    }

    private static String sortOrder(SortMethod sort) {
        switch (sort == null ? SortMethod.date : sort) {
            case name:
                return MediaStore.MediaColumns.TITLE + " ASC";
            case size:
                return MediaStore.MediaColumns.SIZE + " DESC";
            default:
                return MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        }
    }
}
