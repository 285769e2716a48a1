/*
 * Wraps the fragment_shoes_info layout, whose root is a FrameLayout, and keeps final references to
 * seven of its views found by id. Both inflate overloads end in bind. bind finds each view in
 * field order and either builds the holder through the private constructor or throws an exception
 * naming the first view it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class FragmentShoesInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearVerticalLayout lvlBaseInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitleBaseInfo;

  @NonNull
  public final TextView tvTitleIntro;

  /**
   * Stores the references only. bind is the sole caller and has already checked each one for null.
   */
  private FragmentShoesInfoBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llContent, @NonNull LinearVerticalLayout lvlBaseInfo,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvIntro,
      @NonNull TextView tvTitleBaseInfo, @NonNull TextView tvTitleIntro) {
    this.rootView = rootView;
    this.divider = divider;
    this.llContent = llContent;
    this.lvlBaseInfo = lvlBaseInfo;
    this.scrollView = scrollView;
    this.tvIntro = tvIntro;
    this.tvTitleBaseInfo = tvTitleBaseInfo;
    this.tvTitleIntro = tvTitleIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the view stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, not the parent, and bind
    // can search from it. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_shoes_info, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    String missingName;
    missingId: {
      missingName = "divider";
      // The divider is held as a plain View, so any view class with this id satisfies the lookup.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingName = "lvlBaseInfo";
      LinearVerticalLayout lvlBaseInfo = rootView.findViewById(R.id.lvl_base_info);
      if (lvlBaseInfo == null) {
        break missingId;
      }

      missingName = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingName = "tvIntro";
      TextView tvIntro = rootView.findViewById(R.id.tv_intro);
      if (tvIntro == null) {
        break missingId;
      }

      missingName = "tvTitleBaseInfo";
      TextView tvTitleBaseInfo = rootView.findViewById(R.id.tv_title_base_info);
      if (tvTitleBaseInfo == null) {
        break missingId;
      }

      missingName = "tvTitleIntro";
      TextView tvTitleIntro = rootView.findViewById(R.id.tv_title_intro);
      if (tvTitleIntro == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown after all seven lookups pass.
      return new FragmentShoesInfoBinding((FrameLayout) rootView, divider, llContent, lvlBaseInfo,
          scrollView, tvIntro, tvTitleBaseInfo, tvTitleIntro);
    }
    // Example: if tv_intro is absent, divider through scrollView succeed, missingName is
    // "tvIntro", and the message reads Missing required view with ID: tvIntro.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
