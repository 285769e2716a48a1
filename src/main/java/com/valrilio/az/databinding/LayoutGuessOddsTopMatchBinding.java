/*
 * Binds the layout_guess_odds_top_match layout, whose RelativeLayout root holds host and visit
 * logo and name views, their containers, a SpecialTextView and an image at tv_more. Both inflate
 * overloads end in bind, which resolves the eleven child views one at a time in a fixed order. It
 * returns a binding only when every one of them exists; otherwise it throws a NullPointerException
 * naming the first missing view.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessOddsTopMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout recommendGameLeftLl;

  /**
   * Declared as a RelativeLayout, which is the type bind assigns from recommend_game_right_ll.
   */
  @NonNull
  public final RelativeLayout recommendGameRightLl;

  @NonNull
  public final LinearLayout recommendGameRl;

  @NonNull
  public final ImageView recommendHostLogo;

  @NonNull
  public final TextView recommendHostName;

  @NonNull
  public final TextView recommendTypeTv;

  @NonNull
  public final ImageView recommendVisitLogo;

  @NonNull
  public final TextView recommendVisitName;

  @NonNull
  public final SpecialTextView recommendVsTv;

  /**
   * Bound to the ImageView with ID tv_more; the error text in bind uses tvMore rather than this
   * field's name.
   */
  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView tvSaishiType;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so all eleven public
   * fields are non-null.
   */
  private LayoutGuessOddsTopMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout recommendGameLeftLl, @NonNull RelativeLayout recommendGameRightLl,
      @NonNull LinearLayout recommendGameRl, @NonNull ImageView recommendHostLogo,
      @NonNull TextView recommendHostName, @NonNull TextView recommendTypeTv,
      @NonNull ImageView recommendVisitLogo, @NonNull TextView recommendVisitName,
      @NonNull SpecialTextView recommendVsTv, @NonNull ImageView moreView,
      @NonNull TextView tvSaishiType) {
    this.rootView = rootView;
    this.recommendGameLeftLl = recommendGameLeftLl;
    this.recommendGameRightLl = recommendGameRightLl;
    this.recommendGameRl = recommendGameRl;
    this.recommendHostLogo = recommendHostLogo;
    this.recommendHostName = recommendHostName;
    this.recommendTypeTv = recommendTypeTv;
    this.recommendVisitLogo = recommendVisitLogo;
    this.recommendVisitName = recommendVisitName;
    this.recommendVsTv = recommendVsTv;
    this.moreView = moreView;
    this.tvSaishiType = tvSaishiType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessOddsTopMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessOddsTopMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params matched to parent; addView
    // then appends the root as parent's last child, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.layout_guess_odds_top_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessOddsTopMatchBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // Lookups follow field order. With recommend_host_logo present but recommend_host_name absent,
    // missingId holds recommendHostName when the break jumps to the throw.
    missingId: {
      missingId = "recommendGameLeftLl";
      LinearLayout recommendGameLeftLl = rootView.findViewById(R.id.recommend_game_left_ll);
      if (recommendGameLeftLl == null) {
        break missingId;
      }

      missingId = "recommendGameRightLl";
      RelativeLayout recommendGameRightLl = rootView.findViewById(R.id.recommend_game_right_ll);
      if (recommendGameRightLl == null) {
        break missingId;
      }

      missingId = "recommendGameRl";
      LinearLayout recommendGameRl = rootView.findViewById(R.id.recommend_game_rl);
      if (recommendGameRl == null) {
        break missingId;
      }

      missingId = "recommendHostLogo";
      ImageView recommendHostLogo = rootView.findViewById(R.id.recommend_host_logo);
      if (recommendHostLogo == null) {
        break missingId;
      }

      missingId = "recommendHostName";
      TextView recommendHostName = rootView.findViewById(R.id.recommend_host_name);
      if (recommendHostName == null) {
        break missingId;
      }

      missingId = "recommendTypeTv";
      TextView recommendTypeTv = rootView.findViewById(R.id.recommend_type_tv);
      if (recommendTypeTv == null) {
        break missingId;
      }

      missingId = "recommendVisitLogo";
      ImageView recommendVisitLogo = rootView.findViewById(R.id.recommend_visit_logo);
      if (recommendVisitLogo == null) {
        break missingId;
      }

      missingId = "recommendVisitName";
      TextView recommendVisitName = rootView.findViewById(R.id.recommend_visit_name);
      if (recommendVisitName == null) {
        break missingId;
      }

      missingId = "recommendVsTv";
      SpecialTextView recommendVsTv = rootView.findViewById(R.id.recommend_vs_tv);
      if (recommendVsTv == null) {
        break missingId;
      }

      // The recorded name comes from the ID tv_more, so a failure here reports tvMore, not
      // moreView.
      missingId = "tvMore";
      ImageView moreView = rootView.findViewById(R.id.tv_more);
      if (moreView == null) {
        break missingId;
      }

      missingId = "tvSaishiType";
      TextView tvSaishiType = rootView.findViewById(R.id.tv_saishi_type);
      if (tvSaishiType == null) {
        break missingId;
      }

      // The RelativeLayout cast needs the inflated root to be a RelativeLayout; otherwise a
      // ClassCastException is thrown even after all lookups have passed.
      return new LayoutGuessOddsTopMatchBinding((RelativeLayout) rootView, recommendGameLeftLl,
          recommendGameRightLl, recommendGameRl, recommendHostLogo, recommendHostName,
          recommendTypeTv, recommendVisitLogo, recommendVisitName, recommendVsTv, moreView,
          tvSaishiType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
