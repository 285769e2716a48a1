/*
 * Packs text as UTF-8 bytes, gzips them and Base64-encodes the result without line breaks;
 * decompress undoes those steps in reverse order. A null input gives null in both directions.
 */
package com.valrilio.app.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Long log texts as gzip compressed, Base64 encoded (no line breaks) UTF-8, and back.
 */
public class StringCompressor {

    public static String compress(String text) throws IOException {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, and it must close before out is read below,
        // or the bytes would be incomplete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String decompress(String compressed) throws IOException {
        if (compressed == null) {
            return null;
        }
        // Text that isn't valid Base64 makes decode throw IllegalArgumentException; data that
        // isn't gzip makes the GZIPInputStream throw an IOException.
        byte[] data = Base64.decode(compressed, Base64.NO_WRAP);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding waits until every byte is read, so a multi-byte character split across two
            // 4096-byte reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
