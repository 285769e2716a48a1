/*
 * Gives typed access to an item layout whose root is a WorldCupActivitiesCell, with a
 * WorldCupActivitiesCell looked up by ID and exposed as activitiesCell. Both inflate methods end
 * in bind, which throws a NullPointerException naming activitiesCell when that lookup fails.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupActivitiesCell;

public final class ItemWorldCupTypeActivitiesBinding implements ViewBinding {
  @NonNull
  private final WorldCupActivitiesCell rootView;

  @NonNull
  public final WorldCupActivitiesCell activitiesCell;

  private ItemWorldCupTypeActivitiesBinding(@NonNull WorldCupActivitiesCell rootView,
      @NonNull WorldCupActivitiesCell activitiesCell) {
    this.rootView = rootView;
    this.activitiesCell = activitiesCell;
  }

  @Override
  @NonNull
  public WorldCupActivitiesCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupTypeActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldCupTypeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; attaching below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_cup_type_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupTypeActivitiesBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root carries activities_cell,
    // this returns the root and both fields refer to one object.
    WorldCupActivitiesCell activitiesCell = rootView.findViewById(R.id.activities_cell);
    if (activitiesCell == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("activitiesCell"));
    }

    // The root must itself be a WorldCupActivitiesCell, or the cast throws ClassCastException.
    return new ItemWorldCupTypeActivitiesBinding((WorldCupActivitiesCell) rootView, activitiesCell);
  }
}
