/*
 * Binds the adapter_news_natvie_sheme layout, a LinearLayout root holding one
 * GuessNormalSchemeCell found under R.id.cell_scheme. The inflate overloads pass the inflated root
 * to bind, which returns a binding only when that cell is found and otherwise throws, naming
 * "cellScheme".
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessNormalSchemeCell;

public final class AdapterNewsNatvieShemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuessNormalSchemeCell scheme;

  private AdapterNewsNatvieShemeBinding(@NonNull LinearLayout rootView,
      @NonNull GuessNormalSchemeCell scheme) {
    this.rootView = rootView;
    this.scheme = scheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNatvieShemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNatvieShemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_natvie_sheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNatvieShemeBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    missing: {
      missingId = "cellScheme";
      // The cast requires the view under cell_scheme to be a GuessNormalSchemeCell; any other type
      // throws ClassCastException before the null check.
      GuessNormalSchemeCell scheme = (GuessNormalSchemeCell) rootView.findViewById(R.id.cell_scheme);
      if (scheme == null) {
        break missing;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new AdapterNewsNatvieShemeBinding((LinearLayout) rootView, scheme);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
