/*
 * Binds the schedule filter tab layout: a LinearLayout root holding a ScrollIndicatorView, an
 * ImageView, a LinearLayout, a TextView and an SViewPager. inflate builds the tree from
 * R.layout.fragment_schedule_filter_tab and hands it to bind, which resolves the five children by
 * id in declaration order and throws on the first one absent. The ids iv_close_tip, ll_tip and
 * tv_tip are also looked up by the filter list binding. Each binding searches only under its own
 * root, so the two layouts can share them.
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

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;

public final class FragmentScheduleFilterTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView fivTab;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final SViewPager vpContent;

  private FragmentScheduleFilterTabBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView fivTab, @NonNull ImageView ivCloseTip,
      @NonNull LinearLayout llTip, @NonNull TextView tvTip, @NonNull SViewPager vpContent) {
    this.rootView = rootView;
    this.fivTab = fivTab;
    this.ivCloseTip = ivCloseTip;
    this.llTip = llTip;
    this.tvTip = tvTip;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleFilterTabBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // missingId is assigned before each lookup so that, at a break, it already names the view that
    // failed. The throw after the block is reached only through a break.
    missingId: {
      missingId = "fivTab";
      ScrollIndicatorView fivTab = (ScrollIndicatorView) rootView.findViewById(R.id.fiv_tab);
      if (fivTab == null) {
        break missingId;
      }

      missingId = "ivCloseTip";
      ImageView ivCloseTip = (ImageView) rootView.findViewById(R.id.iv_close_tip);
      if (ivCloseTip == null) {
        break missingId;
      }

      missingId = "llTip";
      LinearLayout llTip = (LinearLayout) rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "vpContent";
      SViewPager vpContent = (SViewPager) rootView.findViewById(R.id.vp_content);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; passing another view type fails here even if all
      // five children were found.
      return new FragmentScheduleFilterTabBinding((LinearLayout) rootView, fivTab, ivCloseTip,
          llTip, tvTip, vpContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
