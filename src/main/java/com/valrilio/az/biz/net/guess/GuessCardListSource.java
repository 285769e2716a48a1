/*
 * Loads a list of cards in a single blocking request with no parameters and decodes the data field
 * of the JSON reply into a list of GuessCardEntity. Paging is not supported: loadMore returns null
 * and hasMore is false.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessCardListSource implements IDataSource<List<GuessCardEntity>> {

  @Override
  public List<GuessCardEntity> refresh() throws Exception {
    Response response = HttpClientProvider.getInstance()
          .newRequest()
          .url("https://guess.api.example/api/set/my")
          .execute();

    // The body is read into a string once here so that the fetcher and
    // GuessHelper.executeForResponse receive the same text.
    final String json = response.body().string();

    return GuessHelper.executeForResponse(new GuessHelper.Fetcher<List<GuessCardEntity>>() {
      @Override
      public List<GuessCardEntity> fetch() throws Exception {

        JSONObject jsonObject = new JSONObject(json);

        return GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<GuessCardEntity>>(){}.getType());

      }
    }, response, json);
  }

  @Override
  public List<GuessCardEntity> loadMore() throws Exception {
    return null;
  }

  @Override
  public boolean hasMore() {
    return false;
  }

}
