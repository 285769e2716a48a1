/*
 * Shows a match's live commentary and keeps it current by polling while the page is resumed. The
 * handler-driven loop asks LiveDataLoader for the room's count box. Its joined result comes back
 * on the main thread to onLiveData, which merges messages into the adapter, rebuilds the pinned
 * views and starts effects. maxSid, isReset, loaded and released are shared between the loader and
 * the fragment, and decide whether a poll fetches, replaces or appends. onCreateViewLazy must
 * build the views and loader before onResumeLazy can start the loop, and onDestroyViewLazy sets
 * released so late results are dropped.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentTextliveBinding;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.guesslive.GuessLiveBean;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.entries.detail.textlive.StickLiveMessage;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;
import com.valrilio.az.entries.detail.GuessData;
import com.valrilio.az.ui.adapters.GuessOptionAdapter;
import com.valrilio.az.ui.adapters.LiveMessageAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.live.header.game.LiveGameHeaderView;
import com.valrilio.az.ui.contollers.detail.live.header.guess.GuessLiveHeaderView;
import com.valrilio.az.ui.contollers.detail.live.header.guess.LiveBasketballHeaderView;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.textlive.StickTextLiveContainer;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.ThreadPools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The live text tab of a match: the commentary messages, newest first, with the pinned messages
 * above them and the event effects over them. Every few seconds (the config's text live interval)
 * it reads the room's count box, which says which pinned list, newest message and delete version
 * are current, and loads what changed.
 */
public class TextLiveFragment extends VideoAdvLazyFragment implements LiveMessageHost, LiveHost {

    public static final String MATCH_TIME_KEY = "intent_long_matchTime";
    public static final String MATCH_ID_KEY = "intent_string_matchid";
    public static final String BASKETBALL_KEY = "intent_boolean_isBaseketball";
    public static final String TEXT_TYPE_KEY = "intent_boolean_video_detail_type";
    public static final String DETAIL_PARAM_KEY = "intent_detailparam_detailparam";

    /**
     * Each room document's address is this prefix, then the room id, then "_count.json" for the
     * count box or "_top_" plus the list code and ".json" for a pinned list.
     */
    static final String DATA_PREFIX = "https://data.livetext.example/livetext/data/cache/livetext_";

    /** Hands over one asynchronous result (null when the load failed). */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Waits for two results loaded in parallel and joins them once both have come, on the main
     * thread, while the page is still shown.
     */
    public abstract class DualResultJoiner<A, B> {
        /**
         * Holds whichever result arrived first until its partner comes; a null result still counts
         * as arrived, so a failed load does not stall the join.
         */
        private A first;
        private B second;
        private boolean hasFirst;
        private boolean hasSecond;

        public final ResultCallback<A> firstCallback = new ResultCallback<A>() {
            @Override
            public void onResult(A result) {
                first = result;
                hasFirst = true;
                tryJoin();
            }
        };

        public final ResultCallback<B> secondCallback = new ResultCallback<B>() {
            @Override
            public void onResult(B result) {
                second = result;
                hasSecond = true;
                tryJoin();
            }
        };

        private void tryJoin() {
            // released is the enclosing fragment's flag, which is why this class is an inner
            // class. Once the view is destroyed, a join that completes late is dropped rather than
            // touching views.
            if (hasFirst && hasSecond && !released) {
                join(first, second);
            }
        }

        abstract void join(A first, B second);
    }

    /** Loads the count box of the room and, through CountBoxCallback, what it points to. */
    public static class LiveDataLoader {
        final TextLiveFragment textLiveFragment;
        AsyncTask<Void, Void, TextLiveDTO.StickLiveMessageDTO> stickTask;
        private AsyncTask<Void, Void, TextLiveDTO.CountBoxDTO> countTask;
        private final LiveMessageLoader messageLoader;
        private ResultCallback<List<LiveMessage>> newestCallback;

