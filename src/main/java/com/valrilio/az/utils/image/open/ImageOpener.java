/*
 * Routes an image link to one of several viewers based on a type code: the first '_'-separated
 * piece of the code's first '|' group picks an in-app image browser, a web activity showing the
 * link inside generated HTML, an external view intent, or a play activity. open() handles a single
 * request. openFromList() picks one item from a 1-based list and may hand the whole list to a
 * gallery browser. parseType() and parseSize() read the code. Every method first asks PatchProxy
 * whether a patched body takes over, and returns that result when isSupported is true.
 */
package com.valrilio.az.utils.image.open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.views.imagebrowser.GifFootballBrowserActivity;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;

import java.util.List;

public class ImageOpener {

    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance() under double-checked locking.
     */
    private static ImageOpener instance;

    private ImageOpener() {

    }

    public static ImageOpener getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35580, new Class[0], ImageOpener.class);
        if (proxy.isSupported) {
            return (ImageOpener) proxy.result;
        }
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImageOpener.class) {
                if (instance == null) {
                    instance = new ImageOpener();
                }
            }
        }
        return instance;
    }

    public void open(OpenRequest openRequest) {
        Object[] objArr = {openRequest};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35581, new Class[]{OpenRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests without a url or a context are dropped silently. A missing or unparseable type
        // code falls back to the image browser, which is given the caption in place of the url
        // when a caption is set.
        if (TextUtils.isEmpty(openRequest.url)) {
            return;
        }
        if (openRequest.context == null) {
            return;
        }
        if (TextUtils.isEmpty(openRequest.typeCode)) {
            openImageBrowser(openRequest.context, openRequest.getDisplayUrl(), openRequest.url);
            return;
        }
        String parseType = parseType(openRequest.typeCode);
        if (TextUtils.isEmpty(parseType)) {
            openImageBrowser(openRequest.context, openRequest.getDisplayUrl(), openRequest.url);
            return;
        }
        // 65535 means no match. Any type other than 2, 3, 4 or 7 keeps this value and ends in the
        // image browser.
        char typeIndex = 65535;
        // A one-character string hashes to its char code, so "2" gives 50, "3" gives 51, "4" gives
        // 52 and "7" gives 55. equals() then rules out longer strings that share the same hash.
        int iHashCode = parseType.hashCode();
        if (iHashCode != 50) {
            if (iHashCode != 51) {
                if (iHashCode != 52) {
                    if (iHashCode == 55 && parseType.equals("7")) {
                        typeIndex = 3;
                    }
                } else if (parseType.equals("4")) {
                    typeIndex = 2;
                }
            } else if (parseType.equals("3")) {
                typeIndex = 1;
            }
        } else if (parseType.equals("2")) {
            typeIndex = 0;
        }
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                if (typeIndex != 2) {
                    if (typeIndex != 3) {
                        openImageBrowser(openRequest.context, openRequest.getDisplayUrl(), openRequest.url);
                        return;
                    } else {
                        if (openRequest.context == null) {
                            return;
                        }
                        // Type 7: the play activity gets both the raw url and its HTML wrapper. It
                        // is marked not live, gets no list position (-1), and is told not to
                        // request data itself.
                        PlayParameter playParameter = new PlayParameter();
                        playParameter.setHttpUrl(openRequest.url);
                        playParameter.setHttpHtml(buildHtml(openRequest.url));
                        playParameter.setLive(false);
                        playParameter.setListPosition(-1);
                        playParameter.setShowType(1);
                        playParameter.setNoRequestGetData(true);
                        PlayActivity.start(openRequest.context, playParameter);
                        return;
                    }
                }
                // Type 4: hands the url to whichever app handles ACTION_VIEW for it.
                startViewIntent(openRequest.context, openRequest.url);
                return;
            }
            // Type 3 opens the web activity with url display off. Type 2, below, opens it with url
            // display on.
            startWebActivity(openRequest.context, openRequest.url, false);
            return;
        }
        startWebActivity(openRequest.context, openRequest.url, true);
    }


    /**
     * position is 1-based, so item position - 1 is read. Types 2, 3, 4 and 7 go through open() for
     * that one item. Any other parsed type opens the gallery browser with the whole list and the
     * position, which may have been reset.
     */
    public void openFromList(List<OpenRequest> mDatas, int position) {
        Object[] objArr = {mDatas, Integer.valueOf(position)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35582, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A list that ListUtils.getSize counts as empty opens nothing.
        if (ListUtils.getSize(mDatas) == 0) {
            return;
        }
        // A position past the end resets to the first item. With 3 items and position 5, position
        // becomes 1 and index 0 is read.
        if (position > mDatas.size()) {
            position = 1;
        }
        OpenRequest openRequest = mDatas.get(position - 1);
        if (TextUtils.isEmpty(openRequest.typeCode)) {
            openImageBrowser(openRequest.context, openRequest.getDisplayUrl(), openRequest.url);
            return;
        }
        String parseType = parseType(openRequest.typeCode);
        if (TextUtils.isEmpty(parseType)) {
            openImageBrowser(openRequest.context, openRequest.getDisplayUrl(), openRequest.url);
        } else if (parseType.equals("2") || parseType.equals("3") || parseType.equals("4") || parseType.equals("7")) {
            open(openRequest);
        } else {
            GifFootballBrowserActivity.open(openRequest.context, mDatas, position);
        }
    }

    /**
     * Returns true only when the parsed type is "1". Null or malformed codes parse to null, which
     * TextUtils.equals treats as unequal to "1".
     */
    public static boolean isNativeType(String typeCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{typeCode}, null, changeQuickRedirect, true, 35583, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return TextUtils.equals(parseType(typeCode), "1");
    }

    private void startViewIntent(Context context, String url) {
        Object[] objArr = {context, url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35584, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from parsing the url or starting the activity, such as no app able to view
        // it, is printed and swallowed, so the caller gets no sign of failure.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // NEW_TASK lets the launch work from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWebActivity(Context context, String url, boolean supportUrlShow) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the declared
        // parameter type stays Boolean.TYPE.
        Object[] objArr = {context, url, new Byte(supportUrlShow ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35585, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WebParameter webParameter = new WebParameter();
        webParameter.setSupportStatistics(false);
        webParameter.setUrl(url);
        webParameter.setHtml(buildHtml(url));
        webParameter.setSupportCache(true);
        webParameter.setSupportSaveImage(true);
        // Url display is encoded as 1 for true and 2 for false. The parameter object travels under
        // the extra key "web_parameter".
        webParameter.setSupportUrlShow(supportUrlShow ? 1 : 2);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_parameter", webParameter);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Wraps the url in a dark full-page body holding one image, centred by absolute positioning
     * and capped at the viewport's width and height. String.valueOf turns a null url into the text
     * "null" rather than throwing.
     */
    public String buildHtml(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 35586, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The url is escaped so it cannot break out of the src attribute
        return "<body style=\"margin: 0px; background: #0e0e0e;\">\n<img style=\"text-align: center;position: absolute;margin: auto;top: 0;right: 0;bottom: 0;left: 0;max-width: 100%;max-height: 100%;width:100%\" src=\"" + TextUtils.htmlEncode(String.valueOf(url)) + "\"></img>\n</body>";
    }

    /**
     * Callers pass getDisplayUrl() as webpUrl, so it holds the caption when one is set, alongside
     * the original url.
     */
    private void openImageBrowser(Context context, String webpUrl, String url) {
        Object[] objArr = {context, webpUrl, url};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35587, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageBrowserActvity.open(context, webpUrl, url);
    }

    // A type code is made of '|'-separated groups; the first group has the form "type_extra"
    public static String parseType(String typeCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{typeCode}, null, changeQuickRedirect, true, 35588, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(typeCode)) {
            return null;
        }
        String[] groups = typeCode.split("\\u007C");
        if (groups.length == 0) {
            return null;
        }
        // For "3_x|x_x" the first group "3_x" splits into "3" and "x", and "3" is returned. A
        // first group such as "1_" splits into just "1" and yields null.
        String[] typeParts = groups[0].split("_");
        if (typeParts.length < 2) {
            return null;
        }
        return typeParts[0];
    }

    // Type "6" carries two numbers as "6_first:second" in the first group
    public static int[] parseSize(String typeCode) {
        String[] typeParts;
        Object[] objArr = {typeCode};
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 35589, new Class[]{String.class}, int[].class);
        if (patchProxyResultProxy.isSupported) {
            return (int[]) patchProxyResultProxy.result;
        }
        try {
            if (!TextUtils.isEmpty(typeCode)) {
                String[] groups = typeCode.split("\\u007C");
                // For "6_300:200|x_x" the result is {300, 200}. Any other type, a part without a
                // colon, or a non-numeric part returns null, and the NumberFormatException is
                // printed and caught.
                if (groups.length != 0 && (typeParts = groups[0].split("_")).length >= 2 && TextUtils.equals("6", typeParts[0])) {
                    String[] sizeParts = typeParts[1].split(":");
                    if (sizeParts.length >= 2) {
                        return new int[]{Integer.parseInt(sizeParts[0]), Integer.parseInt(sizeParts[1])};
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds one image to open. context and typeCode are private but read directly by the enclosing
     * ImageOpener. The setters return this, so calls can be chained after the constructor.
     */
    public static class OpenRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        public String url;
        private String typeCode;
        public String tag;
        public String extra;
        public String caption;

        public OpenRequest(Context context, String url, String typeCode){
            this.context = context;
            this.url = url;
            this.typeCode = typeCode;
        }

        public ImageOpener.OpenRequest setExtra(String extra){
            this.extra = extra;
            return this;
        }

        public ImageOpener.OpenRequest setTag(String tag){
            this.tag = tag;
            return this;
        }

        public ImageOpener.OpenRequest setCaption(String caption){
            this.caption = caption;
            return this;
        }

        public String getDisplayUrl(){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35590, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // An empty or null caption falls back to the url.
            return TextUtils.isEmpty(this.caption) ? this.url : this.caption;
        }

    }

}
