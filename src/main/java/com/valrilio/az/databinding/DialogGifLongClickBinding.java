/*
 * Wraps a layout whose root is itself a GifLongClickPopView and binds no child views, so the
 * binding only stores and returns that root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.gif.GifLongClickPopView;

public final class DialogGifLongClickBinding implements ViewBinding {
  @NonNull
  private final GifLongClickPopView rootView;

  private DialogGifLongClickBinding(@NonNull GifLongClickPopView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GifLongClickPopView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gif_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifLongClickBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path; a null root is the only case reported, by
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    return new DialogGifLongClickBinding((GifLongClickPopView) rootView);
  }
}
