/*
 * Polls a match score table with a cheap change check. execute first downloads a small code file.
 * Only when that code is non-empty and differs from lastCode does it download and parse the full
 * score table JSON. fetchDetail sets lastCode from the parsed response, and resetCache clears it
 * so the next execute downloads again. Each path that yields no new data returns a result with
 * dataOk false. Both fetches swallow exceptions, so network errors end the same way.
 */
package com.valrilio.az.biz.net.olympic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.OlympicDetailData;
import com.valrilio.az.entries.detail.count.OlympicDetailDataBeanV2;
import com.valrilio.az.entries.detail.count.OlympicDetailDataEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.List;

public class OlympicDetailLoader implements LoopTaskHelper.DataSource2<OlympicDetailData> {
  private final String matchId;
  private final String group;
  private String lastCode = null;
  private String baseUrl;

  public OlympicDetailLoader(String matchId, String group, String baseUrl) {
    this.matchId = matchId;
    this.group = group;
    this.baseUrl = baseUrl;
    // A null or empty baseUrl falls back to the configured match data domain.
    if (TextUtils.isEmpty(baseUrl)) {
      this.baseUrl = ConfigManager.getConfig().getMatchData().domain;
    }
  }

  private String fetchScoreCode() {
    try {
      // With group "g" and matchId "42", this requests baseUrl +
      // "/dc/matchs/data/g/score_table_42_code.htm".
      return HttpUtils.get(baseUrl + "/dc/matchs/data/" + group + "/score_table_" + matchId + "_code.htm");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private OlympicDetailData fetchDetail() {
    try {
      String json = HttpUtils.get(baseUrl + "/dc/matchs/data/" + group + "/score_table_" + matchId + ".htm");
      Gson gson = new Gson();
      OlympicDetailDataEntity<List<List<OlympicDetailDataBeanV2>>> result = gson.fromJson(json, new TypeToken<OlympicDetailDataEntity<List<List<OlympicDetailDataBeanV2>>>>() {
      }.getType());
      if (result != null) {
        // lastCode comes from the full response, not the code file, so a download is skipped only
        // when the two agree.
        lastCode = result.getCode();
        List<List<OlympicDetailDataBeanV2>> data = result.getData();
        OlympicDetailData ret = new OlympicDetailData();
        ret.setDataOk(true);
        ret.list = data;
        return ret;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new OlympicDetailData().setDataOk(false);
  }

  public void resetCache() {
    lastCode = null;
  }

  @Override
  public OlympicDetailData execute() throws Exception {
    String code = fetchScoreCode();
    // A failed code fetch returns null, and an unchanged code matches lastCode; both skip the
    // download.
    if (!TextUtils.isEmpty(code) && !TextUtils.equals(lastCode, code)) {
      return fetchDetail();
    } else {
      return new OlympicDetailData().setDataOk(false);
    }
  }
}
