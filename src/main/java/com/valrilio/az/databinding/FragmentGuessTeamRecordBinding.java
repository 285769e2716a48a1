/*
 * Wraps the fragment_guess_team_record layout, whose LinearLayout root holds a single
 * PullToRefreshRecylerview. inflate creates the view tree and hands the root to bind. bind
 * resolves the one child by id and either returns the holder or throws a NullPointerException
 * naming the id. The class keeps no state beyond the references it is built with.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentGuessTeamRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerview;

  private FragmentGuessTeamRecordBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerview) {
    this.rootView = rootView;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessTeamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessTeamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned View is the layout root itself, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_guess_team_record, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessTeamRecordBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      // The reported name is the camel-case form of the layout id, which here already matches it.
      missingId = "pullToRefreshRecyclerview";
      PullToRefreshRecylerview pullToRefreshRecyclerview =
          rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (pullToRefreshRecyclerview == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind is given a view of another
      // type.
      return new FragmentGuessTeamRecordBinding((LinearLayout) rootView,
          pullToRefreshRecyclerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
