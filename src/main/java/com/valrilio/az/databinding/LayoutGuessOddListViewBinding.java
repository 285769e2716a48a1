/*
 * Binds an inflated LinearLayout-rooted layout to ten typed view references: three ImageView, four
 * LinearLayout and three TextView fields. The inflate overloads produce the tree and pass its root
 * to bind. bind looks up each ID in a fixed order and either returns a new binding or throws a
 * NullPointerException naming the first field it could not resolve. Nothing is cached or shared
 * between instances, so each binding reflects only the tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_odd_list_view} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessOddListViewBinding implements ViewBinding {
  /**
   * Root view given to bind and returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the constructor. Each public field is non-null because bind will not construct the
   * binding until that field's lookup has succeeded.
   */
  @NonNull
  public final ImageView ivDraw;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llDraw;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llOldDetail;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvSuccess;

  private LayoutGuessOddListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDraw, @NonNull ImageView ivFail, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llDraw, @NonNull LinearLayout llFail,
      @NonNull LinearLayout llOldDetail, @NonNull LinearLayout llSuccess,
      @NonNull TextView tvDraw, @NonNull TextView tvFail, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.ivDraw = ivDraw;
    this.ivFail = ivFail;
    this.ivSuccess = ivSuccess;
    this.llDraw = llDraw;
    this.llFail = llFail;
    this.llOldDetail = llOldDetail;
    this.llSuccess = llSuccess;
    this.tvDraw = tvDraw;
    this.tvFail = tvFail;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessOddListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessOddListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. A requested
    // attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.layout_guess_odd_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessOddListViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    // Any null lookup sets id to that field's name and exits the block, skipping all later
    // lookups. For a tree missing both ll_fail and tv_success, only "llFail" is reported, because
    // the lookup for tv_success never runs.
    missingId: {
      ImageView ivDraw = rootView.findViewById(R.id.iv_draw);
      if (ivDraw == null) {
        id = "ivDraw";
        break missingId;
      }
      ImageView ivFail = rootView.findViewById(R.id.iv_fail);
      if (ivFail == null) {
        id = "ivFail";
        break missingId;
      }
      ImageView ivSuccess = rootView.findViewById(R.id.iv_success);
      if (ivSuccess == null) {
        id = "ivSuccess";
        break missingId;
      }
      LinearLayout llDraw = rootView.findViewById(R.id.ll_draw);
      if (llDraw == null) {
        id = "llDraw";
        break missingId;
      }
      LinearLayout llFail = rootView.findViewById(R.id.ll_fail);
      if (llFail == null) {
        id = "llFail";
        break missingId;
      }
      LinearLayout llOldDetail = rootView.findViewById(R.id.ll_old_detail);
      if (llOldDetail == null) {
        id = "llOldDetail";
        break missingId;
      }
      LinearLayout llSuccess = rootView.findViewById(R.id.ll_success);
      if (llSuccess == null) {
        id = "llSuccess";
        break missingId;
      }
      TextView tvDraw = rootView.findViewById(R.id.tv_draw);
      if (tvDraw == null) {
        id = "tvDraw";
        break missingId;
      }
      TextView tvFail = rootView.findViewById(R.id.tv_fail);
      if (tvFail == null) {
        id = "tvFail";
        break missingId;
      }
      TextView tvSuccess = rootView.findViewById(R.id.tv_success);
      if (tvSuccess == null) {
        id = "tvSuccess";
        break missingId;
      }
      // Reached only after all ten lookups found a view. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new LayoutGuessOddListViewBinding((LinearLayout) rootView, ivDraw, ivFail, ivSuccess, llDraw, llFail, llOldDetail, llSuccess, tvDraw, tvFail, tvSuccess);
    }
    // Only a break reaches this line, so id has already been assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
