/*
 * Binds R.layout.activity_favorite. inflate builds the tree and passes its root to bind, which
 * finds nine views by id and keeps them in final fields beside the LinearLayout root. Among them
 * are cancel and confirm text views, a tab indicator, an edit toggle, two plain untyped views and
 * a MyNoScrollViewPager. The lookups run in a fixed order and stop at the first missing view,
 * which bind names in a NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MyNoScrollViewPager;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final FixedIndicatorView indicatorTabList;

  /**
   * Typed as a plain View, like topLine, so bind takes it without a cast and accepts any view type
   * under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llOpContainer;

  @NonNull
  public final ToggleButton tbEdit;

  @NonNull
  public final View topLine;

  /**
   * MyNoScrollViewPager is a project view, and bind's cast throws ClassCastException if
   * R.id.viewpager holds another type.
   */
  @NonNull
  public final MyNoScrollViewPager viewpager;

  /**
   * Private, and bind calls it only after all nine lookups succeed, so no field is null.
   */
  private ActivityFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull ImageButton ibBack,
      @NonNull FixedIndicatorView indicatorTabList, @NonNull View line,
      @NonNull RelativeLayout llOpContainer, @NonNull ToggleButton tbEdit, @NonNull View topLine,
      @NonNull MyNoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.ibBack = ibBack;
    this.indicatorTabList = indicatorTabList;
    this.line = line;
    this.llOpContainer = llOpContainer;
    this.tbEdit = tbEdit;
    this.topLine = topLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind. parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    // Every lookup sets missingId before it runs, so a break leaves it naming the view that
    // failed.
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSure";
      TextView btnSure = (TextView) rootView.findViewById(R.id.btn_sure);
      if (btnSure == null) {
        break missingId;
      }

      missingId = "ibBack";
      ImageButton ibBack = (ImageButton) rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      missingId = "indicatorTabList";
      FixedIndicatorView indicatorTabList = (FixedIndicatorView) rootView.findViewById(R.id.indicator_tab_list);
      if (indicatorTabList == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llOpContainer";
      RelativeLayout llOpContainer = (RelativeLayout) rootView.findViewById(R.id.ll_op_container);
      if (llOpContainer == null) {
        break missingId;
      }

      missingId = "tbEdit";
      ToggleButton tbEdit = (ToggleButton) rootView.findViewById(R.id.tb_edit);
      if (tbEdit == null) {
        break missingId;
      }

      missingId = "topLine";
      // Example: a layout with every view except R.id.top_line passes the first seven lookups,
      // then breaks here and throws with a message ending in topLine. viewpager is never looked
      // up.
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      missingId = "viewpager";
      MyNoScrollViewPager viewpager = (MyNoScrollViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new ActivityFavoriteBinding((LinearLayout) rootView, btnCancel, btnSure, ibBack,
          indicatorTabList, line, llOpContainer, tbEdit, topLine, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
