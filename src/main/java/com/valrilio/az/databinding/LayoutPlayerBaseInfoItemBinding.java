/*
 * Wraps the layout_player_base_info_item view tree: a ConstraintLayout root holding a flow layout,
 * a spacer, an image and a vertical list. The inflate methods build the tree and pass its root to
 * bind. bind finds the four children by id in a fixed order and stores them with the root in a
 * binding whose fields never change.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutPlayerBaseInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdapterFlowLayout countryFlow;

  @NonNull
  public final Space handFootGuideLine;

  @NonNull
  public final ImageView handFootIcon;

  @NonNull
  public final LinearVerticalLayout topList;

  private LayoutPlayerBaseInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterFlowLayout countryFlow, @NonNull Space handFootGuideLine,
      @NonNull ImageView handFootIcon, @NonNull LinearVerticalLayout topList) {
    this.rootView = rootView;
    this.countryFlow = countryFlow;
    this.handFootGuideLine = handFootGuideLine;
    this.handFootIcon = handFootIcon;
    this.topList = topList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBaseInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBaseInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only lends layout params. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_player_base_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBaseInfoItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order flCountry, handFootGuideLine, ivHandFoot, llTopList, and each sets
    // missingId first. For example, if both ivHandFoot and llTopList are absent, the exception
    // names ivHandFoot.
    missing: {
      // The message uses the id-derived name, not the field name countryFlow.
      missingId = "flCountry";
      AdapterFlowLayout countryFlow = rootView.findViewById(R.id.fl_country);
      if (countryFlow == null) {
        break missing;
      }

      missingId = "handFootGuideLine";
      Space handFootGuideLine = rootView.findViewById(R.id.hand_foot_guide_line);
      if (handFootGuideLine == null) {
        break missing;
      }

      missingId = "ivHandFoot";
      ImageView handFootIcon = rootView.findViewById(R.id.iv_hand_foot);
      if (handFootIcon == null) {
        break missing;
      }

      missingId = "llTopList";
      LinearVerticalLayout topList = rootView.findViewById(R.id.ll_top_list);
      if (topList == null) {
        break missing;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutPlayerBaseInfoItemBinding((ConstraintLayout) rootView, countryFlow,
          handFootGuideLine, handFootIcon, topList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
