/*
 * Binds the reward fragment layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_reward and hands its root to bind, which looks up four child views by id and
 * fails fast if any is absent. The resulting object holds the root and those children as final
 * fields, so callers read views without repeated lookups. bind can also be called on a tree
 * inflated elsewhere, provided its root is a RelativeLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessBettingEntryView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class FragmentRewardBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, read through getRoot, and is the same object bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuessBettingEntryView guessBettingEntry;

  @NonNull
  public final PullToRefreshNestedScrollView scrollView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final LinearVerticalLayout verticalLayout;

  private FragmentRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull GuessBettingEntryView guessBettingEntry,
      @NonNull PullToRefreshNestedScrollView scrollView, @NonNull TextView tvBottom,
      @NonNull LinearVerticalLayout verticalLayout) {
    this.rootView = rootView;
    this.guessBettingEntry = guessBettingEntry;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.verticalLayout = verticalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. The attach is
    // done by hand below so that bind still receives the inflated root rather than the parent. A
    // true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "guessBettingEntry";
      GuessBettingEntryView guessBettingEntry =
          (GuessBettingEntryView) rootView.findViewById(R.id.guess_betting_entry);
      if (guessBettingEntry == null) {
        break missingId;
      }

      missingId = "scrollView";
      PullToRefreshNestedScrollView scrollView =
          (PullToRefreshNestedScrollView) rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "verticalLayout";
      LinearVerticalLayout verticalLayout =
          (LinearVerticalLayout) rootView.findViewById(R.id.vertical_layout);
      if (verticalLayout == null) {
        break missingId;
      }

      return new FragmentRewardBinding((RelativeLayout) rootView, guessBettingEntry, scrollView,
          tvBottom, verticalLayout);
    }
    // Example: if the layout lacks tv_bottom, the first two lookups pass and the message ends with
    // tvBottom, which is the field name rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
