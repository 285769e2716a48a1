/*
 * Binds the RelativeLayout root of layout_guide_live_effects and its single RatioImageView child,
 * a view type from this app's views package. inflate creates the tree and delegates to bind, which
 * resolves the child by ID before constructing the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.RatioImageView;

/**
 * 直播特效
 */
public final class LayoutGuideLiveEffectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView ivIcon;

  private LayoutGuideLiveEffectsBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideLiveEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideLiveEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so root stays the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_guide_live_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideLiveEffectsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_icon;
      // The cast requires the view with ID iv_icon to be a RatioImageView; a plain ImageView with
      // that ID would throw ClassCastException.
      RatioImageView ivIcon = (RatioImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      return new LayoutGuideLiveEffectsBinding((RelativeLayout) rootView, ivIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
