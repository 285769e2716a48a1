/*
 * A collapsing toolbar whose three constructors each call the parent constructor and then inflate
 * the detail header collapsing toolbar layout into this view, so its children come from that
 * layout resource. A hot patch registered on changeQuickRedirect through PatchProxy can take over
 * the inflation step, and then the layout is not inflated.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class DetailCollapsingToolbarLayout extends CollapsingToolbarLayout {
   public static ChangeQuickRedirect changeQuickRedirect;

   public DetailCollapsingToolbarLayout(@NonNull Context context) {
      super(context);
      this.inflateLayout(context);
   }

   public DetailCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.inflateLayout(context);
   }

   public DetailCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.inflateLayout(context);
   }

   private void inflateLayout(Context context) {
      if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16774, new Class[]{Context.class}, Void.TYPE).isSupported) {
         return;
      }
      // Passing this as the root attaches the inflated views directly as children of the toolbar
      // layout.
      FrameLayout.inflate(context, R.layout.layout_detail_header_collapsing_toolbar, this);
   }
}
