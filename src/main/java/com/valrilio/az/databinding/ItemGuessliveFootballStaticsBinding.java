/*
 * Binds the item_guesslive_football_statics layout to typed fields. inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up each required child by ID
 * and passes them all, with the root, to the private constructor. bind is the only path that
 * builds an instance, so every field of a returned object has been checked non-null. Callers
 * either inflate a fresh tree or call bind on a tree inflated elsewhere, and both routes end in
 * the same checks.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.progress.RingProgressBar;

/**
 * Holds one field per required child view plus the root. The fields are public and final, so
 * callers read views directly instead of repeating findViewById, and a binding always refers to
 * the tree it was built from.
 */
public final class ItemGuessliveFootballStaticsBinding implements ViewBinding {
  /**
   * The same object that bind received as rootView, kept private and exposed only through getRoot
   * with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView itemFootballCountTextView;

  @NonNull
  public final LinearLayout layoutStatics;

  @NonNull
  public final ProgressBar pbShoot;

  @NonNull
  public final ProgressBar pbShootOn;

  /**
   * RingProgressBar is an app view type. bind casts the looked-up view to it, so the layout must
   * declare that class or a subclass at this ID.
   */
  @NonNull
  public final RingProgressBar rpbAttack;

  @NonNull
  public final RingProgressBar rpbDaAttack;

  @NonNull
  public final RingProgressBar rpbDaControlRate;

  @NonNull
  public final TextView tvAttackHome;

  @NonNull
  public final TextView tvAttackVisit;

  @NonNull
  public final TextView tvControlRateHome;

  @NonNull
  public final TextView tvControlRateVisit;

  @NonNull
  public final TextView tvCornerHome;

  @NonNull
  public final TextView tvCornerVisit;

  @NonNull
  public final TextView tvDaAttackHome;

  @NonNull
  public final TextView tvDaAttackVisit;

  @NonNull
  public final TextView tvRedHome;

  @NonNull
  public final TextView tvRedVisit;

  @NonNull
  public final TextView tvShootHome;

  @NonNull
  public final TextView tvShootOnHome;

  @NonNull
  public final TextView tvShootOnVisit;

  @NonNull
  public final TextView tvShootVisit;

  @NonNull
  public final TextView tvYellowHome;

  @NonNull
  public final TextView tvYellowVisit;

