/*
 * Handles a link click by opening the image browser when the URL names a JPEG, GIF or PNG file,
 * and reports whether it did so.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;

import java.util.Locale;

public class ImageUrlClickHandler implements HtmlView.OnLinkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onLinkClick(HtmlView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 31638, new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty URL, or a view without a context, is declined with false.
        if (TextUtils.isEmpty(url) || view == null || view.getContext() == null) {
            return false;
        }
        Context context = view.getContext();
        // Upper-casing with Locale.ROOT makes the suffix test case-insensitive regardless of
        // device locale, so "a/photo.Png" matches ".PNG"; a URL with anything after the extension,
        // such as a query string, returns false.
        String upperUrl = url.toUpperCase(Locale.ROOT);
        if (!upperUrl.endsWith(".JPEG") && !upperUrl.endsWith(".JPG") && !upperUrl.endsWith(".GIF") && !upperUrl.endsWith(".PNG")) {
            return false;
        }
        ImageBrowserActvity.open(context, url);
        return true;
    }
}
