/*
 * Binds layout_detail_top_score, a FrameLayout root containing one DetailTopAgainstLayout and
 * three ViewStubs, to typed final fields. Both inflate overloads funnel into bind, which looks up
 * each view by ID and throws on the first one that is absent. If every view is found, bind calls
 * the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.top.DetailTopAgainstLayout;

public final class LayoutDetailTopScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailTopAgainstLayout againstLayout;

  /**
   * Holds the stub itself, not its content. ViewStub.inflate() can run only once and replaces the
   * stub in its parent, so the inflated view must be taken from inflate()'s return value; after
   * that, this field refers to a view no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub stubCustomAthleteInfo;

  @NonNull
  public final ViewStub stubHotAthleteInfo;

  @NonNull
  public final ViewStub stubTennisInfo;

  private LayoutDetailTopScoreBinding(@NonNull FrameLayout rootView,
      @NonNull DetailTopAgainstLayout againstLayout, @NonNull ViewStub stubCustomAthleteInfo,
      @NonNull ViewStub stubHotAthleteInfo, @NonNull ViewStub stubTennisInfo) {
    this.rootView = rootView;
    this.againstLayout = againstLayout;
    this.stubCustomAthleteInfo = stubCustomAthleteInfo;
    this.stubHotAthleteInfo = stubHotAthleteInfo;
    this.stubTennisInfo = stubTennisInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTopScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTopScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so that the FrameLayout root, not the parent, is returned and passed to
    // bind; calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_top_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTopScoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    String id;
    missingId: {
      id = "againstLayout";
      DetailTopAgainstLayout againstLayout = rootView.findViewById(R.id.against_layout);
      if (againstLayout == null) {
        break missingId;
      }

      id = "stubCustomAthleteInfo";
      ViewStub stubCustomAthleteInfo = rootView.findViewById(R.id.stub_custom_athlete_info);
      if (stubCustomAthleteInfo == null) {
        break missingId;
      }

      id = "stubHotAthleteInfo";
      ViewStub stubHotAthleteInfo = rootView.findViewById(R.id.stub_hot_athlete_info);
      if (stubHotAthleteInfo == null) {
        break missingId;
      }

      id = "stubTennisInfo";
      ViewStub stubTennisInfo = rootView.findViewById(R.id.stub_tennis_info);
      if (stubTennisInfo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, and it throws
      // ClassCastException if the layout's root is another type.
      return new LayoutDetailTopScoreBinding((FrameLayout) rootView, againstLayout,
          stubCustomAthleteInfo, stubHotAthleteInfo, stubTennisInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
