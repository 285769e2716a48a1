package com.valrilio.az.utils.file;

/**
 * The image file endings the pickers accept.
 */
public class FileConstants {

    public static final String[] DEFAULT_END_NAMES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public static final FileEndNameFilter IMAGE_FILTER = new FileEndNameFilter(DEFAULT_END_NAMES);
}
