/*
 * Holds typed references to the twenty-one controls of the fragment_all_setting layout, whose root
 * must be a ScrollView. The controls are ten CheckedTextView, nine RadioButton and two plain
 * TextView. Either inflate method builds the tree from the layout resource and hands its root to
 * bind, which looks each control up by ID in a fixed order. bind throws a NullPointerException
 * naming the first control it cannot find, and otherwise passes all of them to the private
 * constructor. A finished binding therefore never holds a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Instances come only from bind through the private constructor, so every public field has passed
 * bind's null check.
 */
public final class FragmentAllSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ScrollView only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckedTextView ctvDisplayCard;

  @NonNull
  public final CheckedTextView ctvDisplayRank;

  /**
   * The binding only holds the RadioButton references. It sets no checked state and groups
   * nothing, so their state is whatever the layout and the caller give them.
   */
  @NonNull
  public final RadioButton rbBasketballGoalAll;

  @NonNull
  public final RadioButton rbBasketballGoalRemind;

  @NonNull
  public final RadioButton rbFootballGoalAll;

  @NonNull
  public final RadioButton rbFootballGoalRemind;

  @NonNull
  public final RadioButton rbFootballRedPromptAll;

  @NonNull
  public final RadioButton rbFootballRedPromptRemind;

  @NonNull
  public final RadioButton rbLanguageEnglish;

  @NonNull
  public final RadioButton rbLanguageSimplified;

  @NonNull
  public final RadioButton rbLanguageTraditional;

  @NonNull
  public final CheckedTextView tvBasketballGoalShock;

  @NonNull
  public final CheckedTextView tvBasketballGoalVoice;

  /**
   * Declared as TextView, unlike its CheckedTextView neighbours, so it offers no isChecked,
   * setChecked or toggle without a cast. The same holds for tvFootballHomeVoice.
   */
  @NonNull
  public final TextView tvFootballAwayVoice;

  @NonNull
  public final CheckedTextView tvFootballGoalDialog;

  @NonNull
  public final CheckedTextView tvFootballGoalShock;

  @NonNull
  public final CheckedTextView tvFootballGoalVoice;

  @NonNull
  public final TextView tvFootballHomeVoice;

  @NonNull
  public final CheckedTextView tvFootballRedDialog;

  @NonNull
  public final CheckedTextView tvFootballRedShock;

  @NonNull
  public final CheckedTextView tvFootballRedVoice;

  /**
   * Stores references without checking them. It takes ten CheckedTextView and nine RadioButton
   * parameters in a row, so swapping two same-typed arguments at the call site compiles but binds
   * the wrong control to a field.
   */
  private FragmentAllSettingBinding(@NonNull ScrollView rootView,
      @NonNull CheckedTextView ctvDisplayCard, @NonNull CheckedTextView ctvDisplayRank,
      @NonNull RadioButton rbBasketballGoalAll, @NonNull RadioButton rbBasketballGoalRemind,
      @NonNull RadioButton rbFootballGoalAll, @NonNull RadioButton rbFootballGoalRemind,
      @NonNull RadioButton rbFootballRedPromptAll, @NonNull RadioButton rbFootballRedPromptRemind,
      @NonNull RadioButton rbLanguageEnglish, @NonNull RadioButton rbLanguageSimplified,
      @NonNull RadioButton rbLanguageTraditional, @NonNull CheckedTextView tvBasketballGoalShock,
      @NonNull CheckedTextView tvBasketballGoalVoice, @NonNull TextView tvFootballAwayVoice,
      @NonNull CheckedTextView tvFootballGoalDialog, @NonNull CheckedTextView tvFootballGoalShock,
      @NonNull CheckedTextView tvFootballGoalVoice, @NonNull TextView tvFootballHomeVoice,
      @NonNull CheckedTextView tvFootballRedDialog, @NonNull CheckedTextView tvFootballRedShock,
      @NonNull CheckedTextView tvFootballRedVoice) {
    this.rootView = rootView;
    this.ctvDisplayCard = ctvDisplayCard;
    this.ctvDisplayRank = ctvDisplayRank;
    this.rbBasketballGoalAll = rbBasketballGoalAll;
    this.rbBasketballGoalRemind = rbBasketballGoalRemind;
    this.rbFootballGoalAll = rbFootballGoalAll;
    this.rbFootballGoalRemind = rbFootballGoalRemind;
    this.rbFootballRedPromptAll = rbFootballRedPromptAll;
    this.rbFootballRedPromptRemind = rbFootballRedPromptRemind;
    this.rbLanguageEnglish = rbLanguageEnglish;
    this.rbLanguageSimplified = rbLanguageSimplified;
    this.rbLanguageTraditional = rbLanguageTraditional;
    this.tvBasketballGoalShock = tvBasketballGoalShock;
    this.tvBasketballGoalVoice = tvBasketballGoalVoice;
    this.tvFootballAwayVoice = tvFootballAwayVoice;
    this.tvFootballGoalDialog = tvFootballGoalDialog;
    this.tvFootballGoalShock = tvFootballGoalShock;
    this.tvFootballGoalVoice = tvFootballGoalVoice;
    this.tvFootballHomeVoice = tvFootballHomeVoice;
    this.tvFootballRedDialog = tvFootballRedDialog;
    this.tvFootballRedShock = tvFootballRedShock;
    this.tvFootballRedVoice = tvFootballRedVoice;
  }

  /**
   * Returns the view passed to bind, narrowed to ScrollView by the cast done there.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams and stays detached until the
   * caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentAllSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the ScrollView root instead of parent, which bind
    // needs. Attaching is done by addView below, and a null parent with attachToParent true fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the binding name of the missing view.
    String missingId;
    // Each step records its field name before the lookup, and the lookups stop at the first gap.
    // If rbLanguageEnglish and tvFootballRedVoice are both absent, only rbLanguageEnglish is
    // reported, and the controls after it are never looked up.
    missingId: {
      missingId = "ctvDisplayCard";
      // The result is cast to the declared type on assignment, so an ID naming a view of another
      // class throws ClassCastException here rather than breaking out.
      CheckedTextView ctvDisplayCard = rootView.findViewById(R.id.ctv_display_card);
      if (ctvDisplayCard == null) {
        break missingId;
      }

      missingId = "ctvDisplayRank";
      CheckedTextView ctvDisplayRank = rootView.findViewById(R.id.ctv_display_rank);
      if (ctvDisplayRank == null) {
        break missingId;
      }

      missingId = "rbBasketballGoalAll";
      RadioButton rbBasketballGoalAll = rootView.findViewById(R.id.rb_basketball_goal_all);
      if (rbBasketballGoalAll == null) {
        break missingId;
      }

      missingId = "rbBasketballGoalRemind";
      RadioButton rbBasketballGoalRemind = rootView.findViewById(R.id.rb_basketball_goal_remind);
      if (rbBasketballGoalRemind == null) {
        break missingId;
      }

      missingId = "rbFootballGoalAll";
      RadioButton rbFootballGoalAll = rootView.findViewById(R.id.rb_football_goal_all);
      if (rbFootballGoalAll == null) {
        break missingId;
      }

      missingId = "rbFootballGoalRemind";
      RadioButton rbFootballGoalRemind = rootView.findViewById(R.id.rb_football_goal_remind);
      if (rbFootballGoalRemind == null) {
        break missingId;
      }

      missingId = "rbFootballRedPromptAll";
      RadioButton rbFootballRedPromptAll = rootView.findViewById(R.id.rb_football_red_prompt_all);
      if (rbFootballRedPromptAll == null) {
        break missingId;
      }

      missingId = "rbFootballRedPromptRemind";
      RadioButton rbFootballRedPromptRemind = rootView.findViewById(R.id.rb_football_red_prompt_remind);
      if (rbFootballRedPromptRemind == null) {
        break missingId;
      }

      missingId = "rbLanguageEnglish";
      RadioButton rbLanguageEnglish = rootView.findViewById(R.id.rb_language_english);
      if (rbLanguageEnglish == null) {
        break missingId;
      }

      missingId = "rbLanguageSimplified";
      RadioButton rbLanguageSimplified = rootView.findViewById(R.id.rb_language_simplified);
      if (rbLanguageSimplified == null) {
        break missingId;
      }

      missingId = "rbLanguageTraditional";
      RadioButton rbLanguageTraditional = rootView.findViewById(R.id.rb_language_traditional);
      if (rbLanguageTraditional == null) {
        break missingId;
      }

      missingId = "tvBasketballGoalShock";
      CheckedTextView tvBasketballGoalShock = rootView.findViewById(R.id.tv_basketball_goal_shock);
      if (tvBasketballGoalShock == null) {
        break missingId;
      }

      missingId = "tvBasketballGoalVoice";
      CheckedTextView tvBasketballGoalVoice = rootView.findViewById(R.id.tv_basketball_goal_voice);
      if (tvBasketballGoalVoice == null) {
        break missingId;
      }

      missingId = "tvFootballAwayVoice";
      // Because the declared type is TextView, a CheckedTextView or any other TextView subclass
      // under this ID also passes the lookup.
      TextView tvFootballAwayVoice = rootView.findViewById(R.id.tv_football_away_voice);
      if (tvFootballAwayVoice == null) {
        break missingId;
      }

      missingId = "tvFootballGoalDialog";
      CheckedTextView tvFootballGoalDialog = rootView.findViewById(R.id.tv_football_goal_dialog);
      if (tvFootballGoalDialog == null) {
        break missingId;
      }

      missingId = "tvFootballGoalShock";
      CheckedTextView tvFootballGoalShock = rootView.findViewById(R.id.tv_football_goal_shock);
      if (tvFootballGoalShock == null) {
        break missingId;
      }

      missingId = "tvFootballGoalVoice";
      CheckedTextView tvFootballGoalVoice = rootView.findViewById(R.id.tv_football_goal_voice);
      if (tvFootballGoalVoice == null) {
        break missingId;
      }

      missingId = "tvFootballHomeVoice";
      TextView tvFootballHomeVoice = rootView.findViewById(R.id.tv_football_home_voice);
      if (tvFootballHomeVoice == null) {
        break missingId;
      }

      missingId = "tvFootballRedDialog";
      CheckedTextView tvFootballRedDialog = rootView.findViewById(R.id.tv_football_red_dialog);
      if (tvFootballRedDialog == null) {
        break missingId;
      }

      missingId = "tvFootballRedShock";
      CheckedTextView tvFootballRedShock = rootView.findViewById(R.id.tv_football_red_shock);
      if (tvFootballRedShock == null) {
        break missingId;
      }

      // missingId holds the field name, not the resource name, so a missing
      // R.id.tv_football_red_voice is reported as tvFootballRedVoice.
      missingId = "tvFootballRedVoice";
      CheckedTextView tvFootballRedVoice = rootView.findViewById(R.id.tv_football_red_voice);
      if (tvFootballRedVoice == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. A root that is not a
      // ScrollView throws ClassCastException here, after every child has already been found.
      return new FragmentAllSettingBinding((ScrollView) rootView, ctvDisplayCard, ctvDisplayRank,
          rbBasketballGoalAll, rbBasketballGoalRemind, rbFootballGoalAll, rbFootballGoalRemind,
          rbFootballRedPromptAll, rbFootballRedPromptRemind, rbLanguageEnglish,
          rbLanguageSimplified, rbLanguageTraditional, tvBasketballGoalShock,
          tvBasketballGoalVoice, tvFootballAwayVoice, tvFootballGoalDialog, tvFootballGoalShock,
          tvFootballGoalVoice, tvFootballHomeVoice, tvFootballRedDialog, tvFootballRedShock,
          tvFootballRedVoice);
    }
    // Reached only through a break. For example, an absent R.id.ctv_display_card gives the message
    // "Missing required view with ID: ctvDisplayCard".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
