/*
 * Inflates a layout rooted in a LinearLayout and resolves four child views into public final
 * fields. inflate loads the resource and passes the root to bind, which looks up each ID in turn.
 * bind calls the private constructor only when all four exist and otherwise throws a
 * NullPointerException naming the first gap.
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
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroCornerImageView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutLolHeroHanbokAdvantageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the ID iv; if that view is missing, the exception names iv.
   */
  @NonNull
  public final LOLHeroCornerImageView heroImage;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SpecialTextView valueText;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private LayoutLolHeroHanbokAdvantageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LOLHeroCornerImageView heroImage, @NonNull TextView desText,
      @NonNull TextView nameText, @NonNull SpecialTextView valueText) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.desText = desText;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutLolHeroHanbokAdvantageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching goes through addView rather than the inflater, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutLolHeroHanbokAdvantageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hero_hanbok_advantage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHeroHanbokAdvantageItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // The order is iv, tv_des, tv_name, tv_value. If tv_name is absent, the exception names tvName
    // and tv_value is not searched.
    missingId: {
      viewName = "iv";
      LOLHeroCornerImageView heroImage = rootView.findViewById(R.id.iv);
      if (heroImage == null) {
        break missingId;
      }

      viewName = "tvDes";
      TextView desText = rootView.findViewById(R.id.tv_des);
      if (desText == null) {
        break missingId;
      }

      viewName = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      viewName = "tvValue";
      SpecialTextView valueText = rootView.findViewById(R.id.tv_value);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, or ClassCastException is raised.
      return new LayoutLolHeroHanbokAdvantageItemBinding((LinearLayout) rootView, heroImage,
          desText, nameText, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
