/*
 * Gives typed access to seven views inside an inflated layout with a LinearLayout root, among them
 * three SpecialTextView fields and an AdapterFlowLayout. The inflate overloads create the tree and
 * hand its root to bind. bind resolves every ID in a fixed order and either constructs the binding
 * or throws a NullPointerException naming the first field whose view is absent. Instances hold
 * only final references fixed at construction.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_number_result} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNumberResultBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once by the constructor and is non-null because bind checks
   * every lookup before constructing.
   */
  @NonNull
  public final AdapterFlowLayout flowResult;

  @NonNull
  public final LinearLayout llOpening;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SpecialTextView tvHour;

  @NonNull
  public final SpecialTextView tvMinute;

  @NonNull
  public final TextView tvNumberOpen;

  @NonNull
  public final SpecialTextView tvSecond;

  private LayoutGuessNumberResultBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout flowResult, @NonNull LinearLayout llOpening,
      @NonNull LinearLayout llTime, @NonNull SpecialTextView tvHour,
      @NonNull SpecialTextView tvMinute, @NonNull TextView tvNumberOpen,
      @NonNull SpecialTextView tvSecond) {
    this.rootView = rootView;
    this.flowResult = flowResult;
    this.llOpening = llOpening;
    this.llTime = llTime;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNumberOpen = tvNumberOpen;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessNumberResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNumberResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the inflater returns the layout's own root, not the parent.
    // The parent, when present, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_guess_number_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessNumberResultBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    // A null lookup stores the field name and breaks out of the block, so later lookups are
    // skipped. If the tree has ll_time but no tv_hour, id ends up as "tvHour", and tv_minute,
    // tv_number_open and tv_second are never searched.
    missingId: {
      AdapterFlowLayout flowResult = rootView.findViewById(R.id.flow_result);
      if (flowResult == null) {
        id = "flowResult";
        break missingId;
      }
      LinearLayout llOpening = rootView.findViewById(R.id.ll_opening);
      if (llOpening == null) {
        id = "llOpening";
        break missingId;
      }
      LinearLayout llTime = rootView.findViewById(R.id.ll_time);
      if (llTime == null) {
        id = "llTime";
        break missingId;
      }
      SpecialTextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        id = "tvHour";
        break missingId;
      }
      SpecialTextView tvMinute = rootView.findViewById(R.id.tv_minute);
      if (tvMinute == null) {
        id = "tvMinute";
        break missingId;
      }
      TextView tvNumberOpen = rootView.findViewById(R.id.tv_number_open);
      if (tvNumberOpen == null) {
        id = "tvNumberOpen";
        break missingId;
      }
      SpecialTextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        id = "tvSecond";
        break missingId;
      }
      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutGuessNumberResultBinding((LinearLayout) rootView, flowResult, llOpening, llTime, tvHour, tvMinute, tvNumberOpen, tvSecond);
    }
    // id is always set on this path because only a break leads here.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
