/*
 * Builds a view tree of mixed view types under a LinearLayout root and exposes ten required
 * children as typed fields. inflate creates the views from the layout resource and passes the root
 * to bind. bind walks the ids in a fixed order, assigns each result to the declared field type,
 * and constructs the binding only after every child is found. It throws on the first missing id,
 * and a child of the wrong class fails at its assignment. Callers therefore either get a fully
 * populated binding or an exception.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutGuessWelfareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpLiveBannerView banner;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final LinearLayout exchange;

  @NonNull
  public final LinearVerticalLayout welfareDetail;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final SpecialTextView exchangeValue;

  @NonNull
  public final TextView leftSubTitle;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightSubTitle;

  @NonNull
  public final TextView rightTitle;

  private LayoutGuessWelfareListBinding(@NonNull LinearLayout rootView,
      @NonNull EpLiveBannerView banner, @NonNull ImageView tag, @NonNull LinearLayout exchange,
      @NonNull LinearVerticalLayout welfareDetail, @NonNull TextView exchangeTitle,
      @NonNull SpecialTextView exchangeValue, @NonNull TextView leftSubTitle,
      @NonNull TextView leftTitle, @NonNull TextView rightSubTitle, @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.tag = tag;
    this.exchange = exchange;
    this.welfareDetail = welfareDetail;
    this.exchangeTitle = exchangeTitle;
    this.exchangeValue = exchangeValue;
    this.leftSubTitle = leftSubTitle;
    this.leftTitle = leftTitle;
    this.rightSubTitle = rightSubTitle;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessWelfareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessWelfareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params; attaching happens
    // separately below, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_welfare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessWelfareListBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_img;
      // The reported name comes from the id fl_img, not from the field name banner.
      missingId = "flImg";
      // The generic findViewById result is cast when assigned, so a view under fl_img that is not
      // an EpLiveBannerView throws ClassCastException here rather than being reported as missing.
      EpLiveBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      missingId = "ivTag";
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      missingId = "llExchange";
      LinearLayout exchange = rootView.findViewById(id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.ll_welfare_detail;
      missingId = "llWelfareDetail";
      LinearVerticalLayout welfareDetail = rootView.findViewById(id);
      if (welfareDetail == null) {
        break missingId;
      }

      id = R.id.tv_exchange_title;
      missingId = "tvExchangeTitle";
      TextView exchangeTitle = rootView.findViewById(id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_exchange_value;
      missingId = "tvExchangeValue";
      // Like the banner, this lookup is cast to the custom SpecialTextView type, so the layout
      // must declare that exact class, or a subclass of it, under tv_exchange_value.
      SpecialTextView exchangeValue = rootView.findViewById(id);
      if (exchangeValue == null) {
        break missingId;
      }

      id = R.id.tv_left_sub_title;
      missingId = "tvLeftSubTitle";
      TextView leftSubTitle = rootView.findViewById(id);
      if (leftSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      missingId = "tvLeftTitle";
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_sub_title;
      missingId = "tvRightSubTitle";
      TextView rightSubTitle = rootView.findViewById(id);
      if (rightSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      missingId = "tvRightTitle";
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      // Four of the arguments are plain TextViews in a row, so their order must match the
      // constructor's parameter order or the fields would silently point at the wrong views.
      return new LayoutGuessWelfareListBinding((LinearLayout) rootView, banner, tag, exchange,
          welfareDetail, exchangeTitle, exchangeValue, leftSubTitle, leftTitle, rightSubTitle,
          rightTitle);
    }
    // Reached only through a break; for example, if ll_exchange is missing, the lookups for the
    // seven later ids are skipped and the message ends in "llExchange".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
