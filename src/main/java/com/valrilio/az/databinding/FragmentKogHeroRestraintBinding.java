/*
 * Binds the fragment_kog_hero_restraint layout, whose root is a NestedScrollView, and exposes that
 * scroll view and a KOGHeroRestraintView. inflate builds the view tree and delegates to bind. bind
 * checks the two required IDs in order and throws on the first one it does not find. Instances are
 * created only through these static factory methods, because the constructor is private.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.cell.kog.KOGHeroRestraintView;

public final class FragmentKogHeroRestraintBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * 英雄克制
   */
  @NonNull
  public final KOGHeroRestraintView heroRestraintView;

  private FragmentKogHeroRestraintBinding(@NonNull NestedScrollView root,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull KOGHeroRestraintView heroRestraintView) {
    this.root = root;
    this.nestedScrollView = nestedScrollView;
    this.heroRestraintView = heroRestraintView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogHeroRestraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogHeroRestraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the returned view is
    // always the layout root, which bind casts. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_kog_hero_restraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogHeroRestraintBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "nestedScrollview";
      // findViewById also tests the view it is called on. If the root carries nested_scrollview,
      // this returns the root itself, and getRoot and nestedScrollView then hold the same object.
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The reported name is the string set here, not the field name, so a missing
      // v_hero_restraint yields "Missing required view with ID: vHeroRestraint".
      missingId = "vHeroRestraint";
      KOGHeroRestraintView heroRestraintView = rootView.findViewById(R.id.v_hero_restraint);
      if (heroRestraintView == null) {
        break missingId;
      }

      return new FragmentKogHeroRestraintBinding((NestedScrollView) rootView, nestedScrollView,
          heroRestraintView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
