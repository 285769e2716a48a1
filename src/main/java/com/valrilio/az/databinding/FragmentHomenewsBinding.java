/*
 * Connects the fragment_homenews layout, rooted at a LinearLayout, to a ScrollIndicatorView, two
 * ImageViews and a plain View. Callers either inflate through one of the two overloads or bind an
 * already inflated tree. Both paths end in the constructor, which only stores the four references
 * and the root. bind checks the ids indicator_view, more_iv, speech_iv and v_split in that order
 * and throws on the first one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class FragmentHomenewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView speechIcon;

  @NonNull
  public final View split;

  private FragmentHomenewsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull ImageView moreIcon,
      @NonNull ImageView speechIcon, @NonNull View split) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.moreIcon = moreIcon;
    this.speechIcon = speechIcon;
    this.split = split;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomenewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomenewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching, if requested, follows by
    // hand.
    View root = inflater.inflate(R.layout.fragment_homenews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomenewsBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Each break jumps past the return to the throw, with missingId still holding the name of the
    // lookup that failed.
    missingId: {
      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      // The field is moreIcon, but a missing view is reported as moreIv, the camel-case of
      // more_iv.
      missingId = "moreIv";
      ImageView moreIcon = rootView.findViewById(R.id.more_iv);
      if (moreIcon == null) {
        break missingId;
      }

      missingId = "speechIv";
      ImageView speechIcon = rootView.findViewById(R.id.speech_iv);
      if (speechIcon == null) {
        break missingId;
      }

      missingId = "vSplit";
      // Typed as plain View, so any widget under v_split satisfies the lookup; no narrower type is
      // checked.
      View split = rootView.findViewById(R.id.v_split);
      if (split == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of another type.
      return new FragmentHomenewsBinding((LinearLayout) rootView, indicatorView, moreIcon,
          speechIcon, split);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
