/*
 * Polls draw-lots data for one match. It builds two URLs from the domain, the competition type and
 * the match id: a small version file and the full entry. execute reads the version first and
 * fetches the entry only when that version is non-null and differs from the stored one, marking
 * the result successful. In every other case it returns an empty entry. clearCode forgets the
 * stored version so the next poll downloads the entry again.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DrawLotsCode;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

public class DrawLotsDataSource implements LoopTaskHelper.DataSource2<DrawLotsEntry> {

    private String lastCode;
    private String codeUrl;
    private String entryUrl;

    public DrawLotsDataSource(String iLiveCustomUrl, String matchId, String jcType) {
        String domain = iLiveCustomUrl;
        // An empty custom URL falls back to the configured match-data domain.
        if (TextUtils.isEmpty(domain)) {
            domain = ConfigManager.getConfig().getMatchData().domain;
        }

        this.codeUrl = domain + "/dc/matchs/data/"+jcType+"/" + matchId + "_v.htm";
        this.entryUrl = domain + "/dc/matchs/data/"+jcType+"/draw_lots_" + matchId + ".htm";
    }

    private DrawLotsEntry fetchEntry() {
        try {
            String data = HttpUtils.fetch(entryUrl);
            DrawLotsEntry entry = GsonUtils.fromJson(data, DrawLotsEntry.class);
            // lastCode is taken from the entry rather than the version file, so a later poll skips
            // the download only when the two files carry the same code.
            lastCode = entry.code;
            return entry;
        } catch (Exception e) {
        }
        // Any failure, including a null parse that makes entry.code throw, ends here with null and
        // leaves lastCode unchanged.
        return null;
    }

    private String fetchCode() throws Exception {
        try {
            DrawLotsCode code = GsonUtils.fromJson(HttpUtils.fetch(codeUrl), DrawLotsCode.class);
            return code.draw_lots;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clearCode() {
        lastCode = null;
    }

    @Override
    public DrawLotsEntry execute() throws Exception {
        String newCode = fetchCode();
        // Example: with lastCode "3", a newCode of "4" triggers the download. A newCode of "3" or
        // null returns an empty entry with mSuccess left at its default.
        if (!TextUtils.equals(lastCode, newCode) && newCode != null) {
            DrawLotsEntry newData = fetchEntry();
            if (newData != null) {
                newData.mSuccess = true;
                return newData;
            }
        }
        return new DrawLotsEntry();
    }
}
