package com.valrilio.app.utils;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.GalleryInfo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Text helpers: plain text out of markup (search highlights, share summaries), file-safe names,
 * colours as hex, and news HTML whose images fit the page width.
 */
public class StringUtils {

    /**
     * The text without HTML tags and entities, whitespace collapsed.
     */
    public static String stripTags(String html) {
        if (TextUtils.isEmpty(html)) {
            return html == null ? "" : html;
        }
        return Jsoup.parse(html).text().trim();
    }

    public static String cleanTitle(String title) {
        return stripTags(title);
    }

    public static String clean(String text) {
        return stripTags(text);
    }

    public static String sanitize(String text) {
        return stripTags(text);
    }

    public static String filterText(String text) {
        return stripTags(text);
    }

    public static String formatTitle(String text) {
        return stripTags(text);
    }

    public static String formatText(String text) {
        return stripTags(text);
    }

    /**
     * Content for an HTML view: line breaks become &lt;br&gt; when the content holds no markup.
     */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (content.contains("<")) {
            return content;
        }
        return content.replace("\r\n", "\n").replace("\n", "<br>");
    }

    /**
     * A name safe as a file name: characters not allowed in file names become '_'.
     */
    public static String toFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /**
     * "#rrggbb" (or "#aarrggbb" with alpha) for a colour int.
     */
    public static String colorToHex(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08x", color) : String.format("#%06x", color & 0xffffff);
    }

    /**
     * Sets every image of the document to at most the given width (CSS pixels), keeping its
     * aspect ratio.
     */
    public static Document resizeImages(Document doc, int width) {
        if (doc == null) {
            return null;
        }
        for (Element img : doc.select("img")) {
            img.removeAttr("width");
            img.removeAttr("height");
            img.attr("style", "max-width:" + width + "px;width:100%;height:auto;");
        }
        return doc;
    }

    /**
     * News body HTML with its images fitted to the content width.
     */
    public static String fitContentToWidth(String content, int width, Object floatVideo) {
        if (TextUtils.isEmpty(content)) {
            return content == null ? "" : content;
        }
        Document doc = Jsoup.parseBodyFragment(content);
        resizeImages(doc, width);
        return doc.body().html();
    }

    public static String parseContent(String content, int width, Object floatVideo) {
        return fitContentToWidth(content, width, floatVideo);
    }

    /**
     * Adds a gallery strip before the end of the page: up to max images of the gallery and its
     * image count.
     */
    public static String appendGalleryInfo(String html, GalleryInfo gallery, int max) {
        if (html == null || gallery == null || gallery.getImages() == null || gallery.getImages().isEmpty()) {
            return html;
        }
        StringBuilder sb = new StringBuilder("<div class=\"gallery-info\">");
        int n = 0;
        for (GalleryInfo.ImageInfo image : gallery.getImages()) {
            if (n++ >= max) {
                break;
            }
            sb.append("<img src=\"").append(image.getUrl()).append("\"/>");
        }
        sb.append("<span>").append(gallery.getCount()).append("</span></div>");
        int end = html.lastIndexOf("</body>");
        return end >= 0 ? html.substring(0, end) + sb + html.substring(end) : html + sb;
    }
}
