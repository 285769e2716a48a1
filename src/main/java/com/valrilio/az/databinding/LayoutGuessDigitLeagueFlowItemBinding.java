/*
 * Wraps the layout_guess_digit_league_flow_item layout, whose root is itself a TextView with no
 * bound children, so the holder carries only that root.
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

public final class LayoutGuessDigitLeagueFlowItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutGuessDigitLeagueFlowItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessDigitLeagueFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessDigitLeagueFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with a null parent fails in addView, since the inflater itself is told not to
    // attach.
    View root = inflater.inflate(R.layout.layout_guess_digit_league_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessDigitLeagueFlowItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself; a null root throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or the cast throws ClassCastException.
    return new LayoutGuessDigitLeagueFlowItemBinding((TextView) rootView);
  }
}
