/*
 * Binds the pop_select layout, a picker with three WheelView columns (options1 to options3) inside
 * the optionspicker container. It also holds two untyped View children, lineTopButton and
 * lineMiddleButton, and cancel and finish TextViews, all under a LinearLayout root. inflate builds
 * the view tree and passes it to bind, which checks the eight children in a fixed order and fills
 * the final fields only once all are found. Any absent child raises a NullPointerException naming
 * it, so callers get either a full binding or none.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.valrilio.az.R;

public final class PopSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Kept as View rather than a subclass, so bind accepts any view type under line_middle_button
   * without a cast. The same holds for lineTopButton.
   */
  @NonNull
  public final View lineMiddleButton;

  @NonNull
  public final View lineTopButton;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionsPicker;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView finish;

  private PopSelectBinding(@NonNull LinearLayout root, @NonNull View lineMiddleButton,
      @NonNull View lineTopButton, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionsPicker, @NonNull TextView cancel,
      @NonNull TextView finish) {
    this.root = root;
    this.lineMiddleButton = lineMiddleButton;
    this.lineTopButton = lineTopButton;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionsPicker = optionsPicker;
    this.cancel = cancel;
    this.finish = finish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root parent-suited layout
    // params. If attachToParent is true, the root is then added here, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Order matters only for the message. If options2 and tv_finish were both absent, the break at
    // options2 fires first and the text ends with options2. The label for the container is
    // optionspicker, spelled as its id.
    missingId: {
      missingId = "lineMiddleButton";
      View lineMiddleButton = rootView.findViewById(R.id.line_middle_button);
      if (lineMiddleButton == null) {
        break missingId;
      }

      missingId = "lineTopButton";
      View lineTopButton = rootView.findViewById(R.id.line_top_button);
      if (lineTopButton == null) {
        break missingId;
      }

      missingId = "options1";
      WheelView options1 = (WheelView) rootView.findViewById(R.id.options1);
      if (options1 == null) {
        break missingId;
      }

      missingId = "options2";
      WheelView options2 = (WheelView) rootView.findViewById(R.id.options2);
      if (options2 == null) {
        break missingId;
      }

      missingId = "options3";
      WheelView options3 = (WheelView) rootView.findViewById(R.id.options3);
      if (options3 == null) {
        break missingId;
      }

      missingId = "optionspicker";
      LinearLayout optionsPicker = (LinearLayout) rootView.findViewById(R.id.optionspicker);
      if (optionsPicker == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "tvFinish";
      TextView finish = (TextView) rootView.findViewById(R.id.tv_finish);
      if (finish == null) {
        break missingId;
      }

      // All eight views exist at this point, and the cast requires a LinearLayout root.
      return new PopSelectBinding((LinearLayout) rootView, lineMiddleButton, lineTopButton,
          options1, options2, options3, optionsPicker, cancel, finish);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
