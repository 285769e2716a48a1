/*
 * Fetches an image over HTTP for Glide. loadData builds an OkHttp request from the GlideUrl's
 * address and headers, puts in a cached user agent, runs the call synchronously, and either hands
 * the body's stream to the callback or reports a failure. The call, stream and body stay in fields
 * so cancel() can abort the running call from another thread and cleanup() can close what the load
 * opened.
 */
package com.valrilio.az.utils.image.fetcher;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UserAgentCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 实现了DataFetcher接口，借助于Call.Factory发起网络请求来获取网络图片，重写了DataFetcher接口中最为重要的loadData接口
 * 将传入的Url组装成一个Request对象发起网络请求，成功取回响应，并将其中的流转换成InputStream返回，失败返回异常。
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
   public static ChangeQuickRedirect changeQuickRedirect;
   private final Call.Factory callFactory;
   private final GlideUrl glideUrl;
   private InputStream stream;
   /**
    * Volatile because cancel() reads it from a thread other than the one blocked in loadData.
    */
   private volatile Call call;
   private ResponseBody responseBody;

   public OkHttpStreamFetcher(Call.Factory client, GlideUrl model) {
      this.callFactory = client;
      this.glideUrl = model;
   }

   public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
       if (PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 35334, new Class[]{Priority.class, DataCallback.class}, Void.TYPE).isSupported) {
           return;
       }
     final String url = this.glideUrl.toStringUrl();
     Request.Builder requestBuilder = new Request.Builder().url(url);
     // Every GlideUrl header is copied, with each value passed through HttpUtils.encodeHeaderValue
     // before it is added.
     Iterator<Map.Entry<String, String>> headerIterator = this.glideUrl.getHeaders().entrySet().iterator();
     while(headerIterator.hasNext()) {
        Map.Entry<String, String> headerEntry = headerIterator.next();
        String key = headerEntry.getKey();
        String value = headerEntry.getValue();
        requestBuilder.addHeader(key, HttpUtils.encodeHeaderValue(value));
     }
     String userAgent= UserAgentCache.getUserAgent();
     if (!TextUtils.isEmpty(userAgent)) {
         // Removing first makes the cached agent replace any User-Agent header from the GlideUrl
         // instead of sending two; a null or empty cache value leaves the GlideUrl's headers as
         // they are.
         requestBuilder.removeHeader("User-Agent").addHeader("User-Agent",userAgent);
     }
     Request request = requestBuilder.build();
     // The call is stored before execute() blocks, so cancel() can reach it during the request.
     this.call = this.callFactory.newCall(request);
     Response response;
     try {
        response = this.call.execute();
     } catch (Exception e) {
         // Cancellation and interruption errors skip the log, but every exception still reaches
         // onLoadFailed.
         if(shouldNotifyError(e)){
             Logger.error( "image" ,"url:"+url+"\n",e );
         }
        callback.onLoadFailed(e);
        return;
     }
     // The body is kept on both branches so that cleanup() closes it, including for a non-2xx
     // response.
     this.responseBody = response.body();
     if (!response.isSuccessful()) {
         Logger.log( "image" ,"url:"+url+"\ncode:"+response.code() );
        callback.onLoadFailed(new IOException("Request failed with code: " + response.code()));
     } else {
        long contentLength = this.responseBody.contentLength();
        // ContentLengthInputStream pairs the body stream with its declared length, so a read that
        // ends short can be detected.
        this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
        callback.onDataReady(this.stream);
     }

  }

    /**
     * Returns false for an IOException whose message is exactly "Canceled", for any
     * InterruptedIOException and for InterruptedException; every other exception returns true. For
     * example, a SocketTimeoutException is an InterruptedIOException, so it is not logged.
     */
    private static boolean shouldNotifyError(Exception e) {
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 35337, new Class[]{Exception.class}, Boolean.TYPE);
       if (proxyResult.isSupported) {
           return ((Boolean) proxyResult.result).booleanValue();
       }
        if (e instanceof IOException){
            if (TextUtils.equals("Canceled",e.getMessage())){
                return false;
            }
          if (e instanceof InterruptedIOException){
              return false;
          }
        }
        return !(e instanceof InterruptedException);
    }

    /**
     * Either field may still be null if loadData failed before the response. A failed stream close
     * is ignored so the body is still closed.
     */
    public void cleanup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
      try {
         if (this.stream != null) {
            this.stream.close();
         }
      } catch (IOException ignored) {
      }

      if (this.responseBody != null) {
         this.responseBody.close();
      }

   }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
      // Reads the volatile field once; before loadData has created a call this does nothing.
      Call local = this.call;
      if (local != null) {
         local.cancel();
      }

   }

    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network rather than from a local cache.
        return DataSource.REMOTE;
    }
}
