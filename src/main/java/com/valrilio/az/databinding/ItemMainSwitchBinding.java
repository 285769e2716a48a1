/*
 * Binds the main team switch row: inflate creates R.layout.item_main_switch and bind fetches the
 * check box and the tip text by id. bind returns a binding only when both are present, so callers
 * can read switchCheckBox and tipText directly without null checks.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.item_main_switch: the main team switch row, its check box (R.id.ck_switch,
 * the view the row reports clicks for) and the tip shown while it is off.
 */
public final class ItemMainSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is looked up by R.id.ck_switch, so the field name differs from the layout id.
   * Renaming the id in the layout requires changing bind to match.
   */
  @NonNull
  public final CheckBox switchCheckBox;

  /**
   * This field is looked up by R.id.tv_tip.
   */
  @NonNull
  public final TextView tipText;

  private ItemMainSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox switchCheckBox,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.switchCheckBox = switchCheckBox;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the row itself; with attachToParent set, the row
    // is then added to a parent that must not be null.
    View root = inflater.inflate(R.layout.item_main_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSwitchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    // switchCheckBox is checked before tipText, so a row lacking both reports switchCheckBox. A
    // row with only the check box reports tipText.
    missingId: {
      missingView = "switchCheckBox";
      CheckBox switchCheckBox = rootView.findViewById(R.id.ck_switch);
      if (switchCheckBox == null) {
        break missingId;
      }

      missingView = "tipText";
      TextView tipText = rootView.findViewById(R.id.tv_tip);
      if (tipText == null) {
        break missingId;
      }

      return new ItemMainSwitchBinding((LinearLayout) rootView,
          switchCheckBox,
          tipText);
    }
    // The message carries the field name, for example "Missing required view with ID:
    // switchCheckBox", not the resource name ck_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
