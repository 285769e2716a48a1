/*
 * Wraps the image camera item layout, whose LinearLayout root has no child views referenced, so
 * the binding holds only the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileImageCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFileImageCameraBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileImageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, taking layout params from the parent if one is given, and attaches
    // afterwards only when asked; asking with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_file_image_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileImageCameraBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check turns a null root into a
    // NullPointerException with the message "rootView"; a root of another type fails the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFileImageCameraBinding((LinearLayout) rootView);
  }
}
