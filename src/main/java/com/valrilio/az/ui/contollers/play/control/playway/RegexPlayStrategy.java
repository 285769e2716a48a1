/*
 * Finds a stream URL by downloading the stream's match page and searching it with the stream's
 * regular expression. Group 1 of the first match replaces every occurrence of re_str in the
 * stream's URL, giving a type 2 play way.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexPlayStrategy extends BasePlayStrategy {
    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        String match_url = stream.match_url;
        String pattern = stream.pattern;
        String url = stream.url;
        String re_str = stream.re_str;

        try {
            String page = HttpUtils.get(match_url);

            Pattern urlPattern = Pattern.compile(pattern);
            Matcher m = urlPattern.matcher(page);
            if (m.find()) {
                String _url = m.group(1);
                url = url.replace(re_str, _url);
                return new PlayWay(2, url);
            }
            // No match gives null, as does any exception, including one from a pattern without a
            // first group.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
