/*
 * Binds the adapter_player_rating_tag layout, whose root is a TextView, and exposes a TextView
 * found under R.id.tv_content. Both inflate overloads end in bind, which throws when that id is
 * not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterPlayerRatingTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private AdapterPlayerRatingTagBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlayerRatingTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlayerRatingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params; addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_player_rating_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlayerRatingTagBinding bind(@NonNull View rootView) {
    // With one required child, the lookup throws directly instead of going through a labeled
    // block; a missing tv_content gives "Missing required view with ID: tvContent".
    TextView content = (TextView) rootView.findViewById(R.id.tv_content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // The root must be a TextView for this cast to pass.
    return new AdapterPlayerRatingTagBinding((TextView) rootView, content);
  }
}
