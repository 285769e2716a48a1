/*
 * Fetches a match's guessing (vote) data once for each new live id and merges it into live text
 * messages. loadVotes sends a request to a match-wide URL. A non-empty response with status
 * "success" replaces voteBeans, and applyVotes pushes the merged result into holders registered by
 * live id. updateMessage merges the same cached data straight into a given message without calling
 * a holder. mergeVote is the shared step: counts only ever go up, and the user's own cached pick
 * shows at least 1.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.textlive.AllVoteBean;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.ui.contollers.detail.view.LiveTextVoteCache;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 竞猜数据更新器
 */
public class LiveVoteUpdater {
    /**
     * Hot-patch hook: each method first asks PatchProxy, and when it reports isSupported the
     * patched code has run and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DEFAULT_LIVE_ID = "0";
    private final String matchId;
    /**
     * Last live id a fetch was started for. It is stored before the request returns, so repeating
     * the id never refetches, whatever the outcome.
     */
    private String liveId;
    // 竞猜数据
    private List<AllVoteBean> voteBeans;
    // 竞猜数据地址
    private final String voteUrl;
    private Call voteCall;
    /**
     * Holders keyed by live id; registering an existing id replaces the earlier holder.
     */
    private final Map<String, LiveMessageHolder> holders = new ArrayMap2<>();

    public LiveVoteUpdater(String matchId) {
        this.matchId = matchId;
        // The URL depends only on matchId, so every live id fetches the same document; liveId only
        // decides whether a fetch happens.
        this.voteUrl = "https://live.example/livetext/data/cache/livetext/" + this.matchId + "_vote.htm";
    }

    // 取消网络请求
    private void cancelRequest() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A call that is already cancelled is left in place; only a live call is cancelled and
        // dropped.
        if (voteCall != null && !voteCall.isCanceled()) {
            voteCall.cancel();
            voteCall = null;
        }
    }

    /**
     * 应用投票数据到直播消息
     */
    private void applyVotes() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (voteBeans == null) {
            return;
        }
        for (AllVoteBean item : voteBeans) {
            String itemLiveId = item.getLive_id();
            LiveMessageHolder dataProvider = holders.get(itemLiveId);
            // Only messages that already carry a vote block are merged, since mergeVote writes
            // into message.vote and its list.
            if (dataProvider != null
                    && dataProvider.getMessage() != null
                    && dataProvider.getMessage().vote != null) {
                // Exceptions are swallowed per item, so one bad entry does not stop the remaining
                // holders from updating.
                try {
                    LiveMessage message = dataProvider.getMessage();
                    mergeVote(item, message);
                    dataProvider.applyMessage(message);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 加载竞猜数据
     */
    public void loadVotes(final String liveId) {
        if(PatchProxy.proxy(new Object[]{liveId}, this, changeQuickRedirect, false, 15226, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips empty ids, the default "0" and the previous id; for example, calling
        // loadVotes("12") twice sends one request.
        if (TextUtils.isEmpty(liveId)
                || TextUtils.equals(liveId, this.liveId)
                || TextUtils.equals(DEFAULT_LIVE_ID, liveId)) {
            return;
        }
        this.liveId = liveId;
        // Cancels the earlier request first, so its late response cannot overwrite data for the
        // newer id.
        cancelRequest();
        voteCall = HttpClientProvider.getInstance().newRequest(voteUrl)
                .enqueue(new GsonCallback<BaseMesg<List<AllVoteBean>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, BaseMesg<List<AllVoteBean>> data) {
                        if(PatchProxy.proxy(new Object[]{ new Integer(code), data }, this, changeQuickRedirect, false, 15233, new Class[] { Integer.TYPE, BaseMesg.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        // Any status other than "success", an empty list or a failure leaves the
                        // earlier cached vote data in use.
                        if (!TextUtils.equals(data.getStatus(), "success")) {
                            return;
                        }
                        List<AllVoteBean> voteBeans = data.getData();
                        if (CollectionUtils.isEmpty(voteBeans)) {
                            return;
                        }
                        LiveVoteUpdater.this.voteBeans = voteBeans;
                        applyVotes();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /**
     * 合并竞猜数据到直播消息
     */
    private void mergeVote(AllVoteBean item, LiveMessage message) {
        if(PatchProxy.proxy(new Object[]{ item, message }, this, changeQuickRedirect, false, 15228, new Class[] { AllVoteBean.class, LiveMessage.class }, Void.TYPE).isSupported) {
            return;
        }
        // Status is always taken from the server, but the title only when the server sends a
        // non-empty one.
        message.vote.status = item.getStatus();
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            message.vote.title = title;
        }
        // 合并竞猜新数据
        for (int i = 0; i < message.vote.list.size(); i++) {
            LiveMessage.VoteItemBean local = message.vote.list.get(i);
            for (int j = 0; j < item.getList().size(); j++) {
                LiveMessage.VoteItemBean networked = item.getList().get(j);
                // 即我投过的不能恢复，不然点了之后，再刷新就会复原
                String voteModel = matchId + "_" + message.live_id;
                String vote = LiveTextVoteCache.getInstance().getVote(voteModel);
                // If the user's own option still shows 0, it is raised to 1 so a refresh does not
                // hide their vote. This runs only when the server list is non-empty.
                if(local.getNumInt() == 0 && TextUtils.equals(local.id,vote)){
                    local.num="1";
                }
                // Counts only move up: local 3 with server 5 becomes 5, while server 2 leaves it
                // at 3. Text is replaced only together with a higher count, and only when it is
                // non-empty.
                if (TextUtils.equals(local.id, networked.id) && networked.getNumInt() > local.getNumInt()) {
                    local.num = networked.num;
                    if (!TextUtils.isEmpty(networked.text)) {
                        local.text = networked.text;
                    }
                }
            }
        }
    }

    /**
     * 清缓存
     */
    public void clear() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the request and the holders are dropped. voteBeans and liveId remain, so
        // updateMessage still merges and loadVotes with the same id still returns early.
        cancelRequest();
        holders.clear();
    }

    /**
     * 保存消息holder
     */
    public void register(String liveId, LiveMessageHolder dataProvider) {
        if(PatchProxy.proxy(new Object[]{ liveId, dataProvider }, this, changeQuickRedirect, false, 15231, new Class[] { String.class, LiveMessageHolder.class }, Void.TYPE).isSupported) {
            return;
        }
        holders.put(liveId, dataProvider);
    }

    /**
     * 更新消息竞猜
     */
    public void updateMessage(LiveMessage message) {
        if(PatchProxy.proxy(new Object[]{ message }, this, changeQuickRedirect, false, 15232, new Class[] { LiveMessage.class }, Void.TYPE).isSupported) {
            return;
        }
        // Merges in place into the given object without notifying any holder; a null message skips
        // every item.
        if (voteBeans == null) {
            return;
        }
        for (AllVoteBean item : voteBeans) {
            String itemLiveId = item.getLive_id();
            if (message == null || !TextUtils.equals(itemLiveId, message.live_id)) {
                continue;
            }
            mergeVote(item, message);
        }
    }

    /**
     * Link between a displayed message and this updater: getMessage supplies the object to merge
     * into, and applyMessage receives that same object after merging.
     */
    public interface LiveMessageHolder {
        LiveMessage getMessage();
        void applyMessage(LiveMessage message);
    }
}
