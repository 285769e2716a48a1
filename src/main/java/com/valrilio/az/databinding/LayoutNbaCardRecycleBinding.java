/*
 * Wraps the layout_nba_card_recycle tree, whose root is itself a RecyclerView, together with a
 * RecyclerView found under the ID rv_second_third_level_data. inflate creates the tree and passes
 * it to bind. bind resolves that one child and either returns the binding or throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutNbaCardRecycleBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RecyclerView rather than View.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvSecondThirdLevelData;

  private LayoutNbaCardRecycleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvSecondThirdLevelData) {
    this.rootView = rootView;
    this.rvSecondThirdLevelData = rvSecondThirdLevelData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaCardRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaCardRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nba_card_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaCardRecycleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rvSecondThirdLevelData";
      // findViewById also checks the root itself. If the root carries this ID, both fields refer
      // to the same RecyclerView.
      RecyclerView rvSecondThirdLevelData = rootView.findViewById(R.id.rv_second_third_level_data);
      if (rvSecondThirdLevelData == null) {
        break missingId;
      }

      // Casting the root to RecyclerView throws ClassCastException if the layout's root is another
      // type.
      return new LayoutNbaCardRecycleBinding((RecyclerView) rootView, rvSecondThirdLevelData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
