/*
 * Loads combined search results for one keyword, one page at a time, for a paged list. refresh and
 * loadMore build a query URL, requestList signs and fetches it, and parseResponse turns each block
 * of the JSON data array into a header, its entries and an optional divider, in response order.
 * Each block's model string picks its Gson type in typeForModel. parseResponse stores next_id in
 * nextId, which hasMore and the next loadMore read, so calls must run in order on one instance.
 * Every method first asks PatchProxy whether a patch handles the call, and returns the patch
 * result if so.
 */
package com.valrilio.az.biz.net.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.ForumItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.search.SearchAllDivider;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.search.SearchAllRespData;
import com.valrilio.az.entries.search.SearchAllTitle;
import com.valrilio.az.entries.search.SearchDataInfo;
import com.valrilio.az.entries.search.SearchUserInfo;
import com.valrilio.az.ui.contollers.bbs.VoteManager;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllDataSource implements IDataSource<List<IMultiType>> {
    /**
     * Handed to each PatchProxy.proxy call; a method body runs only when that call reports the
     * method unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Search word, set by setKeyword before refresh; it goes into the query and is also the input
     * for signing it.
     */
    private String keyword;
    /**
     * Paging cursor from the last parsed response; it starts as null, and hasMore treats null or
     * empty as the end of paging.
     */
    private String nextId = null;

    private Gson gson = new Gson();

    /**
     * For post blocks only, passes the parsed theme list to the VoteManager singleton;
     * parseResponse calls this before the block's items are added to the result.
     */
    private void handleSearchResult(SearchAllRespData respData) {
        if (PatchProxy.proxy(new Object[]{respData}, this, changeQuickRedirect, false, 2026,
                new Class[]{SearchAllRespData.class}, void.class).isSupported) {
            return;
        }
        if (respData != null && TextUtils.equals("post", respData.getModel())) {
            VoteManager.getInstance(App.getContext()).applyThemeVotes(respData.getList());
        }
    }

    /**
     * Appends time and sign to the url using the keyword, fetches the body as a string and parses
     * it; fetch and parse exceptions go to the caller.
     */
    private List<IMultiType> requestList(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2022,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return parseResponse(HttpUtils.fetchString(SearchRequestSigner.appendSign(this.keyword, url)));
    }

    /**
     * Maps a block's model to the Gson type that parseItem uses; player and team share
     * SearchDataInfo.DataItem, and any model not listed gives null, which makes parseResponse skip
     * the block.
     */
    private Type typeForModel(String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2029,
                new Class[]{String.class}, Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        Type type = null;
        if (!TextUtils.equals("player", model) && !TextUtils.equals("team", model)) {
            if (TextUtils.equals("schedule", model)) {
                type = new TypeToken<SearchAllRespData<MatchItem>>() {}.getType();
            } else if (TextUtils.equals("info", model)) {
                type = new TypeToken<SearchAllRespData<NewsInfoItem>>() {}.getType();
            } else if (TextUtils.equals("user", model)) {
                type = new TypeToken<SearchAllRespData<SearchUserInfo.UserItem>>() {}.getType();
            } else if (TextUtils.equals("forum", model)) {
                type = new TypeToken<SearchAllRespData<ForumItem>>() {}.getType();
            } else if (TextUtils.equals("post", model)) {
                type = new TypeToken<SearchAllRespData<FThemeItem>>() {}.getType();
            } else if (TextUtils.equals("ep", model)) {
                type = new TypeToken<SearchAllRespData<SearchAllInfo.EpBean>>() {}.getType();
            } else if (TextUtils.equals("match", model)) {
                type = new TypeToken<SearchAllRespData<SearchAllInfo.SearchMatchItemBean>>() {}.getType();
            } else if (TextUtils.equals("notice", model)) {
                type = new TypeToken<SearchAllRespData<SearchPublicityHintBean>>() {}.getType();
            } else if (TextUtils.equals("scheme", model)) {
                type = new TypeToken<SearchAllRespData<SearchAllInfo.EpBean2>>() {}.getType();
            }
        } else {
            type = new TypeToken<SearchAllRespData<SearchDataInfo.DataItem>>() {}.getType();
        }
        return type;
    }

    private boolean isEpOrScheme(String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2025,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(model, "ep") || TextUtils.equals(model, "scheme");
    }

    /**
     * Builds the flat list for a multi-type adapter. For example, a user block with three users, a
     * header with text and bottom_spacing true, followed by a post block, gives [user header, one
     * User wrapper holding the three, divider, post header, posts...].
     */
    private List<IMultiType> parseResponse(String jsonString) throws JSONException, TipException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString}, this, changeQuickRedirect, false, 2024,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        JSONObject jsonObject = new JSONObject(jsonString);
        // A status other than success fails the whole page with a message for the user, and nextId
        // keeps its old value because it is only set at the end.
        if (!TextUtils.equals("success", jsonObject.optString("status"))) {
            throw new TipException("加载数据失败了~");
        }
        JSONArray dataArray = jsonObject.optJSONArray("data");
        List items = new ArrayList<>();
        if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
                // Each block is parsed on its own, so an exception in one, such as a null element
                // or a Gson mismatch, is printed and the remaining blocks still load.
                try {
                    JSONObject itemJson = dataArray.optJSONObject(i);
                    String model = itemJson.optString("model");
                    Type type = typeForModel(model);
                    if (type != null) {
                        SearchAllRespData respData = parseItem(type, itemJson);
                        // A block with no entries is dropped completely, its header included.
                        if (respData != null && !CollectionUtils.isEmpty(respData.getList())) {
                            List entries = respData.getList();
                            // User and forum results are wrapped into a single list item
                            if (TextUtils.equals("user", model)) {
                                List wrapped = new ArrayList<>();
                                SearchAllInfo.User user = new SearchAllInfo.User();
                                user.list = entries;
                                wrapped.add(user);
                                // From here getList returns the one-element wrapper list, so the
                                // steps below add a single item for the whole group.
                                respData.setList(wrapped);
                            } else if (TextUtils.equals("forum", model)) {
                                List wrapped = new ArrayList<>();
                                SearchAllInfo.Forum forum = new SearchAllInfo.Forum();
                                forum.list = entries;
                                wrapped.add(forum);
                                respData.setList(wrapped);
                            }
                            handleSearchResult(respData);
                            SearchAllTitle head = respData.getHead();
                            // A header is added only if it has text or button text, and it is
                            // tagged with the block's model.
                            if (head != null
                                    && (!TextUtils.isEmpty(head.getText()) || !TextUtils.isEmpty(head.getBtn_text()))) {
                                formatTitleDate(head);
                                head.setModel(model);
                                items.add(head);
                            }
                            // For scheme blocks the header takes the league of the first EpBean2
                            // entry. The cast holds because typeForModel maps scheme to EpBean2.
                            // The header object is already in items, so this change still shows
                            // even though it comes after the add.
                            if (TextUtils.equals("scheme", model) && head != null
                                    && !CollectionUtils.isEmpty(respData.getList())) {
                                head.setLeague(((SearchAllInfo.EpBean2) respData.getList().get(0)).getLeague());
                            }
                            items.addAll(respData.getList());
                            // A block flagged with bottom_spacing ends with a divider item.
                            if (respData.isBottom_spacing()) {
                                items.add(new SearchAllDivider());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // optString returns an empty string when next_id is missing, and hasMore then returns
        // false.
        this.nextId = jsonObject.optString("next_id");
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2023, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Paging stops once a response lacks next_id or sends it empty. This is also false before
        // the first response, while nextId is still null.
        return !TextUtils.isEmpty(this.nextId);
    }

    public String getKeyword() {
        return this.keyword;
    }

    @Override
    public List<IMultiType> loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2021, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Next page: sends the stored next_id with code=2 and the keyword URL-encoded.
        return requestList("http://api.sports-data.example/application/search/?_url=/all&word="
                + encodeParam(this.keyword) + "&next_id=" + this.nextId + "&code=2");
    }

    @Override
    public List<IMultiType> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2020, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // First page: sends no next_id and uses code=3; the parse that follows replaces nextId.
        return requestList("http://api.sports-data.example/application/search/?_url=/all&word="
                + encodeParam(this.keyword) + "&code=3");
    }

    /**
     * Turns the JSONObject back into a string and deserializes it with the chosen type, so the
     * entries come back as that model's item class.
     */
    private SearchAllRespData parseItem(Type type, JSONObject itemJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, itemJson}, this, changeQuickRedirect, false, 2027,
                new Class[]{Type.class, JSONObject.class}, SearchAllRespData.class);
        if (result.isSupported) {
            return (SearchAllRespData) result.result;
        }
        return (SearchAllRespData) this.gson.fromJson(itemJson.toString(), type);
    }

    private void formatTitleDate(SearchAllTitle title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2028,
                new Class[]{SearchAllTitle.class}, void.class).isSupported) {
            return;
        }
        // Date titles carry a timestamp in seconds
        if (title != null && TextUtils.equals("date", title.getType()) && !TextUtils.isEmpty(title.getText())) {
            // Text that does not parse as a long gives 0, and any value that is not positive
            // leaves the text unchanged. Otherwise 86400 seconds becomes 86400000 ms, which is
            // formatted as month, day and weekday.
            long seconds = ParseUtils.parseLongOrDefault(title.getText(), 0L);
            if (seconds > 0L) {
                title.setText(DateUtils2.formatTime("MM月dd日 EEEE", seconds * 1000L));
            }
        }
    }

    public String getNextId() {
        return this.nextId;
    }

    /**
     * Null stays null. UTF-8 encoding turns spaces into + and non-ASCII characters into %XX
     * escapes, and on UnsupportedEncodingException the raw value is used.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
