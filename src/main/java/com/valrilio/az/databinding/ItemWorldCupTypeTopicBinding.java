/*
 * Gives typed access to an item layout whose root is a FrameLayout containing a WorldCupTopicCell
 * under the topic_cell ID. Both inflate overloads finish in bind, which throws a
 * NullPointerException naming topicCell when that view cannot be found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupTopicCell;

public final class ItemWorldCupTypeTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorldCupTopicCell topicCell;

  private ItemWorldCupTypeTopicBinding(@NonNull FrameLayout rootView,
      @NonNull WorldCupTopicCell topicCell) {
    this.rootView = rootView;
    this.topicCell = topicCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupTypeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldCupTypeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; parent only supplies layout parameters, and
    // attaching below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_cup_type_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupTypeTopicBinding bind(@NonNull View rootView) {
    // The whole tree under the root is searched, and the root itself too, for the topic_cell ID.
    WorldCupTopicCell topicCell = rootView.findViewById(R.id.topic_cell);
    if (topicCell == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("topicCell"));
    }

    // bind throws ClassCastException unless the root is a FrameLayout, since it is cast without a
    // type check.
    return new ItemWorldCupTypeTopicBinding((FrameLayout) rootView, topicCell);
  }
}