  /**
   * Private so that bind is the only caller. Arguments arrive in the order bind looked them up,
   * and each is stored without further checks because bind has already rejected nulls.
   */
  private ItemGuessliveFootballStaticsBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView itemFootballCountTextView, @NonNull LinearLayout layoutStatics,
      @NonNull ProgressBar pbShoot, @NonNull ProgressBar pbShootOn,
      @NonNull RingProgressBar rpbAttack, @NonNull RingProgressBar rpbDaAttack,
      @NonNull RingProgressBar rpbDaControlRate, @NonNull TextView tvAttackHome,
      @NonNull TextView tvAttackVisit, @NonNull TextView tvControlRateHome,
      @NonNull TextView tvControlRateVisit, @NonNull TextView tvCornerHome,
      @NonNull TextView tvCornerVisit, @NonNull TextView tvDaAttackHome,
      @NonNull TextView tvDaAttackVisit, @NonNull TextView tvRedHome, @NonNull TextView tvRedVisit,
      @NonNull TextView tvShootHome, @NonNull TextView tvShootOnHome, @NonNull TextView tvShootOnVisit,
      @NonNull TextView tvShootVisit, @NonNull TextView tvYellowHome,
      @NonNull TextView tvYellowVisit) {
    this.rootLayout = rootLayout;
    this.itemFootballCountTextView = itemFootballCountTextView;
    this.layoutStatics = layoutStatics;
    this.pbShoot = pbShoot;
    this.pbShootOn = pbShootOn;
    this.rpbAttack = rpbAttack;
    this.rpbDaAttack = rpbDaAttack;
    this.rpbDaControlRate = rpbDaControlRate;
    this.tvAttackHome = tvAttackHome;
    this.tvAttackVisit = tvAttackVisit;
    this.tvControlRateHome = tvControlRateHome;
    this.tvControlRateVisit = tvControlRateVisit;
    this.tvCornerHome = tvCornerHome;
    this.tvCornerVisit = tvCornerVisit;
    this.tvDaAttackHome = tvDaAttackHome;
    this.tvDaAttackVisit = tvDaAttackVisit;
    this.tvRedHome = tvRedHome;
    this.tvRedVisit = tvRedVisit;
    this.tvShootHome = tvShootHome;
    this.tvShootOnHome = tvShootOnHome;
    this.tvShootOnVisit = tvShootOnVisit;
    this.tvShootVisit = tvShootVisit;
    this.tvYellowHome = tvYellowHome;
    this.tvYellowVisit = tvYellowVisit;
  }

  /**
   * Returns the root handed to bind. For a binding made by inflate this is the freshly inflated
   * top-level view, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it wherever needed.
   */
  @NonNull
  public static ItemGuessliveFootballStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemGuessliveFootballStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it uses parent only to build layout params and returns
    // the inflated view itself rather than the parent, which is the view bind needs. Attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.item_guesslive_football_statics, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so if bind throws for a missing view, the root is already
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all the IDs below. findViewById
   * searches the root and its descendants.
   */
  @NonNull
  public static ItemGuessliveFootballStaticsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw at the end; only a run that finds every view reaches the return.
    missing: {
      missingId = "itemFootballCountTextView";
      // Lookups run in field order and stop at the first null, so only the first missing view is
      // reported. For example, if tv_corner_home and tv_red_home were both absent, the message
      // names tvCornerHome and the later IDs are never searched.
      TextView itemFootballCountTextView = (TextView) rootView.findViewById(R.id.item_footballCount__textView);
      if (itemFootballCountTextView == null) {
        break missing;
      }

      missingId = "layoutStatics";
      // A found view of the wrong class fails with ClassCastException rather than the named
      // NullPointerException, since only nulls are checked.
      LinearLayout layoutStatics = (LinearLayout) rootView.findViewById(R.id.layout_statics);
      if (layoutStatics == null) {
        break missing;
      }

      missingId = "pbShoot";
      ProgressBar pbShoot = (ProgressBar) rootView.findViewById(R.id.pb_shoot);
      if (pbShoot == null) {
        break missing;
      }

      missingId = "pbShootOn";
      ProgressBar pbShootOn = (ProgressBar) rootView.findViewById(R.id.pb_shoot_on);
      if (pbShootOn == null) {
        break missing;
      }

      missingId = "rpbAttack";
      RingProgressBar rpbAttack = (RingProgressBar) rootView.findViewById(R.id.rpb_attack);
      if (rpbAttack == null) {
        break missing;
      }

      missingId = "rpbDaAttack";
      RingProgressBar rpbDaAttack = (RingProgressBar) rootView.findViewById(R.id.rpb_da_attack);
      if (rpbDaAttack == null) {
        break missing;
      }

      missingId = "rpbDaControlRate";
      RingProgressBar rpbDaControlRate = (RingProgressBar) rootView.findViewById(R.id.rpb_da_control_rate);
      if (rpbDaControlRate == null) {
        break missing;
      }

      missingId = "tvAttackHome";
      TextView tvAttackHome = (TextView) rootView.findViewById(R.id.tv_attack_home);
      if (tvAttackHome == null) {
        break missing;
      }

      missingId = "tvAttackVisit";
      TextView tvAttackVisit = (TextView) rootView.findViewById(R.id.tv_attack_visit);
      if (tvAttackVisit == null) {
        break missing;
      }

      missingId = "tvControlRateHome";
      TextView tvControlRateHome = (TextView) rootView.findViewById(R.id.tv_control_rate_home);
      if (tvControlRateHome == null) {
        break missing;
      }

      missingId = "tvControlRateVisit";
      TextView tvControlRateVisit = (TextView) rootView.findViewById(R.id.tv_control_rate_visit);
      if (tvControlRateVisit == null) {
        break missing;
      }

      missingId = "tvCornerHome";
      TextView tvCornerHome = (TextView) rootView.findViewById(R.id.tv_corner_home);
      if (tvCornerHome == null) {
        break missing;
      }

      missingId = "tvCornerVisit";
      TextView tvCornerVisit = (TextView) rootView.findViewById(R.id.tv_corner_visit);
      if (tvCornerVisit == null) {
        break missing;
      }

      missingId = "tvDaAttackHome";
      TextView tvDaAttackHome = (TextView) rootView.findViewById(R.id.tv_da_attack_home);
      if (tvDaAttackHome == null) {
        break missing;
      }

      missingId = "tvDaAttackVisit";
      TextView tvDaAttackVisit = (TextView) rootView.findViewById(R.id.tv_da_attack_visit);
      if (tvDaAttackVisit == null) {
        break missing;
      }

      missingId = "tvRedHome";
      TextView tvRedHome = (TextView) rootView.findViewById(R.id.tv_red_home);
      if (tvRedHome == null) {
        break missing;
      }

      missingId = "tvRedVisit";
      TextView tvRedVisit = (TextView) rootView.findViewById(R.id.tv_red_visit);
      if (tvRedVisit == null) {
        break missing;
      }

      missingId = "tvShootHome";
      TextView tvShootHome = (TextView) rootView.findViewById(R.id.tv_shoot_home);
      if (tvShootHome == null) {
        break missing;
      }

      missingId = "tvShootOnHome";
      TextView tvShootOnHome = (TextView) rootView.findViewById(R.id.tv_shoot_on_home);
      if (tvShootOnHome == null) {
        break missing;
      }

      missingId = "tvShootOnVisit";
      TextView tvShootOnVisit = (TextView) rootView.findViewById(R.id.tv_shoot_on_visit);
      if (tvShootOnVisit == null) {
        break missing;
      }

      missingId = "tvShootVisit";
      TextView tvShootVisit = (TextView) rootView.findViewById(R.id.tv_shoot_visit);
      if (tvShootVisit == null) {
        break missing;
      }

      missingId = "tvYellowHome";
      TextView tvYellowHome = (TextView) rootView.findViewById(R.id.tv_yellow_home);
      if (tvYellowHome == null) {
        break missing;
      }

      missingId = "tvYellowVisit";
      TextView tvYellowVisit = (TextView) rootView.findViewById(R.id.tv_yellow_visit);
      if (tvYellowVisit == null) {
        break missing;
      }

      // Casting rootView to LinearLayout is the last step, so a root of another type throws
      // ClassCastException even after every child was found.
      return new ItemGuessliveFootballStaticsBinding((LinearLayout) rootView,
          itemFootballCountTextView, layoutStatics, pbShoot, pbShootOn, rpbAttack, rpbDaAttack,
          rpbDaControlRate, tvAttackHome, tvAttackVisit, tvControlRateHome, tvControlRateVisit,
          tvCornerHome, tvCornerVisit, tvDaAttackHome, tvDaAttackVisit, tvRedHome, tvRedVisit,
          tvShootHome, tvShootOnHome, tvShootOnVisit, tvShootVisit, tvYellowHome, tvYellowVisit);
    }
    // Reached only through break missing, when missingId holds the name set just before the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
