/*
 * Wraps the layout_player_card_img_example view tree, a LinearLayout root holding an image and a
 * DetailAutoSizeTextView key. The inflate methods build the tree and pass its root to bind. bind
 * looks up the image first and then the key, naming the first absent one in a
 * NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.DetailAutoSizeTextView;

public final class LayoutPlayerCardImgExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final DetailAutoSizeTextView key;

  private LayoutPlayerCardImgExampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull DetailAutoSizeTextView key) {
    this.rootView = rootView;
    this.image = image;
    this.key = key;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCardImgExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCardImgExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_player_card_img_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCardImgExampleBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking out of this block skips the constructor and falls through to the throw with the
    // last recorded id name.
    missing: {
      missingId = "ivImgExample";
      ImageView image = rootView.findViewById(R.id.iv_img_example);
      if (image == null) {
        break missing;
      }

      missingId = "tvKey";
      DetailAutoSizeTextView key = rootView.findViewById(R.id.tv_key);
      if (key == null) {
        break missing;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPlayerCardImgExampleBinding((LinearLayout) rootView, image, key);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
