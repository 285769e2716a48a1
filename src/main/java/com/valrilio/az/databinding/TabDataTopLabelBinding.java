/*
 * Binds the tab_data_top_label layout, a LinearLayout root with two SelectedBoldTabTextView views
 * (IDs tv and tv_msg_num) and a plain View with ID view_line. bind looks them up in that fixed
 * order and builds the binding only when all three are found; the first missing one stops the
 * search and is named in the thrown NullPointerException.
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

public final class TabDataTopLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTabTextView tabView;

  @NonNull
  public final SelectedBoldTabTextView tvMsgNum;

  @NonNull
  public final View viewLine;

  private TabDataTopLabelBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedBoldTabTextView tabView, @NonNull SelectedBoldTabTextView tvMsgNum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.tvMsgNum = tvMsgNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_top_label, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopLabelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      SelectedBoldTabTextView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      // Reached only when tv was found; missingId is overwritten before this lookup so a failure
      // here names tvMsgNum.
      id = R.id.tv_msg_num;
      missingId = "tvMsgNum";
      SelectedBoldTabTextView tvMsgNum = rootView.findViewById(id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      missingId = "viewLine";
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new TabDataTopLabelBinding((LinearLayout) rootView, tabView, tvMsgNum, viewLine);
    }
    // For example, with tv and tv_msg_num present but view_line absent, the message is "Missing
    // required view with ID: viewLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
