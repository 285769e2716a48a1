/*
 * Holds typed references to a scheme layout under a LinearLayout root. The layout contains a
 * has-scheme group and a no-scheme group, title views, two plain divider views, and action and
 * content text views. inflate inflates the layout and passes the root to bind, which can also be
 * used on a root inflated elsewhere. bind finds the twelve children in a fixed order and builds
 * the binding only if all exist, so the public fields are never null afterwards; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessMemberFreeSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout hasSchemeLayout;

  @NonNull
  public final LinearLayout hasSchemeBottomLayout;

  @NonNull
  public final LinearLayout noSchemeLayout;

  @NonNull
  public final LinearLayout noSchemeBgLayout;

  @NonNull
  public final LinearLayout titleStyleConfigLayout;

  @NonNull
  public final TextView titleDetailText;

  @NonNull
  public final TextView hasSchemeAction;

  @NonNull
  public final TextView hasSchemeContent;

  @NonNull
  public final TextView noSchemeAction;

  @NonNull
  public final HtmlView noSchemeContent;

  @NonNull
  public final View schemeLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutGuessMemberFreeSchemeBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull LinearLayout hasSchemeLayout, @NonNull LinearLayout hasSchemeBottomLayout,
      @NonNull LinearLayout noSchemeLayout, @NonNull LinearLayout noSchemeBgLayout,
      @NonNull LinearLayout titleStyleConfigLayout, @NonNull TextView titleDetailText,
      @NonNull TextView hasSchemeAction, @NonNull TextView hasSchemeContent,
      @NonNull TextView noSchemeAction, @NonNull HtmlView noSchemeContent,
      @NonNull View schemeLine) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.hasSchemeLayout = hasSchemeLayout;
    this.hasSchemeBottomLayout = hasSchemeBottomLayout;
    this.noSchemeLayout = noSchemeLayout;
    this.noSchemeBgLayout = noSchemeBgLayout;
    this.titleStyleConfigLayout = titleStyleConfigLayout;
    this.titleDetailText = titleDetailText;
    this.hasSchemeAction = hasSchemeAction;
    this.hasSchemeContent = hasSchemeContent;
    this.noSchemeAction = noSchemeAction;
    this.noSchemeContent = noSchemeContent;
    this.schemeLine = schemeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessMemberFreeSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMemberFreeSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. When attachToParent is
    // true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_guess_member_free_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMemberFreeSchemeBinding bind(@NonNull View rootView) {
    String id;
    // A null lookup records the missing view's camel-case name and breaks to the throw after this
    // block. The order below decides which name is reported: with ll_no_scheme and
    // view_scheme_line both absent, the message names llNoScheme.
    missingId: {
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        id = "bottomLine";
        break missingId;
      }

      LinearLayout hasSchemeLayout = rootView.findViewById(R.id.ll_has_scheme);
      if (hasSchemeLayout == null) {
        id = "llHasScheme";
        break missingId;
      }

      LinearLayout hasSchemeBottomLayout = rootView.findViewById(R.id.ll_has_scheme_bottom);
      if (hasSchemeBottomLayout == null) {
        id = "llHasSchemeBottom";
        break missingId;
      }

      LinearLayout noSchemeLayout = rootView.findViewById(R.id.ll_no_scheme);
      if (noSchemeLayout == null) {
        id = "llNoScheme";
        break missingId;
      }

      LinearLayout noSchemeBgLayout = rootView.findViewById(R.id.ll_no_scheme_bg);
      if (noSchemeBgLayout == null) {
        id = "llNoSchemeBg";
        break missingId;
      }

      LinearLayout titleStyleConfigLayout = rootView.findViewById(R.id.title_style_config);
      if (titleStyleConfigLayout == null) {
        id = "titleStyleConfig";
        break missingId;
      }

      // The field is called titleDetailText, but the id and the reported name are
      // title_style_detailactivity and titleStyleDetailactivity.
      TextView titleDetailText = rootView.findViewById(R.id.title_style_detailactivity);
      if (titleDetailText == null) {
        id = "titleStyleDetailactivity";
        break missingId;
      }

      TextView hasSchemeAction = rootView.findViewById(R.id.tv_has_scheme_action);
      if (hasSchemeAction == null) {
        id = "tvHasSchemeAction";
        break missingId;
      }

      // hasSchemeContent is a plain TextView, while noSchemeContent below is an HtmlView.
      TextView hasSchemeContent = rootView.findViewById(R.id.tv_has_scheme_content);
      if (hasSchemeContent == null) {
        id = "tvHasSchemeContent";
        break missingId;
      }

      TextView noSchemeAction = rootView.findViewById(R.id.tv_no_scheme_action);
      if (noSchemeAction == null) {
        id = "tvNoSchemeAction";
        break missingId;
      }

      HtmlView noSchemeContent = rootView.findViewById(R.id.tv_no_scheme_content);
      if (noSchemeContent == null) {
        id = "tvNoSchemeContent";
        break missingId;
      }

      View schemeLine = rootView.findViewById(R.id.view_scheme_line);
      if (schemeLine == null) {
        id = "viewSchemeLine";
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. The constructor arguments are
      // positional, so their order must match the parameter list exactly.
      return new LayoutGuessMemberFreeSchemeBinding((LinearLayout) rootView, bottomLine,
          hasSchemeLayout, hasSchemeBottomLayout, noSchemeLayout, noSchemeBgLayout,
          titleStyleConfigLayout, titleDetailText, hasSchemeAction, hasSchemeContent, noSchemeAction,
          noSchemeContent, schemeLine);
    }
    // id is set on every path that reaches this line, since each break assigns it first.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
