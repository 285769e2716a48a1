/*
 * Reads whole streams into memory and writes text or file copies to disk, all through one private
 * 8 KB copy loop. readString buffers the full input, decodes it with a charset name and closes the
 * input in its finally block; readText and readToString just call it. writeString and copyFile
 * first create a missing parent directory, then let try-with-resources close what they open. copy
 * closes and flushes neither stream, so each caller closes its own.
 */
package com.valrilio.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reading streams to text, writing text to files and copying files.
 */
public class StreamUtils {

    /**
     * Reads the whole stream as text in the given charset and closes it.
     */
    public static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // copy reads until -1, so the whole input ends up in memory before any decoding.
            copy(in, out);
            // An unknown charset name throws UnsupportedEncodingException, an IOException, and the
            // finally block still closes the input.
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    public static String readText(InputStream in, String charset) throws IOException {
        return readString(in, charset);
    }

    public static String readToString(InputStream in, String charset) throws IOException {
        return readString(in, charset);
    }

    public static void writeString(File file, String text, Charset charset) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder can't be made, opening the
            // FileOutputStream throws instead.
            parent.mkdirs();
        }
        // A FileOutputStream opened without append truncates an existing file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The input opens first, so a missing source throws before the target is created or
        // truncated.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
