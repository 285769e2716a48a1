/*
 * Gives typed access to the layout_post_master layout, whose root is itself a TextView. inflate
 * builds the tree, and bind looks up tv_post_master before building the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutPostMasterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPostMaster;

  private LayoutPostMasterBinding(@NonNull TextView rootView, @NonNull TextView tvPostMaster) {
    this.rootView = rootView;
    this.tvPostMaster = tvPostMaster;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView attaches the root afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostMasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_post_master;
      // When the root is a TextView, as the cast below requires, findViewById can only match the
      // root itself. The lookup then succeeds only if the root carries the tv_post_master ID, and
      // tvPostMaster and getRoot() are the same view.
      TextView tvPostMaster = rootView.findViewById(id);
      if (tvPostMaster == null) {
        break missingId;
      }

      return new LayoutPostMasterBinding((TextView) rootView, tvPostMaster);
    }
    throw new NullPointerException("Missing required view with ID: ".concat("tvPostMaster"));
  }
}
