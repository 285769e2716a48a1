/*
 * Replaces a container's contents with a top-style or left-style match view chosen by an int type,
 * and shows the container when a view was built.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.view.View;
import android.view.ViewGroup;

/**
 * 猜球比赛赛事样式
 */
public class GuessOddsMatchViewFactory {
  // viewType：0 为顶部样式，1 为左侧样式
  public static AbsGuessOddsMatchView create(@MatchViewType int viewType, ViewGroup container) {
    if (container == null) {
      return null;
    }
    // Children are removed for every type, so an unknown type leaves the container empty with its
    // visibility unchanged and returns null.
    if (container.getChildCount() > 0) {
      container.removeAllViews();
    }
    AbsGuessOddsMatchView view = null;
    if (viewType == 0) {
      view = new GuessOddsTopMatchView(container.getContext());
      container.addView(view);
    } else if (viewType == 1) {
      view = new GuessOddsLeftMatchView(container.getContext());
      container.addView(view);
    }
    if (view != null) {
      container.setVisibility(View.VISIBLE);
    }
    return view;
  }
}
