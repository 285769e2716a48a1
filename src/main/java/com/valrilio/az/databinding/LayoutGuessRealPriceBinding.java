/*
 * Binds the layout_guess_real_price layout, a LinearLayout root with a single TextView,
 * tvRealPrice, which bind finds by ID before building the binding.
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

public final class LayoutGuessRealPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRealPrice;

  private LayoutGuessRealPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRealPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes yield no layout params and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessRealPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the layout params here; addView performs any attachment and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.layout_guess_real_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessRealPriceBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // With just one lookup, missingId can only be tvRealPrice when the throw is reached.
    missingId: {
      missingId = "tvRealPrice";
      TextView tvRealPrice = rootView.findViewById(R.id.tv_real_price);
      if (tvRealPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutGuessRealPriceBinding((LinearLayout) rootView, tvRealPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
