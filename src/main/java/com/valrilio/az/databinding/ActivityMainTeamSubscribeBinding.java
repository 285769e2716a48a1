/*
 * Binds the team subscription layout activity_main_team_subscribe, a LinearLayout holding a
 * RecyclerView and a CommonTitleBar, to typed fields. inflate builds the layout and passes its top
 * view to bind, which looks up recycler_view first and titlebar second. The first one missing is
 * named in a NullPointerException, and the binding is built only when both exist.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CommonTitleBar;

public final class ActivityMainTeamSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titlebar;

  private ActivityMainTeamSubscribeBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titlebar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainTeamSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTeamSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout parameters suit that parent. The
    // actual add happens below, only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main_team_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTeamSubscribeBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missing;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given a view of another
      // type.
      return new ActivityMainTeamSubscribeBinding((LinearLayout) rootView, recyclerView, titlebar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
