/*
 * GlideUrl that also carries an OkHttp Call.Factory, so the code loading this model can use a
 * client chosen per URL.
 */
package com.valrilio.az.utils.image.okhttp;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.meituan.robust.ChangeQuickRedirect;

import java.net.URL;

import okhttp3.Call;

public class OkHttpGlideUrl extends GlideUrl {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Null until setCallFactory is called. The class does not override equals or hashCode, so the
    * factory plays no part in how GlideUrl compares models.
    */
   private Call.Factory callFactory;

   public Call.Factory getCallFactory() {
      return callFactory;
   }

   public void setCallFactory(Call.Factory callFactory) {
      this.callFactory = callFactory;
   }

   public OkHttpGlideUrl(String url) {
      super(url);
   }

   public OkHttpGlideUrl(String url, Headers headers) {
      super(url, headers);
   }

   public OkHttpGlideUrl(URL url) {
      super(url);
   }

   public OkHttpGlideUrl(URL url, Headers headers) {
      super(url, headers);
   }
}
