/*
 * Sends support and oppose votes on forum topics and replies, remembers which items the user has
 * voted on, and pushes the results to registered listeners. One shared instance loads two key
 * lists, one for support and one for oppose, from a private SharedPreferences file. Each key is a
 * tid joined directly to a pid or fid. vote and voteViews disable the given views and run one
 * background request at a time against the post or revert endpoint. They then update and save the
 * key lists through updateVoteState, notify listeners, and redraw the first view from its
 * FPostItem tag. The apply methods copy the stored flags onto newly loaded items so that earlier
 * votes show.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FReplyItem;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：支持/反对入口
 */
public class VoteManager {
    /**
     * Consulted by the PatchProxy.proxy check at the top of each method, including those of the
     * nested classes; a call reported as supported skips the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance created by getInstance; it holds the application context, not the caller's.
     */
    private static VoteManager instance;
    /**
     * Keys are tid and pid strings joined together. Both lists are read once at construction and
     * written back in full each time updateVoteState touches them.
     */
    private List<String> downvotedKeys;
    private List<String> upvotedKeys;
    private SharedPreferences prefs;
    private IdListStorage voteStore;
    private Context appContext;
    /**
     * Values of the type argument by number: 1 requests an oppose ("against") vote and 0 a support
     * vote.
     */
    public static final int CAI_FLAG = 1;
    public static final int ZAN_FLAG = 0;
    /**
     * The only vote request allowed to run; a new vote cancels it if it has not finished.
     */
    private AsyncTask<?, ?, ?> voteTask;
    private List<VoteListener> listeners = new ArrayList<>();

