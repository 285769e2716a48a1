/*
 * Binds the single-forecast header layout, exposing a RatioImageView, an OutDispatchRecyclerView,
 * an HtmlView and a TextView beneath a LinearLayout root. Both inflate overloads inflate the
 * header and delegate to bind, which checks ivTop, rvDate, tvTitle and tvVipDate in that order and
 * throws on the first absent id. Once an instance exists, all four fields are final and non-null.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.OutDispatchRecyclerView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessSingleForecastHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView topImage;

  @NonNull
  public final OutDispatchRecyclerView dateRecycler;

  /**
   * tv_title is bound here as an HtmlView, while LayoutGuessSchemeDataBinding binds the same id as
   * a TextView; each binding searches only its own layout's tree.
   */
  @NonNull
  public final HtmlView titleHtml;

  @NonNull
  public final TextView vipDateText;

  private LayoutGuessSingleForecastHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView topImage, @NonNull OutDispatchRecyclerView dateRecycler,
      @NonNull HtmlView titleHtml, @NonNull TextView vipDateText) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.dateRecycler = dateRecycler;
    this.titleHtml = titleHtml;
    this.vipDateText = vipDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessSingleForecastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessSingleForecastHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the false argument keeps the inflater from
    // attaching the root.
    View root = inflater.inflate(R.layout.layout_guess_single_forecast_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessSingleForecastHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "ivTop";
      RatioImageView topImage = rootView.findViewById(R.id.iv_top);
      if (topImage == null) {
        break missingView;
      }

      missingId = "rvDate";
      OutDispatchRecyclerView dateRecycler = rootView.findViewById(R.id.rv_date);
      if (dateRecycler == null) {
        break missingView;
      }

      missingId = "tvTitle";
      HtmlView titleHtml = rootView.findViewById(R.id.tv_title);
      if (titleHtml == null) {
        break missingView;
      }

      missingId = "tvVipDate";
      TextView vipDateText = rootView.findViewById(R.id.tv_vip_date);
      if (vipDateText == null) {
        break missingView;
      }

      // The cast requires the header's root to be a LinearLayout, otherwise ClassCastException is
      // thrown after all four lookups succeed.
      return new LayoutGuessSingleForecastHeaderBinding((LinearLayout) rootView, topImage,
          dateRecycler, titleHtml, vipDateText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
