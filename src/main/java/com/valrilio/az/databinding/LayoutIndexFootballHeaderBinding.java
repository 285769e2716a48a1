/*
 * Binds layout_index_football_header, where both the root and the child field are typed as
 * IndexFootballHeader. bind searches for index_header under the given view, including the view
 * itself, and constructs the binding with the root and the match, or throws when none exists.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.index.football.IndexFootballHeader;

public final class LayoutIndexFootballHeaderBinding implements ViewBinding {
  @NonNull
  private final IndexFootballHeader rootView;

  @NonNull
  public final IndexFootballHeader indexHeader;

  private LayoutIndexFootballHeaderBinding(@NonNull IndexFootballHeader rootView,
      @NonNull IndexFootballHeader indexHeader) {
    this.rootView = rootView;
    this.indexHeader = indexHeader;
  }

  @Override
  @NonNull
  public IndexFootballHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexFootballHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexFootballHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root; the addView below does the attaching
    // when requested.
    View root = inflater.inflate(R.layout.layout_index_football_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexFootballHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.index_header;
      // findViewById checks the view it is called on before its descendants, so if the root itself
      // has the ID index_header, indexHeader and rootView are the same object.
      IndexFootballHeader indexHeader = (IndexFootballHeader) rootView.findViewById(id);
      if (indexHeader == null) {
        missingId = "indexHeader";
        break missingId;
      }

      return new LayoutIndexFootballHeaderBinding((IndexFootballHeader) rootView, indexHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
