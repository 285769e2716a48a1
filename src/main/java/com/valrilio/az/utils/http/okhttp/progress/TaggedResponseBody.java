/*
 * Reports download progress like ProgressResponseBody, but it finds its listener in
 * ListenerInterceptor by tag instead of taking one directly. The listener is looked up once, when
 * source() first builds the wrapped stream. It is unregistered when the stream ends or is closed.
 */
package com.valrilio.az.utils.http.okhttp.progress;

import android.text.TextUtils;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.net.interceptor.ListenerInterceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 请求下载、上传Body包装类.
 */
public class TaggedResponseBody extends ResponseBody {

    private ResponseBody body;

    private BufferedSource bufferedSource;

    private String tag;

    public TaggedResponseBody(String tag, ResponseBody body) {
        this.tag = tag;
        this.body = body;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(body.source(), tag));
        }
        return bufferedSource;
    }

    /**
     * This is an inner class so that read can ask the outer body for contentLength as the total.
     */
    public class ProgressSource extends ForwardingSource {

        private ProgressListener listener;

        private String tag;

        /**
         * The local bytesRead in read shadows this field, so the running total is always updated
         * through this.bytesRead.
         */
        long bytesRead = 0;

        ProgressSource(Source source, String tag) {
            super(source);
            this.tag = tag;
            // The lookup happens only here. If no listener is registered for the tag, it is null
            // and no progress is reported.
            this.listener = ListenerInterceptor.getListener(tag);
        }

        @Override
        public void close() throws IOException {
            super.close();
            // Closing clears and unregisters the listener even when the stream is closed before it
            // ends.
            listener = null;

            ListenerInterceptor.unregisterListener(tag);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);

            this.bytesRead += bytesRead == -1 ? 0 : bytesRead;

            //增加当前读取的字节数，如果读取完成了bytesRead会返回-1

            if (listener != null) {
                listener.onProgress(this.bytesRead, body.contentLength(), bytesRead == -1);
                // At end of stream with a non-empty tag, the listener is dropped at once so later
                // reads fire no more callbacks. With an empty tag it stays until close.
                if (bytesRead == -1 && !TextUtils.isEmpty(tag)) {
                    listener = null;
                    ListenerInterceptor.unregisterListener(tag);
                }
            }

            return bytesRead;
        }
    }
}
