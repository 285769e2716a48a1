/*
 * Binds the fragment_data_saishi_list layout, a RelativeLayout root with three required children:
 * an ImageView under iv_refresh_arrow, a PullToRefreshRecylerview and a RelativeLayout under
 * refresh_live_bg. inflate builds the tree and calls bind. bind checks the three ids in order and
 * throws on the first one absent; otherwise it stores all three with the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentDataSaishiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRefreshArrow;

  /**
   * The field keeps the name ptrPinnedHeaderListView from the shared id, but its type is
   * PullToRefreshRecylerview, so the view at that id in this layout must be that class.
   */
  @NonNull
  public final PullToRefreshRecylerview ptrPinnedHeaderListView;

  @NonNull
  public final RelativeLayout refreshLiveBg;

  private FragmentDataSaishiListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRefreshArrow,
      @NonNull PullToRefreshRecylerview ptrPinnedHeaderListView,
      @NonNull RelativeLayout refreshLiveBg) {
    this.rootView = rootView;
    this.ivRefreshArrow = ivRefreshArrow;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
    this.refreshLiveBg = refreshLiveBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSaishiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataSaishiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the RelativeLayout root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_data_saishi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataSaishiListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ivRefreshArrow";
      ImageView ivRefreshArrow = rootView.findViewById(R.id.iv_refresh_arrow);
      if (ivRefreshArrow == null) {
        break missingId;
      }

      missingId = "ptrPinnedHeaderListView";
      PullToRefreshRecylerview ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      missingId = "refreshLiveBg";
      RelativeLayout refreshLiveBg = rootView.findViewById(R.id.refresh_live_bg);
      if (refreshLiveBg == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after all three children are found.
      return new FragmentDataSaishiListBinding((RelativeLayout) rootView, ivRefreshArrow,
          ptrPinnedHeaderListView, refreshLiveBg);
    }
    // With refresh_live_bg absent, for example, the first two lookups have succeeded and the
    // message ends with refreshLiveBg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
