/*
 * Gives typed access to the ban/pick card: a title, a logo and name for each side, and a title and
 * RecyclerView for bans and for picks. inflate creates R.layout.layout_kog_hero_bp and delegates
 * to bind. bind resolves all nine views by id in a fixed order and builds the binding only when
 * every one exists. Otherwise it throws, naming the first absent field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.layout_kog_hero_bp: the ban/pick card, its title, both teams and the ban
 * and pick lists.
 */
public final class LayoutKogHeroBpBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the card's root element must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final ImageView ivLeftLogo;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final ImageView ivRightLogo;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvBanTitle;

  @NonNull
  public final RecyclerView rvBan;

  @NonNull
  public final TextView tvPickTitle;

  @NonNull
  public final RecyclerView rvPick;

  private LayoutKogHeroBpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNav,
      @NonNull ImageView ivLeftLogo,
      @NonNull TextView tvLeftName,
      @NonNull ImageView ivRightLogo,
      @NonNull TextView tvRightName,
      @NonNull TextView tvBanTitle,
      @NonNull RecyclerView rvBan,
      @NonNull TextView tvPickTitle,
      @NonNull RecyclerView rvPick) {
    this.rootView = rootView;
    this.tvNav = tvNav;
    this.ivLeftLogo = ivLeftLogo;
    this.tvLeftName = tvLeftName;
    this.ivRightLogo = ivRightLogo;
    this.tvRightName = tvRightName;
    this.tvBanTitle = tvBanTitle;
    this.rvBan = rvBan;
    this.tvPickTitle = tvPickTitle;
    this.rvPick = rvPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKogHeroBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKogHeroBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the card's root, which bind needs. A true
    // attachToParent then adds it to a parent that must not be null.
    View root = inflater.inflate(R.layout.layout_kog_hero_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKogHeroBpBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    // Each step stores the field name before the lookup, so a break leaves missingView naming the
    // view that failed. Only the return at the end of the block avoids the throw.
    missingId: {
      missingView = "tvNav";
      TextView tvNav = rootView.findViewById(R.id.tv_nav);
      if (tvNav == null) {
        break missingId;
      }

      missingView = "ivLeftLogo";
      ImageView ivLeftLogo = rootView.findViewById(R.id.iv_left_logo);
      if (ivLeftLogo == null) {
        break missingId;
      }

      missingView = "tvLeftName";
      TextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      missingView = "ivRightLogo";
      ImageView ivRightLogo = rootView.findViewById(R.id.iv_right_logo);
      if (ivRightLogo == null) {
        break missingId;
      }

      missingView = "tvRightName";
      TextView tvRightName = rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      // The lookups run left side first, then bans, then picks. If both tvBanTitle and rvPick were
      // absent, the message would name tvBanTitle.
      missingView = "tvBanTitle";
      TextView tvBanTitle = rootView.findViewById(R.id.tv_ban_title);
      if (tvBanTitle == null) {
        break missingId;
      }

      missingView = "rvBan";
      RecyclerView rvBan = rootView.findViewById(R.id.rv_ban);
      if (rvBan == null) {
        break missingId;
      }

      missingView = "tvPickTitle";
      TextView tvPickTitle = rootView.findViewById(R.id.tv_pick_title);
      if (tvPickTitle == null) {
        break missingId;
      }

      missingView = "rvPick";
      RecyclerView rvPick = rootView.findViewById(R.id.rv_pick);
      if (rvPick == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the nine views may be nested at any depth
      // under the LinearLayout root.
      return new LayoutKogHeroBpBinding((LinearLayout) rootView,
          tvNav,
          ivLeftLogo,
          tvLeftName,
          ivRightLogo,
          tvRightName,
          tvBanTitle,
          rvBan,
          tvPickTitle,
          rvPick);
    }
    // For example, a layout missing R.id.iv_right_logo ends here with "Missing required view with
    // ID: ivRightLogo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
