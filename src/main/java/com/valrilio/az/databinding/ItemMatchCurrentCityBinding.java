/*
 * Exposes the content container and the city text view of the item_match_current_city layout under
 * a LinearLayout root. inflate builds the layout and hands it to bind. bind looks up the container
 * first and then the text view, and returns a binding only when both are found; otherwise it
 * throws for the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMatchCurrentCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child distinct from the root; bind casts the view under R.id.ly_content to that
   * type.
   */
  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView tvCity;

  private ItemMatchCurrentCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyContent, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCurrentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCurrentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_current_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCurrentCityBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    String missingId;
    missingId: {
      // Set before each lookup so that, on a break, it names the view just looked for; for
      // example, if ly_content is found but tv_city is not, the name is "tvCity".
      missingId = "lyContent";
      LinearLayout lyContent = (LinearLayout) rootView.findViewById(R.id.ly_content);
      if (lyContent == null) {
        break missingId;
      }

      missingId = "tvCity";
      TextView tvCity = (TextView) rootView.findViewById(R.id.tv_city);
      if (tvCity == null) {
        break missingId;
      }

      // Both children were found; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemMatchCurrentCityBinding((LinearLayout) rootView, lyContent, tvCity);
    }
    // Only a break reaches this line, so missingId always holds the name of the lookup that came
    // back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
