/*
 * Wraps an inflated cell_base_guess_forecast_vip layout. Its LinearLayout root and ten required
 * children, including a ShadowLayout and one RecyclerView, are exposed as final fields. Either
 * inflate overload produces the view tree and hands it to bind. bind resolves the children in a
 * fixed order and then builds the instance. The first absent ID ends the lookups and is reported
 * in a NullPointerException, so callers never see a partly filled binding.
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

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class CellBaseGuessForecastVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * Comes from layout_content, while contentLayout below comes from ly_content. The two names are
   * easy to confuse when editing the layout.
   */
  @NonNull
  public final ShadowLayout content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rightContentLayout;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView leftContent;

  @NonNull
  public final TextView rightContentSubtitle;

  @NonNull
  public final TextView rightContentTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all ten children already checked for null.
   */
  private CellBaseGuessForecastVipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logo, @NonNull ShadowLayout content,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout rightContentLayout,
      @NonNull RecyclerView contentRecycler, @NonNull TextView bottomTitle,
      @NonNull TextView leftContent, @NonNull TextView rightContentSubtitle,
      @NonNull TextView rightContentTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.content = content;
    this.contentLayout = contentLayout;
    this.rightContentLayout = rightContentLayout;
    this.contentRecycler = contentRecycler;
    this.bottomTitle = bottomTitle;
    this.leftContent = leftContent;
    this.rightContentSubtitle = rightContentSubtitle;
    this.rightContentTitle = rightContentTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBaseGuessForecastVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the returned view is the cell root. Attachment, if
   * requested, is done by addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static CellBaseGuessForecastVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_base_guess_forecast_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBaseGuessForecastVipBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the break leaves the ID that failed. For example, a
    // layout without rv_content ends the search at rvContent, and the checks for the four text
    // views after it never run.
    missingId: {
      missingId = "ivLogo";
      ImageView logo = (ImageView) rootView.findViewById(R.id.iv_logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "layoutContent";
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // ShadowLayout. The null check only covers an absent ID.
      ShadowLayout content = (ShadowLayout) rootView.findViewById(R.id.layout_content);
      if (content == null) {
        break missingId;
      }

      missingId = "lyContent";
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.ly_content);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "lyRightContent";
      LinearLayout rightContentLayout = (LinearLayout) rootView.findViewById(R.id.ly_right_content);
      if (rightContentLayout == null) {
        break missingId;
      }

      missingId = "rvContent";
      RecyclerView contentRecycler = (RecyclerView) rootView.findViewById(R.id.rv_content);
      if (contentRecycler == null) {
        break missingId;
      }

      missingId = "tvBottomTitle";
      TextView bottomTitle = (TextView) rootView.findViewById(R.id.tv_bottom_title);
      if (bottomTitle == null) {
        break missingId;
      }

      missingId = "tvLeftContent";
      TextView leftContent = (TextView) rootView.findViewById(R.id.tv_left_content);
      if (leftContent == null) {
        break missingId;
      }

      missingId = "tvRightContentSubtitle";
      TextView rightContentSubtitle = (TextView) rootView.findViewById(R.id.tv_right_content_subtitle);
      if (rightContentSubtitle == null) {
        break missingId;
      }

      missingId = "tvRightContentTitle";
      TextView rightContentTitle = (TextView) rootView.findViewById(R.id.tv_right_content_title);
      if (rightContentTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Positional arguments: several are TextViews in sequence. A reordered call would compile
      // yet put views in the wrong fields.
      return new CellBaseGuessForecastVipBinding((LinearLayout) rootView, logo, content,
          contentLayout, rightContentLayout, contentRecycler, bottomTitle, leftContent,
          rightContentSubtitle, rightContentTitle, title);
    }
    // Reached only by a break. The message ends with the ID name recorded just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
