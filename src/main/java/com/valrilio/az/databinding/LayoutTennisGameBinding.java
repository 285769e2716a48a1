/*
 * Binds the tennis-game layout, whose root is a swipe-intercepting recycler view, and exposes a
 * recycler of that type as its one field. inflate creates the view tree and passes it to bind,
 * which requires the recycler_view ID and throws a NullPointerException naming "recyclerView" when
 * it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.recycler.InterceptSwipeBackRecycleView2;

public final class LayoutTennisGameBinding implements ViewBinding {
  @NonNull
  private final InterceptSwipeBackRecycleView2 rootView;

  @NonNull
  public final InterceptSwipeBackRecycleView2 recyclerView;

  private LayoutTennisGameBinding(@NonNull InterceptSwipeBackRecycleView2 rootView,
      @NonNull InterceptSwipeBackRecycleView2 recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public InterceptSwipeBackRecycleView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTennisGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTennisGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it shape layout params without attaching; attachToParent
    // true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tennis_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTennisGameBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so this lookup may return the root
    // itself.
    InterceptSwipeBackRecycleView2 recyclerView = (InterceptSwipeBackRecycleView2) rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
    }

    // Casting the root requires the top element to be this recycler type; any other type throws
    // ClassCastException.
    return new LayoutTennisGameBinding((InterceptSwipeBackRecycleView2) rootView, recyclerView);
  }
}
