/*
 * Wraps the image item layout, whose root is a FrameLayout, with typed references to a check mark,
 * an inner FrameLayout, a GIF flag image and the main image. bind resolves all four by ID before
 * the private constructor runs. Both inflate overloads route through bind, so a built instance
 * always holds every view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemFileImageImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  /**
   * Looked up by R.id.framelayout and held apart from the root field that getRoot returns, even
   * though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView gifFlagImage;

  @NonNull
  public final ImageView image;

  private ItemFileImageImageBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull FrameLayout frameLayout,
      @NonNull ImageView gifFlagImage, @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.frameLayout = frameLayout;
    this.gifFlagImage = gifFlagImage;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileImageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileImageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachment out, and the addView below performs it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_image_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileImageImageBinding bind(@NonNull View rootView) {
    String missingId;
    // The inner FrameLayout is checked first and the GIF flag last; whichever lookup first returns
    // null leaves its name, for example "tvFlagGif", in missingId for the exception.
    missingId: {
      missingId = "framelayout";
      FrameLayout frameLayout = rootView.findViewById(R.id.framelayout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "itemImageImageCheckedTextView";
      CheckedTextView checkedText = rootView.findViewById(R.id.item_imageImage_checkedTextView);
      if (checkedText == null) {
        break missingId;
      }

      missingId = "itemImageImageImageView";
      ImageView image = rootView.findViewById(R.id.item_imageImage_imageView);
      if (image == null) {
        break missingId;
      }

      missingId = "tvFlagGif";
      ImageView gifFlagImage = rootView.findViewById(R.id.tv_flag_gif);
      if (gifFlagImage == null) {
        break missingId;
      }

      return new ItemFileImageImageBinding((FrameLayout) rootView, checkedText, frameLayout,
          gifFlagImage, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
