/*
 * Shows HTML in which links flagged with data-icon="1" get an icon in front of their text.
 * setContent first rewrites the markup with jsoup, prefixing each flagged link's text with a
 * placeholder. It then converts the markup with setHtml, replaces every placeholder in the result
 * with a centered theme image span, and sets the text. Both steps share the one placeholder
 * string.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CenteredImageSpan;
import com.valrilio.app.utils.ThemeResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SupportLinkImgHtmlView extends ScaleHtmlViewEclipse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Placeholder text, 11 characters long, marking where an icon goes.
     */
    private String imageIconTag = "[imageicon]";

    public SupportLinkImgHtmlView(Context context) {
        super(context);
    }

    public SupportLinkImgHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportLinkImgHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 31752, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // setHtml's result is cast to SpannableStringBuilder so spans can be added before setText.
        SpannableStringBuilder dealHtml = (SpannableStringBuilder) setHtml(addIconLabels(content));
        setImageLabel(dealHtml);
        setText(dealHtml);
    }

    private String addIconLabels(String html) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 31753, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Document parse = Jsoup.parse(html);
            Elements select = parse.select("a[data-icon]");
            for (int i = 0; i < select.size(); i++) {
                Element element = select.get(i);
                if (element.attr("data-icon").equals("1")) {
                    // Element.text replaces the link's children with plain text, so markup nested
                    // inside a flagged link is flattened. Example: <a data-icon="1">Pic</a>
                    // becomes <a data-icon="1">[imageicon]Pic</a>; other data-icon values are left
                    // as they are.
                    element.text(this.imageIconTag + element.text());
                }
            }
            // Only the body's inner HTML is returned, so the html and body wrappers jsoup adds are
            // dropped; a failure returns the input unchanged.
            return parse.body().html();
        } catch (Exception e) {
            return html;
        }
    }

    private void setImageLabel(SpannableStringBuilder dealHtml) {
        if (PatchProxy.proxy(new Object[]{dealHtml}, this, changeQuickRedirect, false, 31754, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Every occurrence is covered, including placeholder text the content already held.
            // Example: "[imageicon]Pic" gets an image span over 0..11, and the search resumes at
            // offset 1.
            int indexOf = dealHtml.toString().indexOf(this.imageIconTag);
            while (indexOf > -1) {
                Drawable themeDrawableOrNull = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_discuss_img);
                themeDrawableOrNull.setBounds(0, 0, themeDrawableOrNull.getIntrinsicWidth(), themeDrawableOrNull.getIntrinsicHeight());
                // The drawable is fetched and sized to its intrinsic bounds for each occurrence;
                // flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                dealHtml.setSpan(new CenteredImageSpan(themeDrawableOrNull), indexOf, this.imageIconTag.length() + indexOf, 33);
                indexOf = dealHtml.toString().indexOf(this.imageIconTag, indexOf + 1);
            }
        } catch (Exception e) {
            // An exception ends the loop; spans set before it remain, and setContent still shows
            // the text.
            e.printStackTrace();
        }
    }
}
