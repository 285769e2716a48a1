/*
 * Binds the item_sub_lol_hero_info layout. inflate builds the tree and passes it to bind, which
 * finds the hero image and the name text by id and wraps them, with the LinearLayout root, in a
 * holder of final references. bind checks iv_hero before tv_name and throws NullPointerException
 * naming the first one missing. The root must be a LinearLayout or the cast in bind fails.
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

public final class ItemSubLolHeroInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LOLHeroCornerImageView heroImage;

  @NonNull
  public final TextView nameText;

  private ItemSubLolHeroInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LOLHeroCornerImageView heroImage, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.heroImage = heroImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSubLolHeroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubLolHeroInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated with attachToRoot false so the returned view is the item root itself,
    // then added by addView only when asked; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_sub_lol_hero_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubLolHeroInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      LOLHeroCornerImageView heroImage = rootView.findViewById(R.id.iv_hero);
      if (heroImage == null) {
        missingId = "ivHero";
        break missingId;
      }

      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        missingId = "tvName";
        break missingId;
      }

      // Reached only when both lookups found their views, so both fields of the result are
      // non-null.
      return new ItemSubLolHeroInfoBinding((LinearLayout) rootView, heroImage, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
