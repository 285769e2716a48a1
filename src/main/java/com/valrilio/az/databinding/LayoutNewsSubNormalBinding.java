/*
 * Binds the layout_news_sub_normal layout, a LinearLayout root with two text views. Either inflate
 * overload builds the tree and passes it to bind. bind finds both texts by id and throws, naming
 * the first one that is missing.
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

public final class LayoutNewsSubNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 来源
   */
  @NonNull
  public final TextView fromText;

  /**
   * 时间
   */
  @NonNull
  public final TextView timeText;

  private LayoutNewsSubNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView fromText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsSubNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsSubNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView that follows does, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_news_sub_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsSubNormalBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // tv_from is checked before tv_time, so if both are absent the message names tvFrom.
    missingId: {
      missingId = "tvFrom";
      TextView fromText = (TextView) rootView.findViewById(R.id.tv_from);
      if (fromText == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView timeText = (TextView) rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException even though both texts were found.
      return new LayoutNewsSubNormalBinding((LinearLayout) rootView, fromText, timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