        LiveDataLoader(TextLiveFragment fragment) {
            this.textLiveFragment = fragment;
            // The message loader is bound to the room id read at construction, so the loader must
            // be created after matchId is set.
            messageLoader = new LiveMessageLoader(fragment.getRoomId());
            messageLoader.setListener(new LiveMessageLoader.LiveMessageListener() {
                @Override
                public void onMessages(int requestId, List<LiveMessage> messages) {
                    deliverNewest(messages);
                }

                @Override
                public void onFailure() {
                    deliverNewest(null);
                }
            });
        }

        /**
         * The waiting callback is taken and cleared before it is called, so one load answers at
         * most one request. A result that arrives with no request pending, or after release, is
         * discarded.
         */
        private void deliverNewest(List<LiveMessage> messages) {
            ResultCallback<List<LiveMessage>> callback = newestCallback;
            newestCallback = null;
            if (callback != null) {
                callback.onResult(messages);
            }
        }

        /** Reads the count box and hands the joined pinned and newest messages to callback. */
        void loadCountBox(final ResultCallback<TextLiveDTO.TextLiveLoopRefreshDTO> callback) {
            final CountBoxCallback countBoxCallback = new CountBoxCallback(this, callback);
            // A poll still in flight is cancelled; a cancelled AsyncTask never runs onPostExecute,
            // so only the newest count box reaches its callback.
            if (countTask != null) {
                countTask.cancel(true);
            }
            countTask = new JsonTask<TextLiveDTO.CountBoxDTO>(DATA_PREFIX + textLiveFragment.getRoomId() + "_count.json",
                    TextLiveDTO.CountBoxDTO.class, countBoxCallback::onResult);
            countTask.executeOnExecutor(ThreadPools.cachedExecutor);
        }

        /** The pinned messages of list code; the task is started by the caller. */
        AsyncTask<Void, Void, TextLiveDTO.StickLiveMessageDTO> loadStickMessages(int code, ResultCallback<TextLiveDTO.StickLiveMessageDTO> callback) {
            return new JsonTask<>(DATA_PREFIX + textLiveFragment.getRoomId() + "_top_" + code + ".json",
                    TextLiveDTO.StickLiveMessageDTO.class, callback);
        }

        /** The messages of the room, newest first; unchanged when maxSid is what the page already has. */
        void loadNewestMessages(int maxSid, ResultCallback<List<LiveMessage>> callback) {
            // This skips the request when the count box's newest id equals the one already loaded
            // and no reset is pending. For example, a page at 120 gets an empty list for 120. A
            // maxSid of 0 always fetches, so the first load is never skipped.
            if (maxSid != 0 && maxSid == textLiveFragment.maxSid && !textLiveFragment.isReset) {
                callback.onResult(new ArrayList<>());
                return;
            }
            // maxSid is advanced before the fetch and put back on failure. With the page at 120
            // and a box saying 125, a failed load restores 120, so the next poll tries 125 again.
            final int previousSid = textLiveFragment.maxSid;
            textLiveFragment.maxSid = maxSid;
            newestCallback = result -> {
                if (result == null) {
                    textLiveFragment.maxSid = previousSid;
                }
                callback.onResult(result);
            };
            messageLoader.loadAsync(maxSid);
        }

        void cancelTasks() {
            // Only the pinned-list task is cancelled here; the count task and the pending newest
            // callback stay live until release.
            if (stickTask != null) {
                stickTask.cancel(true);
                stickTask = null;
            }
        }

        void release() {
            cancelTasks();
            if (countTask != null) {
                countTask.cancel(true);
            }
            newestCallback = null;
            messageLoader.release();
        }
    }

    /** Reads a JSON document off the main thread; a failure hands over null. */
    static class JsonTask<T> extends AsyncTask<Void, Void, T> {
        private final String url;
        private final Class<T> type;
        private final ResultCallback<T> callback;

