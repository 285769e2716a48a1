/*
 * Holds typed references to a forecast layout under a LinearLayout root. The layout has four
 * parallel groups, dxf, dxq, rfsf and spf, each with a LinearLayout container, a
 * GuessPercentVerticalView and an HtmlView, plus three title text views. inflate inflates the
 * layout and delegates to bind, and bind can also take a root inflated elsewhere. bind looks up
 * the fifteen children in a fixed order and constructs the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessPercentVerticalView;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessMemberForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout dxfLayout;

  @NonNull
  public final LinearLayout dxqLayout;

  @NonNull
  public final LinearLayout rfsfLayout;

  @NonNull
  public final LinearLayout spfLayout;

  @NonNull
  public final GuessPercentVerticalView dxfPercentView;

  @NonNull
  public final GuessPercentVerticalView dxqPercentView;

  @NonNull
  public final GuessPercentVerticalView rfsfPercentView;

  @NonNull
  public final GuessPercentVerticalView spfPercentView;

  @NonNull
  public final TextView bigSmallTitle;

  @NonNull
  public final HtmlView dxfForecast;

  @NonNull
  public final TextView dxfTitle;

  @NonNull
  public final HtmlView dxqForecast;

  @NonNull
  public final HtmlView rfsfForecast;

  @NonNull
  public final HtmlView spfForecast;

  @NonNull
  public final TextView spfTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private LayoutGuessMemberForecastBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout dxfLayout, @NonNull LinearLayout dxqLayout,
      @NonNull LinearLayout rfsfLayout, @NonNull LinearLayout spfLayout,
      @NonNull GuessPercentVerticalView dxfPercentView,
      @NonNull GuessPercentVerticalView dxqPercentView,
      @NonNull GuessPercentVerticalView rfsfPercentView,
      @NonNull GuessPercentVerticalView spfPercentView, @NonNull TextView bigSmallTitle,
      @NonNull HtmlView dxfForecast, @NonNull TextView dxfTitle, @NonNull HtmlView dxqForecast,
      @NonNull HtmlView rfsfForecast, @NonNull HtmlView spfForecast, @NonNull TextView spfTitle) {
    this.root = root;
    this.dxfLayout = dxfLayout;
    this.dxqLayout = dxqLayout;
    this.rfsfLayout = rfsfLayout;
    this.spfLayout = spfLayout;
    this.dxfPercentView = dxfPercentView;
    this.dxqPercentView = dxqPercentView;
    this.rfsfPercentView = rfsfPercentView;
    this.spfPercentView = spfPercentView;
    this.bigSmallTitle = bigSmallTitle;
    this.dxfForecast = dxfForecast;
    this.dxfTitle = dxfTitle;
    this.dxqForecast = dxqForecast;
    this.rfsfForecast = rfsfForecast;
    this.spfForecast = spfForecast;
    this.spfTitle = spfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessMemberForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root instead of parent. Attaching
    // happens manually below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_member_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberForecastBinding bind(@NonNull View rootView) {
    String id;
    // Every failed lookup sets id to the camel-case name of the missing view and breaks out of
    // this block to the throw at its end. Lookups stop at the first gap: with both ly_dxq and
    // tv_spf_title absent, only lyDxq is reported.
    missingId: {
      LinearLayout dxfLayout = rootView.findViewById(R.id.ly_dxf);
      if (dxfLayout == null) {
        id = "lyDxf";
        break missingId;
      }

      LinearLayout dxqLayout = rootView.findViewById(R.id.ly_dxq);
      if (dxqLayout == null) {
        id = "lyDxq";
        break missingId;
      }

      LinearLayout rfsfLayout = rootView.findViewById(R.id.ly_rfsf);
      if (rfsfLayout == null) {
        id = "lyRfsf";
        break missingId;
      }

      LinearLayout spfLayout = rootView.findViewById(R.id.ly_spf);
      if (spfLayout == null) {
        id = "lySpf";
        break missingId;
      }

      // The percent views are assigned from findViewById through its inferred generic type, so a
      // view of another class under this id causes a ClassCastException at this assignment.
      GuessPercentVerticalView dxfPercentView = rootView.findViewById(R.id.mDxfGuessPercentVerticalView);
      if (dxfPercentView == null) {
        id = "mDxfGuessPercentVerticalView";
        break missingId;
      }

      GuessPercentVerticalView dxqPercentView = rootView.findViewById(R.id.mDxqGuessPercentVerticalView);
      if (dxqPercentView == null) {
        id = "mDxqGuessPercentVerticalView";
        break missingId;
      }

      GuessPercentVerticalView rfsfPercentView = rootView.findViewById(R.id.mRfsfGuessPercentVerticalView);
      if (rfsfPercentView == null) {
        id = "mRfsfGuessPercentVerticalView";
        break missingId;
      }

      GuessPercentVerticalView spfPercentView = rootView.findViewById(R.id.mSpfGuessPercentVerticalView);
      if (spfPercentView == null) {
        id = "mSpfGuessPercentVerticalView";
        break missingId;
      }

      TextView bigSmallTitle = rootView.findViewById(R.id.tv_big_small_title);
      if (bigSmallTitle == null) {
        id = "tvBigSmallTitle";
        break missingId;
      }

      // The four forecast fields are HtmlView rather than TextView, while the three title fields
      // are plain TextView.
      HtmlView dxfForecast = rootView.findViewById(R.id.tv_dxf_forecast);
      if (dxfForecast == null) {
        id = "tvDxfForecast";
        break missingId;
      }

      TextView dxfTitle = rootView.findViewById(R.id.tv_dxf_title);
      if (dxfTitle == null) {
        id = "tvDxfTitle";
        break missingId;
      }

      HtmlView dxqForecast = rootView.findViewById(R.id.tv_dxq_forecast);
      if (dxqForecast == null) {
        id = "tvDxqForecast";
        break missingId;
      }

      HtmlView rfsfForecast = rootView.findViewById(R.id.tv_rfsf_forecast);
      if (rfsfForecast == null) {
        id = "tvRfsfForecast";
        break missingId;
      }

      HtmlView spfForecast = rootView.findViewById(R.id.tv_spf_forecast);
      if (spfForecast == null) {
        id = "tvSpfForecast";
        break missingId;
      }

      TextView spfTitle = rootView.findViewById(R.id.tv_spf_title);
      if (spfTitle == null) {
        id = "tvSpfTitle";
        break missingId;
      }

      // The constructor takes its arguments by position in exactly this order. Swapping two of the
      // same type, such as two HtmlView forecasts, would still compile but would bind the wrong
      // views.
      return new LayoutGuessMemberForecastBinding((LinearLayout) rootView, dxfLayout, dxqLayout,
          rfsfLayout, spfLayout, dxfPercentView, dxqPercentView, rfsfPercentView, spfPercentView,
          bigSmallTitle, dxfForecast, dxfTitle, dxqForecast, rfsfForecast, spfForecast, spfTitle);
    }
    // Reached only through a break, so id always holds the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
