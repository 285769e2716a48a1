/*
 * Binds the fragment_guess_recommend layout under a FrameLayout root: a tab content frame, a
 * new-user entry view, a filter cell and a pull-to-refresh RecyclerView wrapper. inflate produces
 * the view tree and bind maps each id to a field. bind throws a NullPointerException naming the
 * first child it cannot find, so a returned binding carries all four views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessNewUserEntryView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessRecommendFilterCell;

public final class FragmentGuessRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTabContent;

  @NonNull
  public final GuessNewUserEntryView guessNewUser;

  @NonNull
  public final GuessRecommendFilterCell mGuessRecommendFilterCell;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerview;

  private FragmentGuessRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTabContent, @NonNull GuessNewUserEntryView guessNewUser,
      @NonNull GuessRecommendFilterCell mGuessRecommendFilterCell,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerview) {
    this.rootView = rootView;
    this.flTabContent = flTabContent;
    this.guessNewUser = guessNewUser;
    this.mGuessRecommendFilterCell = mGuessRecommendFilterCell;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that a container can later add with addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root rather than parent. The optional attach below then
    // adds that root to parent.
    View root = inflater.inflate(R.layout.fragment_guess_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Four lookups run in the order flTabContent, guessNewUser, mGuessRecommendFilterCell,
    // pullToRefreshRecyclerview. For instance, a missing guess_new_user yields Missing required
    // view with ID: guessNewUser.
    missingId: {
      missingId = "flTabContent";
      FrameLayout flTabContent = rootView.findViewById(R.id.fl_tab_content);
      if (flTabContent == null) {
        break missingId;
      }

      missingId = "guessNewUser";
      GuessNewUserEntryView guessNewUser = rootView.findViewById(R.id.guess_new_user);
      if (guessNewUser == null) {
        break missingId;
      }

      missingId = "mGuessRecommendFilterCell";
      GuessRecommendFilterCell mGuessRecommendFilterCell = rootView.findViewById(R.id.mGuessRecommendFilterCell);
      if (mGuessRecommendFilterCell == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      // This id is pullToRefreshRecyclerview, not the pullToRefreshRecylerview id bound in
      // FragmentGuessNewBinding and FragmentGuessPlanBinding, although the view type is the same
      // PullToRefreshRecylerview.
      PullToRefreshRecylerview pullToRefreshRecyclerview = rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (pullToRefreshRecyclerview == null) {
        break missingId;
      }

      // Only reached once every lookup has returned a view; the root must be a FrameLayout or the
      // cast throws.
      return new FragmentGuessRecommendBinding((FrameLayout) rootView, flTabContent, guessNewUser,
          mGuessRecommendFilterCell, pullToRefreshRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
