/*
 * Binds the pop_listview layout: it keeps its root LinearLayout, a ListView and a nested
 * LinearLayout as fields. The inflate overloads build the tree and call bind, which looks up the
 * two ids in turn. bind throws a named NullPointerException if either view is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopListviewBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; the two public fields were found by searching this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Found under the id pop_base_ll, so an error about this view names popBaseLl, not baseLayout.
   */
  @NonNull
  public final LinearLayout baseLayout;

  private PopListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout baseLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.baseLayout = baseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below and only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.pop_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListviewBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // If listView is absent, the block is left before pop_base_ll is searched.
    missingId: {
      id = R.id.listView;
      missingId = "listView";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pop_base_ll;
      missingId = "popBaseLl";
      LinearLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopListviewBinding((LinearLayout) rootView, listView, baseLayout);
    }
    // For example, a layout with a list view but no pop_base_ll reports popBaseLl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
