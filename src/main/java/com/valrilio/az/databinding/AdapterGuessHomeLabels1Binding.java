/*
 * Binds the adapter_guess_home_labels1 layout, a LinearLayout root holding a SpecialTextView and a
 * TextView, to typed fields. The inflate overloads inflate the layout unattached, optionally add
 * it to parent, then pass the root to bind. bind looks up each child in a fixed order and either
 * returns a filled binding or throws, naming the first view that was absent.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class AdapterGuessHomeLabels1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpecialTextView guessHomeStr;

  @NonNull
  public final TextView guessHomeTips;

  private AdapterGuessHomeLabels1Binding(@NonNull LinearLayout rootView,
      @NonNull SpecialTextView guessHomeStr, @NonNull TextView guessHomeTips) {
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
  public static AdapterGuessHomeLabels1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGuessHomeLabels1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_guess_home_labels1, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it; the
    // one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGuessHomeLabels1Binding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId is set before its lookup, so breaking out of this block leaves the field name
    // of the first absent view; if guess_home_str is found but guess_home_tips is not, the message
    // ends in guessHomeTips.
    missingId: {
      missingId = "guessHomeStr";
      SpecialTextView guessHomeStr = rootView.findViewById(R.id.guess_home_str);
      if (guessHomeStr == null) {
        break missingId;
      }

      missingId = "guessHomeTips";
      TextView guessHomeTips = rootView.findViewById(R.id.guess_home_tips);
      if (guessHomeTips == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new AdapterGuessHomeLabels1Binding((LinearLayout) rootView, guessHomeStr,
          guessHomeTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
