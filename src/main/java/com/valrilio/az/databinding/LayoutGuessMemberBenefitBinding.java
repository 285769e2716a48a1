/*
 * Binds the member-benefit layout: a LinearLayout root holding five InterceptTouchRecycleView
 * lists, six LinearLayout sections, an image and three texts. Both inflate overloads build the
 * view detached, attach it only if asked, and hand it to bind. bind resolves fifteen ids one after
 * another and breaks out at the first null, throwing with its name. Otherwise it passes every view
 * to the private constructor in a fixed argument order.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.InterceptTouchRecycleView;

/**
 * Each public field is final and non-null after construction, giving direct access to the fifteen
 * child views. A binding holds references to all of them for as long as it is kept.
 */
public final class LayoutGuessMemberBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptTouchRecycleView bigRecycleView;

  @NonNull
  public final ImageView vxImage;

  @NonNull
  public final LinearLayout bigLayout;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout matchLayout;

  @NonNull
  public final LinearLayout matchNoAdLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final InterceptTouchRecycleView chatRecyclerView;

  @NonNull
  public final InterceptTouchRecycleView matchRecyclerView;

  @NonNull
  public final InterceptTouchRecycleView matchNoAdRecyclerView;

  @NonNull
  public final InterceptTouchRecycleView recyclerView;

  @NonNull
  public final TextView benefitTitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive by position, and several share a type. Swapping two InterceptTouchRecycleView
   * or two LinearLayout arguments still compiles but wires fields to the wrong views, so the call
   * in bind must keep this exact order.
   */
  private LayoutGuessMemberBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptTouchRecycleView bigRecycleView, @NonNull ImageView vxImage,
      @NonNull LinearLayout bigLayout, @NonNull LinearLayout chatLayout,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout matchLayout,
      @NonNull LinearLayout matchNoAdLayout, @NonNull LinearLayout otherLayout,
      @NonNull InterceptTouchRecycleView chatRecyclerView,
      @NonNull InterceptTouchRecycleView matchRecyclerView,
      @NonNull InterceptTouchRecycleView matchNoAdRecyclerView,
      @NonNull InterceptTouchRecycleView recyclerView, @NonNull TextView benefitTitleText,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bigRecycleView = bigRecycleView;
    this.vxImage = vxImage;
    this.bigLayout = bigLayout;
    this.chatLayout = chatLayout;
    this.couponLayout = couponLayout;
    this.matchLayout = matchLayout;
    this.matchNoAdLayout = matchNoAdLayout;
    this.otherLayout = otherLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.matchRecyclerView = matchRecyclerView;
    this.matchNoAdRecyclerView = matchNoAdRecyclerView;
    this.recyclerView = recyclerView;
    this.benefitTitleText = benefitTitleText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessMemberBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so root is the inflated layout rather than parent. parent only
    // supplies layout params, and it must be non-null when attachToParent is true because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_guess_member_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberBenefitBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run in a fixed order, and the first null decides the message. With mRecyclerView
      // and tv_desc both absent, the break happens at mRecyclerView.
      id = R.id.big_recycle_view;
      missingId = "bigRecycleView";
      // The result is cast to InterceptTouchRecycleView, so a view of any other class carrying
      // this id throws ClassCastException instead of reaching the null check.
      InterceptTouchRecycleView bigRecycleView = rootView.findViewById(id);
      if (bigRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_vx;
      missingId = "ivVx";
      ImageView vxImage = rootView.findViewById(id);
      if (vxImage == null) {
        break missingId;
      }

      id = R.id.ly_big;
      missingId = "lyBig";
      LinearLayout bigLayout = rootView.findViewById(id);
      if (bigLayout == null) {
        break missingId;
      }

      id = R.id.ly_chat;
      missingId = "lyChat";
      LinearLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.ly_coupon;
      missingId = "lyCoupon";
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.ly_match;
      missingId = "lyMatch";
      LinearLayout matchLayout = rootView.findViewById(id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.ly_match_no_ad;
      missingId = "lyMatchNoAd";
      LinearLayout matchNoAdLayout = rootView.findViewById(id);
      if (matchNoAdLayout == null) {
        break missingId;
      }

      id = R.id.ly_other;
      missingId = "lyOther";
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.mChatRecyclerView;
      missingId = "mChatRecyclerView";
      InterceptTouchRecycleView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.mMatchRecyclerView;
      missingId = "mMatchRecyclerView";
      InterceptTouchRecycleView matchRecyclerView = rootView.findViewById(id);
      if (matchRecyclerView == null) {
        break missingId;
      }

      // If this view is absent, the id name mMatchRecyclerViewNoAd is reported as it stands, while
      // the field holding the view is matchNoAdRecyclerView.
      id = R.id.mMatchRecyclerViewNoAd;
      missingId = "mMatchRecyclerViewNoAd";
      InterceptTouchRecycleView matchNoAdRecyclerView = rootView.findViewById(id);
      if (matchNoAdRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      missingId = "mRecyclerView";
      InterceptTouchRecycleView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      missingId = "tvBenefitTitle";
      TextView benefitTitleText = rootView.findViewById(id);
      if (benefitTitleText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      missingId = "tvDesc";
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // tv_title is the last check. Construction happens only after it passes, so a binding never
      // holds a null view.
      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A wrong root type
      // therefore surfaces as ClassCastException only when all fifteen ids resolve.
      return new LayoutGuessMemberBenefitBinding((LinearLayout) rootView, bigRecycleView, vxImage,
          bigLayout, chatLayout, couponLayout, matchLayout, matchNoAdLayout, otherLayout,
          chatRecyclerView, matchRecyclerView, matchNoAdRecyclerView, recyclerView, benefitTitleText,
          descText, titleText);
    }
    // Reached only through a break. missingId holds the name set just before the failed lookup,
    // for example ivVx when iv_vx is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
