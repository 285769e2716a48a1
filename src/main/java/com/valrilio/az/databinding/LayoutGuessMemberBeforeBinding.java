/*
 * Binds the member-before layout: a LinearLayout root holding home and visit containers, each with
 * a name text and an info text, plus a title. inflate creates the view detached and attaches it
 * only on request. bind then checks seven ids in order and either throws with the name of the
 * first missing one or returns a binding whose fields never change.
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

/**
 * Fields are final and set once by the private constructor, so a binding always points at the same
 * views. Instances come only from inflate or bind.
 */
public final class LayoutGuessMemberBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final LinearLayout visitLayout;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView homeInfoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView visitText;

  @NonNull
  public final TextView visitInfoText;

  private LayoutGuessMemberBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeLayout, @NonNull LinearLayout visitLayout,
      @NonNull TextView homeText, @NonNull TextView homeInfoText, @NonNull TextView titleText,
      @NonNull TextView visitText, @NonNull TextView visitInfoText) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.visitLayout = visitLayout;
    this.homeText = homeText;
    this.homeInfoText = homeInfoText;
    this.titleText = titleText;
    this.visitText = visitText;
    this.visitInfoText = visitInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessMemberBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. The optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_member_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberBeforeBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookup order decides the error message. If ly_home and tv_title are both missing, the
      // break fires at ly_home and the message ends with lyHome.
      id = R.id.ly_home;
      missingId = "lyHome";
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.ly_visit;
      missingId = "lyVisit";
      LinearLayout visitLayout = rootView.findViewById(id);
      if (visitLayout == null) {
        break missingId;
      }

      id = R.id.tv_home;
      missingId = "tvHome";
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.tv_home_info;
      missingId = "tvHomeInfo";
      TextView homeInfoText = rootView.findViewById(id);
      if (homeInfoText == null) {
        break missingId;
      }

      // R.id.tv_title is also used by LayoutGuessMemberBenefitBinding. Each bind searches only the
      // tree it is given, so the same id resolves independently in each layout.
      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      missingId = "tvVisit";
      TextView visitText = rootView.findViewById(id);
      if (visitText == null) {
        break missingId;
      }

      id = R.id.tv_visit_info;
      missingId = "tvVisitInfo";
      TextView visitInfoText = rootView.findViewById(id);
      if (visitInfoText == null) {
        break missingId;
      }

      // All seven lookups passed. Casting the root to LinearLayout throws ClassCastException if
      // the layout root is of a different type.
      return new LayoutGuessMemberBeforeBinding((LinearLayout) rootView, homeLayout, visitLayout,
          homeText, homeInfoText, titleText, visitText, visitInfoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
