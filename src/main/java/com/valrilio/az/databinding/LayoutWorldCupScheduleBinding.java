/*
 * Binds the schedule section: two ImageViews, a RecyclerView, a ShadowLayout and two plain
 * background views, all inflated into a required parent that becomes the root. bind checks the six
 * IDs in a fixed order and builds the binding only if all of them are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class LayoutWorldCupScheduleBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind. It is typed as a plain
   * View, so no cast is made and a root of any view type is accepted.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivScheduleBg;

  @NonNull
  public final ImageView ivScheduleTitle;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final View viewBgLeft;

  @NonNull
  public final View viewBgRight;

  private LayoutWorldCupScheduleBinding(@NonNull View root, @NonNull ImageView ivScheduleBg,
      @NonNull ImageView ivScheduleTitle, @NonNull RecyclerView scheduleRecyclerView,
      @NonNull ShadowLayout shadowLayout, @NonNull View viewBgLeft, @NonNull View viewBgRight) {
    this.root = root;
    this.ivScheduleBg = ivScheduleBg;
    this.ivScheduleTitle = ivScheduleTitle;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.shadowLayout = shadowLayout;
    this.viewBgLeft = viewBgLeft;
    this.viewBgRight = viewBgRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Always attaches the layout to parent. The explicit null check fails fast with a
   * NullPointerException whose message is "parent", before anything is inflated.
   */
  @NonNull
  public static LayoutWorldCupScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_world_cup_schedule, parent);
    // bind searches the whole parent, so views that were already in it also take part in the
    // lookups.
    return bind(parent);
  }

  @NonNull
  public static LayoutWorldCupScheduleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_schedule_bg;
      ImageView ivScheduleBg = rootView.findViewById(id);
      if (ivScheduleBg == null) {
        missingId = "ivScheduleBg";
        break missingId;
      }

      id = R.id.iv_schedule_title;
      ImageView ivScheduleTitle = rootView.findViewById(id);
      if (ivScheduleTitle == null) {
        missingId = "ivScheduleTitle";
        break missingId;
      }

      id = R.id.schedule_recyclerView;
      RecyclerView scheduleRecyclerView = rootView.findViewById(id);
      if (scheduleRecyclerView == null) {
        missingId = "scheduleRecyclerView";
        break missingId;
      }

      // This is the same ID as the ShadowLayout in the banner binding. If both layouts are
      // inflated into one parent, findViewById returns whichever match it reaches first in the
      // tree, for either binding.
      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        missingId = "shadowLayout";
        break missingId;
      }

      id = R.id.view_bg_left;
      View viewBgLeft = rootView.findViewById(id);
      if (viewBgLeft == null) {
        missingId = "viewBgLeft";
        break missingId;
      }

      id = R.id.view_bg_right;
      View viewBgRight = rootView.findViewById(id);
      if (viewBgRight == null) {
        missingId = "viewBgRight";
        break missingId;
      }

      // For example, if R.id.view_bg_right is absent, the first five lookups succeed and the throw
      // names viewBgRight. No partially filled binding is ever returned.
      return new LayoutWorldCupScheduleBinding(rootView, ivScheduleBg, ivScheduleTitle,
          scheduleRecyclerView, shadowLayout, viewBgLeft, viewBgRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
