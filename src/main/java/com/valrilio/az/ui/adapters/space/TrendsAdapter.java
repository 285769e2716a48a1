/*
 * Feeds a RecyclerView with a user's trends (news, video, equipment, comment and forum items) and
 * handles the actions on them: support and oppose votes, comment deletion and comment screenshot
 * sharing. Data arrives through notifyDataChanged, which appends to allItems and to the visible
 * list items; binding, deletion and vote updates all index items. Each bind picks a holder by the
 * item's model string and gives it shared CachedDataLoader instances plus a listener that sends
 * the real request. Comment votes are kept as id lists in SharedPreferences, applied to incoming
 * data and spread through a local broadcast, while forum votes arrive through a VoteManager
 * listener. The constructor registers that listener and the broadcast receiver, and only
 * cancelRequests removes them.
 */
package com.valrilio.az.ui.adapters.space;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.CountParser;
import com.valrilio.az.biz.net.ShareCountParser;
import com.valrilio.az.biz.net.UnreadCountFetcher;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.bbs.VoteManager;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TrendsAdapter extends HFAdapter implements IDataAdapter<TrendsEntity> {
    /**
     * View type codes returned by getItemViewTypeHF; only news, video, comment and equipment get a
     * real holder, so the two forum codes end up as empty placeholder views.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_EQUIPMENT = 3;
    public static final int TYPE_FOURM_THREAD = 4;
    public static final int TYPE_FOURM_POST = 5;
    /**
     * Holds a loaded patch, if any. Every method, including those of the nested anonymous classes
     * with their own field of this name, first asks PatchProxy and returns the patched result when
     * isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PositionListener positionListener;
    private String tab;
    private String statSource;
    /**
     * The list the adapter actually shows; positions from RecyclerView, deleteComment and the vote
     * listener all index into it.
     */
    private List<TrendsEntity.TrendsList> items = new ArrayList<>();
    private List<TrendsEntity.TrendsList> allItems = new ArrayList<>(); // 未过滤
    private CachedDataLoader<Map<String, Object>, String> commentApi;
    /**
     * Each loader gets its fetcher in the constructor; textApi is handed to article, video and
     * equipment holders, countApi to article and video holders, and supportApi to comment holders.
     */
    private CachedDataLoader<String, String> textApi;
    private CachedDataLoader<String, String> countApi;
    private CachedDataLoader<Map<String, Object>, String> supportApi;
    private DetailHttpRequest supportNetwork;
    private VoteManager supportOpposeManager;
    /**
     * The single comment vote task; a new vote click cancels it if it has not finished.
     */
    private AsyncTask<?, ?, ?> supportTask;
    /**
     * Comment ids the user has supported or opposed. They are read from prefs in the constructor,
     * consulted by applyLocalSupportState and written back after each successful vote.
     */
    private List<String> upIds;
    private List<String> downIds;
    private IdListStorage supportStore;
    private SharedPreferences prefs;
    private LocalBroadcastManager broadcastManager;
    private boolean isUserSpace = false;
    /**
     * Package-private so MoreOptionsHandler can read it. It is cast to Activity for the load and
     * menu dialogs and must be a FragmentActivity for the tool dialog to appear.
     */
    Context context;
    private boolean filterBanned; // 是否过滤被ban的内容
    /**
     * Package-private so the menu and delete listeners in this package can create, replace and
     * dismiss these dialogs.
     */
    BaseDialog moreDialog;
    TwoBtnDialog deleteDialog;
    /**
     * Each call is kept so that a new request of the same kind cancels the previous one and
     * cancelRequests can cancel all; upCall is shared by the article, video and equipment support
     * requests.
     */
    private Call shareCall;
    private Call deleteCall;
    private Call upCall;
    /**
     * Created on the first share request and reused afterwards.
     */
    private LoadDialog loadDialog;
    /**
     * One instance is shared by every BaseTrendsViewHolder this adapter binds.
     */
    private BaseTrendsViewHolder.TrendsActionListener moreListener = new MoreOptionsHandler(this);

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public TrendsAdapter(final Context context, String tab, String statSource, boolean isUserSpace) {
        this.context = context;
        this.tab = tab;
        this.statSource = statSource;
        this.isUserSpace = isUserSpace;
        // The listener and the broadcast receiver registered below stay attached until
        // cancelRequests is called.
        supportOpposeManager = VoteManager.getInstance(context);
        supportOpposeManager.addListener(supportOpposeListener);
        textApi = new CachedDataLoader<>();
        textApi.setFetcher(new CommentFetcher());
        supportApi = new CachedDataLoader<>();
        supportApi.setFetcher(new CountParser());
        commentApi = new CachedDataLoader<>();
        commentApi.setFetcher(new UnreadCountFetcher());
        countApi = new CachedDataLoader<>();
        countApi.setFetcher(new ShareCountParser());
        // support/oppose
        supportNetwork = new DetailHttpRequest(context);
        // The same prefs object is later passed to writeSupportIds and writeOpposeIds, so ids are
        // read from and written to this one file.
        prefs = context.getSharedPreferences("DetailAdapter_soo", Context.MODE_PRIVATE);
        supportStore = IdListStorage.getInstance();
        // The id lists are read only once here; later changes reach this adapter through the
        // broadcast receiver, not through prefs.
        upIds = supportStore.readSupportIds(prefs);
        downIds = supportStore.readOpposeIds(prefs);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(supportReceiver, new IntentFilter(SUPPORT_OPPOSE_CHANGE));

        // 初始化默认是不过滤的
        filterBanned = false;
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 5501, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null item, an empty model or any unknown model maps to TYPE_NEWS; for example
        // "forum_post" gives 5, which later yields an empty view.
        TrendsEntity.TrendsList item = getItem(position);
        if (item == null || TextUtils.isEmpty(item.model)) return TYPE_NEWS;
        switch (item.model) {
            case "comment":
                return TYPE_COMMENT;
            case "video":
                return TYPE_VIDEO;
            case "equip":
                return TYPE_EQUIPMENT;
            case "forum_thread":
                return TYPE_FOURM_THREAD;
            case "forum_post":
                return TYPE_FOURM_POST;
            case "news":
                return TYPE_NEWS;
            default:
                return TYPE_NEWS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 5502, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Forum thread, forum post and any other code get a bare View in an anonymous holder,
        // which onBindViewHolderHF binds nothing into.
        switch (viewType) {
            case TYPE_COMMENT:
                return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_comment, parent, false));
            case TYPE_VIDEO:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_video, parent, false));
            case TYPE_EQUIPMENT:
                return new EquipmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_equipment, parent, false));
            case TYPE_NEWS:
                return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_news, parent, false));
            default:
                return new RecyclerView.ViewHolder(new View(context)) {
                };
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5503,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The type is recomputed from the item rather than taken from the holder, so the cast in
        // each bind method depends on the item at this position still having the model it had when
        // the holder was created.
        int viewType = getItemViewTypeHF(position);
        TrendsEntity.TrendsList trends = getItem(position);
        switch (viewType) {
            case TYPE_NEWS: {
                bindArticleHolder(holder, position, trends);
                break;
            }
            case TYPE_VIDEO: {
                bindVideoHolder(holder, position, trends);
                break;
            }
            case TYPE_EQUIPMENT: {
                bindEquipmentHolder(holder, position, trends);
                break;
            }
            case TYPE_COMMENT: {
                bindCommentHolder(holder, position, trends);
                break;
            }
            default: {
                break;
            }
        }
        // After its own bind, every holder of type BaseTrendsViewHolder gets the shared
        // more-options listener.
        if (holder instanceof BaseTrendsViewHolder) {
            ((BaseTrendsViewHolder) holder).setActionListener(moreListener);
        }
        // 过滤开启时，被屏蔽的条目高度设为0
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Resetting to WRAP_CONTENT is needed because a recycled holder may still carry the zero
        // height it got from a banned item.
        if (layoutParams != null) {
            layoutParams.height = (filterBanned && trends.isBanFilter()) ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public void bindArticleHolder(RecyclerView.ViewHolder holder, int position, TrendsEntity.TrendsList trends) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), trends}, this, changeQuickRedirect, false, 5504,
                new Class[]{RecyclerView.ViewHolder.class, int.class, TrendsEntity.TrendsList.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on onBindViewHolderHF calling this only for TYPE_NEWS.
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        articleViewHolder.setCommentCounts(textApi);
        articleViewHolder.setSupportCounts(countApi);
        articleViewHolder.setSupportRequestListener(new ArticleViewHolder.SupportRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSupportToggle(int code, String filename, StringBodyCallback callback) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), filename, callback}, this, changeQuickRedirect,
                        false, 5523, new Class[]{int.class, String.class, StringBodyCallback.class}, void.class).isSupported) {
                    return;
                }
                // Any unfinished support request from any article, video or equipment holder is
                // cancelled first, because all three share upCall.
                if (upCall != null && !upCall.isCanceled()) {
                    upCall.cancel();
                    upCall = null;
                }
                // The server time is divided by 1000 and sent as time; the same value and the
                // filename go into Zhibo8Utils.e, whose result is sent as sign.
                long time = ConfigManager.getServerTime() / 1000L;
                String sign = Zhibo8Utils.e(context, filename, time);
                Map<String, Object> params = new HashMap<>();
                params.put("time", time);
                params.put("sign", sign);
                params.put("filename", filename);
                // The holder's code is passed on unchanged as is_cancel.
                params.put("is_cancel", code);
                // The holder's callback receives the response directly; the adapter only keeps the
                // call so it can cancel it.
                upCall = HttpClientProvider.newFormRequest()
                        .url("https://upload.sportsfeed.example/content/count.php")
                        .build()
                        .params(params)
                        .enqueue(callback);
            }
        });
        articleViewHolder.bindTrends(trends, tab, statSource, position, isUserSpace);
    }

    public void bindVideoHolder(RecyclerView.ViewHolder holder, int position, TrendsEntity.TrendsList trends) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), trends}, this, changeQuickRedirect, false, 5505,
                new Class[]{RecyclerView.ViewHolder.class, int.class, TrendsEntity.TrendsList.class}, void.class).isSupported) {
            return;
        }
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.setCommentRequester(textApi);
        videoViewHolder.setSupportRequester(countApi);
        videoViewHolder.setSupportListener(new VideoViewHolder.SupportListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void requestSupport(int code, String filename, StringBodyCallback callback) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), filename, callback}, this, changeQuickRedirect,
                        false, 5524, new Class[]{int.class, String.class, StringBodyCallback.class}, void.class).isSupported) {
                    return;
                }
                if (upCall != null && !upCall.isCanceled()) {
                    upCall.cancel();
                    upCall = null;
                }
                long time = ConfigManager.getServerTime() / 1000L;
                // Unlike the article path, the sign here is computed with App.getContext() rather
                // than the adapter's context.
                String sign = Zhibo8Utils.e(App.getContext(), filename, time);
                Map<String, Object> params = new HashMap<>();
                params.put("time", time);
                params.put("sign", sign);
                params.put("filename", filename);
                params.put("is_cancel", code);
                upCall = HttpClientProvider.newFormRequest()
                        .url("https://upload.sportsfeed.example/content/count.php")
                        .build()
                        .params(params)
                        .enqueue(callback);
            }
        });
        videoViewHolder.bindTrends(trends, tab, statSource, position, isUserSpace);
    }

    public void bindEquipmentHolder(RecyclerView.ViewHolder holder, int position, TrendsEntity.TrendsList trends) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), trends}, this, changeQuickRedirect, false, 5507,
                new Class[]{RecyclerView.ViewHolder.class, int.class, TrendsEntity.TrendsList.class}, void.class).isSupported) {
            return;
        }
        EquipmentViewHolder evh = (EquipmentViewHolder) holder;
        evh.setLoader(textApi);
        evh.setListener(new EquipmentViewHolder.SupportRequester() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(String id, boolean up, StringBodyCallback callback) {
                if (PatchProxy.proxy(new Object[]{id, new Byte(up ? (byte) 1 : (byte) 0), callback}, this,
                        changeQuickRedirect, false, 5527,
                        new Class[]{String.class, boolean.class, StringBodyCallback.class}, void.class).isSupported) {
                    return;
                }
                if (upCall != null && !upCall.isCanceled()) {
                    upCall.cancel();
                    upCall = null;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                // The flag goes out as the string "1" or "0", and this request carries no time or
                // sign parameter.
                params.put("up", up ? "1" : "0");
                upCall = HttpClientProvider.newDataRequest()
                        .url("https://gear.sportsfeed.example/api/info/up")
                        .build()
                        .setFlag(true)
                        .params(params)
                        .enqueue(callback);
            }
        });
        evh.bindTrends(trends, tab, statSource, position, isUserSpace);
    }

    public void bindCommentHolder(RecyclerView.ViewHolder holder, int position, TrendsEntity.TrendsList trends) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), trends}, this, changeQuickRedirect, false, 5506,
                new Class[]{RecyclerView.ViewHolder.class, int.class, TrendsEntity.TrendsList.class}, void.class).isSupported) {
            return;
        }
        CommentViewHolder cvh = (CommentViewHolder) holder;
        cvh.setRequester(supportApi);
        cvh.setActionListener(new CommentViewHolder.CommentActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionTriggered(String postId, String shieldStatus, String fileName, String typeName, String content) {
                if (PatchProxy.proxy(new Object[]{postId, shieldStatus, fileName, typeName, content}, this,
                        changeQuickRedirect, false, 5525,
                        new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                // Screenshot sharing from a comment passes no tid, so if the server returns no
                // image the tool dialog opens under the comment-details module name.
                requestCommentShot(postId, shieldStatus, fileName, typeName, content, null);
            }

            @Override
            public void onItemClick(View view, DiscussBean entity, boolean isSupport) {
                if (PatchProxy.proxy(new Object[]{view, entity, new Byte(isSupport ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 5526,
                        new Class[]{View.class, DiscussBean.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // Vote clicks from comment holders go to the shared vote flow, which works on the
                // DiscussBean the holder passes.
                onSupportOpposeClick(view, entity, isSupport);
            }
        });
        cvh.bindTrends(trends, tab, statSource, position, isUserSpace);
    }

    public TrendsEntity.TrendsList getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 5508, new Class[]{int.class}, TrendsEntity.TrendsList.class);
        if (result.isSupported) {
            return (TrendsEntity.TrendsList) result.result;
        }
        // A position outside items makes ArrayList.get throw IndexOutOfBoundsException; null comes
        // back only if a null entry was stored.
        return items.get(position);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5509,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts only the visible list, so items hidden by the filter are not part of the
        // adapter's range.
        return items.size();
    }

    @Override
    public TrendsEntity getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5500,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return items.size() == 0;
    }

    @Override
    public void notifyDataChanged(TrendsEntity data, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 5499, new Class[]{TrendsEntity.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A reload clears both lists first; otherwise the page is appended, so a first page of 20
        // followed by a page of 10 leaves 30 items.
        if (isReload) {
            items.clear();
            allItems.clear();
        }
        if (data != null && data.list != null && data.list.size() > 0) {
            // 设置本地保存的点赞状态
            applyLocalSupportState(data.list);
            // The whole page always goes to allItems, while items drops isBanFilter entries only
            // if filterBanned is true at this moment; items already added are not filtered again
            // when the flag changes.
            allItems.addAll(data.list);
            if (filterBanned) {
                for (TrendsEntity.TrendsList item : data.list) {
                    if (item.isBanFilter()) continue;
                    items.add(item);
                }
            } else {
                items.addAll(data.list);
            }
        }

        // The refresh runs even when data is null or empty, so a reload with no data clears what
        // is shown.
        notifyDataSetChangedHF();
    }


    /**
     * 删除评论
     */
    public void deleteComment(final String delParam, final int position) {
        if (PatchProxy.proxy(new Object[]{delParam, new Integer(position)}, this, changeQuickRedirect, false, 5510,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // An unfinished earlier delete is cancelled before the new one starts.
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
            deleteCall = null;
        }
        Map<String, Object> args = new HashMap<>();
        // delParam is the comment id DeleteClickListener captured when the menu opened.
        args.put("del_param", delParam);
        deleteCall = HttpClientProvider.newParamsBuilder()
                .url("https://comments.sportsfeed.example/comment/ugcDelete")
                .body(args)
                .enqueue(new JsonStringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int status, String result) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), result}, this, changeQuickRedirect,
                                false, 5533, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        // getString throws JSONException when status is missing, which skips the
                        // rest of this method, including the dialog dismissal.
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("status");
                        if ("success".equals(code)) {
                            String msg = null;
                            JSONObject data = null;
                            if (object.has("msg")) {
                                msg = object.getString("msg");
                            }
                            if (object.has("ret")) {
                                data = object.getJSONObject("ret");
                            }
                            // The position is the one captured when the menu opened and is only
                            // range-checked here, against the current visible list.
                            if (position >= 0 && position < items.size()) {
                                TrendsEntity.TrendsList item = items.get(position);
                                if (item.more_btn != null) {
                                    // The label comes from ret.label when that is non-empty,
                                    // otherwise it falls back to "删除中"; either way it is
                                    // non-empty, so the more button is then hidden.
                                    item.more_btn.label = (data != null && data.has("label") && !TextUtils.isEmpty(data.getString("label")))
                                            ? data.getString("label") : "删除中";
                                    if (!TextUtils.isEmpty(item.more_btn.label))
                                        item.more_btn.is_show = false;//根据删除按钮的情况，控制更多按钮显示情况
                                }
                                notifyDataSetChanged();
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showMessage(context, msg);
                            }
                        } else {
                            // On a non-success status the msg key is read without a has check, so
                            // a missing msg throws before the dialog is dismissed.
                            if (!TextUtils.isEmpty(object.getString("msg"))) {
                                ToastUtils.show(context, object.getString("msg"));
                            }
                        }
                        // The confirmation is dismissed after both success and non-success
                        // statuses, but not in onFailure, so after a network error it stays open
                        // and can be confirmed again.
                        if (deleteDialog != null && deleteDialog.isShowing()) {
                            deleteDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 5534,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // Only a NetworkExeption with an HTTP code of 500 or more gets the
                        // server-error toast; every other failure gets the generic retry toast.
                        if (t instanceof NetworkExeption && ((NetworkExeption) t).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "请求异常，请重试");
                        }
                    }
                });
    }

    public void requestCommentShot(String commentId, final String shieldStatus, String fileName, final String typeName,
                                   final String content, final String tid) {
        if (PatchProxy.proxy(new Object[]{commentId, shieldStatus, fileName, typeName, content, tid}, this,
                changeQuickRedirect, false, 5511,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // An unfinished earlier share request is cancelled, so only the latest request drives the
        // load dialog.
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (loadDialog == null) {
            // The cast requires the adapter's context to be an Activity.
            loadDialog = new LoadDialog((Activity) context, false);
        }
        loadDialog.show();

        final String comment = commentId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", comment);
        // filename and tid are sent only when non-empty, while id is always sent.
        if (!TextUtils.isEmpty(fileName)) {
            params.put("filename", fileName);
        }
        if (!TextUtils.isEmpty(tid)) {
            params.put("tid", tid);
        }
        shareCall = HttpClientProvider.newCallBuilder()
                .url("http://share.sportsfeed.example/application/share/index.php?_url=/comment_shot")
                .params(params)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int status, ShareDiscussImgEntity entity) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), entity}, this, changeQuickRedirect,
                                false, 5536, new Class[]{int.class, ShareDiscussImgEntity.class}, void.class).isSupported) {
                            return;
                        }
                        // A null entity, a status other than 1 (which also toasts the server
                        // message) or missing data each end the flow after closing the load
                        // dialog.
                        if (entity == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        if (entity.getStatus() != 1) {
                            loadDialog.dismiss();
                            ToastUtils.show(App.getContext(), entity.getMsg());
                            return;
                        }
                        if (entity.getData() == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        String path = entity.getData().getUrl();
                        // With no image URL the tool dialog opens instead; its module name is the
                        // comment-details label when tid is empty and the post label otherwise.
                        if (TextUtils.isEmpty(path)) {
                            loadDialog.dismiss();
                            openToolDialog(typeName, shieldStatus, content, TextUtils.isEmpty(tid) ? "评论详情" : "帖子");
                        } else {
                            // The load dialog stays up here; the image load callbacks in
                            // shareDiscussImage close it.
                            shareDiscussImage(comment, path, typeName, content);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 5537,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    private void shareDiscussImage(final String id, final String image, final String category, final String subTitle) {
        if (PatchProxy.proxy(new Object[]{id, image, category, subTitle}, this, changeQuickRedirect, false, 5512,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        SimpleTarget target = new SimpleTarget() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // 结果通过 ImageLoadCallback 处理
            }
        };
        // The image is loaded first, and ShareDiscussImgActivity opens only once it is ready, with
        // id, typeName as category, the image URL, the personal-homepage source label and the
        // content as subtitle.
        ImageLoader.getBitmap(context, target, image, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageReady(Drawable resource, boolean isAnimGif) {
                if (PatchProxy.proxy(new Object[]{resource, new Byte(isAnimGif ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 5519, new Class[]{Drawable.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                ShareDiscussImgActivity.start(context, id, category, image, "个人主页", subTitle);
            }

            @Override
            public void onImageFailed(String key, Exception e) {
                if (PatchProxy.proxy(new Object[]{key, e}, this, changeQuickRedirect, false, 5518,
                        new Class[]{String.class, Exception.class}, void.class).isSupported) {
                    return;
                }
                // On failure the user only gets a toast and no share screen opens.
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }
        }, null);
    }

    public void openToolDialog(String typeName, String shieldStatus, String content, String moduleName) {
        if (PatchProxy.proxy(new Object[]{typeName, shieldStatus, content, moduleName}, this, changeQuickRedirect,
                false, 5513, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // With any context that is not a FragmentActivity nothing is shown and no message is
        // given.
        if (context instanceof FragmentActivity) {
            ToolDialogFragment dialog = new ToolDialogFragment();
            dialog.setShareInfoWithDefaultLogo(4, typeName, shieldStatus, content);
            // The statistics carry the adapter's statSource and tab together with the share
            // details and the chosen module name.
            dialog.setStatistics(new StatisticsParams()
                    .setSocialShareSta(statSource, typeName, content, null, null, moduleName)
                    .setTab(tab));
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "tool");
        }
    }

    public void applyLocalSupportState(List<TrendsEntity.TrendsList> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 5514, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Comment items are only ever switched to voted here, never cleared, and forum thread and
        // post items are handed to VoteManager; every other kind is left as it is.
        if (dataList != null) {
            for (TrendsEntity.TrendsList item : dataList) {
                if (item.isComment() && item.comment != null) {
                    if (upIds.contains(item.comment.id)) {
                        item.comment.hasUp = true;
                    }
                    if (downIds.contains(item.comment.id)) {
                        item.comment.hasDown = true;
                    }
                } else if (item.isForumThread() && item.forumThread != null) {
                    supportOpposeManager.applyThemeVote(item.forumThread);
                } else if (item.isForumPost() && item.forumPost != null) {
                    supportOpposeManager.applyPostVote(item.forumPost, true);
                }
            }
        }
    }

    public void onSupportOpposeClick(final View view, final DiscussBean discussBean, final boolean isSupport) {
        if (PatchProxy.proxy(new Object[]{view, discussBean, new Byte(isSupport ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5515, new Class[]{View.class, DiscussBean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // The view stays disabled until onPostExecute or onCancelled re-enables it.
        if (view != null) {
            view.setEnabled(false);
        }
        // cancel(true) makes the earlier task run its onCancelled, which re-enables its own view
        // and restores that view's check state.
        if (supportTask != null && supportTask.getStatus() != AsyncTask.Status.FINISHED) {
            supportTask.cancel(true);
        }
        // The previous state comes from the model, not the view: supporting with hasUp false
        // checks the view and calls vote, while hasUp true unchecks it and calls revertVote.
        final boolean wasChecked = isSupport ? discussBean.hasUp : discussBean.hasDown;
        // The view is toggled before the request is sent. It is rolled back only when the response
        // fails to parse or the task is cancelled.
        setSupportOpposeChecked(view, !wasChecked);
        supportTask = new AsyncTask<Void, Void, String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String doInBackground(Void... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                        5520, new Class[]{Void[].class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (wasChecked) {
                    return supportNetwork.revertVote(discussBean.id, isSupport);
                }
                return supportNetwork.vote(discussBean.id, isSupport);
            }

            @Override
            public void onPostExecute(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5521,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // A null result only re-enables the view; the model stays unchanged and the
                // toggled check state is kept.
                if (view != null) {
                    view.setEnabled(true);
                }
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The cid value is not used, but a missing cid throws and reaches the
                        // catch, which rolls the view back.
                        object.getString("cid");
                        String status = object.getString("status");
                        // A missing up or down count defaults to "0".
                        String down = object.has("down") ? object.getString("down") : "0";
                        String up = object.has("up") ? object.getString("up") : "0";

                        // The info toast is shown before status is checked, and a missing info key
                        // throws and triggers the rollback.
                        ToastUtils.show(context, object.getString("info"));
                        // The intent first holds the model's current values; on status "1" the
                        // extras for the voted side are overwritten with the new ones.
                        Intent intent = new Intent(SUPPORT_OPPOSE_CHANGE);
                        intent.putExtra("item_id", discussBean.id);
                        intent.putExtra("item_support", discussBean.up);
                        intent.putExtra("item_oppose", discussBean.down);
                        intent.putExtra("isSupport", discussBean.hasUp);
                        intent.putExtra("isOppose", discussBean.hasDown);

                        // Status "1" flips the flag, takes the server count, adds or removes the
                        // id without duplicates, saves the list and broadcasts. For example,
                        // supporting comment 42 with hasUp false sets hasUp true, stores the new
                        // count and adds 42 to upIds.
                        if ("1".equals(status)) {
                            if (isSupport) {
                                discussBean.hasUp = !wasChecked;
                                discussBean.up = up;
                                intent.putExtra("item_support", discussBean.up);
                                intent.putExtra("isSupport", discussBean.hasUp);
                                if (wasChecked) {
                                    if (upIds.contains(discussBean.id)) {
                                        upIds.remove(discussBean.id);
                                    }
                                } else {
                                    if (!upIds.contains(discussBean.id)) {
                                        upIds.add(discussBean.id);
                                    }
                                }
                                supportStore.writeSupportIds(prefs, upIds);
                            } else {
                                discussBean.hasDown = !wasChecked;
                                discussBean.down = down;
                                intent.putExtra("item_oppose", discussBean.down);
                                intent.putExtra("isOppose", discussBean.hasDown);
                                if (wasChecked) {
                                    if (downIds.contains(discussBean.id)) {
                                        downIds.remove(discussBean.id);
                                    }
                                } else {
                                    if (!downIds.contains(discussBean.id)) {
                                        downIds.add(discussBean.id);
                                    }
                                }
                                supportStore.writeOpposeIds(prefs, downIds);
                            }

                            // This adapter's own receiver also gets the broadcast and rewrites the
                            // matching comment item from the intent extras.
                            broadcastManager.sendBroadcast(intent);
                        } else if ("0".equals(status)) {
                            if (isSupport) {
                                discussBean.hasUp = !wasChecked;
                            } else {
                                discussBean.hasDown = !wasChecked;
                            }
                        }
                        // The whole list refreshes because the changed bean's position is not
                        // known here.
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        setSupportOpposeChecked(view, wasChecked);
                    }
                }
            }

            @Override
            public void onCancelled() {
                if (view != null) {
                    view.setEnabled(true);
                }
                // The view gets back its state from before the click.
                setSupportOpposeChecked(view, wasChecked);
            }
        };
        supportTask.execute();
    }


    private void setSupportOpposeChecked(View view, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 5516, new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Only a SupportOpposeCheckTextView is updated, both checked and selected; a null view or
        // any other view type is left alone.
        if (view instanceof SupportOpposeCheckTextView) {
            SupportOpposeCheckTextView t = (SupportOpposeCheckTextView) view;
            t.setChecked(isChecked);
            view.setSelected(isChecked);
        }
    }

    /**
     * Undoes the registrations made by the constructor and stops pending requests; after this the
     * adapter no longer follows vote changes from VoteManager or the broadcast.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5517, new Class[0], void.class).isSupported) {
            return;
        }
        if (supportOpposeManager != null) {
            supportOpposeManager.removeListener(supportOpposeListener);
        }
        if (upCall != null && !upCall.isCanceled()) {
            upCall.cancel();
            upCall = null;
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
            deleteCall = null;
        }
        if (textApi != null) {
            textApi.clearAll();
        }
        if (commentApi != null) {
            commentApi.clearAll();
        }
        if (countApi != null) {
            countApi.clearAll();
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(supportReceiver);
        }
        if (supportTask != null && supportTask.getStatus() != AsyncTask.Status.FINISHED) {
            supportTask.cancel(true);
        }
    }


    private VoteManager.VoteListener supportOpposeListener = new VoteManager.VoteListenerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onVoteChanged(String tid, String pid, String support, String against, boolean hasUp, boolean hasDown) {
            if (PatchProxy.proxy(new Object[]{tid, pid, support, against, new Byte(hasUp ? (byte) 1 : (byte) 0),
                            new Byte(hasDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5535,
                    new Class[]{String.class, String.class, String.class, String.class, boolean.class, boolean.class},
                    void.class).isSupported) {
                return;
            }
            // Updates with a null tid are ignored; the loop updates every matching item, not just
            // the first.
            if (tid == null) {
                return;
            }
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    TrendsEntity.TrendsList item = items.get(i);
                    if (item.isForumThread() && item.forumThread != null
                            && TextUtils.equals(item.forumThread.tid, tid)) {
                        FThemeItem themeItem = item.forumThread;
                        // When pid equals the thread's fid, an empty against means the support
                        // count and flag change and otherwise the oppose side changes; when pid
                        // matches the hot reply instead, the hot reply's support data is updated.
                        if (TextUtils.equals(themeItem.fid, pid)) {
                            if (TextUtils.isEmpty(against)) {
                                themeItem.hasUp = hasUp;
                                themeItem.support = support;
                            } else {
                                themeItem.hasDown = hasUp;
                                themeItem.against = against;
                            }
                        } else {
                            if (themeItem.hot_reply != null && TextUtils.equals(pid, themeItem.hot_reply.pid)) {
                                themeItem.hot_reply.hasUp = hasUp;
                                themeItem.hot_reply.support = support;
                            }
                        }
                        notifyItemChanged(i);
                    }
                    // A forum post must match both tid and pid, and only the non-empty counts are
                    // applied, so one call can update support, oppose or both.
                    if (item.isForumPost() && item.forumPost != null) {
                        FPostItem postItem = item.forumPost;
                        if (TextUtils.equals(postItem.tid, tid)
                                && TextUtils.equals(postItem.pid, pid)) {
                            if (!TextUtils.isEmpty(against)) {
                                postItem.against = against;
                                postItem.hasDown = hasUp;
                            }
                            if (!TextUtils.isEmpty(support)) {
                                postItem.support = support;
                                postItem.hasUp = hasUp;
                            }
                            notifyItemChanged(i);
                        }
                    }
                }
            }

        }
    };
    /**
     * The same action string is used by sendBroadcast in the vote flow and by the receiver's
     * IntentFilter in the constructor.
     */
    public static final String SUPPORT_OPPOSE_CHANGE = "support_oppose_change";
    private BroadcastReceiver supportReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5522,
                    new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // A count extra that is absent comes back as null and is then written into the
            // comment, and a missing boolean extra reads as false.
            String id = intent.getStringExtra("item_id");
            String support = intent.getStringExtra("item_support");
            String oppose = intent.getStringExtra("item_oppose");
            boolean isUp = intent.getBooleanExtra("isSupport", false);
            boolean isDown = intent.getBooleanExtra("isOppose", false);
            if (TextUtils.isEmpty(id)) {
                return;
            }

            if (items != null) {
                for (TrendsEntity.TrendsList item : items) {
                    if (!item.isComment()) {
                        continue;
                    }
                    // Only the first comment item with a matching id is updated, after which the
                    // receiver returns.
                    if (id.equals(item.comment.id)) {
                        item.comment.hasUp = isUp;
                        item.comment.hasDown = isDown;
                        item.comment.up = support;
                        item.comment.down = oppose;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    };

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    public static class CommentCountCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentCountCallback(TextView view) {
            super(view);
        }

        @Override
        public void onResult(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5540, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            // When viewRef yields no view, the result is dropped.
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                // An empty or "0" count shows the "评论" label instead of a number, so "12" shows 12
                // while "0" shows the label.
                view.setText(TextUtils.isEmpty(data) || TextUtils.equals(data, "0") ? "评论" : data);
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5541, new Class[0], void.class).isSupported) {
                return;
            }
            TextView v = (TextView) viewRef.get();
            // The placeholder is written only into an empty view, so a count already on screen
            // stays while a new one loads.
            if (v != null && TextUtils.isEmpty(v.getText().toString())) {
                v.setText("评论");
            }
        }
    }


    public static class SupportCountCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SupportCountCallback(SupportOpposeCheckTextView view) {
            super(view);
        }

        @Override
        public void onResult(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5538, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            SupportOpposeCheckTextView dummyTextView = (SupportOpposeCheckTextView) viewRef.get();
            if (dummyTextView != null) {
                try {
                    // The data must be JSON with a data object holding num and is_up. Any parse or
                    // key failure is caught, and if num parses but is_up is missing the text is
                    // updated while the selection is not.
                    String supportCount = new JSONObject(data).getJSONObject("data").getString("num");
                    dummyTextView.setText(TextUtils.isEmpty(supportCount) || TextUtils.equals(supportCount, "0") ? "点赞" : supportCount);
                    //设置是否点赞
                    dummyTextView.setSelected(new JSONObject(data).getJSONObject("data").getBoolean("is_up"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5539, new Class[0], void.class).isSupported) {
                return;
            }
            SupportOpposeCheckTextView dummyTextView = (SupportOpposeCheckTextView) viewRef.get();
            if (dummyTextView != null) {
                // Unlike the comment placeholder, this one overwrites whatever text is already on
                // screen.
                dummyTextView.setText("点赞");
            }
        }
    }
}
