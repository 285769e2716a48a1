/*
 * Wraps the views of the fragment_guess_member layout so callers reach the pay bar cell, the
 * RecyclerView, an inner RelativeLayout and a shadow view through fields instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind resolves each
 * child by id and returns a binding whose getRoot is the top RelativeLayout. bind is public, so it
 * can also be called on a tree that is already inflated.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessMemberPayBarCell;

public final class FragmentGuessMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuessMemberPayBarCell lyBottom;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View viewPayShadow;

  private FragmentGuessMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull GuessMemberPayBarCell lyBottom, @NonNull RecyclerView mRecyclerView,
      @NonNull RelativeLayout rlRoot, @NonNull View viewPayShadow) {
    this.rootView = rootView;
    this.lyBottom = lyBottom;
    this.mRecyclerView = mRecyclerView;
    this.rlRoot = rlRoot;
    this.viewPayShadow = viewPayShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent for layout params. Adding the
    // root to parent happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guess_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Children are checked in field order, and the first null lookup breaks out of the block,
    // skipping the return. For example, a layout lacking ly_bottom fails with Missing required
    // view with ID: lyBottom even if other views are absent too.
    missingId: {
      missingId = "lyBottom";
      GuessMemberPayBarCell lyBottom = rootView.findViewById(R.id.ly_bottom);
      if (lyBottom == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      missingId = "rlRoot";
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "viewPayShadow";
      View viewPayShadow = rootView.findViewById(R.id.view_pay_shadow);
      if (viewPayShadow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentGuessMemberBinding((RelativeLayout) rootView, lyBottom, mRecyclerView,
          rlRoot, viewPayShadow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
