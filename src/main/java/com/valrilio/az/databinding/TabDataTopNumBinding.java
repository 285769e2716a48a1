/*
 * Binds the tab_data_top_num layout, a LinearLayout root holding two SelectedBoldTabTextView views
 * with IDs tv_num and tv_txt, exposed as tvNum and tvTxt. bind looks up tv_num before tv_txt and
 * returns a binding only when both are present, so the fields are never null on a built instance.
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
import com.valrilio.az.ui.views.SelectedBoldTabTextView;

public final class TabDataTopNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTabTextView tvNum;

  @NonNull
  public final SelectedBoldTabTextView tvTxt;

  private TabDataTopNumBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedBoldTabTextView tvNum, @NonNull SelectedBoldTabTextView tvTxt) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_top_num, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopNumBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_num;
      missingId = "tvNum";
      SelectedBoldTabTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only after tv_num was found; if tv_txt is then missing, the break reports "tvTxt".
      id = R.id.tv_txt;
      missingId = "tvTxt";
      SelectedBoldTabTextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given anything but a LinearLayout.
      return new TabDataTopNumBinding((LinearLayout) rootView, tvNum, tvTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
