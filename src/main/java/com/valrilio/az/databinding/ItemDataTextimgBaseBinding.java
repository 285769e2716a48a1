/*
 * Wraps the item_data_textimg_base layout, a FrameLayout root with an ImageView and a TextView as
 * required children. inflate creates the tree and bind finds both children in order, throwing with
 * the name of the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataTextimgBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImgBase;

  @NonNull
  public final TextView tvTextBase;

  private ItemDataTextimgBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImgBase,
      @NonNull TextView tvTextBase) {
    this.rootView = rootView;
    this.ivImgBase = ivImgBase;
    this.tvTextBase = tvTextBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataTextimgBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataTextimgBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout rather than the parent; addView attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_data_textimg_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataTextimgBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, so an absent iv_img_base reports "ivImgBase" and
    // skips the tv_text_base lookup, while an absent tv_text_base reports "tvTextBase".
    missingId: {
      missingId = "ivImgBase";
      ImageView ivImgBase = (ImageView) rootView.findViewById(R.id.iv_img_base);
      if (ivImgBase == null) {
        break missingId;
      }

      missingId = "tvTextBase";
      TextView tvTextBase = (TextView) rootView.findViewById(R.id.tv_text_base);
      if (tvTextBase == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast requires a FrameLayout, and the
      // child casts above require an ImageView and a TextView under their ids.
      return new ItemDataTextimgBaseBinding((FrameLayout) rootView, ivImgBase, tvTextBase);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
