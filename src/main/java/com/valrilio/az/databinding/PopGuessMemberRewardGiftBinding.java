/*
 * Binds the pop_guess_member_reward_gift layout: it gathers its root LinearLayout and ten
 * children, including a flow layout, a scroll indicator, a view pager, nested linear and relative
 * layouts, and two text views. Callers either inflate through the overloads or pass an existing
 * tree to bind. bind searches each id in a fixed order and builds the binding only once all ten
 * are found. The first failed lookup ends the process with a named NullPointerException.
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

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.base.SuperViewPager;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class PopGuessMemberRewardGiftBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public fields stay final after construction, so a binding always refers to
   * the views it was built with.
   */
  @NonNull
  public final AdapterFlowLayout leftValueFlowLayout;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout rewardTopLayout;

  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final RelativeLayout sendRelativeLayout;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final SuperViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private PopGuessMemberRewardGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout leftValueFlowLayout, @NonNull ScrollIndicatorView indicatorView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout countLayout,
      @NonNull LinearLayout rewardTopLayout, @NonNull RelativeLayout contentRelativeLayout,
      @NonNull RelativeLayout sendRelativeLayout, @NonNull TextView countTextView,
      @NonNull TextView sendTextView, @NonNull SuperViewPager viewPager) {
    this.rootView = rootView;
    this.leftValueFlowLayout = leftValueFlowLayout;
    this.indicatorView = indicatorView;
    this.contentLayout = contentLayout;
    this.countLayout = countLayout;
    this.rewardTopLayout = rewardTopLayout;
    this.contentRelativeLayout = contentRelativeLayout;
    this.sendRelativeLayout = sendRelativeLayout;
    this.countTextView = countTextView;
    this.sendTextView = sendTextView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the stored root unchanged, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static PopGuessMemberRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuessMemberRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned root is the layout's own view rather than
    // the parent, and bind can search it.
    View root = inflater.inflate(R.layout.pop_guess_member_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuessMemberRewardGiftBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // Leaving the block early by break skips the return and goes straight to the throw below.
    missingId: {
      id = R.id.aft_left_value;
      missingId = "aftLeftValue";
      // findViewById infers its result type from this variable. If the view with this id is of
      // another class, the assignment throws ClassCastException instead of breaking out with a
      // name.
      AdapterFlowLayout leftValueFlowLayout = rootView.findViewById(id);
      if (leftValueFlowLayout == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ly_content;
      missingId = "lyContent";
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_count;
      missingId = "lyCount";
      LinearLayout countLayout = rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.reward_top;
      missingId = "rewardTop";
      LinearLayout rewardTopLayout = rootView.findViewById(id);
      if (rewardTopLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      missingId = "rlContent";
      RelativeLayout contentRelativeLayout = rootView.findViewById(id);
      if (contentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_send;
      missingId = "rlSend";
      RelativeLayout sendRelativeLayout = rootView.findViewById(id);
      if (sendRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView countTextView = rootView.findViewById(id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      missingId = "tvSend";
      TextView sendTextView = rootView.findViewById(id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      SuperViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; the cast requires the top element of the layout
      // to be a LinearLayout.
      return new PopGuessMemberRewardGiftBinding((LinearLayout) rootView, leftValueFlowLayout,
          indicatorView, contentLayout, countLayout, rewardTopLayout, contentRelativeLayout,
          sendRelativeLayout, countTextView, sendTextView, viewPager);
    }
    // For example, if only view_pager is absent, nine lookups succeed and the message ends in
    // viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
