/*
 * Holds a view, a title and two DetailPresenter callbacks, filled only through DetailInfoBuilder
 * because the outer class has no setters. build copies the builder's four fields into a new
 * DetailInfo2, so changing the builder afterwards does not alter instances already built. A field
 * that was never set stays null, and the getters return it as stored. build asks PatchProxy first
 * and returns the patch's result when one is supported.
 */
package com.valrilio.az.ui.contollers.detail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnLogoListener;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnTextListener;

public class DetailInfo2 {
     public static ChangeQuickRedirect changeQuickRedirect;
     private View view;
     private String title;
     private OnLogoListener listener;
     private OnTextListener callback;

     public OnLogoListener getListener() {
          return listener;
     }

     public OnTextListener getCallback() {
          return callback;
     }

     public View getView() {
          return this.view;
     }

     public String getTitle() {
          return this.title;
     }

     /**
      * Each setter returns the same builder for chaining. Calling a setter twice keeps only the
      * last value.
      */
     public static final class DetailInfoBuilder {
          public static ChangeQuickRedirect changeQuickRedirect;
          private View view;
          private String title;
          private OnLogoListener listener;
          private OnTextListener callback;


          public DetailInfoBuilder() {
          }

          public DetailInfoBuilder setView(View val) {
               view = val;
               return this;
          }

          public DetailInfoBuilder setTitle(String val) {
               title = val;
               return this;
          }

          public DetailInfoBuilder setListener(OnLogoListener val) {
               listener = val;
               return this;
          }

          public DetailInfoBuilder setCallback(OnTextListener val) {
               callback = val;
               return this;
          }

          /**
           * Every call returns a fresh instance, so one builder can produce several DetailInfo2
           * objects with the same values.
           */
          public DetailInfo2 build() {
               PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12059, new Class[0], DetailInfo2.class);
               if (result.isSupported)
                    return (DetailInfo2) result.result;
               DetailInfo2 detailInfo2 = new DetailInfo2();
               detailInfo2.callback = this.callback;
               detailInfo2.view = this.view;
               detailInfo2.listener = this.listener;
               detailInfo2.title = this.title;
               return detailInfo2;
          }
     }
}
