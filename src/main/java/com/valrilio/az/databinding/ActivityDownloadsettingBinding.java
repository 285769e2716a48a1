/*
 * Binds the download-settings layout. inflate builds R.layout.activity_downloadsetting and passes
 * its root to bind, which finds a back button, a current-directory text view and a list view by
 * id. bind keeps these with the root in final fields. A missing view aborts bind with a
 * NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityDownloadsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final TextView currentDirTextView;

  @NonNull
  public final ListView listView;

  /**
   * Reached only from bind once all three views were found, so no field is null.
   */
  private ActivityDownloadsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backView, @NonNull TextView currentDirTextView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.backView = backView;
    this.currentDirTextView = currentDirTextView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root for bind, and parent only
    // supplies layout params. parent must be non-null when attachToParent is true, since it is
    // then used for addView.
    View root = inflater.inflate(R.layout.activity_downloadsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadsettingBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      // The names recorded here follow the layout ids, not the field names. A missing back button
      // is therefore reported as downloadSettingBackView, although its field is backView.
      missingId = "downloadSettingBackView";
      ImageButton backView = (ImageButton) rootView.findViewById(R.id.downloadSetting_back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "downloadSettingCurrentDirTextView";
      TextView currentDirTextView = (TextView) rootView.findViewById(R.id.downloadSetting_currentDir_textView);
      if (currentDirTextView == null) {
        break missingId;
      }

      missingId = "downloadSettingListView";
      ListView listView = (ListView) rootView.findViewById(R.id.downloadSetting_listView);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityDownloadsettingBinding((LinearLayout) rootView, backView,
          currentDirTextView, listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
