/*
 * Binds layout_sub_label_view, exposing two ImageViews, a ConstraintLayout, a LinearLayout and a
 * RecyclerView found under a LinearLayout root. inflate builds the tree and passes its root to
 * bind, which looks up the five children in field order. Only if all are present does bind hand
 * them to the private constructor; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutSubLabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGotoKogAttack;

  @NonNull
  public final ImageView ivGotoLolAttack;

  @NonNull
  public final ConstraintLayout layoutGoAttack;

  /**
   * llRoot is whatever findViewById returns for ll_root, which is the root itself only if the root
   * carries that id. getRoot always returns the view passed to bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * bind sets no adapter on this RecyclerView; that is left to the caller.
   */
  @NonNull
  public final RecyclerView rvSubRecycler;

  /**
   * Both ImageView parameters share a type, so their order must match the call in bind, or the two
   * fields would be swapped with no error.
   */
  private LayoutSubLabelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGotoKogAttack, @NonNull ImageView ivGotoLolAttack,
      @NonNull ConstraintLayout layoutGoAttack, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvSubRecycler) {
    this.rootView = rootView;
    this.ivGotoKogAttack = ivGotoKogAttack;
    this.ivGotoLolAttack = ivGotoLolAttack;
    this.layoutGoAttack = layoutGoAttack;
    this.llRoot = llRoot;
    this.rvSubRecycler = rvSubRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sub_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubLabelViewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so a failed lookup reports it.
    String missingId;
    missingView: {
      missingId = "ivGotoKogAttack";
      ImageView ivGotoKogAttack = rootView.findViewById(R.id.iv_goto_kog_attack);
      if (ivGotoKogAttack == null) {
        break missingView;
      }

      missingId = "ivGotoLolAttack";
      ImageView ivGotoLolAttack = rootView.findViewById(R.id.iv_goto_lol_attack);
      if (ivGotoLolAttack == null) {
        break missingView;
      }

      missingId = "layoutGoAttack";
      ConstraintLayout layoutGoAttack = rootView.findViewById(R.id.layout_go_attack);
      if (layoutGoAttack == null) {
        break missingView;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingView;
      }

      missingId = "rvSubRecycler";
      RecyclerView rvSubRecycler = rootView.findViewById(R.id.rv_sub_recycler);
      if (rvSubRecycler == null) {
        break missingView;
      }

      return new LayoutSubLabelViewBinding((LinearLayout) rootView, ivGotoKogAttack,
          ivGotoLolAttack, layoutGoAttack, llRoot, rvSubRecycler);
    }
    // Only the first missing view is named. If iv_goto_kog_attack and rv_sub_recycler were both
    // absent, the message would end in ivGotoKogAttack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
