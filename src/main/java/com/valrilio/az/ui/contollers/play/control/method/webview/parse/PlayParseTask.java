package com.valrilio.az.ui.contollers.play.control.method.webview.parse;

import android.text.TextUtils;

import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.m3u8.M3U8;
import com.valrilio.az.ui.contollers.play.control.m3u8.M3U8Helper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a play way found on a page into a playable one. An m3u8 address is fetched and its
 * variants become the parsed way's urls (the origin way gets their names, one per definition);
 * the callback's flag then says the stream is an m3u8 playlist. Any other address is passed on
 * as it is. A failed fetch gives a null parsed way.
 */
public class PlayParseTask extends AsyncTask<Void, Void, PlayWay> {

    private final PlayWay playWay;
    private final ParseCallback callback;
    private boolean m3u8;

    public PlayParseTask(PlayWay playWay, ParseCallback callback) {
        this.playWay = playWay;
        this.callback = callback;
    }

    @Override
    public PlayWay doInBackground(Void... voids) {
        if (playWay == null || TextUtils.isEmpty(playWay.getPlayUrl())) {
            return null;
        }
        String url = playWay.getPlayUrl();
        if (!url.contains(".m3u8")) {
            return copy(playWay, url, playWay.getUrls(), playWay.getNames());
        }
        m3u8 = true;
        try (Response response = HttpClientProvider.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            String body = response.body().string();
            String base = url.substring(0, url.lastIndexOf('/') + 1);
            M3U8 playlist = M3U8Helper.parse(base, new BufferedReader(new StringReader(body)));
            Map<String, String> variants = playlist.getUrl();
            if (variants == null || variants.isEmpty()) {
                // A media playlist: one definition, played from the address itself.
                playWay.names = new String[]{"default"};
                return copy(playWay, url, new String[]{url}, playWay.names);
            }
            String[] names = variants.keySet().toArray(new String[0]);
            String[] urls = variants.values().toArray(new String[0]);
            playWay.names = names;
            return copy(playWay, urls[0], urls, names);
        } catch (Exception e) {
            Logger.error("video", "PlayParseTask parse failed", e);
            return null;
        }
    }

    private static PlayWay copy(PlayWay from, String url, String[] urls, String[] names) {
        PlayWay way = new PlayWay(from.getPlayType(), url, urls, names);
        way.setZhiboStream(from.getZhiboStream());
        way.setExraData(from.getExraData());
        way.setPlay_tip(from.getPlay_tip());
        way.setMinVerion(from.getMinVerion());
        way.setTip(from.getTip());
        way.setBrowser(from.getBrowser());
        way.setInstall_info(from.getInstall_info());
        return way;
    }

    @Override
    public void onPostExecute(PlayWay parsed) {
        if (callback != null && !isCancelled()) {
            callback.onParsed(playWay, m3u8, parsed);
        }
    }

    public interface ParseCallback {
        /**
         * @param originWay the way given to the task
         * @param isDownload true when the address is an m3u8 playlist
         * @param parsedWay the playable way, or null when parsing failed
         */
        void onParsed(PlayWay originWay, boolean isDownload, PlayWay parsedWay);
    }

    public interface Callback2 extends ParseCallback {
    }
}
