/*
 * Binds the layout_new_dislike_reason layout to seven child views: two LinearLayouts, a
 * RecyclerView, a MaxHeightRecyclerView and three TextViews. Unlike the other bindings here, its
 * only inflate overload requires a parent. The layout's content is inflated into that parent, and
 * the parent itself becomes the binding's root, so getRoot returns the container the caller passed
 * in. bind takes any View as its root without casting it, and fails on the first child it cannot
 * find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.MaxHeightRecyclerView;

public final class LayoutNewDislikeReasonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  private LayoutNewDislikeReasonBinding(@NonNull View rootView, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull RecyclerView recyclerView,
      @NonNull MaxHeightRecyclerView recyclerView2, @NonNull TextView tvBack,
      @NonNull TextView tvSure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvBack = tvBack;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewDislikeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail at once, with the message "parent", before the
    // inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent and returns parent. That is why
    // bind searches parent rather than a separate layout root. Calling this twice on the same
    // parent adds the content twice.
    inflater.inflate(R.layout.layout_new_dislike_reason, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNewDislikeReasonBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    // Lookups run in the listed order. The first lookup that returns null records its binding name
    // and leaves the block, so later views are never searched.
    missingId: {
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(R.id.ll_left);
      if (llLeft == null) {
        missingId = "llLeft";
        break missingId;
      }

      LinearLayout llRight = (LinearLayout) rootView.findViewById(R.id.ll_right);
      if (llRight == null) {
        missingId = "llRight";
        break missingId;
      }

      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // The cast needs the view with ID recyclerView2 to be a MaxHeightRecyclerView, not just a
      // RecyclerView; any other class throws ClassCastException.
      MaxHeightRecyclerView recyclerView2 =
          (MaxHeightRecyclerView) rootView.findViewById(R.id.recyclerView2);
      if (recyclerView2 == null) {
        missingId = "recyclerView2";
        break missingId;
      }

      TextView tvBack = (TextView) rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        missingId = "tvBack";
        break missingId;
      }

      TextView tvSure = (TextView) rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        missingId = "tvSure";
        break missingId;
      }

      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      // rootView is stored as given, without a cast, because the root field is typed as a plain
      // View.
      return new LayoutNewDislikeReasonBinding(rootView, llLeft, llRight, recyclerView,
          recyclerView2, tvBack, tvSure, tvTip);
    }
    // For example, a parent holding ll_left but not ll_right gives "Missing required view with ID:
    // llRight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
