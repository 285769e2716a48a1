/*
 * Wraps the dialog_privacy layout in a typed holder for its ConstraintLayout root and ten child
 * views. Callers get an instance from one of the two inflate overloads or by handing an existing
 * view tree to bind. Both paths end in bind, which looks up the required views and passes them to
 * the private constructor. The fields are set once at construction and point into the same view
 * tree that getRoot returns.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLoading;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView loadIngTextView;

  @NonNull
  public final PagerLoadingLayout loadingLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final HtmlView tvContent;

  @NonNull
  public final HtmlView tvTitle;

  /**
   * Private, so instances come only from bind, whose null checks ensure that no argument is null.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLoading,
      @NonNull Button btnAgree, @NonNull TextView btnExit, @NonNull Group groupLoading,
      @NonNull LinearLayout llContent, @NonNull TextView loadIngTextView,
      @NonNull PagerLoadingLayout loadingLayout, @NonNull ScrollView scrollView,
      @NonNull HtmlView tvContent, @NonNull HtmlView tvTitle) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.groupLoading = groupLoading;
    this.llContent = llContent;
    this.loadIngTextView = loadIngTextView;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToRoot false so that the returned view is the layout root, which bind
    // needs. A given parent still supplies layout parameters for that root. Attaching is then done
    // by hand, so a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    // The labeled block is left through break only when a lookup fails. When all ten views are
    // found, the return inside it exits the method, so the throw below runs only on failure.
    missingId: {
      id = "bgLoading";
      // findViewById searches rootView and its descendants. The recorded name is the binding field
      // name, not the resource name bg_loading.
      View bgLoading = rootView.findViewById(R.id.bg_loading);
      if (bgLoading == null) {
        break missingId;
      }

      id = "btnAgree";
      Button btnAgree = (Button) rootView.findViewById(R.id.btnAgree);
      if (btnAgree == null) {
        break missingId;
      }

      id = "btnExit";
      TextView btnExit = (TextView) rootView.findViewById(R.id.btnExit);
      if (btnExit == null) {
        break missingId;
      }

      id = "groupLoading";
      Group groupLoading = (Group) rootView.findViewById(R.id.group_loading);
      if (groupLoading == null) {
        break missingId;
      }

      id = "llContent";
      LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = "loadIngTextView";
      TextView loadIngTextView = (TextView) rootView.findViewById(R.id.load_ing_textView);
      if (loadIngTextView == null) {
        break missingId;
      }

      id = "loadingLayout";
      PagerLoadingLayout loadingLayout = (PagerLoadingLayout) rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = "scrollView";
      ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = "tvContent";
      HtmlView tvContent = (HtmlView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = "tvTitle";
      HtmlView tvTitle = (HtmlView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's ConstraintLayout root. Any other root type
      // fails here with ClassCastException, even after every id was found.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, bgLoading, btnAgree, btnExit,
          groupLoading, llContent, loadIngTextView, loadingLayout, scrollView, tvContent, tvTitle);
    }
    // For example, if bg_loading and btnAgree exist but btnExit is absent, id holds btnExit and
    // the message ends with btnExit; the views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
