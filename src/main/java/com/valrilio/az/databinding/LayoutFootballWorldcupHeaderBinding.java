/*
 * Holds the views of a header layout that stacks a live banner, a banner shadow image, a top data
 * view, two list views of the same type, a container and an activity RecyclerView. inflate builds
 * the layout and always delegates to bind. bind resolves each child by ID in a fixed order and
 * builds the holder only when all seven are present; otherwise it throws a NullPointerException
 * naming the first missing field. The fields are final and set once, so a rebuilt view tree needs
 * a new binding from bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFootballWorldCupListView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFootballWorldCupTopView;
import com.valrilio.az.ui.views.RatioImageView;

public final class LayoutFootballWorldcupHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EpLiveBannerView banner;

  @NonNull
  public final RatioImageView bannerShadow;

  @NonNull
  public final GuessFootballWorldCupTopView dataTop;

  /**
   * epList and matchList share one view type and are told apart only by the ID each was found
   * under.
   */
  @NonNull
  public final GuessFootballWorldCupListView epList;

  @NonNull
  public final LinearLayout llHeaderData;

  @NonNull
  public final GuessFootballWorldCupListView matchList;

  @NonNull
  public final RecyclerView rvActivity;

  /**
   * Private, so a binding can only be built by bind once every child has passed its null check.
   */
  private LayoutFootballWorldcupHeaderBinding(@NonNull RelativeLayout root,
      @NonNull EpLiveBannerView banner, @NonNull RatioImageView bannerShadow,
      @NonNull GuessFootballWorldCupTopView dataTop,
      @NonNull GuessFootballWorldCupListView epList, @NonNull LinearLayout llHeaderData,
      @NonNull GuessFootballWorldCupListView matchList, @NonNull RecyclerView rvActivity) {
    this.root = root;
    this.banner = banner;
    this.bannerShadow = bannerShadow;
    this.dataTop = dataTop;
    this.epList = epList;
    this.llHeaderData = llHeaderData;
    this.matchList = matchList;
    this.rvActivity = rvActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballWorldcupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballWorldcupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container even when nothing is
    // attached; attaching, if asked, happens separately through addView.
    View root = inflater.inflate(R.layout.layout_football_worldcup_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballWorldcupHeaderBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // Lookups run in field order, starting with banner; if banner and rv_activity are both
    // missing, only "banner" is reported.
    missingId: {
      id = R.id.banner;
      missingId = "banner";
      EpLiveBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_shadow;
      missingId = "bannerShadow";
      RatioImageView bannerShadow = rootView.findViewById(id);
      if (bannerShadow == null) {
        break missingId;
      }

      id = R.id.data_top;
      missingId = "dataTop";
      GuessFootballWorldCupTopView dataTop = rootView.findViewById(id);
      if (dataTop == null) {
        break missingId;
      }

      id = R.id.ep_list;
      missingId = "epList";
      GuessFootballWorldCupListView epList = rootView.findViewById(id);
      if (epList == null) {
        break missingId;
      }

      id = R.id.ll_header_data;
      missingId = "llHeaderData";
      LinearLayout llHeaderData = rootView.findViewById(id);
      if (llHeaderData == null) {
        break missingId;
      }

      id = R.id.match_list;
      missingId = "matchList";
      GuessFootballWorldCupListView matchList = rootView.findViewById(id);
      if (matchList == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so rvActivity is found whether it
      // sits directly under the root or deeper, for example inside llHeaderData.
      id = R.id.rv_activity;
      missingId = "rvActivity";
      RecyclerView rvActivity = rootView.findViewById(id);
      if (rvActivity == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new LayoutFootballWorldcupHeaderBinding((RelativeLayout) rootView, banner, bannerShadow,
          dataTop, epList, llHeaderData, matchList, rvActivity);
    }
    // Reached only through a break, so missingId always holds the name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
