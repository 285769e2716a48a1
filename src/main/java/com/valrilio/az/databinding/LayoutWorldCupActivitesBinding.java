/*
 * Binds the RecyclerView of the activities layout, which is inflated straight into a parent
 * supplied by the caller rather than into its own root. The binding's root is that parent, so
 * getRoot returns the same ViewGroup that was passed in.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutWorldCupActivitesBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView activitiesRecyclerView;

  private LayoutWorldCupActivitesBinding(@NonNull View root,
      @NonNull RecyclerView activitiesRecyclerView) {
    this.root = root;
    this.activitiesRecyclerView = activitiesRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWorldCupActivitesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches all of
    // parent, including children it already had. The first view with the ID in that tree is the
    // one bound.
    inflater.inflate(R.layout.layout_world_cup_activites, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWorldCupActivitesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.activities_recyclerView;
      RecyclerView activitiesRecyclerView = rootView.findViewById(id);
      if (activitiesRecyclerView == null) {
        missingId = "activitiesRecyclerView";
        break missingId;
      }

      return new LayoutWorldCupActivitesBinding(rootView, activitiesRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
