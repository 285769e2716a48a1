/*
 * Binds the nine views of the report layout, among them a RecyclerView and a ScrollView, and its
 * LinearLayout root to typed final fields. Either inflate overload inflates
 * R.layout.activity_report and delegates to bind, which resolves all nine ids in a fixed order
 * before calling the private constructor. A missing id ends in NullPointerException naming the
 * field, so callers holding a binding can use every field directly. Nothing else is stored.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type instead of the plain View the interface
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton reportBackView;

  @NonNull
  public final EditText reportReasonEditText;

  @NonNull
  public final TextView reportReasonTextview;

  @NonNull
  public final RecyclerView reportRecyclerview;

  @NonNull
  public final ScrollView reportScrollView;

  @NonNull
  public final Button reportSendView;

  @NonNull
  public final HtmlView reportTitleHtmlView;

  @NonNull
  public final TextView tvReportInfoTitle;

  @NonNull
  public final TextView tvReportTypeTitle;

  /**
   * Private; bind is its only caller and passes only views it found, so the NonNull annotations
   * hold for every field.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton reportBackView,
      @NonNull EditText reportReasonEditText, @NonNull TextView reportReasonTextview,
      @NonNull RecyclerView reportRecyclerview, @NonNull ScrollView reportScrollView,
      @NonNull Button reportSendView, @NonNull HtmlView reportTitleHtmlView,
      @NonNull TextView tvReportInfoTitle, @NonNull TextView tvReportTypeTitle) {
    this.rootView = rootView;
    this.reportBackView = reportBackView;
    this.reportReasonEditText = reportReasonEditText;
    this.reportReasonTextview = reportReasonTextview;
    this.reportRecyclerview = reportRecyclerview;
    this.reportScrollView = reportScrollView;
    this.reportSendView = reportSendView;
    this.reportTitleHtmlView = reportTitleHtmlView;
    this.tvReportInfoTitle = tvReportInfoTitle;
    this.tvReportTypeTitle = tvReportTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value stays the layout root; a given parent only
    // supplies layout params until addView attaches it. A true flag with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityReportBinding.bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    missingId: {
      missingId = "reportBackView";
      // findViewById also matches rootView itself when its id matches, and the generic result is
      // cast to the local's type, so a report_back_view of another class fails with
      // ClassCastException.
      ImageButton reportBackView = rootView.findViewById(R.id.report_back_view);
      if (reportBackView == null) {
        break missingId;
      }

      missingId = "reportReasonEditText";
      EditText reportReasonEditText = rootView.findViewById(R.id.report_reason_editText);
      if (reportReasonEditText == null) {
        break missingId;
      }

      missingId = "reportReasonTextview";
      TextView reportReasonTextview = rootView.findViewById(R.id.report_reason_textview);
      if (reportReasonTextview == null) {
        break missingId;
      }

      missingId = "reportRecyclerview";
      RecyclerView reportRecyclerview = rootView.findViewById(R.id.report_recyclerview);
      if (reportRecyclerview == null) {
        break missingId;
      }

      missingId = "reportScrollView";
      ScrollView reportScrollView = rootView.findViewById(R.id.report_scroll_view);
      if (reportScrollView == null) {
        break missingId;
      }

      missingId = "reportSendView";
      Button reportSendView = rootView.findViewById(R.id.report_send_view);
      if (reportSendView == null) {
        break missingId;
      }

      missingId = "reportTitleHtmlView";
      HtmlView reportTitleHtmlView = rootView.findViewById(R.id.report_title_htmlView);
      if (reportTitleHtmlView == null) {
        break missingId;
      }

      missingId = "tvReportInfoTitle";
      TextView tvReportInfoTitle = rootView.findViewById(R.id.tv_report_info_title);
      if (tvReportInfoTitle == null) {
        break missingId;
      }

      missingId = "tvReportTypeTitle";
      TextView tvReportTypeTitle = rootView.findViewById(R.id.tv_report_type_title);
      if (tvReportTypeTitle == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the LinearLayout cast is the last check, on
      // the root's type.
      return new ActivityReportBinding((LinearLayout) rootView, reportBackView, reportReasonEditText,
          reportReasonTextview, reportRecyclerview, reportScrollView, reportSendView,
          reportTitleHtmlView, tvReportInfoTitle, tvReportTypeTitle);
    }
    // For example, a missing report_send_view, the sixth lookup, gives "Missing required view with
    // ID: reportSendView" after the first five succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