    public static VoteManager getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5620, new Class[]{Context.class}, VoteManager.class);
        if (proxy.isSupported) {
            return (VoteManager) proxy.result;
        }
        // Double-checked creation takes the lock only while no instance exists. Once the instance
        // is made, later calls ignore their context argument.
        if (instance == null) {
            synchronized (IdListStorage.class) {
                if (instance == null) {
                    instance = new VoteManager(context);
                }
            }
        }
        return instance;
    }

    private VoteManager(Context context) {
        // Keeping only the application context stops the long-lived instance from holding on to an
        // activity.
        this.appContext = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("FPostAdapter_soo", Context.MODE_PRIVATE);
        this.voteStore = IdListStorage.getInstance();
        this.upvotedKeys = this.voteStore.readSupportIds(this.prefs);
        this.downvotedKeys = this.voteStore.readOpposeIds(this.prefs);
    }

    public void addListener(VoteListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5621, new Class[]{VoteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listeners.add(listener);
    }

    public void removeListener(VoteListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5622, new Class[]{VoteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listeners.remove(listener);
    }

    public void vote(final View view, final String tid, final String pid, final boolean isReply, final String supportCount, final String againstCount, final int type) {
        if (PatchProxy.proxy(new Object[]{view, tid, pid, new Byte(isReply ? (byte) 1 : (byte) 0), supportCount, againstCount, new Integer(type)}, this, changeQuickRedirect, false, 5623, new Class[]{View.class, String.class, String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<View> viewList = new ArrayList<>();
        // A null view yields an empty list, which voteViews turns into an immediate return with no
        // request.
        if (view != null) {
            viewList.add(view);
        }
        voteViews(viewList, tid, pid, isReply, supportCount, againstCount, type);
    }

    public void voteViews(final List<View> views, final String tid, final String pid, final boolean isReply, final String supportCount, final String againstCount, final int type) {
        if (PatchProxy.proxy(new Object[]{views, tid, pid, new Byte(isReply ? (byte) 1 : (byte) 0), supportCount, againstCount, new Integer(type)}, this, changeQuickRedirect, false, 5624, new Class[]{List.class, String.class, String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (views == null || views.size() <= 0) {
            return;
        }
        for (View view : views) {
            // The views stay disabled until the request finishes or is cancelled, which blocks
            // repeated taps.
            view.setEnabled(false);
        }
        final View firstView = views.get(0);
        // The state before the tap decides the request: selected means the vote already exists and
        // is reverted, otherwise a new vote is posted. The same value also sets the new flag and
        // count on success.
        final boolean selected = firstView.isSelected();
        // Animated views flip their checked state at once, before the server answers.
        if (firstView instanceof SupportOpposeCheckTextView && ((SupportOpposeCheckTextView) firstView).hasAnimatePath()) {
            setViewChecked(firstView, !selected);
        }
        AsyncTask<?, ?, ?> asyncTask = this.voteTask;
        // Only the newest request should apply its result; the cancelled task re-enables its own
        // views in onCancelled.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.voteTask.cancel(true);
        }
        // The anonymous task captures this call's views, ids, counts, type and pre-tap state, so
        // its callbacks act on these inputs even after a newer vote replaces voteTask.
        this.voteTask = new AsyncTask<Void, Void, String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5637, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Views are re-enabled first, whatever the outcome.
                for (View itemView : views) {
                    itemView.setEnabled(true);
                }
                // A null result, from a failed request or an unknown type, only re-enables the
                // views.
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String status = obj.getString("status");
                        String msg = obj.getString("mesg");
                        // The server message is shown as a toast whatever the status is.
                        ToastUtils.show(appContext, msg);
                        if ("1".equals(status)) {
                            JSONObject dataObj = obj.getJSONObject("data");
                            // For support, the new count comes from the server's data.support, and
                            // the new up flag is the reverse of the pre-tap state.
                            if (type == 0) {
                                String supportVal = supportCount;
                                if (dataObj != null) {
                                    supportVal = dataObj.getString("support");
                                }
                                updateVoteState(tid, pid, supportVal, "", !selected, isChecked(firstView));
                            } else {
                                // Oppose counts are worked out locally. Example: againstCount "5"
                                // gives "6" for a new vote and "4" for a revert. Text that does
                                // not parse, including "-1", is passed on unchanged or left empty.
                                int against = ParseUtils.parseIntOrDefault(againstCount, -1);
                                String againstVal = "";
                                if (against != -1) {
                                    againstVal = selected ? String.valueOf(against - 1) : String.valueOf(against + 1);
                                } else if (!TextUtils.isEmpty(againstCount) || selected) {
                                    againstVal = againstCount;
                                }
                                // Passing an empty support string makes updateVoteState store this
                                // vote under the oppose keys.
                                updateVoteState(tid, pid, "", againstVal, !selected, isChecked(firstView));
                            }
                            // The avatar list from the response reaches listeners after the vote
                            // state has been updated.
                            notifyAvatars(dataObj, tid, pid);
                        } else if (msg.contains("")) {
                            if (type == 0) {
                                updateVoteState(tid, pid, supportCount, "", true, isChecked(firstView));
                            } else {
                                updateVoteState(tid, pid, "", againstCount, true, isChecked(firstView));
                            }
                        } else if (msg.contains("")) {
                            if (type == 0) {
                                updateVoteState(tid, pid, supportCount, "", false, isChecked(firstView));
                            } else {
                                updateVoteState(tid, pid, "", againstCount, false, isChecked(firstView));
                            }
                        } else if (msg.contains("")) {
                            updateVoteState(tid, pid, "", againstCount, true, isChecked(firstView));
                        } else if (msg.contains("")) {
                            updateVoteState(tid, pid, supportCount, "", true, isChecked(firstView));
                        }
                        // Redraws the first view from its FPostItem tag for every response that
                        // parsed, whatever the status.
                        refreshVoteView(type == 0, firstView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On cancellation the views must still be re-enabled, because onPostExecute will not
            // run.
            @Override
            public void onCancelled(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5636, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onCancelled(result);
                for (View itemView : views) {
                    itemView.setEnabled(true);
                }
            }

            // Builds the form for the request: pid is added only for replies, and time and sign
            // are added for every request.
            @Override
            public String doInBackground(Void... voids) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 5635, new Class[]{Void[].class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("", tid);
                if (isReply) {
                    requestParams.put("pid", pid);
                }
                // Server time is converted to seconds, and the same value is sent as time and
                // passed into the sign call so that the two agree.
                long timeSeconds = ConfigManager.getServerTime() / 1000;
                requestParams.put("sign", Zhibo8Utils.g(appContext, "" + tid, timeSeconds));
                requestParams.put("time", String.valueOf(timeSeconds));
                // Both vote types choose the endpoint the same way: revert when the view was
                // selected before the tap, post otherwise.
                if (type == 0) {
                    requestParams.put("", "support");
                    try {
                        if (selected) {
                            return HttpUtils.postForm(UrlUtils.buildBbsUrl(appContext, "/forum/revert_up_down"), requestParams);
                        }
                        return HttpUtils.postForm(UrlUtils.buildBbsUrl(appContext, "/forum/post_up_down"), requestParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 1) {
                    requestParams.put("", "against");
                    try {
                        if (selected) {
                            return HttpUtils.postForm(UrlUtils.buildBbsUrl(appContext, "/forum/revert_up_down"), requestParams);
                        }
                        return HttpUtils.postForm(UrlUtils.buildBbsUrl(appContext, "/forum/post_up_down"), requestParams);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // A type other than 0 or 1 sends nothing.
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * True only for a SupportOpposeCheckTextView that has an animate path; any other view gives
     * false.
     */
    private boolean isChecked(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5625, new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (view instanceof SupportOpposeCheckTextView) && ((SupportOpposeCheckTextView) view).hasAnimatePath();
    }

    /**
     * Keeps the checked and selected states in step; views of other types are left alone.
     */
    private void setViewChecked(View view, boolean isCheck) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5626, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof SupportOpposeCheckTextView) {
            ((SupportOpposeCheckTextView) view).setChecked(isCheck);
            view.setSelected(isCheck);
        }
    }

    /**
     * Parses data.avatar_list into a list of strings with Gson and hands it to each listener. A
     * missing list or a parse error is logged, and no listener is called.
     */
    private void notifyAvatars(JSONObject dataObj, String tid, String pid) {
        if (PatchProxy.proxy(new Object[]{dataObj, tid, pid}, this, changeQuickRedirect, false, 5627, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (dataObj != null) {
                JSONArray array = dataObj.getJSONArray("avatar_list");
                if (array != null) {
                    List<String> avatars = (List<String>) GsonUtils.getGson().fromJson(array.toString(), new TypeToken<List<String>>() {
                    }.getType());
                    for (VoteListener listener : this.listeners) {
                        listener.onAvatarsLoaded(tid, pid, avatars);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty support string marks an oppose update: hasUp adds tid+pid to the oppose keys or
     * removes it, and the whole list is then saved. An empty against string does the same for the
     * support keys, and if both strings are empty, both lists change. Example: a successful oppose
     * vote passes support "" and hasUp true, so tid+pid joins the oppose keys. Listeners are told
     * in every case, with the arguments unchanged.
     */
    private void updateVoteState(String tid, String pid, String support, String against, boolean hasUp, boolean hasDown) {
        if (PatchProxy.proxy(new Object[]{tid, pid, support, against, new Byte(hasUp ? (byte) 1 : (byte) 0), new Byte(hasDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5628, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(support)) {
            if (hasUp) {
                // The contains check keeps each key in the list only once.
                if (!this.downvotedKeys.contains(tid + pid)) {
                    this.downvotedKeys.add(tid + pid);
                }
            } else if (this.downvotedKeys.contains(tid + pid)) {
                this.downvotedKeys.remove(tid + pid);
            }
            this.voteStore.writeOpposeIds(this.prefs, this.downvotedKeys);
        }
        if (TextUtils.isEmpty(against)) {
            if (hasUp) {
                if (!this.upvotedKeys.contains(tid + pid)) {
                    this.upvotedKeys.add(tid + pid);
                }
            } else if (this.upvotedKeys.contains(tid + pid)) {
                this.upvotedKeys.remove(tid + pid);
            }
            this.voteStore.writeSupportIds(this.prefs, this.upvotedKeys);
        }
        for (VoteListener listener : this.listeners) {
            listener.onVoteChanged(tid, pid, support, against, hasUp, hasDown);
        }
    }

    /**
     * Sets both flags on every item, to true or false, from the stored keys. Replies are looked up
     * by tid+pid and other posts by tid+fid. The item whose tid+fid equals currentPid also takes
     * the counts passed in.
     */
    public void applyPostVotes(List<FPostItem> items, boolean isReply, String currentPid, String currentSupport, String currentAgainst) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(isReply ? (byte) 1 : (byte) 0), currentPid, currentSupport, currentAgainst}, this, changeQuickRedirect, false, 5629, new Class[]{List.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FPostItem> list = items;
        if (list != null) {
            for (FPostItem item : list) {
                if (this.upvotedKeys.contains(item.tid + (isReply ? item.pid : item.fid))) {
                    item.hasUp = true;
                } else {
                    item.hasUp = false;
                }
                if (this.downvotedKeys.contains(item.tid + (isReply ? item.pid : item.fid))) {
                    item.hasDown = true;
                } else {
                    item.hasDown = false;
                }
                if (TextUtils.equals(item.tid + item.fid, currentPid)) {
                    item.support = currentSupport;
                    item.against = currentAgainst;
                }
            }
        }
    }

    /**
     * Unlike applyPostVotes, this only sets flags to true and never clears them, using tid+fid
     * keys. A hot reply is checked for support only, by tid+pid.
     */
    public void applyThemeVotes(List<FThemeItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5630, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FThemeItem> list = items;
        if (list != null) {
            for (FThemeItem item : list) {
                if (this.upvotedKeys.contains(item.tid + item.fid)) {
                    item.hasUp = true;
                }
                if (this.downvotedKeys.contains(item.tid + item.fid)) {
                    item.hasDown = true;
                }
                if (item.hot_reply != null && this.upvotedKeys.contains(item.hot_reply.tid + item.hot_reply.pid)) {
                    item.hot_reply.hasUp = true;
                }
            }
        }
    }

    /**
     * Single-item form of applyThemeVotes without the hot-reply check; a null item is ignored.
     */
    public void applyThemeVote(FThemeItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5631, new Class[]{FThemeItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            if (this.upvotedKeys.contains(item.tid + item.fid)) {
                item.hasUp = true;
            }
            if (this.downvotedKeys.contains(item.tid + item.fid)) {
                item.hasDown = true;
            }
        }
    }

    /**
     * Single-item form of applyPostVotes: it overwrites both flags but never touches the counts.
     */
    public void applyPostVote(FPostItem item, boolean isReply) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(isReply ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5632, new Class[]{FPostItem.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            if (this.upvotedKeys.contains(item.tid + (isReply ? item.pid : item.fid))) {
                item.hasUp = true;
            } else {
                item.hasUp = false;
            }
            if (this.downvotedKeys.contains(item.tid + (isReply ? item.pid : item.fid))) {
                item.hasDown = true;
            } else {
                item.hasDown = false;
            }
        }
    }

    /**
     * Looks up the reply by tid+fid, not tid+pid, and only ever sets the flags to true.
     */
    public void applyReplyVote(FReplyItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5633, new Class[]{FReplyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            if (this.upvotedKeys.contains(item.tid + item.fid)) {
                item.hasUp = true;
            }
            if (this.downvotedKeys.contains(item.tid + item.fid)) {
                item.hasDown = true;
            }
        }
    }

    /**
     * Receives vote results: onAvatarsLoaded after a successful vote that returned an avatar list,
     * and onVoteChanged after every updateVoteState call.
     */
    public interface VoteListener {
        void onAvatarsLoaded(String tid, String pid, List<String> list);

        void onVoteChanged(String tid, String pid, String support, String against, boolean hasUp, boolean hasDown);
    }

    /**
     * Redraws only a SupportOpposeCheckTextView whose tag is an FPostItem. It shows whatever count
     * and flag that item holds for the chosen side at this moment.
     */
    public void refreshVoteView(boolean isSupport, View v) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSupport ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 5634, new Class[]{Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v instanceof SupportOpposeCheckTextView) {
            SupportOpposeCheckTextView support = (SupportOpposeCheckTextView) v;
            Object tag = support.getTag();
            if (tag instanceof FPostItem) {
                FPostItem data = (FPostItem) tag;
                if (isSupport) {
                    support.setText(data.support);
                    support.setIsClick(false);
                    support.setSelected(data.hasUp);
                    support.setChecked(data.hasUp);
                } else {
                    support.setText(data.against);
                    support.setIsClick(false);
                    support.setChecked(data.hasDown);
                    support.setSelected(data.hasDown);
                }
            }
        }
    }

    /**
     * Empty implementations, so a listener can override just the callback it needs.
     */
    public static class VoteListenerAdapter implements VoteListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.valrilio.az.ui.contollers.bbs.VoteManager.VoteListener
        public void onVoteChanged(String tid, String pid, String support, String against, boolean hasUp, boolean hasDown) {
        }

        @Override // com.valrilio.az.ui.contollers.bbs.VoteManager.VoteListener
        public void onAvatarsLoaded(String tid, String pid, List<String> list) {
        }
    }
}
