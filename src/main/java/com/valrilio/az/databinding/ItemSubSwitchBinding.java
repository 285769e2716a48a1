/*
 * Binds the item_sub_switch layout, whose root is a ConstraintLayout holding a CheckBox and a
 * title TextView. inflate creates the tree and defers to bind. bind looks up ck_switch and then
 * tv_title, and either returns a holder with all three references non-null or throws
 * NullPointerException naming the first id it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemSubSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox switchCheckBox;

  @NonNull
  public final TextView titleText;

  private ItemSubSwitchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox switchCheckBox, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.switchCheckBox = switchCheckBox;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens through the separate
    // addView call only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sub_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubSwitchBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      CheckBox switchCheckBox = rootView.findViewById(R.id.ck_switch);
      if (switchCheckBox == null) {
        missingId = "ckSwitch";
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even though both children were found.
      return new ItemSubSwitchBinding((ConstraintLayout) rootView, switchCheckBox, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
