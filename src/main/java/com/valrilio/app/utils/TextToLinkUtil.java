package com.valrilio.app.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns the web addresses in a plain message into links for an HTML text view. */
public class TextToLinkUtil {

    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE);

    private TextToLinkUtil() {
    }

    /** The text, HTML-escaped, with each address wrapped in an a tag. */
    public static String convertLinks(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = URL.matcher(text);
        int last = 0;
        while (m.find()) {
            sb.append(TextUtils.htmlEncode(text.substring(last, m.start())));
            String url = m.group();
            String href = url.toLowerCase().startsWith("www.") ? "http://" + url : url;
            sb.append("<a href=\"").append(TextUtils.htmlEncode(href)).append("\">")
                    .append(TextUtils.htmlEncode(url)).append("</a>");
            last = m.end();
        }
        sb.append(TextUtils.htmlEncode(text.substring(last)));
        return sb.toString().replace("\n", "<br/>");
    }
}
