/*
 * Binds the six required views of R.layout.activity_guess_team_record to typed final fields,
 * including a CheckBox, a ScrollIndicatorView tab strip and a ViewPager. Each inflate overload
 * creates the tree and delegates to bind. bind resolves each ID in turn and fails on the first one
 * missing, so an instance is only ever built with all six views present. The root is cast to
 * LinearLayout, and getRoot returns it with that type.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class ActivityGuessTeamRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountHeadTitle;

  @NonNull
  public final CheckBox jingcaiCheckBox;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ScrollIndicatorView tabIndicator;

  @NonNull
  public final TextView jingcaiTextView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuessTeamRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountHeadTitle, @NonNull CheckBox jingcaiCheckBox,
      @NonNull ImageButton backButton, @NonNull ScrollIndicatorView tabIndicator,
      @NonNull TextView jingcaiTextView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accountHeadTitle = accountHeadTitle;
    this.jingcaiCheckBox = jingcaiCheckBox;
    this.backButton = backButton;
    this.tabIndicator = tabIndicator;
    this.jingcaiTextView = jingcaiTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessTeamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessTeamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view.
    // The following addView attaches it only on request, and it needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_guess_team_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessTeamRecordBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the name to report, then breaks out on a null lookup. For example, with
    // account_head_title and chk_jingcai present but img_btn_back absent, the thrown message ends
    // with "imgBtnBack".
    missingId: {
      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "chkJingcai";
      CheckBox jingcaiCheckBox = rootView.findViewById(R.id.chk_jingcai);
      if (jingcaiCheckBox == null) {
        break missingId;
      }

      // The back button here comes from img_btn_back, not ib_back, so renaming either ID in the
      // layout means updating the matching lookup.
      missingId = "imgBtnBack";
      ImageButton backButton = rootView.findViewById(R.id.img_btn_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "indicatorTabList";
      ScrollIndicatorView tabIndicator = rootView.findViewById(R.id.indicator_tab_list);
      if (tabIndicator == null) {
        break missingId;
      }

      missingId = "tvJingcai";
      TextView jingcaiTextView = rootView.findViewById(R.id.tv_jingcai);
      if (jingcaiTextView == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all six lookups were non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityGuessTeamRecordBinding((LinearLayout) rootView, accountHeadTitle,
          jingcaiCheckBox, backButton, tabIndicator, jingcaiTextView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
