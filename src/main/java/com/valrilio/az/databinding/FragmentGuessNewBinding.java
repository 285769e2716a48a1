/*
 * Holds the four views of the fragment_guess_new layout that callers use: a sort view, a
 * RelativeLayout, a pull-to-refresh RecyclerView wrapper and a sign entry view, all under a
 * RelativeLayout root. inflate builds the tree from the layout, and bind turns each id into a
 * field. bind throws if any view is missing, so a returned binding has all four fields set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSignFlowView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSortViewInDetail;

public final class FragmentGuessNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuessSortViewInDetail flSortView;

  /**
   * Looked up with R.id.guess_rl_root, the same id FragmentGuessPlanBinding binds. Each binding
   * searches only its own tree, so the shared id causes no clash.
   */
  @NonNull
  public final RelativeLayout guessRlRoot;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final GuessSignFlowView signEnter;

  private FragmentGuessNewBinding(@NonNull RelativeLayout rootView,
      @NonNull GuessSortViewInDetail flSortView, @NonNull RelativeLayout guessRlRoot,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview,
      @NonNull GuessSignFlowView signEnter) {
    this.rootView = rootView;
    this.flSortView = flSortView;
    this.guessRlRoot = guessRlRoot;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.signEnter = signEnter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout params. Attaching happens on the next lines,
    // so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_guess_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Each step records the field name before its lookup, and a null result breaks to the throw
    // below. With sign_enter missing, for example, the message ends in signEnter.
    missingId: {
      missingId = "flSortView";
      GuessSortViewInDetail flSortView = rootView.findViewById(R.id.fl_sort_view);
      if (flSortView == null) {
        break missingId;
      }

      missingId = "guessRlRoot";
      RelativeLayout guessRlRoot = rootView.findViewById(R.id.guess_rl_root);
      if (guessRlRoot == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingId = "signEnter";
      GuessSignFlowView signEnter = rootView.findViewById(R.id.sign_enter);
      if (signEnter == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout's top element is
      // another type.
      return new FragmentGuessNewBinding((RelativeLayout) rootView, flSortView, guessRlRoot,
          pullToRefreshRecylerview, signEnter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
