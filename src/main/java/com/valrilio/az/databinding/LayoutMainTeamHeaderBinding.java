/*
 * Binds the team header layout under a ConstraintLayout: background and logo images, the lhl_data
 * container and three text views for history and two names. Both inflate overloads reduce to bind,
 * which verifies the six ids in a fixed order and builds the instance only when every one
 * resolves.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

public final class LayoutMainTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Held as the project's LinearHorizontalLayout type; findViewById's generic return is cast to
   * this declaration, so a view of another class under lhl_data fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearHorizontalLayout dataLayout;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView nameCnText;

  @NonNull
  public final TextView nameEnText;

  private LayoutMainTeamHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView logoImage,
      @NonNull LinearHorizontalLayout dataLayout, @NonNull TextView historyText,
      @NonNull TextView nameCnText, @NonNull TextView nameEnText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
    this.dataLayout = dataLayout;
    this.historyText = historyText;
    this.nameCnText = nameCnText;
    this.nameEnText = nameEnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the header root; attaching, when asked, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_main_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTeamHeaderBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the error reports the first missing one.
    String missingId;
    // Lookups run in alphabetical id order, and the first null breaks to the throw, so later ids
    // are never checked once one is missing.
    missingId: {
      missingId = "ivBackground";
      ImageView backgroundImage = rootView.findViewById(R.id.iv_background);
      if (backgroundImage == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      missingId = "lhlData";
      LinearHorizontalLayout dataLayout = rootView.findViewById(R.id.lhl_data);
      if (dataLayout == null) {
        break missingId;
      }

      missingId = "tvHistory";
      TextView historyText = rootView.findViewById(R.id.tv_history);
      if (historyText == null) {
        break missingId;
      }

      missingId = "tvNameCn";
      TextView nameCnText = rootView.findViewById(R.id.tv_name_cn);
      if (nameCnText == null) {
        break missingId;
      }

      missingId = "tvNameEn";
      TextView nameEnText = rootView.findViewById(R.id.tv_name_en);
      if (nameEnText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all six children were
      // found.
      return new LayoutMainTeamHeaderBinding((ConstraintLayout) rootView, backgroundImage, logoImage,
          dataLayout, historyText, nameCnText, nameEnText);
    }
    // Example: with tv_history present but tv_name_cn absent, the fifth lookup breaks out and the
    // message reads Missing required view with ID: tvNameCn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
