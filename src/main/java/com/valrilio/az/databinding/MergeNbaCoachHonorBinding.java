/*
 * Inflates merge_nba_coach_honor into a parent the caller provides and binds its RecyclerView and
 * title TextView. inflate rejects a null parent, attaches the layout's children to it and binds
 * the parent. getRoot therefore returns that parent rather than a view belonging to the layout
 * itself.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

import java.util.Objects;

public final class MergeNbaCoachHonorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvHonorList;

  @NonNull
  public final TextView tvTitle;

  private MergeNbaCoachHonorBinding(@NonNull View rootView, @NonNull RecyclerView rvHonorList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvHonorList = rvHonorList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNbaCoachHonorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Calling inflate twice on the same parent adds a second copy of the children, and bind then
    // returns the first match for each ID.
    inflater.inflate(R.layout.merge_nba_coach_honor, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNbaCoachHonorBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      RecyclerView rvHonorList = rootView.findViewById(R.id.rv_honor_list);
      if (rvHonorList == null) {
        id = "rvHonorList";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }
      // The root passes through uncast, since any View can serve as the container.
      return new MergeNbaCoachHonorBinding(rootView, rvHonorList, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
