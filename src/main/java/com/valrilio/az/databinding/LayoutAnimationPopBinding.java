/*
 * Wraps the R.layout.layout_animation_pop hierarchy, whose LinearLayout root contains a
 * RecyclerView under R.id.recycle. Either inflate overload produces the hierarchy and delegates to
 * bind. bind finds the list and returns a binding, or throws NullPointerException with "recycle"
 * in its message if the id has no match.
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

public final class LayoutAnimationPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets neither an adapter nor a layout manager on this list; configuring it is up to
   * the code holding the binding.
   */
  @NonNull
  public final RecyclerView recycle;

  private LayoutAnimationPopBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies LayoutParams, and the next step
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.layout_animation_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationPopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.recycle;
      missingId = "recycle";
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      return new LayoutAnimationPopBinding((LinearLayout) rootView, recycle);
    }
    // Reached only when the lookup returned null, so the message always ends in "recycle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
