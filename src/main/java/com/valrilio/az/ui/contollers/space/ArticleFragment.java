/*
 * Shows one user's articles in a lazily created fragment hosted by SpaceActivity or
 * UserCenterActivity, paging through ArticleDataSource via a list MVC helper. The inner adapter
 * binds each NewsInfoItem to a row with author, time, read count, thumbnail, HTML title, a comment
 * count fetched through a cached loader, and a like toggle. The like toggle posts through
 * reportCount and updates the row only when the server reports success. onCreateViewLazy must run
 * first: it finds the views, reads the uid, detects the host activity, builds the models and
 * starts the first refresh. Page enter and exit events are reported, and the exit event carries
 * the time since the last refresh started.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.follower.ArticleDataSource;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.space.ArticleEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ArticleFragment extends LazyFragment {
    /**
     * Argument key whose string becomes uid, which is passed to ArticleDataSource and to every
     * statistics call.
     */
    public static final String UID_KEY = "intent_string_uid";
    public static final String FORM_KEY = "intent_string_form";
    /**
     * Built in onCreateViewLazy from pullToRefresh, so it is null until that method has run.
     */
    private ListMvcHelper<ArticleEntity> listController;
    private PullToRefreshRecylerview pullToRefresh;
    private RecyclerView recyclerView;
    private ArticleDataSource dataSource;
    private String uid;
    /**
     * Set only when the host activity is a SpaceActivity. When this and userCenterActivity are
     * both null, enter and exit statistics are skipped.
     */
    private SpaceActivity spaceActivity;
    /**
     * Stamped at each refresh start and used as the beginning of the duration in
     * onFragmentStopLazy. It stays 0 if no refresh has started.
     */
    private long startTime;
    private UserCenterActivity userCenterActivity;
    private ArticleAdapter adapter;
    /**
     * Holds the most recent like request. Each reportCount call overwrites it, so onDestroy can
     * cancel only the latest one.
     */
    private Call httpCall;

    /**
     * The items list is cleared on a refresh and appended to on later loads. Row binding reads
     * items by position through getItem.
     */
    public class ArticleAdapter extends HFAdapter implements IDataAdapter<ArticleEntity> {

        public List<NewsInfoItem> items = new ArrayList<>();

        private Context context;
        /**
         * Loads comment counts keyed by an item's pinglun id using CommentFetcher, and delivers
         * them to a row's TextView through CountViewCallback.
         */
        private CachedDataLoader<String, String> commentRequester;

        public ArticleAdapter(Context context) {
            this.context = context;
            commentRequester = new CachedDataLoader<>();
            commentRequester.setFetcher(new CommentFetcher());
        }

        /**
         * Returns null instead of throwing for an out-of-range position, and onBindViewHolderHF
         * then leaves the row unbound.
         */
        public NewsInfoItem getItem(int position) {
            try {
                return items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getItemCountHF() {
            return items.size();
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolderHF creates only this ViewHolder type.
            ViewHolder holder = (ViewHolder) viewHolder;
            final NewsInfoItem newsItem = getItem(position);
            if (newsItem != null) {

                // Holders are recycled, so the else branch clears the name, logo and click
                // listeners. Otherwise a previous row's author and click target would stay
                // visible.
                if (null != newsItem.media) {
                    holder.userNameView.setText(TextUtils.isEmpty(newsItem.media.name) ? "" : newsItem.media.name);
                    ImageLoader.loadImage(holder.logoView.getContext(), holder.logoView, newsItem.media.logo, ImageLoader.getThemeSetting(), null, null);

                    // Tapping the logo or the name opens SpaceActivity for the author's userid,
                    // with index 4 and platform "mobile".
                    holder.logoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SpaceActivity.class);
                            intent.putExtra("intent_string_uid", newsItem.media.userid);
                            intent.putExtra("intent_index", 4);
                            intent.putExtra("intent_string_platform", "mobile");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                    holder.userNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SpaceActivity.class);
                            intent.putExtra("intent_string_uid", newsItem.media.userid);
                            intent.putExtra("intent_index", 4);
                            intent.putExtra("intent_string_platform", "mobile");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                } else {
                    holder.userNameView.setText("");
                    holder.logoView.setImageDrawable(null);
                    holder.logoView.setOnClickListener(null);
                    holder.userNameView.setOnClickListener(null);
                }
                holder.timeView.setText(newsItem.createtime);
                // An empty view_num shows "0", but the next line hides the whole read layout in
                // that case.
                holder.readNumView.setText(TextUtils.isEmpty(newsItem.view_num) ? "0" : newsItem.view_num);
                holder.readLayout.setVisibility(TextUtils.isEmpty(newsItem.view_num) ? View.GONE : View.VISIBLE);
                ImageLoader.loadImage(holder.thumbnailView.getContext(), holder.thumbnailView, newsItem.thumbnail, ImageLoader.getThemeSetting(), null, null);


                holder.titleView.setHtml(newsItem.title);
                // Comment counts load asynchronously through the cached loader. Items without a
                // pinglun id show the fixed "评论" label instead.
                if (!TextUtils.isEmpty(newsItem.pinglun)) {
                    commentRequester.load(newsItem.pinglun, new CountViewCallback(holder.commentNumView));
                } else {
                    holder.commentNumView.setText("评论");
                }
                // An empty or "0" support_num shows the fixed "点赞" label rather than a number.
                holder.supportView.setText((TextUtils.isEmpty(newsItem.support_num) || TextUtils.equals("0", newsItem.support_num)) ? "点赞" : newsItem.support_num);
                // A non-empty status shows the status text and hides the operation bar. The detail
                // click handlers below also do nothing for such rows.
                holder.statusView.setText(!TextUtils.isEmpty(newsItem.status) ? newsItem.status : "");
                holder.statusView.setVisibility(TextUtils.isEmpty(newsItem.status) ? View.GONE : View.VISIBLE);
                holder.operationLayout.setVisibility(!TextUtils.isEmpty(newsItem.status) ? View.GONE : View.VISIBLE);

                //分享
                holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(newsItem.url, newsItem.title, newsItem.thumbnail, newsItem.type);
                    }
                });

                // The selected state mirrors support_status, where "1" means this user has already
                // liked the item.
                holder.supportView.setSelected(TextUtils.equals(newsItem.support_status, "1"));
                //点赞
                holder.supportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click, then sends the request with is_cancel 1 when the view
                        // is already selected (unlike) or 0 otherwise (like). Nothing on screen
                        // changes until the callback succeeds.
                        StatisticsReporter.reportClickEvent("个人中心", "点击点赞",
                                new StatisticsParams().setType("文章").setUrl(newsItem.url));

                        // The cast relies on tv_support being a SupportOpposeCheckTextView, as the
                        // holder field declares.
                        final SupportOpposeCheckTextView view = (SupportOpposeCheckTextView) v;

                        StringBodyCallback callback = new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String body) throws Exception {
                                // On "success" the count is adjusted from the state before the
                                // toggle. For example, support_num "12" unselected becomes 13, the
                                // pinglun id is added to SavedIdStore, and the view becomes
                                // selected with support_status "1". Selected "12" becomes 11 and
                                // the id is removed.
                                String status = JsonUtils.parseJsonObject(body).getString("status");
                                if (TextUtils.equals(status, "success")) {
                                    try {
                                        int num = Integer.valueOf(newsItem.support_num);
                                        if (view.isSelected()) {
                                            num -= 1;
                                        } else {
                                            num += 1;
                                        }

                                        if (view.isSelected()) {
                                            SavedIdStore.getInstance().remove(newsItem.pinglun);
                                        } else {
                                            SavedIdStore.getInstance().add(newsItem.pinglun);
                                        }
                                        newsItem.support_num = String.valueOf(num);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        int num = view.isSelected() ? 0 : 1;
                                        newsItem.support_num = String.valueOf(num);

                                    }
                                    // The text is set before setSelected flips the state, so
                                    // support_status is derived from the new selection.
                                    view.setText((TextUtils.isEmpty(newsItem.support_num) || TextUtils.equals(newsItem.support_num, "0")) ? "点赞" : newsItem.support_num);
                                    view.markClicked();
                                    view.setSelected(!view.isSelected());
                                    newsItem.support_status = view.isSelected() ? "1" : "0";
                                }
                                // The server's info message is toasted whenever it is non-empty,
                                // whether or not the status was success.
                                String info = JsonUtils.parseJsonObject(body).getString("info");

                                if (!TextUtils.isEmpty(info)) {
                                    ToastUtils.showToast(App.getContext(), info);
                                }
                            }

                            // A failed request leaves the count, selection and SavedIdStore
                            // unchanged.
                            @Override
                            public void onFailure(Throwable e) {

                            }
                        };

                        //点赞
                        reportCount(view.isSelected() ? 1 : 0, newsItem.pinglun, callback);

                    }
                });

                //跳转到评论列表
                holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsReporter.reportClickEvent("个人中心", "点击评论",
                                new StatisticsParams().setType("文章").setUrl(newsItem.url));

                        // The comment area opens the detail screen with type 2 only for items
                        // without a status, the same as a tap on the row or title.
                        if (TextUtils.isEmpty(newsItem.status)) {
                            DetailParam param = new DetailParam(2, newsItem.url, newsItem.pinglun, newsItem.title, newsItem.label);
                            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                    .setContext(getActivity())
                                    .setDetailParam(param)
                                    .build());
                        }
                    }
                });

                //跳转到详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps open the same detail screen as the comment area, with the same
                        // status check.
                        if (TextUtils.isEmpty(newsItem.status)) {
                            DetailParam param = new DetailParam(2, newsItem.url, newsItem.pinglun, newsItem.title, newsItem.label);
                            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                    .setContext(getActivity())
                                    .setDetailParam(param)
                                    .build());
                        }
                    }
                });

                // The title gets its own listener so that taps on the HTML title also open the
                // detail screen when status is empty.
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(newsItem.status)) {
                            DetailParam param = new DetailParam(2, newsItem.url, newsItem.pinglun, newsItem.title, newsItem.label);
                            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                    .setContext(getActivity())
                                    .setDetailParam(param)
                                    .build());
                        }
                    }
                });

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int itemType) {
            // Each row is inflated from item_user_center_ariticle using the fragment's context.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_user_center_ariticle, null, false));
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        /**
         * A refresh clears the list first, and a later page appends. A null entity or a null list
         * adds nothing, so a refresh with no data leaves the list empty.
         */
        @Override
        public void notifyDataChanged(ArticleEntity articleEntity, boolean isRefresh) {
            if (isRefresh) {
                items.clear();
            }
            if (articleEntity != null && articleEntity.list != null) {
                items.addAll(articleEntity.list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ArticleEntity getData() {
            return null;
        }

        /**
         * Caches the row's child views once per holder so that binding does not repeat the
         * findViewById lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView logoView;
            TextView userNameView, timeView;

            LinearLayout readLayout;
            TextView readNumView;
            ImageView thumbnailView;

            ScaleHtmlView titleView;

            RelativeLayout shareLayout;

            RelativeLayout commentLayout;
            TextView commentNumView;

            LinearLayout supportLayout;
            SupportOpposeCheckTextView supportView;

            TextView statusView;

            LinearLayout operationLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.iv_logo);
                userNameView = itemView.findViewById(R.id.tv_user);
                timeView = itemView.findViewById(R.id.tv_time);

                readLayout = itemView.findViewById(R.id.rl_read);
                readNumView = itemView.findViewById(R.id.tv_read_num);
                thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
                titleView = itemView.findViewById(R.id.tv_title);

                shareLayout = itemView.findViewById(R.id.rl_share);

                commentLayout = itemView.findViewById(R.id.rl_comment);
                commentNumView = itemView.findViewById(R.id.tv_comment_num);

                supportLayout = itemView.findViewById(R.id.ll_support);
                supportView = itemView.findViewById(R.id.tv_support);

                statusView = itemView.findViewById(R.id.tv_status);
                operationLayout = itemView.findViewById(R.id.ll_operation);
            }
        }
    }

    /**
     * Must run after uid is read, because the data source is built from it.
     */
    private void initModels() {
        adapter = new ArticleAdapter(getContext());
        dataSource = new ArticleDataSource(uid);
    }

    /**
     * Wires the empty view, data source and adapter into the helper before the first refresh. The
     * pull gesture is disabled, so the refresh call at the end loads the first page.
     */
    private void setupRefresh() {
        listController.setEmptyView("暂无文章", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty));
        listController.setDataSource(dataSource);
        listController.setAdapter(adapter);

        listController.setOnStateChangeListener(new OnRefreshStateChangeListener<ArticleEntity>() {
            @Override
            public void onStartRefresh(IDataAdapter<ArticleEntity> adapter) {
                // Every refresh restarts the timer and reports a page-enter event, so the exit
                // duration counts only from the latest refresh.
                startTime = System.currentTimeMillis();
                startStatistics();
            }

            @Override
            public void onEndRefresh(IDataAdapter<ArticleEntity> adapter, ArticleEntity result) {
            }
        });

        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        listController.refresh();
    }

    //数据统计
    private void startStatistics() {
        // Reports nothing unless one of the two known host activities was detected.
        if (spaceActivity == null && userCenterActivity == null) return;

        // When spaceActivity is set it wins for both the page name and the source read through
        // getFrom.
        String pageName = spaceActivity != null ? "用户主页" : "个人中心";

        StatisticsReporter.reportPageEvent(pageName, "进入页面", new StatisticsParams()
                .setUserSpace(spaceActivity != null ? spaceActivity.getFrom() : userCenterActivity.getFrom(), uid, "文章", null, null));
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview2);
        pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listController = MvcHelperFactory.createListHelper(pullToRefresh);

        // Requires arguments holding UID_KEY. A fragment created without arguments fails here.
        uid = getArguments().getString(UID_KEY);
        if (getActivity() instanceof SpaceActivity) {
            spaceActivity = (SpaceActivity) getActivity();
        }
        if (getActivity() instanceof UserCenterActivity) {
            userCenterActivity = (UserCenterActivity) getActivity();
        }
        // The order matters. initModels needs uid, and setupRefresh needs listController, adapter
        // and dataSource to be in place.
        initModels();
        setupRefresh();

    }


    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        if (spaceActivity == null && userCenterActivity == null) return;

        // The duration runs from the last refresh start to now. It is formatted by
        // StatisticsReporter and sent with the exit event.
        String timeInterval = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        String pageName = spaceActivity != null ? "用户主页" : "个人中心";

        StatisticsReporter.reportPageEvent(pageName, "退出页面", new StatisticsParams()
                .setUserSpace(spaceActivity != null ? spaceActivity.getFrom() : userCenterActivity.getFrom(), uid, "文章", null, timeInterval));


        // After the exit report, later getFrom calls on the SpaceActivity return "文章".
        if (spaceActivity != null) {
            spaceActivity.setFrom("文章");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest like request so that its callback does not touch views after the
        // fragment is gone.
        if (httpCall != null) {
            httpCall.cancel();
        }
        super.onDestroy();
    }

    public void reportCount(int isCancel, String pinglunId, final StringBodyCallback callback) {
        // Converts server time from milliseconds to whole seconds, so 12,345,678 ms becomes
        // 12,345.
        long time = ConfigManager.getServerTime() / 1000;
        // The result is sent as the "sign" form field together with the same time and pinglun id.
        String sign = Zhibo8Utils.e(getContext().getApplicationContext(), pinglunId, time);

        // Form fields for the count request: time, sign, the pinglun id as filename, and the
        // like/unlike flag.
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("sign", sign);
        map.put("filename", pinglunId);
        map.put("is_cancel", isCancel);

        // Posts the form asynchronously and keeps the Call so that onDestroy can cancel it. The
        // callback passed in handles the response.
        httpCall = HttpClientProvider.newFormRequest()
                .url("https://up.sportsfeed.example/content/count.php")
                .post()
                .params(map)
                .enqueue(callback);

    }


    /**
     * Builds the share URL from the article URL through DetailParam and opens the tool dialog with
     * share type 4. Share statistics record the page, title and the given event type.
     */
    public void showShareDialog(String url, String title, String thumbnail, String eventType) {
        DetailParam param = new DetailParam(url);
        ToolDialogFragment dialogFragment = new ToolDialogFragment();
        dialogFragment.setShareContent(4, thumbnail, title, null, param.getDetailShareUrl());
        dialogFragment.setStatistics(new StatisticsParams().setSocialShareSta("个人中心", title, param.getDetailShareUrl(), eventType, null, "文章"));
        dialogFragment.show(getFragmentManager(), "tool");
    }


    /**
     * Writes a loaded comment count into the row's TextView. When viewRef no longer yields a view,
     * the result is dropped.
     */
    public static class CountViewCallback extends CachedDataLoader.ViewCallback<String> {
        public CountViewCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(String count) {
            TextView TextView = (TextView) viewRef.get();
            if (TextView == null) {
                return;
            }
            // An empty or "0" count shows the fixed "评论" label instead of a number.
            TextView.setText((TextUtils.isEmpty(count) || TextUtils.equals(count, "0")) ? "评论" : count);
        }


        @Override
        public void showPlaceholder() {
            TextView TextView = (TextView) viewRef.get();
            if (TextView == null) {
                return;
            }
            TextView.setText("评论");
        }
    }
}
