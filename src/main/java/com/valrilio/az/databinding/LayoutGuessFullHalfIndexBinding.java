/*
 * Holds typed references to the views of the layout_guess_full_half_index layout: a
 * ConstraintLayout root and five children found by ID. Both inflate overloads build the view tree
 * and pass it to bind. bind either returns a binding with every reference set or throws, so
 * callers never see a null field. bind can also be called on a tree that was inflated some other
 * way.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;

public final class LayoutGuessFullHalfIndexBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullHalfRightSwitch;

  @NonNull
  public final LinearLayout llFullHalfContent;

  @NonNull
  public final BLTextView tvAll;

  @NonNull
  public final BLTextView tvHalf;

  @NonNull
  public final TextView tvRightSwitch;

  private LayoutGuessFullHalfIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fullHalfRightSwitch, @NonNull LinearLayout llFullHalfContent,
      @NonNull BLTextView tvAll, @NonNull BLTextView tvHalf, @NonNull TextView tvRightSwitch) {
    this.rootView = rootView;
    this.fullHalfRightSwitch = fullHalfRightSwitch;
    this.llFullHalfContent = llFullHalfContent;
    this.tvAll = tvAll;
    this.tvHalf = tvHalf;
    this.tvRightSwitch = tvRightSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessFullHalfIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessFullHalfIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false so the call returns the layout's own root and not the parent. Attaching happens in
    // the next step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_full_half_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessFullHalfIndexBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before it searches, so a break carries the name of the first view
    // that is absent, and the throw after this block is reached only through a break. For example,
    // if tv_half is absent, the message ends in "tvHalf" and tv_right_switch is never looked up.
    missingId: {
      missingId = "fullHalfRightSwitch";
      FrameLayout fullHalfRightSwitch = rootView.findViewById(R.id.full_half_right_switch);
      if (fullHalfRightSwitch == null) {
        break missingId;
      }

      missingId = "llFullHalfContent";
      LinearLayout llFullHalfContent = rootView.findViewById(R.id.ll_full_half_content);
      if (llFullHalfContent == null) {
        break missingId;
      }

      missingId = "tvAll";
      BLTextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvHalf";
      BLTextView tvHalf = rootView.findViewById(R.id.tv_half);
      if (tvHalf == null) {
        break missingId;
      }

      missingId = "tvRightSwitch";
      TextView tvRightSwitch = rootView.findViewById(R.id.tv_right_switch);
      if (tvRightSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with a ClassCastException.
      return new LayoutGuessFullHalfIndexBinding((ConstraintLayout) rootView, fullHalfRightSwitch,
          llFullHalfContent, tvAll, tvHalf, tvRightSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
