/*
 * Binds the adapter_guess_home_labels layout to a LinearLayout root and two TextViews. It uses the
 * same IDs as the labels1 binding, but guess_home_str is typed as a plain TextView here. Every
 * inflate path reaches bind, which fails on the first missing ID and otherwise returns a binding
 * whose fields are all non-null.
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

public final class AdapterGuessHomeLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guessHomeStr;

  @NonNull
  public final TextView guessHomeTips;

  private AdapterGuessHomeLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guessHomeStr, @NonNull TextView guessHomeTips) {
    this.rootView = rootView;
    this.guessHomeStr = guessHomeStr;
    this.guessHomeTips = guessHomeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGuessHomeLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGuessHomeLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the returned root is the inflated view, and it
    // joins parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_guess_home_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGuessHomeLabelsBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking this labeled block skips the constructor call and falls through to the throw,
    // carrying whichever name was assigned last before the failed lookup.
    missingId: {
      missingId = "guessHomeStr";
      TextView guessHomeStr = rootView.findViewById(R.id.guess_home_str);
      if (guessHomeStr == null) {
        break missingId;
      }

      missingId = "guessHomeTips";
      TextView guessHomeTips = rootView.findViewById(R.id.guess_home_tips);
      if (guessHomeTips == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException instead of the missing-view exception.
      return new AdapterGuessHomeLabelsBinding((LinearLayout) rootView, guessHomeStr,
          guessHomeTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
