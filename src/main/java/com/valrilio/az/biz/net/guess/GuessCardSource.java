/*
 * Loads a single card entry in one blocking request with no parameters, parsing the data field of
 * the JSON reply into a GuessCardEntry. Paging is not supported: loadMore returns null and hasMore
 * is false.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessCardEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessCardSource implements IDataSource<GuessCardEntry> {

  @Override
  public GuessCardEntry refresh() throws Exception {
    Response response = HttpClientProvider.getInstance()
                         .newRequest()
                         .url("https://guess.api.example/api/set/list")
                         .execute();

    final String json = response.body().string();

    return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessCardEntry>() {
      @Override
      public GuessCardEntry fetch() throws Exception {

        JSONObject jsonObject = new JSONObject(json);

        // Only the data field is handed to Gson; a reply without a data key makes getString throw
        // a JSONException inside the fetcher.
        return GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<GuessCardEntry>(){}.getType());
      }
    }, response, json);

  }

  @Override
  public GuessCardEntry loadMore() throws Exception {
    return null;
  }

  @Override
  public boolean hasMore() {
    return false;
  }

}
