/*
 * Gives typed access to an item layout whose root is a WorldCupBannerCell, and exposes the
 * WorldCupBannerCell found under banner_cell as bannerCell. The inflate overloads both route
 * through bind, which fails with a NullPointerException naming bannerCell if that ID is not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupBannerCell;

public final class ItemWorldCupTypeBannerBinding implements ViewBinding {
  @NonNull
  private final WorldCupBannerCell rootView;

  @NonNull
  public final WorldCupBannerCell bannerCell;

  private ItemWorldCupTypeBannerBinding(@NonNull WorldCupBannerCell rootView,
      @NonNull WorldCupBannerCell bannerCell) {
    this.rootView = rootView;
    this.bannerCell = bannerCell;
  }

  @Override
  @NonNull
  public WorldCupBannerCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldCupTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldCupTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done manually below and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_world_cup_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldCupTypeBannerBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before its children, so a root with this ID is returned
    // as bannerCell and both fields then hold the same view.
    WorldCupBannerCell bannerCell = rootView.findViewById(R.id.banner_cell);
    if (bannerCell == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bannerCell"));
    }

    // Casting requires the root to be a WorldCupBannerCell; any other root type throws
    // ClassCastException.
    return new ItemWorldCupTypeBannerBinding((WorldCupBannerCell) rootView, bannerCell);
  }
}
