/*
 * Holds typed references to the views of the layout_space_head_other layout, so callers can reach
 * each one without doing their own lookups. The static inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by id in a fixed order and, once all
 * are found, passes them with the root to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming that child, so a binding exists only when every field is
 * non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutSpaceHeadOtherBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is typed RelativeLayout
   * because bind casts the view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to a view found by id under the root during bind. The fields are
   * final, so if a view is later replaced in the hierarchy, the field still points at the old one.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final AdapterFlowLayout flowlayoutTag;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Typed CircleImageView, so the view under iv_icon must be that class or a subclass; otherwise
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final UserVerifyLabelView ivUserHeaderCertification;

  @NonNull
  public final UserVerifyLabelView ivUserVerify;

  @NonNull
  public final GuessVipImageView ivUserVip;

  @NonNull
  public final LinearLayout layoutAttentionInfo;

  @NonNull
  public final LinearLayout layoutCai;

  @NonNull
  public final LinearLayout layoutCertificationInfo;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutLevel;

  /**
   * A RelativeLayout found under layout_user_avatar. It is a different view from rootView unless
   * the root itself carries that id, since findViewById checks the view it is called on before its
   * descendants.
   */
  @NonNull
  public final RelativeLayout layoutUserAvatar;

  @NonNull
  public final LinearLayout llCoverParent;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final DiscussIconLayout lyIcons;

  @NonNull
  public final ToggleButton tbtAttetion;

  @NonNull
  public final SpecialTextView tvAttetion;

  @NonNull
  public final TextView tvAttetionText;

  @NonNull
  public final SpecialTextView tvCai;

  @NonNull
  public final TextView tvCertificationInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final SpecialTextView tvFans;

  @NonNull
  public final TextView tvFansText;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnblock;

  @NonNull
  public final SpecialTextView tvZan;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null. Several
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would still compile but bind a field to the wrong view.
   */
  private LayoutSpaceHeadOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBg, @NonNull AdapterFlowLayout flowlayoutTag, @NonNull ImageView ivBg,
      @NonNull ImageView ivCover, @NonNull ImageView ivDownload, @NonNull CircleImageView ivIcon,
      @NonNull UserVerifyLabelView ivUserHeaderCertification,
      @NonNull UserVerifyLabelView ivUserVerify, @NonNull GuessVipImageView ivUserVip,
      @NonNull LinearLayout layoutAttentionInfo, @NonNull LinearLayout layoutCai,
      @NonNull LinearLayout layoutCertificationInfo, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutLevel, @NonNull RelativeLayout layoutUserAvatar,
      @NonNull LinearLayout llCoverParent, @NonNull LinearLayout llData,
      @NonNull DiscussIconLayout lyIcons, @NonNull ToggleButton tbtAttetion,
      @NonNull SpecialTextView tvAttetion, @NonNull TextView tvAttetionText,
      @NonNull SpecialTextView tvCai, @NonNull TextView tvCertificationInfo,
      @NonNull TextView tvDesc, @NonNull TextView tvDownload, @NonNull SpecialTextView tvFans,
      @NonNull TextView tvFansText, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvUnblock, @NonNull SpecialTextView tvZan) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flowlayoutTag = flowlayoutTag;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivUserHeaderCertification = ivUserHeaderCertification;
    this.ivUserVerify = ivUserVerify;
    this.ivUserVip = ivUserVip;
    this.layoutAttentionInfo = layoutAttentionInfo;
    this.layoutCai = layoutCai;
    this.layoutCertificationInfo = layoutCertificationInfo;
    this.layoutDownload = layoutDownload;
    this.layoutLevel = layoutLevel;
    this.layoutUserAvatar = layoutUserAvatar;
    this.llCoverParent = llCoverParent;
    this.llData = llData;
    this.lyIcons = lyIcons;
    this.tbtAttetion = tbtAttetion;
    this.tvAttetion = tvAttetion;
    this.tvAttetionText = tvAttetionText;
    this.tvCai = tvCai;
    this.tvCertificationInfo = tvCertificationInfo;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvFans = tvFans;
    this.tvFansText = tvFansText;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvUnblock = tvUnblock;
    this.tvZan = tvZan;
  }

  /**
   * Returns the exact root handed to bind. With the one-argument inflate, this root has no parent
   * until the caller attaches it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML get no parent LayoutParams,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static LayoutSpaceHeadOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With a
   * null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static LayoutSpaceHeadOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams for the root
    // from the parent's type without adding it yet; the addView below then attaches it with those
    // params.
    View root = inflater.inflate(R.layout.layout_space_head_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so if a child is missing the exception propagates while the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on an already-inflated view; rootView must be a RelativeLayout root of this
   * layout, because it is cast when the binding is built.
   */
  @NonNull
  public static LayoutSpaceHeadOtherBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so a failed lookup reports it.
    String missingId;
    // The labeled block gives every lookup a single exit. A break skips the constructor call and
    // lands on the throw after the block, so a partly built binding is never returned.
    missingView: {
      missingId = "flBg";
      // findViewById searches rootView and its descendants and returns a single view even if the
      // id appears more than once.
      FrameLayout flBg = rootView.findViewById(R.id.fl_bg);
      if (flBg == null) {
        break missingView;
      }

      missingId = "flowlayoutTag";
      AdapterFlowLayout flowlayoutTag = rootView.findViewById(R.id.flowlayout_tag);
      if (flowlayoutTag == null) {
        break missingView;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingView;
      }

      // Lookups stop at the first absence. For example, if iv_cover were missing, the three views
      // above would be found, missingId would hold "ivCover", and the message would read "Missing
      // required view with ID: ivCover". Any later missing view would go unreported.
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "ivDownload";
      ImageView ivDownload = rootView.findViewById(R.id.iv_download);
      if (ivDownload == null) {
        break missingView;
      }

      missingId = "ivIcon";
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingView;
      }

      missingId = "ivUserHeaderCertification";
      UserVerifyLabelView ivUserHeaderCertification = rootView.findViewById(R.id.iv_user_header_certification);
      if (ivUserHeaderCertification == null) {
        break missingView;
      }

      missingId = "ivUserVerify";
      UserVerifyLabelView ivUserVerify = rootView.findViewById(R.id.iv_user_verify);
      if (ivUserVerify == null) {
        break missingView;
      }

      missingId = "ivUserVip";
      GuessVipImageView ivUserVip = rootView.findViewById(R.id.iv_user_vip);
      if (ivUserVip == null) {
        break missingView;
      }

      missingId = "layoutAttentionInfo";
      LinearLayout layoutAttentionInfo = rootView.findViewById(R.id.layout_attention_info);
      if (layoutAttentionInfo == null) {
        break missingView;
      }

      missingId = "layoutCai";
      LinearLayout layoutCai = rootView.findViewById(R.id.layout_cai);
      if (layoutCai == null) {
        break missingView;
      }

      missingId = "layoutCertificationInfo";
      LinearLayout layoutCertificationInfo = rootView.findViewById(R.id.layout_certification_info);
      if (layoutCertificationInfo == null) {
        break missingView;
      }

      missingId = "layoutDownload";
      LinearLayout layoutDownload = rootView.findViewById(R.id.layout_download);
      if (layoutDownload == null) {
        break missingView;
      }

      missingId = "layoutLevel";
      LinearLayout layoutLevel = rootView.findViewById(R.id.layout_level);
      if (layoutLevel == null) {
        break missingView;
      }

      missingId = "layoutUserAvatar";
      RelativeLayout layoutUserAvatar = rootView.findViewById(R.id.layout_user_avatar);
      if (layoutUserAvatar == null) {
        break missingView;
      }

      missingId = "llCoverParent";
      LinearLayout llCoverParent = rootView.findViewById(R.id.ll_cover_parent);
      if (llCoverParent == null) {
        break missingView;
      }

      missingId = "llData";
      LinearLayout llData = rootView.findViewById(R.id.ll_data);
      if (llData == null) {
        break missingView;
      }

      missingId = "lyIcons";
      DiscussIconLayout lyIcons = rootView.findViewById(R.id.ly_icons);
      if (lyIcons == null) {
        break missingView;
      }

      missingId = "tbtAttetion";
      ToggleButton tbtAttetion = rootView.findViewById(R.id.tbt_attetion);
      if (tbtAttetion == null) {
        break missingView;
      }

      missingId = "tvAttetion";
      SpecialTextView tvAttetion = rootView.findViewById(R.id.tv_attetion);
      if (tvAttetion == null) {
        break missingView;
      }

      missingId = "tvAttetionText";
      TextView tvAttetionText = rootView.findViewById(R.id.tv_attetion_text);
      if (tvAttetionText == null) {
        break missingView;
      }

      missingId = "tvCai";
      SpecialTextView tvCai = rootView.findViewById(R.id.tv_cai);
      if (tvCai == null) {
        break missingView;
      }

      missingId = "tvCertificationInfo";
      TextView tvCertificationInfo = rootView.findViewById(R.id.tv_certification_info);
      if (tvCertificationInfo == null) {
        break missingView;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingView;
      }

      missingId = "tvDownload";
      TextView tvDownload = rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingView;
      }

      missingId = "tvFans";
      SpecialTextView tvFans = rootView.findViewById(R.id.tv_fans);
      if (tvFans == null) {
        break missingView;
      }

      missingId = "tvFansText";
      TextView tvFansText = rootView.findViewById(R.id.tv_fans_text);
      if (tvFansText == null) {
        break missingView;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      missingId = "tvUnblock";
      TextView tvUnblock = rootView.findViewById(R.id.tv_unblock);
      if (tvUnblock == null) {
        break missingView;
      }

      missingId = "tvZan";
      SpecialTextView tvZan = rootView.findViewById(R.id.tv_zan);
      if (tvZan == null) {
        break missingView;
      }

      // The cast to RelativeLayout comes only after every child is found, so a root of another
      // type fails with a ClassCastException rather than the missing-view message.
      return new LayoutSpaceHeadOtherBinding((RelativeLayout) rootView, flBg, flowlayoutTag, ivBg,
          ivCover, ivDownload, ivIcon, ivUserHeaderCertification, ivUserVerify, ivUserVip,
          layoutAttentionInfo, layoutCai, layoutCertificationInfo, layoutDownload, layoutLevel,
          layoutUserAvatar, llCoverParent, llData, lyIcons, tbtAttetion, tvAttetion, tvAttetionText,
          tvCai, tvCertificationInfo, tvDesc, tvDownload, tvFans, tvFansText, tvLevel, tvName,
          tvUnblock, tvZan);
    }
    // Reached only through a break, so missingId holds the name of the lookup that returned null;
    // the message uses the field name, not the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
