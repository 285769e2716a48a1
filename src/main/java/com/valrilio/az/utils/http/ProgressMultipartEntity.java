/*
 * Adds upload progress to a multipart HTTP entity. writeTo hands the parent class a
 * ProgressOutputStream that wraps the real stream and counts every byte passed through it. After
 * each write the listener receives the total from getContentLength and the running count, so a
 * caller can show written out of total. Callbacks run on whichever thread is writing the body.
 */
package com.valrilio.az.utils.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to every ProgressOutputStream, whose writes call it with no null check, so it must be
     * non-null by the time writeTo runs.
     */
    private final ProgressListener progressListener;


    public interface ProgressListener {
        void onProgress(long total, long written);
    }

    public ProgressMultipartEntity(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ProgressMultipartEntity(HttpMultipartMode httpMultipartMode, ProgressListener progressListener) {
        super(httpMultipartMode);
        this.progressListener = progressListener;
    }

    public ProgressMultipartEntity(HttpMultipartMode httpMultipartMode, String boundary, Charset charset, ProgressListener progressListener) {
        super(httpMultipartMode, boundary, charset);
        this.progressListener = progressListener;
    }


    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        if (PatchProxy.proxy(new Object[]{outputStream}, this, changeQuickRedirect, false, 34685, new Class[]{OutputStream.class}, Void.TYPE).isSupported) {
            return;
        }
        // The total is read once before writing; for a 2048-byte body written in 1024-byte chunks
        // the listener sees (2048, 1024) then (2048, 2048). HttpEntity reports a negative length
        // when it is unknown, and that value is then passed on as the total.
        super.writeTo(new ProgressOutputStream(getContentLength(), outputStream, this.progressListener));
    }

    public static class ProgressOutputStream extends FilterOutputStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long bytesWritten;
        private final ProgressListener listener;
        private long totalLength;

        public ProgressOutputStream(long totalLength, OutputStream outputStream, ProgressListener progressListener) {
            super(outputStream);
            this.listener = progressListener;
            this.bytesWritten = 0L;
            this.totalLength = totalLength;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            if (PatchProxy.proxy(new Object[]{buffer, new Integer(offset), new Integer(length)}, this, changeQuickRedirect, false, 34686 , new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.out.write(buffer, offset, length);
            // Adds length rather than the buffer size, so writing part of a larger buffer is
            // counted correctly.
            this.bytesWritten += length;
            this.listener.onProgress(this.totalLength, this.bytesWritten);
        }

        @Override
        public void write(int oneByte) throws IOException {
            if (PatchProxy.proxy(new Object[]{new Integer(oneByte)}, this, changeQuickRedirect, false, 34687, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Single-byte writes report after every byte, one callback each.
            this.out.write(oneByte);
            this.bytesWritten++;
            this.listener.onProgress(this.totalLength, this.bytesWritten);
        }
    }
}
