/*
 * Gives typed access to an item layout rooted in a WorldCupScheduleCell, and exposes the
 * WorldCupScheduleCell found under schedule_cell as scheduleCell. Callers inflate through either
 * overload or bind an existing view; each path ends in bind, which throws a NullPointerException
 * naming scheduleCell if the lookup returns null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupScheduleCell;

public final class ItemWorldCupTypeScheduleBinding implements ViewBinding {
  @NonNull
  private final WorldCupScheduleCell rootView;

  @NonNull
  public final WorldCupScheduleCell scheduleCell;

  private ItemWorldCupTypeScheduleBinding(@NonNull WorldCupScheduleCell rootView,
      @NonNull WorldCupScheduleCell scheduleCell) {
    this.rootView = rootView;
    this.scheduleCell = scheduleCell;
  }

  @Override
  @NonNull
  public WorldCupScheduleCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupTypeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldCupTypeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies parent's layout parameters without adding the
    // view; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_cup_type_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupTypeScheduleBinding bind(@NonNull View rootView) {
    // The search includes the root view, so if the root has schedule_cell as its ID, scheduleCell
    // and rootView are the same object.
    WorldCupScheduleCell scheduleCell = rootView.findViewById(R.id.schedule_cell);
    if (scheduleCell == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("scheduleCell"));
    }

    // The root has to be a WorldCupScheduleCell, or this cast fails with ClassCastException.
    return new ItemWorldCupTypeScheduleBinding((WorldCupScheduleCell) rootView, scheduleCell);
  }
}
