/*
 * Binds a small item layout with a LinearLayout root and one required image view. inflate builds
 * the tree and passes it to bind, which fetches ivBottom by ID and either returns the holder or
 * throws a NullPointerException naming "ivBottom".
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

public final class LayoutFootballWorldcupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBottom;

  private LayoutFootballWorldcupItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivBottom) {
    this.root = root;
    this.ivBottom = ivBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballWorldcupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballWorldcupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params; the view joins parent only through the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_football_worldcup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballWorldcupItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // With a single lookup, the labeled block has one exit to the throw; the return inside is
    // reached only when ivBottom exists.
    missingId: {
      id = R.id.iv_bottom;
      missingId = "ivBottom";
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      // Casting needs a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutFootballWorldcupItemBinding((LinearLayout) rootView, ivBottom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
