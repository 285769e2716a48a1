/*
 * Holds typed references to the views of the dialog_guess_special_price layout: a LinearLayout
 * root with a cancel image, a price container, two description texts, a SpecialTextView for the
 * price and a price-symbol text. Both inflate overloads read the layout and pass its root to bind,
 * which finds every child by id and then builds the instance. The fields are final and set once in
 * the private constructor, so a binding stays tied to the single view tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class DialogGuessSpecialPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final SpecialTextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private DialogGuessSpecialPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RelativeLayout rlPrice, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc1, @NonNull SpecialTextView tvPrice,
      @NonNull TextView tvPriceSymbol) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rlPrice = rlPrice;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessSpecialPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessSpecialPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated root; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_guess_special_price, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessSpecialPriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        missingName = "ivCancel";
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = (RelativeLayout) rootView.findViewById(id);
      if (rlPrice == null) {
        missingName = "rlPrice";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        missingName = "tvDesc";
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = (TextView) rootView.findViewById(id);
      if (tvDesc1 == null) {
        missingName = "tvDesc1";
        break missingId;
      }

      id = R.id.tv_price;
      SpecialTextView tvPrice = (SpecialTextView) rootView.findViewById(id);
      if (tvPrice == null) {
        missingName = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = (TextView) rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        missingName = "tvPriceSymbol";
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogGuessSpecialPriceBinding((LinearLayout) rootView, ivCancel, rlPrice, tvDesc,
          tvDesc1, tvPrice, tvPriceSymbol);
    }
    // Reached only through a break, so missingName is always set; for example, a tree that has
    // iv_cancel and rl_price but no tv_desc ends here with the name tvDesc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
