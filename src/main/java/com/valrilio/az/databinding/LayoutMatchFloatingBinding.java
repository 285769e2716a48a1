/*
 * Binds the floating match panel, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. The only inflate overload takes two arguments:
 * it attaches the layout to parent and then runs bind on parent. The binding's root is therefore
 * that parent, and the six lookups search its whole subtree. bind throws with the field name of
 * the first view not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class LayoutMatchFloatingBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container was passed to inflate or bind, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLeftCollapse;

  @NonNull
  public final ImageView ivRightCollapse;

  @NonNull
  public final FrameLayout layoutCollapse;

  @NonNull
  public final RecyclerView rvMatchList;

  @NonNull
  public final ShadowLayout slCollapse;

  @NonNull
  public final ShadowLayout slMatchContent;

  private LayoutMatchFloatingBinding(@NonNull View rootView, @NonNull ImageView ivLeftCollapse,
      @NonNull ImageView ivRightCollapse, @NonNull FrameLayout layoutCollapse,
      @NonNull RecyclerView rvMatchList, @NonNull ShadowLayout slCollapse,
      @NonNull ShadowLayout slMatchContent) {
    this.rootView = rootView;
    this.ivLeftCollapse = ivLeftCollapse;
    this.ivRightCollapse = ivRightCollapse;
    this.layoutCollapse = layoutCollapse;
    this.rvMatchList = rvMatchList;
    this.slCollapse = slCollapse;
    this.slMatchContent = slMatchContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not kept
    // because bind works from parent.
    inflater.inflate(R.layout.layout_match_floating, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchFloatingBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order, and missingId is set before each, so only the first absent view
    // is reported. For example, missing both collapse images gives a message ending in
    // ivLeftCollapse.
    missingId: {
      missingId = "ivLeftCollapse";
      ImageView ivLeftCollapse = rootView.findViewById(R.id.iv_left_collapse);
      if (ivLeftCollapse == null) {
        break missingId;
      }

      missingId = "ivRightCollapse";
      ImageView ivRightCollapse = rootView.findViewById(R.id.iv_right_collapse);
      if (ivRightCollapse == null) {
        break missingId;
      }

      missingId = "layoutCollapse";
      FrameLayout layoutCollapse = rootView.findViewById(R.id.layout_collapse);
      if (layoutCollapse == null) {
        break missingId;
      }

      missingId = "rvMatchList";
      RecyclerView rvMatchList = rootView.findViewById(R.id.rv_match_list);
      if (rvMatchList == null) {
        break missingId;
      }

      missingId = "slCollapse";
      ShadowLayout slCollapse = rootView.findViewById(R.id.sl_collapse);
      if (slCollapse == null) {
        break missingId;
      }

      missingId = "slMatchContent";
      ShadowLayout slMatchContent = rootView.findViewById(R.id.sl_match_content);
      if (slMatchContent == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View. Because lookups cover the whole parent, a
      // view placed there earlier with one of these ids can be found instead of the inflated one.
      return new LayoutMatchFloatingBinding(rootView, ivLeftCollapse, ivRightCollapse,
          layoutCollapse, rvMatchList, slCollapse, slMatchContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
