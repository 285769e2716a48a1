/*
 * Filters folder listings. Folders always pass. A file passes when its name, lower-cased, ends
 * with any of the given endings, also lower-cased.
 */
package com.valrilio.az.utils.file;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts files whose names end with one of the given endings (case-insensitive), and folders.
 */
public class FileEndNameFilter implements FileFilter {

    private final String[] endNames;

    public FileEndNameFilter(String[] endNames) {
        // A null array means no endings, so only folders pass.
        this.endNames = endNames == null ? new String[0] : endNames;
    }

    @Override
    public boolean accept(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.US);
        for (String end : endNames) {
            // Null endings are skipped instead of failing the whole check.
            if (end != null && name.endsWith(end.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
