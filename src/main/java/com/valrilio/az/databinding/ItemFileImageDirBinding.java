/*
 * Wraps the image directory item layout, whose root is a LinearLayout, with typed references to a
 * check mark, count text, image and title text. Both inflate overloads lead to bind, which
 * resolves all four children by ID once and passes them to the private constructor. The public
 * final fields are never null, because bind throws before construction when a view is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileImageDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private ItemFileImageDirBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull TextView countText, @NonNull ImageView image,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.countText = countText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileImageDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileImageDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the explicit addView attaches
    // the root and fails with NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_file_image_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileImageDirBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is check mark, count, image, title; for example, a layout without
    // R.id.item_imageDir_image stops there with missingId "itemImageDirImage", and the title is
    // never looked up.
    missingId: {
      missingId = "itemImageDirCheckedTextView";
      CheckedTextView checkedText = rootView.findViewById(R.id.item_imageDir_checkedTextView);
      if (checkedText == null) {
        break missingId;
      }

      missingId = "itemImageDirCountTextView";
      TextView countText = rootView.findViewById(R.id.item_imageDir_count_textView);
      if (countText == null) {
        break missingId;
      }

      missingId = "itemImageDirImage";
      ImageView image = rootView.findViewById(R.id.item_imageDir_image);
      if (image == null) {
        break missingId;
      }

      missingId = "itemImageDirTitle";
      TextView titleText = rootView.findViewById(R.id.item_imageDir_title);
      if (titleText == null) {
        break missingId;
      }

      return new ItemFileImageDirBinding((LinearLayout) rootView, checkedText, countText, image,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
