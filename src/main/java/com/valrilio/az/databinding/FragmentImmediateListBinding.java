/*
 * Holds typed references to the fourteen child views of the fragment_immediate_list layout under a
 * RelativeLayout root: six ImageViews, a LinearLayout, a PullToRefreshRecylerview, two
 * RelativeLayouts and four TextViews. Both inflate overloads create the tree and delegate to bind,
 * the only path to the private constructor. bind resolves the ids one after another in a fixed
 * order, and the holder exists only if all fourteen resolve. A missing id aborts with a
 * NullPointerException naming it, so a constructed instance never holds a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentImmediateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeHintIcon;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  @NonNull
  public final RelativeLayout closeHintLayout;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView showAllText;

  /**
   * Parameter order must match the argument order in bind exactly. Several parameters share a
   * type, so swapping two ImageViews would compile and silently bind the wrong view.
   */
  private FragmentImmediateListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeHintIcon, @NonNull ImageView feedbackIcon,
      @NonNull ImageView filterIcon, @NonNull ImageView refreshIcon,
      @NonNull ImageView settingIcon, @NonNull ImageView typeIcon,
      @NonNull LinearLayout operatorLayout, @NonNull PullToRefreshRecylerview recyclerView,
      @NonNull RelativeLayout closeHintLayout, @NonNull RelativeLayout hintLayout,
      @NonNull TextView changeText, @NonNull TextView hintText, @NonNull TextView moreText,
      @NonNull TextView showAllText) {
    this.rootView = rootView;
    this.closeHintIcon = closeHintIcon;
    this.feedbackIcon = feedbackIcon;
    this.filterIcon = filterIcon;
    this.refreshIcon = refreshIcon;
    this.settingIcon = settingIcon;
    this.typeIcon = typeIcon;
    this.operatorLayout = operatorLayout;
    this.recyclerView = recyclerView;
    this.closeHintLayout = closeHintLayout;
    this.hintLayout = hintLayout;
    this.changeText = changeText;
    this.hintText = hintText;
    this.moreText = moreText;
    this.showAllText = showAllText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmediateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmediateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_immediate_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmediateListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Example: if iv_close_hint resolves but iv_feekback does not, missingId is ivFeekback when
    // the break fires, and the throw reports that name; later ids are never looked up.
    missingId: {
      missingId = "ivCloseHint";
      ImageView closeHintIcon = rootView.findViewById(R.id.iv_close_hint);
      if (closeHintIcon == null) {
        break missingId;
      }

      // The layout id is feekback, so the lookup and the message keep that spelling even though
      // the field is named feedbackIcon.
      missingId = "ivFeekback";
      ImageView feedbackIcon = rootView.findViewById(R.id.iv_feekback);
      if (feedbackIcon == null) {
        break missingId;
      }

      missingId = "ivFilter";
      ImageView filterIcon = rootView.findViewById(R.id.iv_filter);
      if (filterIcon == null) {
        break missingId;
      }

      missingId = "ivRefresh";
      ImageView refreshIcon = rootView.findViewById(R.id.iv_refresh);
      if (refreshIcon == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView settingIcon = rootView.findViewById(R.id.iv_setting);
      if (settingIcon == null) {
        break missingId;
      }

      missingId = "ivType";
      ImageView typeIcon = rootView.findViewById(R.id.iv_type);
      if (typeIcon == null) {
        break missingId;
      }

      // Field operatorLayout maps to R.id.ll_operatior; the message uses that id's camel-case
      // form, llOperatior.
      missingId = "llOperatior";
      LinearLayout operatorLayout = rootView.findViewById(R.id.ll_operatior);
      if (operatorLayout == null) {
        break missingId;
      }

      // The assignment infers PullToRefreshRecylerview, so a view of another class under
      // recycler_view fails here with ClassCastException rather than with the missing-view error.
      missingId = "recyclerView";
      PullToRefreshRecylerview recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlCloseHint";
      RelativeLayout closeHintLayout = rootView.findViewById(R.id.rl_close_hint);
      if (closeHintLayout == null) {
        break missingId;
      }

      missingId = "rlHint";
      RelativeLayout hintLayout = rootView.findViewById(R.id.rl_hint);
      if (hintLayout == null) {
        break missingId;
      }

      missingId = "tvChange";
      TextView changeText = rootView.findViewById(R.id.tv_change);
      if (changeText == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView hintText = rootView.findViewById(R.id.tv_hint);
      if (hintText == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvShowAll";
      TextView showAllText = rootView.findViewById(R.id.tv_show_all);
      if (showAllText == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type; arguments
      // follow the constructor's parameter order.
      return new FragmentImmediateListBinding((RelativeLayout) rootView, closeHintIcon,
          feedbackIcon, filterIcon, refreshIcon, settingIcon, typeIcon, operatorLayout,
          recyclerView, closeHintLayout, hintLayout, changeText, hintText, moreText, showAllText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
