/*
 * Wraps a ResponseBody so that reading it reports download progress. source() wraps the original
 * source once and caches it, and each read passes the running byte count to the listener.
 */
package com.valrilio.az.utils.http.okhttp.progress;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;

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
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody body;

    private BufferedSource bufferedSource;

    private final ProgressListener listener;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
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
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // The -1 returned at end of stream is not added, so the count stays at the real
                // number of bytes.
                totalRead += bytesRead == -1 ? 0 : bytesRead;
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                if(listener != null){
                    // For an 8192-byte body read as 4096, 4096 and then -1, the calls are (4096,
                    // false), (8192, false) and (8192, true). The total is -1 when the length is
                    // unknown.
                    listener.onProgress(totalRead, body.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
