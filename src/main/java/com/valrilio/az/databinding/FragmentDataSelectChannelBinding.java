/*
 * Binds the fragment_data_select_channel layout, a LinearLayout root with two RecyclerViews under
 * indicator_left and recycle. inflate builds the tree and calls bind, which finds both or throws
 * naming the first one absent; the private constructor then stores them.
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

public final class FragmentDataSelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * indicatorLeft and recycle are both RecyclerViews, and bind tells them apart only by id.
   * Swapping the two ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final RecyclerView indicatorLeft;

  @NonNull
  public final RecyclerView recycle;

  private FragmentDataSelectChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView indicatorLeft, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.indicatorLeft = indicatorLeft;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the LinearLayout root is the value bind receives; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_data_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataSelectChannelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "indicatorLeft";
      RecyclerView indicatorLeft = rootView.findViewById(R.id.indicator_left);
      if (indicatorLeft == null) {
        break missingId;
      }

      missingId = "recycle";
      RecyclerView recycle = rootView.findViewById(R.id.recycle);
      if (recycle == null) {
        break missingId;
      }

      return new FragmentDataSelectChannelBinding((LinearLayout) rootView, indicatorLeft, recycle);
    }
    // Reached only through a break. If both RecyclerViews are missing, the message names
    // indicatorLeft, the one looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
