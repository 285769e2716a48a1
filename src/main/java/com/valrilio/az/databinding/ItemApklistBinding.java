/*
 * Binds the item_apklist layout, a LinearLayout root holding an ApkDownloadButton, a Button, two
 * text views and a NetworkImageView, and exposes them as final fields. Both inflate methods
 * inflate detached, attach to the parent if asked, and hand the root to bind. bind resolves each
 * child by id before it constructs the object. A successful bind therefore yields five non-null
 * child references plus the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ApkDownloadButton;
import com.valrilio.az.ui.views.image.NetworkImageView;

public final class ItemApklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApkDownloadButton adbtApk;

  @NonNull
  public final Button btH5;

  @NonNull
  public final TextView itemApkListContentTextView;

  @NonNull
  public final NetworkImageView itemApkListIconNetworkImageView;

  @NonNull
  public final TextView itemApkListTitleTextView;

  /**
   * Private, and its only caller is bind, which first resolves every child.
   */
  private ItemApklistBinding(@NonNull LinearLayout rootView, @NonNull ApkDownloadButton adbtApk,
      @NonNull Button btH5, @NonNull TextView itemApkListContentTextView,
      @NonNull NetworkImageView itemApkListIconNetworkImageView,
      @NonNull TextView itemApkListTitleTextView) {
    this.rootView = rootView;
    this.adbtApk = adbtApk;
    this.btH5 = btH5;
    this.itemApkListContentTextView = itemApkListContentTextView;
    this.itemApkListIconNetworkImageView = itemApkListIconNetworkImageView;
    this.itemApkListTitleTextView = itemApkListTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated root, not the parent. A supplied
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_apklist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApklistBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // Lookups run in field order: adbt_apk, bt_h5, then the content text, icon and title ids. The
    // first null stops the block. For example, a layout lacking bt_h5 raises "Missing required
    // view with ID: btH5" without checking the remaining three.
    missingId: {
      missingId = "adbtApk";
      ApkDownloadButton adbtApk = rootView.findViewById(R.id.adbt_apk);
      if (adbtApk == null) {
        break missingId;
      }

      missingId = "btH5";
      Button btH5 = rootView.findViewById(R.id.bt_h5);
      if (btH5 == null) {
        break missingId;
      }

      missingId = "itemApkListContentTextView";
      TextView itemApkListContentTextView = rootView.findViewById(R.id.item_apkList_content_textView);
      if (itemApkListContentTextView == null) {
        break missingId;
      }

      missingId = "itemApkListIconNetworkImageView";
      NetworkImageView itemApkListIconNetworkImageView = rootView.findViewById(R.id.item_apkList_icon_networkImageView);
      if (itemApkListIconNetworkImageView == null) {
        break missingId;
      }

      missingId = "itemApkListTitleTextView";
      TextView itemApkListTitleTextView = rootView.findViewById(R.id.item_apkList_title_textView);
      if (itemApkListTitleTextView == null) {
        break missingId;
      }

      // All five were found. The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemApklistBinding((LinearLayout) rootView, adbtApk, btH5,
          itemApkListContentTextView, itemApkListIconNetworkImageView, itemApkListTitleTextView);
    }
    // Reached only through a break, with missingId naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
