/*
 * Binds the fragment_detailcontent_headview layout: a LinearLayout root carrying a
 * CircleImageView, six TextViews and a RelativeLayout. The inflate overloads inflate that layout
 * and call bind. bind resolves the eight children one by one and either returns the binding or
 * throws, naming the first absent view.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FragmentDetailcontentHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final TextView detailContentDateTextView;

  @NonNull
  public final TextView detailContentDateTextView2;

  @NonNull
  public final TextView detailContentDesc;

  @NonNull
  public final TextView detailContentTitleTextView;

  @NonNull
  public final RelativeLayout rlytMediaInfo;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private FragmentDetailcontentHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHead, @NonNull TextView detailContentDateTextView,
      @NonNull TextView detailContentDateTextView2, @NonNull TextView detailContentDesc,
      @NonNull TextView detailContentTitleTextView, @NonNull RelativeLayout rlytMediaInfo,
      @NonNull TextView tvType, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.detailContentDateTextView = detailContentDateTextView;
    this.detailContentDateTextView2 = detailContentDateTextView2;
    this.detailContentDesc = detailContentDesc;
    this.detailContentTitleTextView = detailContentTitleTextView;
    this.rlytMediaInfo = rlytMediaInfo;
    this.tvType = tvType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailcontentHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailcontentHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it. If
    // attachToParent is true with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detailcontent_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups run top to bottom and stop at the first miss. A layout lacking both civ_head
   * and tv_username reports only civHead.
   */
  @NonNull
  public static FragmentDetailcontentHeadviewBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "civHead";
      CircleImageView civHead = rootView.findViewById(R.id.civ_head);
      if (civHead == null) {
        break missingId;
      }

      missingId = "detailContentDateTextView";
      // The generic findViewById casts the result to TextView. A differently typed view under this
      // id throws ClassCastException rather than reaching the missing-view path.
      TextView detailContentDateTextView = rootView.findViewById(R.id.detailContent_date_textView);
      if (detailContentDateTextView == null) {
        break missingId;
      }

      missingId = "detailContentDateTextView2";
      TextView detailContentDateTextView2 = rootView.findViewById(R.id.detailContent_date_textView2);
      if (detailContentDateTextView2 == null) {
        break missingId;
      }

      missingId = "detailContentDesc";
      TextView detailContentDesc = rootView.findViewById(R.id.detailContent_desc);
      if (detailContentDesc == null) {
        break missingId;
      }

      missingId = "detailContentTitleTextView";
      TextView detailContentTitleTextView = rootView.findViewById(R.id.detailContent_title_textView);
      if (detailContentTitleTextView == null) {
        break missingId;
      }

      missingId = "rlytMediaInfo";
      RelativeLayout rlytMediaInfo = rootView.findViewById(R.id.rlyt_media_info);
      if (rlytMediaInfo == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      // All eight references are non-null here. The root itself must be a LinearLayout, or this
      // cast throws.
      return new FragmentDetailcontentHeadviewBinding((LinearLayout) rootView, civHead,
          detailContentDateTextView, detailContentDateTextView2, detailContentDesc,
          detailContentTitleTextView, rlytMediaInfo, tvType, tvUsername);
    }
    // Example: if every view up to detailContentDesc is found but detailContent_title_textView is
    // not, the message ends in detailContentTitleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