        JsonTask(String url, Class<T> type, ResultCallback<T> callback) {
            this.url = url;
            this.type = type;
            this.callback = callback;
        }

        @Override
        protected T doInBackground(Void... voids) {
            try {
                // A fresh Gson is built per request. Any network or parse exception turns into
                // null, which callers read as a failed load.
                return new Gson().fromJson(HttpUtils.get(url), type);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(T result) {
            // onPostExecute runs on the main thread, so every ResultCallback may touch views
            // directly.
            callback.onResult(result);
        }
    }

    /**
     * Bound to the main looper so the polling loop and posted work run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getMessages returns this list before the adapter exists, so callers never see null.
     */
    private final List<LiveMessage> emptyMessages = new ArrayList<>();

    private FragmentTextliveBinding binding;
    private RecyclerView listView;
    private StickTextLiveContainer stickContainer;
    private GuessLiveHeaderView guessHeader;
    private LiveMessageAdapter adapter;
    private LiveVoteUpdater voteUpdater;
    private LiveDataLoader dataLoader;
    MatchIntegralPresenter standingsHelper;
    LiveDeleteSync resetCodeHelper;

    private String matchId;
    private long matchTime;
    private boolean basketball;
    private DetailParam detailParam;
    private String gifCode;
    private String voteCode;
    int maxSid;
    /** The room's messages were reset (some deleted): the next list replaces the shown one. */
    boolean isReset;
    private boolean loaded;
    private boolean released;
    private boolean looping;

    /**
     * Each run requests one count box and schedules the next poll only after the result arrives.
     * The gap is therefore measured from the end of one load, and polls never overlap.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (released || dataLoader == null) {
                return;
            }
            dataLoader.loadCountBox(new ResultCallback<TextLiveDTO.TextLiveLoopRefreshDTO>() {
                @Override
                public void onResult(TextLiveDTO.TextLiveLoopRefreshDTO result) {
                    onLiveData(result);
                    scheduleNext();
                }
            });
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // These are reset because a lazy fragment can rebuild its view; otherwise a rebuilt page
        // would skip its first load on a stale maxSid.
        released = false;
        loaded = false;
        maxSid = 0;
        voteCode = null;
        // Missing arguments fall back to an empty bundle, leaving matchId as "" and the flags
        // false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        matchId = args.getString(MATCH_ID_KEY, "");
        matchTime = args.getLong(MATCH_TIME_KEY, 0L);
        basketball = args.getBoolean(BASKETBALL_KEY, false);
        detailParam = (DetailParam) args.getSerializable(DETAIL_PARAM_KEY);

        binding = FragmentTextliveBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        LinearLayout content = new LinearLayout(root.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // The header over the commentary: a video live match's guess panel (filled by
        // setVideoLive), else a basketball match's quarter scores and team stats or a game match's
        // games, which follow the page's live item and show only when it carries their data.
        View header;
        if (args.getBoolean(TEXT_TYPE_KEY, false)) {
            header = guessHeader = (GuessLiveHeaderView) getLayoutInflater().inflate(R.layout.layout_guess_live_header, content, false);
        } else if (basketball) {
            header = new LiveBasketballHeaderView(root.getContext());
        } else {
            header = new LiveGameHeaderView(root.getContext());
            ((LiveGameHeaderView) header).registerDetailListeners();
        }
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        stickContainer = new StickTextLiveContainer(root.getContext());
        content.addView(stickContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new RecyclerView(root.getContext());
        listView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Zero height with weight 1 lets the list take whatever height the header and pinned views
        // leave.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Inserted at index 0 so the binding's own views (effects, event float layout, anchor
        // mark, standings button) draw above the commentary.
        root.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        voteUpdater = new LiveVoteUpdater(matchId);
        // The cast requires the host activity to be a DetailActivity; any other host throws
        // ClassCastException here.
        adapter = new LiveMessageAdapter((DetailActivity) getActivity(), guessClickListener, "综合内页_图文直播", voteUpdater);
        listView.setAdapter(adapter);
        binding.eventFloatLayout.setMatchId(matchId);
        if (detailParam != null) {
            binding.eventFloatLayout.setDetailUrl(detailParam.getDetailUrl());
        }
        standingsHelper = new MatchIntegralPresenter(this);
        resetCodeHelper = new LiveDeleteSync(this);
        dataLoader = new LiveDataLoader(this);
        // The page's detail may have come before this view: its video live is shown now.
        DetailParamsModel params = ManagerLocator.findDetailParams(getActivity());
        if (guessHeader != null && params != null && params.getDetailObject() != null) {
            setVideoLive(params.getDetailObject().video_live);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Effects and polling follow visibility: both start on resume and stop on pause.
        binding.effectsView.startEffects();
        startLoop();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        binding.effectsView.stopEffects();
        stopLoop();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Set first, so callbacks that complete during or after teardown return early instead of
        // touching released views.
        released = true;
        stopLoop();
        if (dataLoader != null) {
            dataLoader.release();
        }
        if (resetCodeHelper != null) {
            resetCodeHelper.cancelCall();
        }
        if (standingsHelper != null) {
            standingsHelper.release();
        }
        if (voteUpdater != null) {
            voteUpdater.clear();
        }
        if (binding != null) {
            binding.effectsView.release();
        }
    }

    private void startLoop() {
        // The looping flag keeps a second resume from starting a parallel loop. Removing callbacks
        // first guarantees at most one pending run, and post makes the first poll immediate.
        if (looping || released || dataLoader == null) {
            return;
        }
        looping = true;
        handler.removeCallbacks(loop);
        handler.post(loop);
    }

    private void stopLoop() {
        // Clearing looping also stops a result already in flight from scheduling another poll.
        looping = false;
        handler.removeCallbacks(loop);
    }

    private void scheduleNext() {
        if (!looping || released) {
            return;
        }
        // The configured interval is in seconds with a floor of 1. An interval of 0 still waits
        // 1000 ms, and 5 waits 5000 ms.
        int seconds = Math.max(1, ConfigManager.getConfig().getTextLive().interval);
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, seconds * 1000L);
    }

    /** Merges a loop's result: new messages go on top (all of them after a reset), pinned ones above. */
    void onLiveData(TextLiveDTO.TextLiveLoopRefreshDTO result) {
        // A failed poll (null) leaves the list and pinned views untouched.
        if (released || result == null) {
            return;
        }
        if (result.mLiveMessages != null) {
            List<LiveMessage> shown = adapter.getData();
            List<String> effects = new ArrayList<>();
            // On the first load or after a reset the list is replaced wholesale, and no effects
            // play for it.
            if (isReset || !loaded) {
                shown.clear();
                shown.addAll(result.mLiveMessages);
            } else {
                // Otherwise messages are deduplicated by live_id and new ones are prepended in
                // server order. Shown [5,4] with a result of [7,6,5] becomes [7,6,5,4], and only 7
                // and 6 can trigger effects.
                Set<String> known = new HashSet<>();
                for (LiveMessage message : shown) {
                    known.add(message.live_id);
                }
                List<LiveMessage> added = new ArrayList<>();
                for (LiveMessage message : result.mLiveMessages) {
                    if (!known.contains(message.live_id)) {
                        added.add(message);
                        if (!TextUtils.isEmpty(message.event_animate)) {
                            effects.add(message.event_animate);
                        }
                    }
                }
                shown.addAll(0, added);
            }
            // Any delivered list, even an empty one, clears the reset and marks the page loaded.
            isReset = false;
            loaded = true;
            adapter.notifyDataSetChanged();
            if (!effects.isEmpty()) {
                binding.effectsView.setUp(effects);
            }
        }
        // This runs even when no message list came. A null pinned list therefore empties the
        // pinned area.
        showStickMessages(result.mStickLiveMessages);
    }

    private void showStickMessages(List<StickLiveMessage> stickMessages) {
        // The pinned views are rebuilt from scratch on every poll rather than diffed.
        stickContainer.removeAllViews();
        if (stickMessages == null) {
            return;
        }
        for (StickLiveMessage message : stickMessages) {
            stickContainer.addStickView(StickTextLiveContainer.createStickTextLiveView(listView, adapter, message));
        }
    }

    /**
     * Whether the room's messages stay as shown: true when resetCode is the one already applied, or
     * when it has expired (expire in seconds of server time).
     */
    boolean checkResetCode(int resetCode, long expire) {
        // Suppose the applied version is 3. A resetCode of 3 or below keeps the list. A 4 with
        // expire 0 does not.
        if (resetCode <= resetCodeHelper.getAppliedVersion()) {
            return true;
        }
        // Server time is divided by 1000 to compare in seconds. With expire 1000 and server time
        // 1,001,000 ms, the reset counts as expired and the list stays.
        return expire > 0 && ConfigManager.getServerTime() / 1000L > expire;
    }

    /** The room's GIF list version; the GIF tab reloads when it changes. */
    void setGifCode(String gifCode) {
        this.gifCode = gifCode;
    }

    public String getGifCode() {
        return gifCode;
    }

    /** The live id of the room's current vote: its counts are loaded when it changes. */
    void setVoteCode(String voteCode) {
        // Empty codes and repeats are ignored, so vote counts load once per new vote.
        if (!TextUtils.isEmpty(voteCode) && !TextUtils.equals(voteCode, this.voteCode)) {
            this.voteCode = voteCode;
            voteUpdater.loadVotes(voteCode);
        }
    }

    /** The match's video live: the guess header shows its sections; the anchor mark shows while it has a channel. */
    public void setVideoLive(GuessLiveBean videoLive) {
        // This does nothing before the view exists; onCreateViewLazy repeats the call for a detail
        // that arrived earlier.
        if (binding == null) {
            return;
        }
        if (guessHeader != null) {
            guessHeader.setUp(videoLive);
        }
        // A null video live, or one with a null or empty channel, hides the anchor mark.
        boolean hasChannel = videoLive != null && videoLive.channel != null && !videoLive.channel.isEmpty();
        binding.ivAnchor.setVisibility(hasChannel ? View.VISIBLE : View.GONE);
    }

    public boolean isBasketball() {
        return basketball;
    }

    public long getMatchTime() {
        return matchTime;
    }

    private final GuessOptionAdapter.GuessClickListener guessClickListener = new GuessOptionAdapter.GuessClickListener() {
        @Override
        public void onLoginRequired() {
            // The login dialog opens only for a logged-out user; otherwise the click has no effect
            // here.
            if (!AccountManager.isLoggedIn()) {
                AccountDialogActivity.open(getActivity(), "综合内页_图文直播");
            }
        }

        @Override
        public void onOptionClicked(GuessData guessData, GuessData.GuessItem item, GuessData.Option option) {
            // Taking part needs a login; the guess itself is placed from the guess page.
            onLoginRequired();
        }
    };

    // LiveMessageHost

    @Nullable
    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public String getRoomId() {
        return matchId;
    }

    @Nullable
    @Override
    public List<LiveMessage> getMessages() {
        // The adapter's own list is returned, so changes made through it show up on the next
        // notify.
        return adapter != null ? adapter.getData() : emptyMessages;
    }

    // LiveHost

    @Override
    public boolean isLandscape() {
        // This returns false when detached from an activity.
        return getActivity() != null && ScreenUtils2.isLandscape(getActivity());
    }

    /** The standings button over the list. */
    @Override
    public View getRootView() {
        // This returns null before the view is created.
        return binding != null ? binding.ivOpenMatchIntegral : null;
    }

    @NonNull
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }
}
