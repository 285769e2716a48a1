/*
 * Wraps a RequestBody so that writing it reports upload progress. writeTo sends the wrapped body's
 * bytes through a counting sink, which calls the listener after every chunk. Length and media type
 * pass straight through.
 */
package com.valrilio.az.utils.http.okhttp.progress;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 请求下载、上传Body包装类.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The finally block nulls this field, so each writeTo builds a new counting sink with its
        // counters at zero, and a repeated write counts from the start.
        if (bufferedSink == null) {
            bufferedSink = Okio.buffer(wrapSink(sink));
        }

        try {
            body.writeTo(bufferedSink);

            bufferedSink.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // writeTo may only throw IOException, so any other failure is wrapped in one.
            throw new IOException(e);
        } finally {
            // Both the given sink and the buffered wrapper are closed after every write, whether
            // it succeeded or failed.
            sink.close();
            bufferedSink.close();
            bufferedSink = null;
        }
    }

    private Sink wrapSink(Sink sink) {

        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                try {
                    super.write(source, byteCount);
                } catch (Exception e) {
                    throw new IOException(e);
                }
                // The total is fetched on the first chunk. If contentLength is -1, the total stays
                // -1 and done is never true. If it is 0, it is fetched again on every chunk.
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // For a 10000-byte body written as 8192 then 1808 bytes, the calls are (8192,
                    // 10000, false) and then (10000, 10000, true).
                    listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
                }
            }
        };
    }
}
