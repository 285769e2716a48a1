/*
 * Binds the tab_all layout: a ConstraintLayout root with two plain Views, a colour bar and a
 * centre line, and two TextViews, a label and a message count. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the four children in a fixed order and throws on
 * the first missing one. Field names do not always match the ids: the label bound from the tv id
 * is exposed as textView.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget can sit under color_bar, and callers get only the View API
   * on it.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvMsgNum;

  private TabAllBinding(@NonNull ConstraintLayout rootView, @NonNull View colorBar,
      @NonNull View lineCenter, @NonNull TextView textView, @NonNull TextView tvMsgNum) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.lineCenter = lineCenter;
    this.textView = textView;
    this.tvMsgNum = tvMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAllBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.color_bar;
      missingName = "colorBar";
      View colorBar = rootView.findViewById(id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.line_center;
      missingName = "lineCenter";
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      // The message name "tv" follows the id, so an error about this child says tv, not textView.
      id = R.id.tv;
      missingName = "tv";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      missingName = "tvMsgNum";
      TextView tvMsgNum = rootView.findViewById(id);
      if (tvMsgNum == null) {
        break missingId;
      }

      // All four children are non-null here; the root must be a ConstraintLayout or the cast
      // fails.
      return new TabAllBinding((ConstraintLayout) rootView, colorBar, lineCenter, textView,
          tvMsgNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
