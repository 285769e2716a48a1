/*
 * Resolves a bare playlist URL into several variants. It downloads the playlist, has M3U8Helper
 * parse it against the scheme and host, and offers each resulting URL with a label, starting on
 * the last one. resolve always gives null.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.m3u8.M3U8Helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class M3u8PlayStrategy extends BasePlayStrategy {
    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        try {
            String[] urlParts = url.split("/");
            String baseUrl = urlParts[0] + "//" + urlParts[2];

            URLConnection con = new URL(url).openConnection();
            con.connect();
            final String[] urlArray;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                urlArray = M3U8Helper.parse(baseUrl, reader).getUrl().values().toArray(new String[0]);
            }
            String[] titleTemplate = {"流畅", "普通", "高清", "超清"};
            final String[] titleArray = new String[urlArray.length];
            // Labels are taken in template order, one per URL.
            System.arraycopy(titleTemplate, 0, titleArray, 0, titleArray.length);

            PlayWay playWay = new PlayWay(2, urlArray[urlArray.length-1], urlArray, titleArray);
            return playWay;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
