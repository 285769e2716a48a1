/*
 * Wraps one goal-item layout whose root is a LinearLayout and exposes its flow layout and name
 * text view as fields. Callers either inflate the layout, which builds the view tree and then
 * calls bind, or call bind on a tree they already hold. bind looks each child up by id once and
 * throws if one is absent, so a built instance never holds a null field.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class LayoutGoalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout flowTime;

  @NonNull
  public final TextView name;

  private LayoutGoalItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout flowTime, @NonNull TextView name) {
    this.rootView = rootView;
    this.flowTime = flowTime;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout params while
    // still returning the layout's own root. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_goal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoalItemBinding bind(@NonNull View rootView) {
    // missingId always names the lookup in progress, so breaking out of the block reports it. With
    // flow_time found but name absent, the message ends in "name".
    String missingId;
    missingId: {
      missingId = "flowTime";
      AdapterFlowLayout flowTime = rootView.findViewById(R.id.flow_time);
      if (flowTime == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutGoalItemBinding((LinearLayout) rootView, flowTime, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
