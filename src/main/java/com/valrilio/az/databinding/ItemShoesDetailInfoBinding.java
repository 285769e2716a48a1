/*
 * Holds the eight child views of the item_shoes_detail_info layout, whose root is a
 * ConstraintLayout: a CommonExpandMoreLayout, a divider, a logo, a name and two title/value pairs.
 * Both inflate overloads create the tree and hand its root to bind, which searches the children in
 * a fixed order and builds the binding only when every one is found. A caller that already holds
 * the inflated tree can call bind directly, and the fields never change once the private
 * constructor has set them.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemShoesDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonExpandMoreLayout expandMoreLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView popularityTitleText;

  @NonNull
  public final SpecialTextView popularityValueText;

  @NonNull
  public final TextView putOnCountTitleText;

  @NonNull
  public final SpecialTextView putOnCountValueText;

  private ItemShoesDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonExpandMoreLayout expandMoreLayout, @NonNull View divider,
      @NonNull ImageView logoImage, @NonNull TextView nameText,
      @NonNull TextView popularityTitleText, @NonNull SpecialTextView popularityValueText,
      @NonNull TextView putOnCountTitleText, @NonNull SpecialTextView putOnCountValueText) {
    this.rootView = rootView;
    this.expandMoreLayout = expandMoreLayout;
    this.divider = divider;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.popularityTitleText = popularityTitleText;
    this.popularityValueText = popularityValueText;
    this.putOnCountTitleText = putOnCountTitleText;
    this.putOnCountValueText = putOnCountValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoesDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoesDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach flag gives the root the parent's layout params without
    // adding it; the addView below does the attaching, so bind receives the root rather than the
    // parent. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shoes_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoesDetailInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String idName;
    missingId: {
      id = R.id.cem_shoes_data;
      idName = "cemShoesData";
      CommonExpandMoreLayout expandMoreLayout = rootView.findViewById(id);
      if (expandMoreLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      idName = "divider";
      // Typed as plain View, so any view class under the divider id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      idName = "ivLogo";
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      idName = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_title;
      idName = "tvPopularityTitle";
      TextView popularityTitleText = rootView.findViewById(id);
      if (popularityTitleText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_value;
      idName = "tvPopularityValue";
      // Unlike the title lookups, the value views are typed SpecialTextView, so a plain TextView
      // under these ids throws ClassCastException on assignment rather than reaching the
      // missing-view exception.
      SpecialTextView popularityValueText = rootView.findViewById(id);
      if (popularityValueText == null) {
        break missingId;
      }

      id = R.id.tv_put_on_count_title;
      idName = "tvPutOnCountTitle";
      TextView putOnCountTitleText = rootView.findViewById(id);
      if (putOnCountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_put_on_count_value;
      idName = "tvPutOnCountValue";
      SpecialTextView putOnCountValueText = rootView.findViewById(id);
      if (putOnCountValueText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; for example, if only tv_put_on_count_value
      // is missing, seven views are found, the break fires on the last check and the message ends
      // in tvPutOnCountValue.
      return new ItemShoesDetailInfoBinding((ConstraintLayout) rootView, expandMoreLayout, divider,
          logoImage, nameText, popularityTitleText, popularityValueText, putOnCountTitleText,
          putOnCountValueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
