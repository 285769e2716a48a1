/*
 * Maps the fragment_guess_welfare layout onto fields for its RelativeLayout root, an
 * EpLiveBannerView, a LinearLayout, a LinearVerticalLayout and a TextView. inflate builds the tree
 * and passes its root to bind. bind checks four ids in fixed order and constructs the holder only
 * if all are found. The first absent id stops the search and is reported, so a layout missing
 * several views reports only the earliest in that order.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class FragmentGuessWelfareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpLiveBannerView banner;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearVerticalLayout content;

  @NonNull
  public final TextView tip;

  private FragmentGuessWelfareBinding(@NonNull RelativeLayout rootView,
      @NonNull EpLiveBannerView banner, @NonNull LinearLayout container,
      @NonNull LinearVerticalLayout content, @NonNull TextView tip) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.content = content;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated root, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_guess_welfare, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessWelfareBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      // Error names follow the resource id, not the field: R.id.fl_banner is reported as flBanner
      // although the field is banner.
      missingId = "flBanner";
      EpLiveBannerView banner = rootView.findViewById(R.id.fl_banner);
      if (banner == null) {
        break missingId;
      }

      missingId = "llContainer";
      LinearLayout container = rootView.findViewById(R.id.ll_container);
      if (container == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearVerticalLayout content = rootView.findViewById(R.id.ll_content);
      if (content == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tip = rootView.findViewById(R.id.tv_tip);
      if (tip == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the given root is another type.
      return new FragmentGuessWelfareBinding((RelativeLayout) rootView, banner, container, content,
          tip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
