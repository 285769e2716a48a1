/*
 * Binds the fragment_data_group layout to typed fields. Either inflate overload builds the view
 * tree and hands it to bind; callers that already hold the inflated view can call bind directly.
 * bind looks up twelve children by id and throws if one is absent; otherwise it passes them with
 * the root to the private constructor. Every field is final and set once, so code holding a
 * binding can use any of them without null checks. The layout root must be a LinearLayout, as both
 * the cast in bind and the return type of getRoot require.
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

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class FragmentDataGroupBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it; it is also the node from which all
   * twelve child lookups start.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataGroupTitleLl;

  @NonNull
  public final ImageView dataQuestionIv;

  @NonNull
  public final LinearLayout dataSelectLayout;

  @NonNull
  public final TextView dataSelectTv;

  /**
   * Declared as FixedIndicatorView, so the view with id flv_filtrate_indicator must be that class
   * or a subclass. findViewById returns a generic type, so a mismatch surfaces as a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final FixedIndicatorView flvFiltrateIndicator;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final RelativeLayout rlFloat;

  @NonNull
  public final ShadowLayout slFiltrateHint;

  @NonNull
  public final ShadowLayout slFiltrateIndicator;

  @NonNull
  public final TextView tvDataQuestion;

  @NonNull
  public final TextView tvFiltrateHint;

  @NonNull
  public final TextView tvQuickPosition;

  /**
   * Private, so an instance can only come from bind, which passes only views it has already
   * checked against null.
   */
  private FragmentDataGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataGroupTitleLl, @NonNull ImageView dataQuestionIv,
      @NonNull LinearLayout dataSelectLayout, @NonNull TextView dataSelectTv,
      @NonNull FixedIndicatorView flvFiltrateIndicator, @NonNull LinearLayout layoutQuestion,
      @NonNull RelativeLayout rlFloat, @NonNull ShadowLayout slFiltrateHint,
      @NonNull ShadowLayout slFiltrateIndicator, @NonNull TextView tvDataQuestion,
      @NonNull TextView tvFiltrateHint, @NonNull TextView tvQuickPosition) {
    this.rootView = rootView;
    this.dataGroupTitleLl = dataGroupTitleLl;
    this.dataQuestionIv = dataQuestionIv;
    this.dataSelectLayout = dataSelectLayout;
    this.dataSelectTv = dataSelectTv;
    this.flvFiltrateIndicator = flvFiltrateIndicator;
    this.layoutQuestion = layoutQuestion;
    this.rlFloat = rlFloat;
    this.slFiltrateHint = slFiltrateHint;
    this.slFiltrateIndicator = slFiltrateIndicator;
    this.tvDataQuestion = tvDataQuestion;
    this.tvFiltrateHint = tvFiltrateHint;
    this.tvQuickPosition = tvQuickPosition;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type bind casts the root to, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller adds it wherever it is needed.
   */
  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; with true it would return parent
    // instead. A given parent still supplies the LayoutParams, and attaching is done by hand below
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_data_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below. The block is
    // left without a break only by the return at its end, so the throw runs only when a view was
    // missing.
    missingId: {
      missingId = "dataGroupTitleLl";
      // findViewById searches rootView and all its descendants, so a child nested at any depth is
      // found. If the layout lacks data_group_title_ll, bind stops here with missingId set to
      // dataGroupTitleLl.
      LinearLayout dataGroupTitleLl = rootView.findViewById(R.id.data_group_title_ll);
      if (dataGroupTitleLl == null) {
        break missingId;
      }

      missingId = "dataQuestionIv";
      ImageView dataQuestionIv = rootView.findViewById(R.id.data_question_iv);
      if (dataQuestionIv == null) {
        break missingId;
      }

      missingId = "dataSelectLayout";
      LinearLayout dataSelectLayout = rootView.findViewById(R.id.data_select_layout);
      if (dataSelectLayout == null) {
        break missingId;
      }

      missingId = "dataSelectTv";
      TextView dataSelectTv = rootView.findViewById(R.id.data_select_tv);
      if (dataSelectTv == null) {
        break missingId;
      }

      missingId = "flvFiltrateIndicator";
      FixedIndicatorView flvFiltrateIndicator = rootView.findViewById(R.id.flv_filtrate_indicator);
      if (flvFiltrateIndicator == null) {
        break missingId;
      }

      missingId = "layoutQuestion";
      LinearLayout layoutQuestion = rootView.findViewById(R.id.layout_question);
      if (layoutQuestion == null) {
        break missingId;
      }

      missingId = "rlFloat";
      RelativeLayout rlFloat = rootView.findViewById(R.id.rl_float);
      if (rlFloat == null) {
        break missingId;
      }

      missingId = "slFiltrateHint";
      ShadowLayout slFiltrateHint = rootView.findViewById(R.id.sl_filtrate_hint);
      if (slFiltrateHint == null) {
        break missingId;
      }

      missingId = "slFiltrateIndicator";
      ShadowLayout slFiltrateIndicator = rootView.findViewById(R.id.sl_filtrate_indicator);
      if (slFiltrateIndicator == null) {
        break missingId;
      }

      missingId = "tvDataQuestion";
      TextView tvDataQuestion = rootView.findViewById(R.id.tv_data_question);
      if (tvDataQuestion == null) {
        break missingId;
      }

      missingId = "tvFiltrateHint";
      TextView tvFiltrateHint = rootView.findViewById(R.id.tv_filtrate_hint);
      if (tvFiltrateHint == null) {
        break missingId;
      }

      missingId = "tvQuickPosition";
      TextView tvQuickPosition = rootView.findViewById(R.id.tv_quick_position);
      if (tvQuickPosition == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. It runs only after all
      // twelve lookups succeed, so a missing child is reported before a wrong root type would be.
      return new FragmentDataGroupBinding((LinearLayout) rootView, dataGroupTitleLl, dataQuestionIv,
          dataSelectLayout, dataSelectTv, flvFiltrateIndicator, layoutQuestion, rlFloat,
          slFiltrateHint, slFiltrateIndicator, tvDataQuestion, tvFiltrateHint, tvQuickPosition);
    }
    // Reached only through a break. With tv_quick_position absent, for example, the message ends
    // with tvQuickPosition, the field name rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
