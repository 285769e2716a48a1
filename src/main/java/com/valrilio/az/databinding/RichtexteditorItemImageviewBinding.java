/*
 * Binds the richtexteditor_item_imageview layout: a RelativeLayout root that holds a DataImageView
 * and a close ImageView. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves editImageView first and imageClose second, and it throws as soon as one is missing, so
 * only the first absent child is ever reported.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.DataImageView;

public final class RichtexteditorItemImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DataImageView editImageView;

  @NonNull
  public final ImageView imageClose;

  private RichtexteditorItemImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DataImageView editImageView, @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.editImageView = editImageView;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichtexteditorItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichtexteditorItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; when attachToParent is true it is added to parent afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.richtexteditor_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichtexteditorItemImageviewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.edit_imageView;
      missingName = "editImageView";
      DataImageView editImageView = rootView.findViewById(id);
      if (editImageView == null) {
        break missingId;
      }

      // The id is image_close, while the error message uses the field name imageClose.
      id = R.id.image_close;
      missingName = "imageClose";
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed; the cast requires a RelativeLayout root.
      return new RichtexteditorItemImageviewBinding((RelativeLayout) rootView, editImageView,
          imageClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
