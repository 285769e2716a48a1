/*
 * Binds the fragment_china_data layout, rooted in a FrameLayout, to six required child views held
 * in final fields. inflate creates the layout without attaching it and may add it to a parent. It
 * then calls bind, which looks up every child by ID and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first missing child.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.MedalCountryCell;
import com.valrilio.az.ui.contollers.data.view.MedalDataCell;
import com.valrilio.az.ui.contollers.data.view.MedalPlayerDataCell;
import com.valrilio.az.ui.contollers.data.view.RecordDataCell;

public final class FragmentChinaDataBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout so callers can use it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MedalCountryCell medalCountryCell;

  @NonNull
  public final MedalDataCell medalDataCell;

  @NonNull
  public final MedalPlayerDataCell medalPlayerDataCell;

  @NonNull
  public final PullToRefreshNestedScrollView pullToRefreshNestedScrollView;

  @NonNull
  public final RecordDataCell recordDataCell;

  @NonNull
  public final TextView tvShare;

  /**
   * The six child parameters all have distinct types, so a mis-ordered argument in bind fails to
   * compile rather than silently wiring the wrong view.
   */
  private FragmentChinaDataBinding(@NonNull FrameLayout rootView,
      @NonNull MedalCountryCell medalCountryCell, @NonNull MedalDataCell medalDataCell,
      @NonNull MedalPlayerDataCell medalPlayerDataCell,
      @NonNull PullToRefreshNestedScrollView pullToRefreshNestedScrollView,
      @NonNull RecordDataCell recordDataCell, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.medalCountryCell = medalCountryCell;
    this.medalDataCell = medalDataCell;
    this.medalPlayerDataCell = medalPlayerDataCell;
    this.pullToRefreshNestedScrollView = pullToRefreshNestedScrollView;
    this.recordDataCell = recordDataCell;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChinaDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChinaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root view rather than the parent comes back; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_china_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChinaDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its name recorded for the error message.
    int id;
    String missingId;
    missingId: {
      // The names recorded in this file keep the resource ID's leading "m" while the fields drop
      // it, so error messages match the layout ID rather than the Java field name.
      id = R.id.mMedalCountryCell;
      missingId = "mMedalCountryCell";
      MedalCountryCell medalCountryCell = rootView.findViewById(id);
      if (medalCountryCell == null) {
        break missingId;
      }

      id = R.id.mMedalDataCell;
      missingId = "mMedalDataCell";
      MedalDataCell medalDataCell = rootView.findViewById(id);
      if (medalDataCell == null) {
        break missingId;
      }

      id = R.id.mMedalPlayerDataCell;
      missingId = "mMedalPlayerDataCell";
      MedalPlayerDataCell medalPlayerDataCell = rootView.findViewById(id);
      if (medalPlayerDataCell == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshNestedScrollView;
      missingId = "mPullToRefreshNestedScrollView";
      // The result is cast to the library's PullToRefreshNestedScrollView on assignment, so a
      // different view class under this ID throws ClassCastException instead of breaking out.
      PullToRefreshNestedScrollView pullToRefreshNestedScrollView = rootView.findViewById(id);
      if (pullToRefreshNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mRecordDataCell;
      missingId = "mRecordDataCell";
      RecordDataCell recordDataCell = rootView.findViewById(id);
      if (recordDataCell == null) {
        break missingId;
      }

      id = R.id.tv_share;
      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new FragmentChinaDataBinding((FrameLayout) rootView, medalCountryCell, medalDataCell,
          medalPlayerDataCell, pullToRefreshNestedScrollView, recordDataCell, tvShare);
    }
    // A layout missing only mRecordDataCell produces "Missing required view with ID:
    // mRecordDataCell".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
