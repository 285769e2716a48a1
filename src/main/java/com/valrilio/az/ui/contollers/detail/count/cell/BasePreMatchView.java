package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The pre-match data section of a statistics tab: loads a match's list of data blocks
 * (MatchDataInfoEntry) from buildUrl(matchDate, matchId) and lays them out through setUp, one cell
 * per block. The document is {"data": [block, ...]}. A LoadCallback hears whether a load worked.
 */
public abstract class BasePreMatchView extends LinearLayout {

    /** Told once a load has ended. */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    /** Where the pre-match data lives. */
    public static final String DEFAULT_BASE_URL = "https://data.sports.example";

    protected String baseUrl = DEFAULT_BASE_URL;
    /** The same host, as the football views name it. */
    protected String danmakuContext = DEFAULT_BASE_URL;

    /** Rows a block may show; 0 or less shows all. */
    protected int maxLines;

    private static final Gson GSON = new Gson();

    private LoadCallback callBack;
    private LoadTask task;
    private boolean loaded;
    private boolean hasContent;
    private String matchDate;
    private String matchId;

    public BasePreMatchView(Context context) {
        this(context, null);
    }

    public BasePreMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        init2();
    }

    /** Set-up hook of the subclasses, run at construction. */
    public void init2() {
    }

    /** Lays out the blocks (a null or empty list hides the section). */
    public abstract void setUp(List<MatchDataInfoEntry> data);

    /** The address of a match's pre-match data. */
    public String buildUrl(String matchDate, String matchId) {
        return baseUrl + "/pre_match_data/v1/" + matchDate + "/" + matchId + ".htm";
    }

    public void setCallBack(LoadCallback callBack) {
        this.callBack = callBack;
    }

    /** Loads the match's data, unless a load is under way. */
    public void load(String matchDate, String matchId) {
        this.matchDate = matchDate;
        this.matchId = matchId;
        if (isLoading()) {
            return;
        }
        task = new LoadTask(buildUrl(matchDate, matchId));
        task.execute();
    }

    public void loadData(String matchDate, String matchId) {
        load(matchDate, matchId);
    }

    /** Loads again, dropping a load under way. */
    public void reload(String matchDate, String matchId) {
        cancel();
        load(matchDate, matchId);
    }

    public void reloadData(String matchDate, String matchId) {
        reload(matchDate, matchId);
    }

    /** Loads the last match again. */
    public void refresh() {
        if (matchId != null) {
            reload(matchDate, matchId);
        }
    }

    /** Loads the given match again. */
    public void refresh(String matchDate, String matchId) {
        reload(matchDate, matchId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }

    public boolean hasLoadingTask() {
        return isLoading();
    }

    /** The last load brought at least one block. */
    public boolean hasContent() {
        return hasContent;
    }

    public void release() {
        cancel();
        callBack = null;
    }

    private void cancel() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /** The block read again as MatchDataInfoEntry of the bean its type holds. */
    protected <T> T parseEntry(MatchDataInfoEntry entry, Type type) {
        return GSON.fromJson(GSON.toJson(entry), type);
    }

    protected <T> T convertEntry(MatchDataInfoEntry entry, Type type) {
        return parseEntry(entry, type);
    }

    /** Reads the blocks of a pre-match document; null when it holds none. */
    static List<MatchDataInfoEntry> parse(String json) {
        JsonElement root = JsonParser.parseString(json);
        JsonElement list = root;
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            list = object.get("data");
        }
        if (list == null || !list.isJsonArray()) {
            return null;
        }
        return GSON.fromJson(list, new TypeToken<List<MatchDataInfoEntry>>() {
        }.getType());
    }

    private class LoadTask extends AsyncTask<Void, Void, List<MatchDataInfoEntry>> {
        private final String url;
        private boolean failed;

        LoadTask(String url) {
            this.url = url;
        }

        @Override
        protected List<MatchDataInfoEntry> doInBackground(Void... voids) {
            try {
                return parse(HttpUtils.get(url));
            } catch (Exception e) {
                failed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MatchDataInfoEntry> result) {
            if (task != this) {
                return;
            }
            task = null;
            loaded = !failed;
            hasContent = result != null && !result.isEmpty();
            setUp(result);
            if (callBack != null) {
                if (failed) {
                    callBack.onFailure();
                } else {
                    callBack.onSuccess();
                }
            }
        }
    }
}
