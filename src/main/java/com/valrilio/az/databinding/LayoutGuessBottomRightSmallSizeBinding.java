/*
 * Holds typed references to the LinearLayout root and six child views of the
 * layout_guess_bottom_right_small_size layout. Both inflate overloads end in bind, and a caller
 * that already has the inflated view can call bind directly. bind looks each child up by resource
 * id in a fixed order and builds the holder only when all six are present; otherwise it throws
 * before any holder exists.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.market.LineTextView;
import com.valrilio.az.ui.views.recycler.UnTouchRecyclerView;

/**
 * The constructor is private, so bind is the only way to get an instance, and the final fields
 * keep the views found at bind time for the holder's whole life.
 */
public final class LayoutGuessBottomRightSmallSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleHtmlViewEclipse htmlLeft;

  @NonNull
  public final ScaleHtmlViewEclipse htmlRight;

  @NonNull
  public final ImageView ruleTipsIcon;

  @NonNull
  public final UnTouchRecyclerView recyclerRight;

  @NonNull
  public final LineTextView guessOriginPrice;

  @NonNull
  public final TextView ruleTips;

  private LayoutGuessBottomRightSmallSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleHtmlViewEclipse htmlLeft, @NonNull ScaleHtmlViewEclipse htmlRight,
      @NonNull ImageView ruleTipsIcon, @NonNull UnTouchRecyclerView recyclerRight,
      @NonNull LineTextView guessOriginPrice, @NonNull TextView ruleTips) {
    this.rootView = rootView;
    this.htmlLeft = htmlLeft;
    this.htmlRight = htmlRight;
    this.ruleTipsIcon = ruleTipsIcon;
    this.recyclerRight = recyclerRight;
    this.guessOriginPrice = guessOriginPrice;
    this.ruleTips = ruleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBottomRightSmallSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own XML layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBottomRightSmallSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_guess_bottom_right_small_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBottomRightSmallSizeBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // Each failed lookup breaks to the throw after this block and skips the constructor call; only
    // a pass in which all six lookups succeed reaches the return.
    missingId: {
      missingId = "htmlLeft";
      ScaleHtmlViewEclipse htmlLeft = (ScaleHtmlViewEclipse) rootView.findViewById(R.id.html_left);
      if (htmlLeft == null) {
        break missingId;
      }

      missingId = "htmlRight";
      ScaleHtmlViewEclipse htmlRight = (ScaleHtmlViewEclipse) rootView.findViewById(R.id.html_right);
      if (htmlRight == null) {
        break missingId;
      }

      missingId = "ivRuleTipsIcon";
      ImageView ruleTipsIcon = (ImageView) rootView.findViewById(R.id.iv_rule_tips_icon);
      if (ruleTipsIcon == null) {
        break missingId;
      }

      missingId = "recyclerRight";
      UnTouchRecyclerView recyclerRight = (UnTouchRecyclerView) rootView.findViewById(R.id.recycler_right);
      if (recyclerRight == null) {
        break missingId;
      }

      missingId = "tvGuessOriginPrice";
      LineTextView guessOriginPrice = (LineTextView) rootView.findViewById(R.id.tv_guess_origin_price);
      if (guessOriginPrice == null) {
        break missingId;
      }

      missingId = "tvRuleTips";
      TextView ruleTips = (TextView) rootView.findViewById(R.id.tv_rule_tips);
      if (ruleTips == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other type fails here with
      // ClassCastException instead of the missing-view message.
      return new LayoutGuessBottomRightSmallSizeBinding((LinearLayout) rootView, htmlLeft, htmlRight,
          ruleTipsIcon, recyclerRight, guessOriginPrice, ruleTips);
    }
    // Example: if html_left is found but html_right is not, the message ends in htmlRight and the
    // four later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
