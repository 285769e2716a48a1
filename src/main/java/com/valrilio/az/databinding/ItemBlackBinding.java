/*
 * Binds the item_black layout to typed fields. Either inflate overload builds the view tree and
 * hands it to bind, or a caller passes a tree it already holds straight to bind. bind looks up
 * three child views by ID in a fixed order, so any instance it returns holds all three. The root
 * and the fields are final, so one instance stays tied to one view tree.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView civLogo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRelieve;

  private ItemBlackBinding(@NonNull LinearLayout root, @NonNull CircleImageView civLogo,
      @NonNull TextView tvLabel, @NonNull TextView tvRelieve) {
    this.root = root;
    this.civLogo = civLogo;
    this.tvLabel = tvLabel;
    this.tvRelieve = tvRelieve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater take layout params from the parent
    // without adding the view. Adding happens in the next step, only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "civLogo";
      CircleImageView civLogo = rootView.findViewById(R.id.civ_logo);
      if (civLogo == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvRelieve";
      TextView tvRelieve = rootView.findViewById(R.id.tv_relieve);
      if (tvRelieve == null) {
        break missingId;
      }

      return new ItemBlackBinding((LinearLayout) rootView, civLogo, tvLabel, tvRelieve);
    }
    // Only a break reaches this line, so the message names the first absent view: with civ_logo
    // found but tv_label absent, it ends in tvLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
