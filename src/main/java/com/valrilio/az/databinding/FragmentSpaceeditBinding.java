/*
 * Gives typed access to the fifteen views of the fragment_spaceedit layout, mostly buttons and
 * text views plus a ScrollView and a CircleImageView. Both inflate overloads build the view tree,
 * optionally attach it to a parent, and pass its root to bind. Bind looks up each view by resource
 * id in a fixed order. Only if all fifteen exist does it wrap them and the LinearLayout root in a
 * new binding; otherwise it throws a NullPointerException naming the first id it could not find.
 * Several fields carry names unlike their ids, so error messages have to be traced back through
 * bind rather than by field name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FragmentSpaceeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button bindPhoneButton;

  @NonNull
  public final TextView bindPhoneTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView headTextView;

  /**
   * Bound from R.id.spacedata_jiechu_button, so a failure to find it is reported as
   * spacedataJiechuButton.
   */
  @NonNull
  public final Button cutOffButton;

  @NonNull
  public final CircleImageView logoImage;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView regTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView sexTextView;

  /**
   * Bound from the plain R.id.textView; when it is missing the error names textView, not
   * plainTextView.
   */
  @NonNull
  public final TextView plainTextView;

  /**
   * Called only from bind after all fifteen lookups succeeded. The argument order must match the
   * field list, since several neighbours share the TextView or Button type and a swap would still
   * compile.
   */
  private FragmentSpaceeditBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentScrollView, @NonNull LinearLayout logoLayout,
      @NonNull ImageButton backButton, @NonNull Button bindPhoneButton,
      @NonNull TextView bindPhoneTextView, @NonNull TextView cityTextView,
      @NonNull TextView headTextView, @NonNull Button cutOffButton,
      @NonNull CircleImageView logoImage, @NonNull Button logoutButton,
      @NonNull TextView nameTextView, @NonNull TextView regTextView, @NonNull Button saveButton,
      @NonNull TextView sexTextView, @NonNull TextView plainTextView) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.logoLayout = logoLayout;
    this.backButton = backButton;
    this.bindPhoneButton = bindPhoneButton;
    this.bindPhoneTextView = bindPhoneTextView;
    this.cityTextView = cityTextView;
    this.headTextView = headTextView;
    this.cutOffButton = cutOffButton;
    this.logoImage = logoImage;
    this.logoutButton = logoutButton;
    this.nameTextView = nameTextView;
    this.regTextView = regTextView;
    this.saveButton = saveButton;
    this.sexTextView = sexTextView;
    this.plainTextView = plainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentSpaceeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so this method decides it, while the parent still
    // informs the layout params.
    View root = inflater.inflate(R.layout.fragment_spaceedit, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceeditBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      // Lookups run in this order; with several views missing, only the first in this sequence
      // appears in the error.
      id = R.id.layout_content;
      ScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        missingId = "layoutContent";
        break missingId;
      }

      id = R.id.space_logo_ll;
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        missingId = "spaceLogoLl";
        break missingId;
      }

      id = R.id.spacedata_back_view;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        missingId = "spacedataBackView";
        break missingId;
      }

      id = R.id.spacedata_bindphone_button;
      Button bindPhoneButton = rootView.findViewById(id);
      if (bindPhoneButton == null) {
        missingId = "spacedataBindphoneButton";
        break missingId;
      }

      id = R.id.spacedata_bindphone_textView;
      TextView bindPhoneTextView = rootView.findViewById(id);
      if (bindPhoneTextView == null) {
        missingId = "spacedataBindphoneTextView";
        break missingId;
      }

      id = R.id.spacedata_city_textView;
      TextView cityTextView = rootView.findViewById(id);
      if (cityTextView == null) {
        missingId = "spacedataCityTextView";
        break missingId;
      }

      id = R.id.spacedata_head_textView;
      TextView headTextView = rootView.findViewById(id);
      if (headTextView == null) {
        missingId = "spacedataHeadTextView";
        break missingId;
      }

      id = R.id.spacedata_jiechu_button;
      Button cutOffButton = rootView.findViewById(id);
      if (cutOffButton == null) {
        missingId = "spacedataJiechuButton";
        break missingId;
      }

      id = R.id.spacedata_logo_iv;
      // findViewById infers its type from this assignment, so a view with this id that is not a
      // CircleImageView throws ClassCastException instead of reaching the null check.
      CircleImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        missingId = "spacedataLogoIv";
        break missingId;
      }

      id = R.id.spacedata_logout_button;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        missingId = "spacedataLogoutButton";
        break missingId;
      }

      id = R.id.spacedata_name_textView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        missingId = "spacedataNameTextView";
        break missingId;
      }

      id = R.id.spacedata_reg_textView;
      TextView regTextView = rootView.findViewById(id);
      if (regTextView == null) {
        missingId = "spacedataRegTextView";
        break missingId;
      }

      id = R.id.spacedata_save_view;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        missingId = "spacedataSaveView";
        break missingId;
      }

      id = R.id.spacedata_sex_textView;
      TextView sexTextView = rootView.findViewById(id);
      if (sexTextView == null) {
        missingId = "spacedataSexTextView";
        break missingId;
      }

      id = R.id.textView;
      TextView plainTextView = rootView.findViewById(id);
      if (plainTextView == null) {
        missingId = "textView";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentSpaceeditBinding((LinearLayout) rootView, contentScrollView, logoLayout,
          backButton, bindPhoneButton, bindPhoneTextView, cityTextView, headTextView, cutOffButton,
          logoImage, logoutButton, nameTextView, regTextView, saveButton, sexTextView,
          plainTextView);
    }
    // For example, a tree lacking R.id.spacedata_save_view fails with "Missing required view with
    // ID: spacedataSaveView", which names the id rather than the saveButton field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
