/*
 * Wraps the views of the fragment_trends layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree from the layout and passes its
 * root to bind, which finds four child views by resource ID and hands them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Every field
 * is set once in the constructor, so a binding stays tied to the one tree it was built from.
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

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;

public final class FragmentTrendsBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout; getRoot returns it, so it is the view a caller
   * adds to a container or hands back as a fragment's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedIndicatorView indicator;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final TextView tvTotal;

  private FragmentTrendsBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView indicator, @NonNull LinearLayout lyHeader,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.lyHeader = lyHeader;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and the
    // result is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendsBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.indicator;
      FixedIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = rootView.findViewById(id);
      if (lyHeader == null) {
        missingId = "lyHeader";
        break missingId;
      }

      id = R.id.pullToRefreshRecylerview;
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(id);
      if (pullToRefreshRecylerview == null) {
        missingId = "pullToRefreshRecylerview";
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        missingId = "tvTotal";
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast expects the root itself to be a
      // LinearLayout.
      return new FragmentTrendsBinding((LinearLayout) rootView, indicator, lyHeader,
          pullToRefreshRecylerview, tvTotal);
    }
    // Reached only through a break, so missingId names the first absent view in lookup order. If
    // ly_header and tv_total are both missing, the message ends in "lyHeader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
