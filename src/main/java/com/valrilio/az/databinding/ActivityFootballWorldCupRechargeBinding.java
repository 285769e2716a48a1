/*
 * Keeps typed references to the views of the activity_football_world_cup_recharge layout, so
 * callers don't have to look them up again. You get an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind on a root you already
 * have. bind looks up fifteen views by resource ID in a fixed order and stops at the first one
 * that is missing. If all are present, it passes them, with the root cast to RelativeLayout, to
 * the private constructor. The resulting object's fields are final and are set once.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.views.TeenHideImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class ActivityFootballWorldCupRechargeBinding implements ViewBinding {
  /**
   * The layout root is kept private and is read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.banner. Like every view field here, bind sets it once and it is non-null
   * afterwards.
   */
  @NonNull
  public final EpLiveBannerView banner;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView babiImage;

  @NonNull
  public final LinearLayout babiLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearVerticalLayout dataLayout;

  /**
   * Typed as plain View rather than ImageView, so image-specific calls need a cast by the caller.
   * Found under R.id.iv_left.
   */
  @NonNull
  public final View leftImage;

  /**
   * Found under R.id.detail_top_more_tv. If it is missing, the error names detailTopMoreTv, not
   * this field name.
   */
  @NonNull
  public final TeenHideImageView detailTopMore;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final View rightImage;

  /**
   * Filled from the local toolBar, found under R.id.tool_bar. This is the androidx Toolbar, not
   * the framework one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow bind's lookup
   * order, not the field declaration order, so a new view must go in the same position here and in
   * bind's constructor call.
   */
  private ActivityFootballWorldCupRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull EpLiveBannerView banner, @NonNull TeenHideImageView detailTopMore,
      @NonNull FrameLayout topContainer, @NonNull ImageButton backButton,
      @NonNull ImageView babiImage, @NonNull View leftImage, @NonNull View rightImage,
      @NonNull LinearLayout babiLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearVerticalLayout dataLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView titleText2, @NonNull TextView titleText3,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.banner = banner;
    this.detailTopMore = detailTopMore;
    this.topContainer = topContainer;
    this.backButton = backButton;
    this.babiImage = babiImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.babiLayout = babiLayout;
    this.contentLayout = contentLayout;
    this.dataLayout = dataLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootballWorldCupRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root get no parent-generated
    // LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootballWorldCupRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root itself. Passing attachToParent
    // through would return parent instead, and bind would receive parent as the root.
    View root = inflater.inflate(R.layout.activity_football_world_cup_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootballWorldCupRechargeBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, so only the first
    // missing view in this order is reported. For example, if both ib_back and tv_value are
    // absent, the message names ibBack.
    missingId: {
      missingId = "banner";
      EpLiveBannerView banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      missingId = "detailTopMoreTv";
      TeenHideImageView detailTopMore = rootView.findViewById(R.id.detail_top_more_tv);
      if (detailTopMore == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout topContainer = rootView.findViewById(R.id.fl_top);
      if (topContainer == null) {
        break missingId;
      }

      missingId = "ibBack";
      ImageButton backButton = rootView.findViewById(R.id.ib_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "ivBabi";
      ImageView babiImage = rootView.findViewById(R.id.iv_babi);
      if (babiImage == null) {
        break missingId;
      }

      missingId = "ivLeft";
      View leftImage = rootView.findViewById(R.id.iv_left);
      if (leftImage == null) {
        break missingId;
      }

      missingId = "ivRight";
      View rightImage = rootView.findViewById(R.id.iv_right);
      if (rightImage == null) {
        break missingId;
      }

      missingId = "llBabi";
      LinearLayout babiLayout = rootView.findViewById(R.id.ll_babi);
      if (babiLayout == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "llData";
      LinearVerticalLayout dataLayout = rootView.findViewById(R.id.ll_data);
      if (dataLayout == null) {
        break missingId;
      }

      missingId = "toolBar";
      Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      TextView titleText2 = rootView.findViewById(R.id.tv_title2);
      if (titleText2 == null) {
        break missingId;
      }

      missingId = "tvTitle3";
      TextView titleText3 = rootView.findViewById(R.id.tv_title3);
      if (titleText3 == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView valueText = rootView.findViewById(R.id.tv_value);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Calling bind on any other root type
      // throws ClassCastException after all lookups succeed.
      return new ActivityFootballWorldCupRechargeBinding((RelativeLayout) rootView, banner,
          detailTopMore, topContainer, backButton, babiImage, leftImage, rightImage, babiLayout,
          contentLayout, dataLayout, toolBar, titleText, titleText2, titleText3, valueText);
    }
    // Reached only through a break. At that point missingId holds the name set just before the
    // failed lookup, for example "Missing required view with ID: ivLeft".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
