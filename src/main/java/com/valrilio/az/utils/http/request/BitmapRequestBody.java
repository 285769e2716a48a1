/*
 * Sends a Bitmap as an OkHttp request body by compressing it straight into the request stream when
 * OkHttp writes the body. The constructor fixes the format to JPEG and nothing changes it, so
 * contentType reports image/jpeg.
 */
package com.valrilio.az.utils.http.request;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class BitmapRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private Bitmap.CompressFormat format;

    public BitmapRequestBody(Bitmap bitmap) {
        this.format = Bitmap.CompressFormat.JPEG;
        this.bitmap = bitmap;
    }

    @Override // okhttp3.RequestBody
    @Nullable
    public MediaType contentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34777, new Class[0], MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        switch (this.format) {
            case JPEG:
                return MediaType.parse("image/jpeg");
            case PNG:
                return MediaType.parse("image/png");
            case WEBP:
                return MediaType.parse("image/webp");
            // Formats without a case give a null content type.
            default:
                return null;
        }
    }

    @Override // okhttp3.RequestBody
    public void writeTo(BufferedSink sink) throws IOException {
        if (!PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 34778, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            // Quality 80. Compression runs on every writeTo call, so a retried request encodes the
            // bitmap again, and the bitmap must not be recycled before the body is written.
            this.bitmap.compress(this.format, 80, sink.outputStream());
        }
    }
}
