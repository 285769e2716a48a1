/*
 * Wraps the logo, name, score and title views of the item_shoes layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the tree and pass its root to bind, which
 * searches for the four children in order and builds the binding only if all exist; bind also
 * accepts a tree inflated elsewhere.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBRatioCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemShoesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZBRatioCornerImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SpecialTextView scoreText;

  @NonNull
  public final TextView titleText;

  private ItemShoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZBRatioCornerImageView logoImage, @NonNull TextView nameText,
      @NonNull SpecialTextView scoreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; it is attached below so bind always
    // receives the inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String idName;
    missingId: {
      id = R.id.iv_logo;
      idName = "ivLogo";
      ZBRatioCornerImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      idName = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      idName = "tvScore";
      // Declared as SpecialTextView, so a view of another type under tv_score fails with
      // ClassCastException here instead of the missing-view NullPointerException.
      SpecialTextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      idName = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemShoesBinding((ConstraintLayout) rootView, logoImage, nameText, scoreText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
