/*
 * Inflates one layout resource rooted in a RelativeLayout and resolves seven child views by ID
 * into public final fields. Both inflate overloads hand the inflated root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind looks up the children in a fixed
 * order and calls the private constructor only after all of them are found. As a result, no
 * instance ever holds a null view reference.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutLiveVideoTimeDownBinding implements ViewBinding {
  /**
   * This is the root of the hierarchy; it stays private and getRoot returns it with its
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout recyclerView;

  @NonNull
  public final SpecialTextView dayText;

  @NonNull
  public final SpecialTextView hourText;

  @NonNull
  public final SpecialTextView minuteText;

  @NonNull
  public final SpecialTextView secondText;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null.
   */
  private LayoutLiveVideoTimeDownBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout timeLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout recyclerView, @NonNull SpecialTextView dayText,
      @NonNull SpecialTextView hourText, @NonNull SpecialTextView minuteText,
      @NonNull SpecialTextView secondText) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.dayText = dayText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutLiveVideoTimeDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attach set to false, so it only supplies layout
   * parameters. Attaching is done separately by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutLiveVideoTimeDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_video_time_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveVideoTimeDownBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // Every break leaves this block and falls to the throw below, so the return inside is reached
    // only when all seven lookups find a view.
    missingId: {
      viewName = "llTime";
      LinearLayout timeLayout = rootView.findViewById(R.id.ll_time);
      if (timeLayout == null) {
        break missingId;
      }

      viewName = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      viewName = "recyclerView";
      RelativeLayout recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      viewName = "tvDay";
      SpecialTextView dayText = rootView.findViewById(R.id.tv_day);
      if (dayText == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If tv_hour is absent, the message ends in tvHour, and
      // tv_minute and tv_second are never searched.
      viewName = "tvHour";
      SpecialTextView hourText = rootView.findViewById(R.id.tv_hour);
      if (hourText == null) {
        break missingId;
      }

      viewName = "tvMinute";
      SpecialTextView minuteText = rootView.findViewById(R.id.tv_minute);
      if (minuteText == null) {
        break missingId;
      }

      viewName = "tvSecond";
      SpecialTextView secondText = rootView.findViewById(R.id.tv_second);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new LayoutLiveVideoTimeDownBinding((RelativeLayout) rootView, timeLayout, progressBar,
          recyclerView, dayText, hourText, minuteText, secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
