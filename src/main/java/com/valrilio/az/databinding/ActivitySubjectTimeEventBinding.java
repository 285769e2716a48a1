/*
 * Holds typed references to the views of the activity_subject_time_event layout, so callers reach
 * them without repeating lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each of the eleven children by id and wraps the detail-info child in its own
 * ViewSubjectEventTimeHeaderBinding. Only after every lookup succeeds does bind call the private
 * constructor. Otherwise it throws, naming the first absent view, so a returned object has no null
 * view field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class ActivitySubjectTimeEventBinding implements ViewBinding {
  /**
   * The layout root that bind received, narrowed to FrameLayout and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  /**
   * This is the nested binding for the included header, not a view, so that header's children are
   * reached through its fields instead of a second findViewById pass.
   */
  @NonNull
  public final ViewSubjectEventTimeHeaderBinding layoutDetailInfo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ShadowLayout layoutShare;

  @NonNull
  public final ImageButton shareView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final SViewPager viewpagerContent;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private ActivitySubjectTimeEventBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton backView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ScrollIndicatorView indicatorView,
      @NonNull ViewSubjectEventTimeHeaderBinding layoutDetailInfo,
      @NonNull LinearLayout layoutHeader, @NonNull ShadowLayout layoutShare,
      @NonNull ImageButton shareView, @NonNull Toolbar toolbar, @NonNull TextView tvBigTitle,
      @NonNull SViewPager viewpagerContent) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backView = backView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.indicatorView = indicatorView;
    this.layoutDetailInfo = layoutDetailInfo;
    this.layoutHeader = layoutHeader;
    this.layoutShare = layoutShare;
    this.shareView = shareView;
    this.toolbar = toolbar;
    this.tvBigTitle = tvBigTitle;
    this.viewpagerContent = viewpagerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectTimeEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against and the
    // result is attached nowhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectTimeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching LayoutParams, but attach is forced
    // to false and attachment is left to the next step.
    View root = inflater.inflate(R.layout.activity_subject_time_event, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectTimeEventBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first stores its field name in missingId, so a break skips the constructor and
    // lands on the throw with that name. For example, if appbar_layout is found but back_view is
    // not, the message ends in backView and the later ids are not searched.
    missingId: {
      missingId = "appbarLayout";
      AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      missingId = "backView";
      ImageButton backView = rootView.findViewById(R.id.back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "layoutDetailInfo";
      View layoutDetailInfo = rootView.findViewById(R.id.layout_detail_info);
      if (layoutDetailInfo == null) {
        break missingId;
      }
      // The found include is bound here, before layoutHeader and the remaining ids are looked up.
      ViewSubjectEventTimeHeaderBinding binding_layoutDetailInfo = ViewSubjectEventTimeHeaderBinding.bind(layoutDetailInfo);

      missingId = "layoutHeader";
      LinearLayout layoutHeader = rootView.findViewById(R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      missingId = "layoutShare";
      ShadowLayout layoutShare = rootView.findViewById(R.id.layout_share);
      if (layoutShare == null) {
        break missingId;
      }

      missingId = "shareView";
      ImageButton shareView = rootView.findViewById(R.id.share_view);
      if (shareView == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvBigTitle";
      TextView tvBigTitle = rootView.findViewById(R.id.tv_big_title);
      if (tvBigTitle == null) {
        break missingId;
      }

      missingId = "viewpagerContent";
      SViewPager viewpagerContent = rootView.findViewById(R.id.viewpager_content);
      if (viewpagerContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException even when every id was found.
      return new ActivitySubjectTimeEventBinding((FrameLayout) rootView, appbarLayout, backView,
          collapsingToolbarLayout, indicatorView, binding_layoutDetailInfo, layoutHeader,
          layoutShare, shareView, toolbar, tvBigTitle, viewpagerContent);
    }
    // Reached only through break. The message carries the field name, not the resource id, for
    // example collapsingToolbarLayout rather than collapsing_toolbar_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
