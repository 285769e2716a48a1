/*
 * Loads and updates the content of a detail screen for a DetailContentHost, the view it holds for
 * its whole life. It starts news, related-list and vote loads as AsyncTask subclasses, and a
 * follower list through a TaskHelper. It also sends two HTTP requests of its own, one that changes
 * the blacklist and one that fetches the comment count. Results go back into the host. The task
 * and call handles are kept in fields so cancelTasks can stop whatever is still running. Once a
 * comment count has arrived, countLoaded stops any further count requests.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.follower.FollowTask;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DiscussView;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DetailContentPresenter {
    /**
     * Every method first passes its arguments to PatchProxy with this redirect and a constant
     * method number. When the result reports isSupported, the method returns at once, or returns
     * the supplied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PLATFORM = "mobile";
    private final DetailContentHost view;
    private final TaskHelper<String, String> taskHelper;
    private final BlacklistDao blackDao = new BlacklistDao(App.getContext());
    /**
     * Each field holds the last task started by its load method. A second call overwrites the
     * handle, so cancelTasks can reach only the most recent task of each kind.
     */
    private AsyncTask<?, ?, ?> newsTask;
    private AsyncTask<Void, ?, ?> listTask;
    private AsyncTask<Void, ?, ?> voteTask;
    private Call countCall;
    /**
     * Set only after a count response succeeds. Once it is true, loadCommentCount does nothing. A
     * failure leaves it false, so a later call tries again.
     */
    private boolean countLoaded;

    public DetailContentPresenter(@NonNull DetailContentHost view) {
        this.view = view;
        taskHelper = new TaskHelper<>();
    }

    /**
     * Sends add_black or del_black for the given user id to the blacklist endpoint. The server's
     * info text is shown as a toast for any response that reaches onSuccess. Only a status of
     * success updates the host title and the local blacklist table.
     */
    public void updateBlacklist(boolean add, String useId) {
        if (PatchProxy.proxy(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), useId}, this, changeQuickRedirect, false, 12802, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String type = add ? "add_black" : "del_black";
        long time = ConfigManager.getServerTime() / 1000;
        Map<String, Object> params = new HashMap(5);
        params.put("userid", useId);
        params.put("platform", "mobile");
        params.put("type", type);
        HttpClientProvider.newParamsBuilder().url("https://plapi.ballnews.example/userBlack/dealBlack").params(params).request(new JsonStringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String response) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 12806, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String info = JsonUtils.parseJsonObject(response).getString("info");
                String status = JsonUtils.parseJsonObject(response).getString("status");
                ToastUtils.show(App.getContext(), info);
                if (TextUtils.equals(status, "success")) {
                    DetailContentPresenter.this.view.setTitle(useId);
                    if (add) {
                        // The local table changes only after the server reports success, so a
                        // rejected request leaves it as it was.
                        DetailContentPresenter.this.blackDao.addEntry(1, useId);
                    } else {
                        DetailContentPresenter.this.blackDao.removeEntry(1, useId);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public void loadNewsItem(NewsContentCache.CacheKey cacheKey) {
        if (PatchProxy.proxy(new Object[]{cacheKey}, this, changeQuickRedirect, false, 12797, new Class[]{NewsContentCache.CacheKey.class}, Void.TYPE).isSupported) {
            return;
        }
        this.newsTask = new NewsRefreshTask(this.view).execute(new NewsContentCache.CacheKey[]{cacheKey});
    }

    public void loadRelated(String url, boolean showPics) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(showPics ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12798, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.listTask = new DetailUrlLoadTask(this.view, url, showPics).execute(new Void[0]);
    }

    public void loadVote(String file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12799, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.voteTask = new VoteLoadTask(this.view, file).execute(new Void[0]);
    }

    /**
     * Stops all three AsyncTasks and the pending comment count call. The follower load run through
     * taskHelper is not cancelled here.
     */
    public void cancelTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelTask(this.newsTask);
        cancelTask(this.listTask);
        cancelTask(this.voteTask);
        cancelCountRequest();
    }

    /**
     * Fetches the comment count for a page id and does nothing once a count has arrived. Any
     * earlier request still in flight is cancelled first, so only the newest callback can reach
     * the host.
     */
    public void loadCommentCount(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12803, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.countLoaded) {
            return;
        }
        cancelCountRequest();
        // Dashes in the id become path separators. For example, a-b-c turns into a/b/c, and the
        // request goes to .../json/a/b/c_count.htm.
        String counturl = url.replaceAll("-", "/");
        // The current millisecond time is appended as the abcd query value, so each request URL
        // differs from the last.
        long time = System.currentTimeMillis();
        this.countCall = HttpClientProvider.newCallBuilder().url("http://cache.livescore.example/json/" + counturl + "_count.htm?abcd=" + time).request(new GsonCallback<Discuss.Info>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, Discuss.Info response) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 12807, new Class[]{Integer.TYPE, Discuss.Info.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The flag is set before the tab check, so a response that arrives with no tab
                // controller still blocks later requests.
                DetailContentPresenter.this.countLoaded = true;
                DiscussView.DiscussPresenter tabController = DetailContentPresenter.this.view.getTabController();
                if (tabController == null) {
                    return;
                }
                tabController.updateFromInfo(response);
                DetailActivity da = DetailContentPresenter.this.view.getDetailActivity();
                if (da != null) {
                    // The host is cast to Fragment here, so any DetailContentHost used with this
                    // presenter must also be a Fragment.
                    da.onFragmentSelected((Fragment) DetailContentPresenter.this.view);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12808, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                DiscussView.DiscussPresenter tabController = DetailContentPresenter.this.view.getTabController();
                if (tabController == null) {
                    return;
                }
                // On failure the tab shows zero counts and an empty text, and countLoaded stays
                // false.
                tabController.updateCounts(0, "", 0, 0);
                DetailActivity da = DetailContentPresenter.this.view.getDetailActivity();
                if (da != null) {
                    da.onFragmentSelected((Fragment) DetailContentPresenter.this.view);
                }
            }
        });
    }

    /**
     * Cancels with interruption allowed, skipping null handles and tasks that have already
     * finished.
     */
    private void cancelTask(AsyncTask<?, ?, ?> task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 12801, new Class[]{AsyncTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(task == null || task.getStatus() == AsyncTask.Status.FINISHED)) {
            task.cancel(true);
        }
    }

    /**
     * Runs a FollowTask through the shared taskHelper. The task and callback are replaced before
     * execute, so each call reconfigures the same helper for the new url.
     */
    public void loadUserList(boolean showPics, String url) {
        if (PatchProxy.proxy(new Object[]{new Byte(showPics ? (byte) 1 : (byte) 0), url}, this, changeQuickRedirect, false, 12805, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.taskHelper.setTask(new FollowTask("mobile", url, showPics));
        this.taskHelper.setCallback(new DetailLoadCallback(this.view, showPics));
        this.taskHelper.execute();
    }

    /**
     * Cancels the count call only when it exists and is not already cancelled, and only then drops
     * the reference.
     */
    private void cancelCountRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!(this.countCall == null || this.countCall.isCanceled())) {
            this.countCall.cancel();
            this.countCall = null;
        }
    }
}
