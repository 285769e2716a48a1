/*
 * Wraps the view tree of the activity_guess_betting_assistant layout, whose root is a
 * ConstraintLayout, and exposes eleven of its descendants as typed public fields so callers need
 * no findViewById calls of their own. Either inflate overload creates the tree and hands it to
 * bind; bind can also be called on a tree inflated elsewhere. bind looks up each required ID in a
 * fixed order and builds the instance through the private constructor only when every lookup
 * succeeded, so a binding never holds a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CommonTitleBar;

public final class ActivityGuessBettingAssistantBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgStatusBar;

  @NonNull
  public final View bgTop;

  /**
   * Declared as a plain View, so bind accepts whatever view class the layout uses under
   * guide_line_icon_top.
   */
  @NonNull
  public final View guideLineIconTop;

  @NonNull
  public final View iconTop;

  @NonNull
  public final RecyclerView rvBetInfo;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvBettingTitle;

  @NonNull
  public final TextView tvOneMoreOrder;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored as given, and
   * bind has already checked each one for null.
   */
  private ActivityGuessBettingAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgBottom, @NonNull View bgStatusBar, @NonNull View bgTop,
      @NonNull View guideLineIconTop, @NonNull View iconTop, @NonNull RecyclerView rvBetInfo,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvBettingTitle,
      @NonNull TextView tvOneMoreOrder, @NonNull TextView tvSaveToAlbum, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgStatusBar = bgStatusBar;
    this.bgTop = bgTop;
    this.guideLineIconTop = guideLineIconTop;
    this.iconTop = iconTop;
    this.rvBetInfo = rvBetInfo;
    this.titleBar = titleBar;
    this.tvBettingTitle = tvBettingTitle;
    this.tvOneMoreOrder = tvOneMoreOrder;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false, so the returned
   * root has no parent and the caller must attach it.
   */
  @NonNull
  public static ActivityGuessBettingAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessBettingAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong tree. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_guess_betting_assistant, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is set before each lookup, so when a lookup returns null and the break leaves the
   * labeled block, missingId still names that field. Lookups stop at the first failure: with both
   * bg_bottom and tv_share absent, the message ends in "bgBottom".
   */
  @NonNull
  public static ActivityGuessBettingAssistantBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bgBottom";
      View bgBottom = rootView.findViewById(R.id.bg_bottom);
      if (bgBottom == null) {
        break missingId;
      }

      missingId = "bgStatusBar";
      View bgStatusBar = rootView.findViewById(R.id.bg_status_bar);
      if (bgStatusBar == null) {
        break missingId;
      }

      missingId = "bgTop";
      View bgTop = rootView.findViewById(R.id.bg_top);
      if (bgTop == null) {
        break missingId;
      }

      missingId = "guideLineIconTop";
      View guideLineIconTop = rootView.findViewById(R.id.guide_line_icon_top);
      if (guideLineIconTop == null) {
        break missingId;
      }

      missingId = "iconTop";
      View iconTop = rootView.findViewById(R.id.icon_top);
      if (iconTop == null) {
        break missingId;
      }

      missingId = "rvBetInfo";
      RecyclerView rvBetInfo = rootView.findViewById(R.id.rv_bet_info);
      if (rvBetInfo == null) {
        break missingId;
      }

      missingId = "titleBar";
      CommonTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBettingTitle";
      TextView tvBettingTitle = rootView.findViewById(R.id.tv_betting_title);
      if (tvBettingTitle == null) {
        break missingId;
      }

      missingId = "tvOneMoreOrder";
      TextView tvOneMoreOrder = rootView.findViewById(R.id.tv_one_more_order);
      if (tvOneMoreOrder == null) {
        break missingId;
      }

      missingId = "tvSaveToAlbum";
      TextView tvSaveToAlbum = rootView.findViewById(R.id.tv_save_to_album);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityGuessBettingAssistantBinding((ConstraintLayout) rootView, bgBottom,
          bgStatusBar, bgTop, guideLineIconTop, iconTop, rvBetInfo, titleBar, tvBettingTitle,
          tvOneMoreOrder, tvSaveToAlbum, tvShare);
    }
    // Reached only through a break, where missingId holds the field name of the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
