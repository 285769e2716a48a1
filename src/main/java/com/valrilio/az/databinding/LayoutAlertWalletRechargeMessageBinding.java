/*
 * Binds a small LinearLayout-rooted layout that holds one TextView, exposed as message. Both
 * inflate overloads end in bind, which throws a NullPointerException naming message when the
 * message ID is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutAlertWalletRechargeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Private and called only from bind after the lookup succeeds, so message is never null.
   */
  private LayoutAlertWalletRechargeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertWalletRechargeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertWalletRechargeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent supplies only layout parameters; the one-argument
    // overload passes a null parent, so no parameters are derived from a parent.
    View root = inflater.inflate(R.layout.layout_alert_wallet_recharge_message, parent, false);
    if (attachToParent) {
      // Manual attachment requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertWalletRechargeMessageBinding bind(@NonNull View rootView) {
    // The search covers the root view and all of its descendants for the message ID, and the first
    // match found is returned.
    TextView message = rootView.findViewById(R.id.message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("message"));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutAlertWalletRechargeMessageBinding((LinearLayout) rootView, message);
  }
}
