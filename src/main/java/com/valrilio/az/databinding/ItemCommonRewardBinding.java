/*
 * Holds typed references to the reward item layout's top LinearLayout and to a LinearLayout found
 * inside it by ID. The inflate overloads inflate the layout and pass it to bind, which throws a
 * NullPointerException at once when that child is absent.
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

/**
 * Handler for binding inflated views with {@link R.layout#item_common_reward}.
 */
public final class ItemCommonRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llRoot;

  private ItemCommonRewardBinding(@NonNull LinearLayout root, @NonNull LinearLayout llRoot) {
    this.root = root;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses parent only for layout parameters. The view is
    // added to parent afterwards when attaching is requested.
    View root = inflater.inflate(R.layout.item_common_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRewardBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself, so llRoot can be the same view as root when the
    // top element carries this ID.
    LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
    if (llRoot == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llRoot"));
    }

    return new ItemCommonRewardBinding((LinearLayout) rootView, llRoot);
  }
}
