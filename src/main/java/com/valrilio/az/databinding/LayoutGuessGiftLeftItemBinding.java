/*
 * Binds the layout_guess_gift_left_item tree, whose ConstraintLayout root holds two TextViews and
 * a nested ConstraintLayout. inflate creates the tree and defers to bind. bind resolves the three
 * children by ID in a fixed order and stops at the first one it cannot find. A returned binding
 * therefore has all three references non-null, and they stay fixed for its lifetime.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessGiftLeftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalanceCoin;

  @NonNull
  public final TextView tvGoTo;

  /**
   * A second ConstraintLayout inside the root, separate from the root view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vBalance;

  private LayoutGuessGiftLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalanceCoin, @NonNull TextView tvGoTo,
      @NonNull ConstraintLayout vBalance) {
    this.rootView = rootView;
    this.tvBalanceCoin = tvBalanceCoin;
    this.tvGoTo = tvGoTo;
    this.vBalance = vBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGiftLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGiftLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflate call returns the layout's root even when a parent
    // is given; the parent only shapes the layout params. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_guess_gift_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGiftLeftItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in the order tvBalanceCoin, tvGoTo, vBalance, and missingId is overwritten
    // before each one. If tv_go_to is absent, the break leaves missingId as "tvGoTo" and v_balance
    // is never searched.
    missingId: {
      missingId = "tvBalanceCoin";
      TextView tvBalanceCoin = rootView.findViewById(R.id.tv_balance_coin);
      if (tvBalanceCoin == null) {
        break missingId;
      }

      missingId = "tvGoTo";
      TextView tvGoTo = rootView.findViewById(R.id.tv_go_to);
      if (tvGoTo == null) {
        break missingId;
      }

      missingId = "vBalance";
      ConstraintLayout vBalance = rootView.findViewById(R.id.v_balance);
      if (vBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutGuessGiftLeftItemBinding((ConstraintLayout) rootView, tvBalanceCoin,
          tvGoTo, vBalance);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
