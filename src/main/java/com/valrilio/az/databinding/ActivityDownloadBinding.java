/*
 * Binds the download screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_download and hands its root to bind. bind looks up thirteen child views by id
 * and stores them in final fields together with the root. Callers either use inflate, which ends
 * in bind, or call bind themselves on a tree they have already inflated. The lookups stop at the
 * first view that cannot be found, and bind raises a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CheckableLinearLayout;

public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. bind gets it by casting its argument, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final ImageButton downloadBackView;

  @NonNull
  public final FixedIndicatorView downloadIndicatorView;

  @NonNull
  public final ProgressBar downloadInfoProgressBar;

  @NonNull
  public final TextView downloadInfoTextView;

  @NonNull
  public final Button downloadModifyDirButton;

  @NonNull
  public final TextView downloadNameTextView;

  @NonNull
  public final ViewPager downloadViewPager;

  /**
   * Declared as a plain View, so bind looks it up without a cast and accepts any view type that
   * carries R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llOpContainer;

  @NonNull
  public final CheckableLinearLayout sdcardInfoLayout;

  @NonNull
  public final ToggleButton tbEdit;

  /**
   * Private, and only bind calls it, after every lookup has succeeded. Each field is therefore set
   * once and is never null.
   */
  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnSelect, @NonNull ImageButton downloadBackView,
      @NonNull FixedIndicatorView downloadIndicatorView,
      @NonNull ProgressBar downloadInfoProgressBar, @NonNull TextView downloadInfoTextView,
      @NonNull Button downloadModifyDirButton, @NonNull TextView downloadNameTextView,
      @NonNull ViewPager downloadViewPager, @NonNull View line,
      @NonNull RelativeLayout llOpContainer, @NonNull CheckableLinearLayout sdcardInfoLayout,
      @NonNull ToggleButton tbEdit) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelect = btnSelect;
    this.downloadBackView = downloadBackView;
    this.downloadIndicatorView = downloadIndicatorView;
    this.downloadInfoProgressBar = downloadInfoProgressBar;
    this.downloadInfoTextView = downloadInfoTextView;
    this.downloadModifyDirButton = downloadModifyDirButton;
    this.downloadNameTextView = downloadNameTextView;
    this.downloadViewPager = downloadViewPager;
    this.line = line;
    this.llOpContainer = llOpContainer;
    this.sdcardInfoLayout = sdcardInfoLayout;
    this.tbEdit = tbEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps inflate
    // returning the layout's own root rather than parent. Attaching is then done by hand below.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw while missingId still
    // names that view. Reaching the return means all thirteen lookups found a view.
    missingId: {
      missingId = "btnDelete";
      // findViewById searches rootView and its descendants. Each cast throws ClassCastException if
      // the view found under that id has a different type.
      TextView btnDelete = (TextView) rootView.findViewById(R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "btnSelect";
      TextView btnSelect = (TextView) rootView.findViewById(R.id.btn_select);
      if (btnSelect == null) {
        break missingId;
      }

      missingId = "downloadBackView";
      ImageButton downloadBackView = (ImageButton) rootView.findViewById(R.id.download_back_view);
      if (downloadBackView == null) {
        break missingId;
      }

      missingId = "downloadIndicatorView";
      FixedIndicatorView downloadIndicatorView = (FixedIndicatorView) rootView.findViewById(R.id.download_indicatorView);
      if (downloadIndicatorView == null) {
        break missingId;
      }

      missingId = "downloadInfoProgressBar";
      ProgressBar downloadInfoProgressBar = (ProgressBar) rootView.findViewById(R.id.download_info_progressBar);
      if (downloadInfoProgressBar == null) {
        break missingId;
      }

      missingId = "downloadInfoTextView";
      TextView downloadInfoTextView = (TextView) rootView.findViewById(R.id.download_info_textView);
      if (downloadInfoTextView == null) {
        break missingId;
      }

      missingId = "downloadModifyDirButton";
      Button downloadModifyDirButton = (Button) rootView.findViewById(R.id.download_modifyDir_button);
      if (downloadModifyDirButton == null) {
        break missingId;
      }

      missingId = "downloadNameTextView";
      TextView downloadNameTextView = (TextView) rootView.findViewById(R.id.download_name_textView);
      if (downloadNameTextView == null) {
        break missingId;
      }

      missingId = "downloadViewPager";
      ViewPager downloadViewPager = (ViewPager) rootView.findViewById(R.id.download_viewPager);
      if (downloadViewPager == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llOpContainer";
      RelativeLayout llOpContainer = (RelativeLayout) rootView.findViewById(R.id.ll_op_container);
      if (llOpContainer == null) {
        break missingId;
      }

      missingId = "sdcardInfoLayout";
      // CheckableLinearLayout is a project view, so a layout that puts a plain LinearLayout under
      // sdcard_info_layout fails this cast.
      CheckableLinearLayout sdcardInfoLayout = (CheckableLinearLayout) rootView.findViewById(R.id.sdcard_info_layout);
      if (sdcardInfoLayout == null) {
        break missingId;
      }

      missingId = "tbEdit";
      ToggleButton tbEdit = (ToggleButton) rootView.findViewById(R.id.tb_edit);
      if (tbEdit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ActivityDownloadBinding((LinearLayout) rootView, btnDelete, btnSelect,
          downloadBackView, downloadIndicatorView, downloadInfoProgressBar, downloadInfoTextView,
          downloadModifyDirButton, downloadNameTextView, downloadViewPager, line, llOpContainer,
          sdcardInfoLayout, tbEdit);
    }
    // Example: if R.id.tb_edit is absent but the other twelve views are found, missingId was last
    // set to "tbEdit", and the message reads "Missing required view with ID: tbEdit". Only the
    // first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
