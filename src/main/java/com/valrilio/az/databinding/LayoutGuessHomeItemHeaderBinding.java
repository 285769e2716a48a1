/*
 * Wraps the inflated guess-home header layout and keeps direct references to its five child views,
 * so callers avoid repeated lookups. Both inflate overloads end in bind. bind walks the required
 * ids in a fixed order, stops at the first one not found and throws. Otherwise it builds the
 * binding through the private constructor, and getRoot then hands back the top LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessHomeCurveView;
import com.valrilio.az.ui.contollers.guess2.GuessRecordView;

public final class LayoutGuessHomeItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View labelsBottom;

  @NonNull
  public final GuessHomeCurveView curveView;

  @NonNull
  public final GuessRecordView recordView;

  @NonNull
  public final RecyclerView labelsRecycler;

  @NonNull
  public final TextView headerText;

  private LayoutGuessHomeItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View labelsBottom, @NonNull GuessHomeCurveView curveView,
      @NonNull GuessRecordView recordView, @NonNull RecyclerView labelsRecycler,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.labelsBottom = labelsBottom;
    this.curveView = curveView;
    this.recordView = recordView;
    this.labelsRecycler = labelsRecycler;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHomeItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHomeItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view, and it makes inflate return the layout root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_guess_home_item_header, parent, false);
    // A true flag needs a non-null parent, since addView is called on it. The one-argument
    // overload passes a null parent with the flag false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHomeItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // Each step records the id and a message name before its lookup, so a null result leaves
    // missingId naming that view. For example, if only tv_header is absent, the first four lookups
    // pass and the message ends with tvHeader.
    missingId: {
      id = R.id.labels_bottom;
      missingId = "labelsBottom";
      View labelsBottom = rootView.findViewById(id);
      if (labelsBottom == null) {
        break missingId;
      }

      id = R.id.mGuessHomeCurveView;
      missingId = "mGuessHomeCurveView";
      // findViewById searches the root and its descendants, and its result is cast to
      // GuessHomeCurveView. A view of any other class carrying this id throws ClassCastException
      // instead of reaching the null check.
      GuessHomeCurveView curveView = rootView.findViewById(id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.near_record;
      missingId = "nearRecord";
      GuessRecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recycler_labels;
      missingId = "recyclerLabels";
      RecyclerView labelsRecycler = rootView.findViewById(id);
      if (labelsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_header;
      missingId = "tvHeader";
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LayoutGuessHomeItemHeaderBinding((LinearLayout) rootView, labelsBottom,
          curveView, recordView, labelsRecycler, headerText);
    }
    // Only the break paths reach here. The message uses the name recorded just before the failed
    // lookup, so a missing near_record reports nearRecord rather than the field name recordView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
