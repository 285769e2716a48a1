/*
 * Exposes JavaScript-callable methods to a web page. Each opening method pairs the given url with
 * a fixed type code whose first group picks ImageOpener's route ("1", "2", "3", "4" or "7") and
 * forwards it to open(). open() checks the view and url, then posts the request to the view's
 * message queue, so ImageOpener runs on the UI thread rather than on the JavaScript bridge thread.
 * zhibo8dialog only shows a toast.
 */
package com.valrilio.az.utils.image.open;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.ToastUtils;

public class JSWebOpenImage {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private Context context;

    /**
     * Keeps the view for posting work, and its context for toasts and for building requests.
     */
    public JSWebOpenImage(View view){
        this.view = view;
        this.context = view.getContext();
    }

    public void open(final String url, final String typeCode){
        Object[] objArr = {url, typeCode};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35578, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty url shows the data_analyze_fail string as a toast instead of opening anything.
        if(view == null || TextUtils.isEmpty(url)){
            ToastUtils.showToast(context, context.getString(R.string.data_analyze_fail));
            return;
        }
        view.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] objArr = new Object[0];
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35579, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // url and typeCode are final parameters so this posted runnable can capture them.
                ImageOpener.OpenRequest openRequest = new ImageOpener.OpenRequest(context, url, typeCode);
                ImageOpener.getInstance().open(openRequest);
            }
        });
    }

    @JavascriptInterface
    public void openNativeImageBrowser(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35572, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "1" matches none of open()'s routes (2, 3, 4, 7), so this ends in the image
        // browser. isNativeType returns true for this code.
        open(url, "1_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openImageLinkWebBrowser(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35573, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "2" opens the web activity with url display on. Type "3" below opens it with url
        // display off.
        open(url, "2_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openWebViewImageBrowser(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35574, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        open(url, "3_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openSystemWebViewBrowser(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35575, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type "4" sends the url to an external ACTION_VIEW handler, and type "7" below opens it
        // in the play activity.
        open(url, "4_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void openInnerExplorerBrowser(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35576, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        open(url, "7_x|x_x|x_x|x_x");
    }

    @JavascriptInterface
    public void zhibo8dialog(String url){
        Object[] objArr = {url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35577, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The passed string itself becomes the toast text. Nothing is opened.
        ToastUtils.showToast(context, url);
    }
}
