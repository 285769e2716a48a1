/*
 * Provides typed access to the load_ing3 layout, whose LinearLayout root holds a TextView and an
 * ImageView. Creation always passes through bind. It looks up the TextView first, then the
 * ImageView, and only when both are present builds the binding around the root cast to
 * LinearLayout.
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

public final class LoadIng3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadIngTextView;

  @NonNull
  public final ImageView loadingIv;

  private LoadIng3Binding(@NonNull LinearLayout rootView, @NonNull TextView loadIngTextView,
      @NonNull ImageView loadingIv) {
    this.rootView = rootView;
    this.loadIngTextView = loadIngTextView;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadIng3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, so the container
    // the caller later adds it to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadIng3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_ing3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadIng3Binding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      // Order matters only for the message: if both views were absent, the exception would name
      // loadIngTextView, the first one checked.
      TextView loadIngTextView = rootView.findViewById(R.id.load_ing_textView);
      if (loadIngTextView == null) {
        id = "loadIngTextView";
        break missingId;
      }
      ImageView loadingIv = rootView.findViewById(R.id.loading_iv);
      if (loadingIv == null) {
        id = "loadingIv";
        break missingId;
      }
      return new LoadIng3Binding((LinearLayout) rootView, loadIngTextView, loadingIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
