/*
 * Binds the fragment_data_more layout, a LinearLayout root with six required children: a
 * FrameLayout, a TextView, a ScrollIndicatorView, two plain Views and a LinearLayout. inflate
 * builds the tree and calls bind. bind looks the children up by id in the order they are passed to
 * the constructor, throws on the first one absent, and otherwise builds the binding. Every field
 * is final and non-null afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class FragmentDataMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found under data_fragment. bind only checks that it exists; whatever is placed
   * inside it is left to callers.
   */
  @NonNull
  public final FrameLayout dataFragment;

  @NonNull
  public final TextView dataSelectTv;

  @NonNull
  public final ScrollIndicatorView dataTabIndicator;

  /**
   * line and topLine are typed View, so any view class in the layout satisfies bind for these two
   * ids.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final View topLine;

  private FragmentDataMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataFragment, @NonNull TextView dataSelectTv,
      @NonNull ScrollIndicatorView dataTabIndicator, @NonNull View line,
      @NonNull LinearLayout llIndicator, @NonNull View topLine) {
    this.rootView = rootView;
    this.dataFragment = dataFragment;
    this.dataSelectTv = dataSelectTv;
    this.dataTabIndicator = dataTabIndicator;
    this.line = line;
    this.llIndicator = llIndicator;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the LinearLayout root is the value passed to bind; parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_data_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "dataFragment";
      FrameLayout dataFragment = rootView.findViewById(R.id.data_fragment);
      if (dataFragment == null) {
        break missingId;
      }

      missingId = "dataSelectTv";
      TextView dataSelectTv = rootView.findViewById(R.id.data_select_tv);
      if (dataSelectTv == null) {
        break missingId;
      }

      missingId = "dataTabIndicator";
      ScrollIndicatorView dataTabIndicator = rootView.findViewById(R.id.data_tab_indicator);
      if (dataTabIndicator == null) {
        break missingId;
      }

      missingId = "line";
      // findViewById returns the first match in the subtree for R.id.line, so if the layout reused
      // that id on an earlier view, that view would be bound instead.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llIndicator";
      LinearLayout llIndicator = rootView.findViewById(R.id.ll_indicator);
      if (llIndicator == null) {
        break missingId;
      }

      missingId = "topLine";
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type, and the cast is reached only after
      // all six lookups succeed.
      return new FragmentDataMoreBinding((LinearLayout) rootView, dataFragment, dataSelectTv,
          dataTabIndicator, line, llIndicator, topLine);
    }
    // Reached only through a break. With ll_indicator absent, for example, the message ends with
    // llIndicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
