/*
 * Binds layout_kog_record_compare, whose LinearLayout root holds a GameBatCompareContentViewV2 and
 * a title TextView, into one object of non-null view references. The inflate overloads inflate the
 * layout and pass the root to bind, which checks both children and throws naming the first one it
 * cannot find.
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
import com.valrilio.az.ui.contollers.detail.count.game.cell.GameBatCompareContentViewV2;

public final class LayoutKogRecordCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameBatCompareContentViewV2 compareView;

  @NonNull
  public final TextView title;

  private LayoutKogRecordCompareBinding(@NonNull LinearLayout rootView,
      @NonNull GameBatCompareContentViewV2 compareView, @NonNull TextView title) {
    this.rootView = rootView;
    this.compareView = compareView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKogRecordCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKogRecordCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it through addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kog_record_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKogRecordCompareBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // compareView is looked up first, so when both views are missing the message names
    // compareView, not tvTitle.
    missingId: {
      missingId = "compareView";
      GameBatCompareContentViewV2 compareView = rootView.findViewById(R.id.compare_view);
      if (compareView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Casting requires the root itself to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new LayoutKogRecordCompareBinding((LinearLayout) rootView, compareView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
