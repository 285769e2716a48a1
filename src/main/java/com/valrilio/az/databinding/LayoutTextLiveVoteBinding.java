/*
 * Binds a vote layout rooted in a LinearLayout and exposes twenty child views: a pre-vote area and
 * a post-vote area, left and right option and progress texts, support areas with their result
 * texts, a title and two images. inflate creates the tree and passes it to bind, which resolves
 * every ID, casts each view to its declared type and builds the binding only once all twenty are
 * found. If any ID is absent, bind throws a NullPointerException naming the first one missing in
 * lookup order, so callers never get a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class LayoutTextLiveVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ll_after_vote; paired with beforeVoteLayout, which is found under rl_before_vote.
   */
  @NonNull
  public final LinearLayout afterVoteLayout;

  @NonNull
  public final RelativeLayout beforeVoteLayout;

  @NonNull
  public final ImageView centerProgressImage;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView leftOptionAfter;

  /**
   * The only option text typed as AppCompatTextView; the layout must declare that class or a
   * subclass at tv_left_option_before, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView leftOptionBefore;

  @NonNull
  public final TextView leftProgress;

  /**
   * Typed LinearLayout although its ID begins rl_, so the layout element must be a LinearLayout
   * for the cast to succeed.
   */
  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final TextView noSupportResult;

  @NonNull
  public final TextView rightOptionAfter;

  /**
   * Typed as plain TextView, unlike leftOptionBefore, so code that needs AppCompat features can
   * only rely on the left one.
   */
  @NonNull
  public final TextView rightOptionBefore;

  @NonNull
  public final TextView rightProgress;

  @NonNull
  public final RelativeLayout supportLeftLayout;

  @NonNull
  public final TextView supportLeftResult;

  @NonNull
  public final TextView supportLeftText;

  @NonNull
  public final RelativeLayout supportRightLayout;

  @NonNull
  public final TextView supportRightResult;

  @NonNull
  public final TextView supportRightText;

  @NonNull
  public final ScaleHtmlViewEclipse tvTitle;

  @NonNull
  public final ImageView vsImage;

  /**
   * Parameters follow field-name order, which differs from the ID order bind uses to find the
   * views.
   */
  private LayoutTextLiveVoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout afterVoteLayout, @NonNull RelativeLayout beforeVoteLayout,
      @NonNull ImageView centerProgressImage, @NonNull TextView itemNameText,
      @NonNull TextView leftOptionAfter, @NonNull AppCompatTextView leftOptionBefore,
      @NonNull TextView leftProgress, @NonNull LinearLayout msgContainer,
      @NonNull TextView noSupportResult, @NonNull TextView rightOptionAfter,
      @NonNull TextView rightOptionBefore, @NonNull TextView rightProgress,
      @NonNull RelativeLayout supportLeftLayout, @NonNull TextView supportLeftResult,
      @NonNull TextView supportLeftText, @NonNull RelativeLayout supportRightLayout,
      @NonNull TextView supportRightResult, @NonNull TextView supportRightText,
      @NonNull ScaleHtmlViewEclipse tvTitle, @NonNull ImageView vsImage) {
    this.rootView = rootView;
    this.afterVoteLayout = afterVoteLayout;
    this.beforeVoteLayout = beforeVoteLayout;
    this.centerProgressImage = centerProgressImage;
    this.itemNameText = itemNameText;
    this.leftOptionAfter = leftOptionAfter;
    this.leftOptionBefore = leftOptionBefore;
    this.leftProgress = leftProgress;
    this.msgContainer = msgContainer;
    this.noSupportResult = noSupportResult;
    this.rightOptionAfter = rightOptionAfter;
    this.rightOptionBefore = rightOptionBefore;
    this.rightProgress = rightProgress;
    this.supportLeftLayout = supportLeftLayout;
    this.supportLeftResult = supportLeftResult;
    this.supportLeftText = supportLeftText;
    this.supportRightLayout = supportRightLayout;
    this.supportRightResult = supportRightResult;
    this.supportRightText = supportRightText;
    this.tvTitle = tvTitle;
    this.vsImage = vsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLiveVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLiveVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attachToParent true then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_live_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLiveVoteBinding bind(@NonNull View rootView) {
    // Each of the twenty steps writes its ID-based name to missingId before looking the view up,
    // then leaves the labeled block on null. The name in the message follows the ID, not the
    // field: a missing item_textlive_name_textView reports "itemTextliveNameTextView" even though
    // the field is itemNameText. Lookups go in ID order, so if both iv_vs and tv_title are absent,
    // only "ivVs" is reported.
    String missingId;
    missingId: {
      missingId = "itemTextliveNameTextView";
      TextView itemNameText = (TextView) rootView.findViewById(R.id.item_textlive_name_textView);
      if (itemNameText == null) {
        break missingId;
      }

      missingId = "ivCenterProgress";
      ImageView centerProgressImage = (ImageView) rootView.findViewById(R.id.iv_center_progress);
      if (centerProgressImage == null) {
        break missingId;
      }

      missingId = "ivVs";
      ImageView vsImage = (ImageView) rootView.findViewById(R.id.iv_vs);
      if (vsImage == null) {
        break missingId;
      }

      missingId = "llAfterVote";
      LinearLayout afterVoteLayout = (LinearLayout) rootView.findViewById(R.id.ll_after_vote);
      if (afterVoteLayout == null) {
        break missingId;
      }

      missingId = "rlBeforeVote";
      // The before area is a RelativeLayout, while the after area above is a LinearLayout; the
      // casts enforce these types.
      RelativeLayout beforeVoteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_before_vote);
      if (beforeVoteLayout == null) {
        break missingId;
      }

      missingId = "rlMsgContainer";
      LinearLayout msgContainer = (LinearLayout) rootView.findViewById(R.id.rl_msg_container);
      if (msgContainer == null) {
        break missingId;
      }

      missingId = "rlSupportLeft";
      // The left and right support areas are both RelativeLayouts, each with a label text and a
      // result text found further down.
      RelativeLayout supportLeftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_support_left);
      if (supportLeftLayout == null) {
        break missingId;
      }

      missingId = "rlSupportRight";
      RelativeLayout supportRightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_support_right);
      if (supportRightLayout == null) {
        break missingId;
      }

      missingId = "tvLeftOptionAfter";
      TextView leftOptionAfter = (TextView) rootView.findViewById(R.id.tv_left_option_after);
      if (leftOptionAfter == null) {
        break missingId;
      }

      missingId = "tvLeftOptionBefore";
      AppCompatTextView leftOptionBefore = (AppCompatTextView) rootView.findViewById(R.id.tv_left_option_before);
      if (leftOptionBefore == null) {
        break missingId;
      }

      missingId = "tvLeftProgress";
      TextView leftProgress = (TextView) rootView.findViewById(R.id.tv_left_progress);
      if (leftProgress == null) {
        break missingId;
      }

      missingId = "tvNoSupportResult";
      TextView noSupportResult = (TextView) rootView.findViewById(R.id.tv_no_support_result);
      if (noSupportResult == null) {
        break missingId;
      }

      missingId = "tvRightOptionAfter";
      TextView rightOptionAfter = (TextView) rootView.findViewById(R.id.tv_right_option_after);
      if (rightOptionAfter == null) {
        break missingId;
      }

      missingId = "tvRightOptionBefore";
      TextView rightOptionBefore = (TextView) rootView.findViewById(R.id.tv_right_option_before);
      if (rightOptionBefore == null) {
        break missingId;
      }

      missingId = "tvRightProgress";
      TextView rightProgress = (TextView) rootView.findViewById(R.id.tv_right_progress);
      if (rightProgress == null) {
        break missingId;
      }

      missingId = "tvSupportLeft";
      TextView supportLeftText = (TextView) rootView.findViewById(R.id.tv_support_left);
      if (supportLeftText == null) {
        break missingId;
      }

      missingId = "tvSupportLeftResult";
      TextView supportLeftResult = (TextView) rootView.findViewById(R.id.tv_support_left_result);
      if (supportLeftResult == null) {
        break missingId;
      }

      missingId = "tvSupportRight";
      TextView supportRightText = (TextView) rootView.findViewById(R.id.tv_support_right);
      if (supportRightText == null) {
        break missingId;
      }

      missingId = "tvSupportRightResult";
      TextView supportRightResult = (TextView) rootView.findViewById(R.id.tv_support_right_result);
      if (supportRightResult == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The last lookup. Reaching the return below means all twenty views were found and cast.
      ScaleHtmlViewEclipse tvTitle = (ScaleHtmlViewEclipse) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are in constructor order, not lookup order. Swapping two views of the same type
      // here would compile but bind them to the wrong fields.
      return new LayoutTextLiveVoteBinding((LinearLayout) rootView, afterVoteLayout, beforeVoteLayout, centerProgressImage, itemNameText, leftOptionAfter, leftOptionBefore, leftProgress, msgContainer, noSupportResult, rightOptionAfter, rightOptionBefore, rightProgress, supportLeftLayout, supportLeftResult, supportLeftText, supportRightLayout, supportRightResult, supportRightText, tvTitle, vsImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
