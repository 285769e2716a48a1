/*
 * Binds the schedule filter list layout to its LinearLayout root and four children: an ImageView,
 * a ChartLetterView, a LinearLayout and a TextView. inflate creates the tree from
 * R.layout.fragment_schedule_filter_list and forwards the root to bind, which resolves each child
 * by id and throws if any is missing. The fields are final and set once in the private
 * constructor, and that constructor is called only from bind, so every instance comes from bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ChartLetterView;

public final class FragmentScheduleFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ChartLetterView letterView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvTip;

  private FragmentScheduleFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseTip, @NonNull ChartLetterView letterView,
      @NonNull LinearLayout llTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCloseTip = ivCloseTip;
    this.letterView = letterView;
    this.llTip = llTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends layout params here. Attaching is done separately so
    // the returned root stays the inflated view. addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleFilterListBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Lookups run in field order and stop at the first null, so a layout missing both ll_tip and
    // tv_tip reports only llTip.
    missingId: {
      missingId = "ivCloseTip";
      ImageView ivCloseTip = (ImageView) rootView.findViewById(R.id.iv_close_tip);
      if (ivCloseTip == null) {
        break missingId;
      }

      missingId = "letterView";
      ChartLetterView letterView = (ChartLetterView) rootView.findViewById(R.id.letter_view);
      if (letterView == null) {
        break missingId;
      }

      missingId = "llTip";
      LinearLayout llTip = (LinearLayout) rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentScheduleFilterListBinding((LinearLayout) rootView, ivCloseTip, letterView,
          llTip, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
