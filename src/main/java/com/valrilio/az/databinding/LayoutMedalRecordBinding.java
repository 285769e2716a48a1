/*
 * Binds the medal record layout, exposing a RecyclerView, five text views and a bottom view as
 * typed fields. inflate creates the tree and hands it to bind, which looks up all seven children
 * before casting the root to LinearLayout and constructing the binding. Failure messages use
 * id-derived names, so the bottomView field appears as "vBottom".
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

public final class LayoutMedalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final TextView medalText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final View bottomView;

  /**
   * Private; bind calls it only once every lookup has returned a view.
   */
  private LayoutMedalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView areaText,
      @NonNull TextView matchText, @NonNull TextView medalText, @NonNull TextView moreText,
      @NonNull TextView resultText, @NonNull View bottomView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.areaText = areaText;
    this.matchText = matchText;
    this.medalText = medalText;
    this.moreText = moreText;
    this.resultText = resultText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached and without container layout params.
   */
  @NonNull
  public static LayoutMedalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_medal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "mRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvArea";
      TextView areaText = rootView.findViewById(R.id.tv_area);
      if (areaText == null) {
        break missingId;
      }

      missingId = "tvMatch";
      TextView matchText = rootView.findViewById(R.id.tv_match);
      if (matchText == null) {
        break missingId;
      }

      missingId = "tvMedal";
      TextView medalText = rootView.findViewById(R.id.tv_medal);
      if (medalText == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvResult";
      TextView resultText = rootView.findViewById(R.id.tv_result);
      if (resultText == null) {
        break missingId;
      }

      missingId = "vBottom";
      // Typed as plain View, so any view type at v_bottom is accepted and no cast can fail here.
      View bottomView = rootView.findViewById(R.id.v_bottom);
      if (bottomView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new LayoutMedalRecordBinding((LinearLayout) rootView, recyclerView, areaText,
          matchText, medalText, moreText, resultText, bottomView);
    }
    // Example: with tv_area absent, the message reads "Missing required view with ID: tvArea"
    // regardless of any later ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
