/*
 * Shows one topic as a list page: a square header with image, title, update time, comment summary
 * and description, a title bar whose background fades in as the list scrolls, and a bottom bar for
 * liking, commenting and sharing. onCreateViewLazy reads the topic URL and source from the
 * arguments that newInstance writes, wires views and listeners, and refreshes the list controller,
 * whose TopicDataSource hands back the subject given through setSubject. When that refresh ends,
 * stateListener fills the header, stores the discussion key, and starts the like-state and
 * comment-count lookups that the bottom bar relies on. Follow state is shared with a local follow
 * store through its change registry, and onDestroyViewLazy unregisters the listeners and cancels
 * pending requests and tasks.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.view.animator.SubjectDiscussLayout;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.adapters.SubjectItemAdapter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SubjectItemFragment extends LazyFragment {

    /**
     * Argument keys that newInstance writes and onCreateViewLazy reads back; the two sides must
     * use the same constants.
     */
    public static final String TOPIC_URL_EXTRA = "intent_string_topicurl";
    public static final String FROM_EXTRA = "intent_string_from";

    public final static String FROM_SOURCE_ONE = "我的关注_专题";
    public final static String EMPTY_ONE = "";
    public final static String EMPTY_TWO = "";
    public final static String FROM_SOURCE_TWO = "主页_新闻_专题";
    public final static String EMPTY_THREE = "";
    private final static String EMPTY_FOUR = "";

    /**
     * Static hook used by the PatchProxy call that opens most methods: when a patch reports
     * isSupported, its result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to TopicDataSource, put into the Topic stored on follow, and sent with page
     * statistics; it is overwritten from the arguments in onCreateViewLazy.
     */
    private String topicUrl = "";//专题地址
    private String topicTitle;//专题名称
    private String fromSource = "";
    private ListMvcHelper<SubjectObject> listController;
    private ImageView headerImage;
    private ScaleTextView titleTextView;
    private TextView timeAndNumView;
    private TextView descView;
    private Button subjectFollowButton;
    private Button headFollowButton;
    private PullToRefreshListView subjectListView;
    private View headerView;
    private ImageButton shareButton;
    private ImageButton backButton;
    private TextView discussInput;
    /**
     * Read once in onCreateViewLazy and never refreshed while the view lives, so the title-bar
     * colours follow the setting as it was when the view was built.
     */
    boolean nightMode; //是否为夜间模式
    private SubjectObject subject;
    private SubjectItemAdapter subjectAdapter;
    /**
     * Kept so onDestroyViewLazy can cancel the like request; loadDiscussCount handles countCall
     * the same way, and showReplyDialog does so for postTask.
     */
    private Call likeCall;
    private AsyncTask<?, ?, ?> postTask;
    private TextView commentText;
    private ImageView commentIcon;
    private RelativeLayout commentLayout;
    /**
     * Draft comment text kept between reply-dialog openings: saveContent stores it, discussCancel
     * clears it, and showReplyDialog passes it back as preset text.
     */
    private String discussContent;
    private NewsSpeechConnection feedService;
    private ChangeListenerRegistry favoriteDao;
    /**
     * Set from result.pinglun when a refresh ends; while it is empty, openDiscuss and
     * loadDiscussCount return early and the bottom bar is not made visible.
     */
    private String discussKey;
    private SubjectDiscussLayout chatView;
    private LinearLayout titleBar;
    private LinearLayout discussLayout; // 底部bar布局
    private ImageView shareIcon;
    /**
     * Zero makes a tap on the comment area open the reply dialog instead of the discussion page;
     * showCommentCount sets it and a completed post adds one.
     */
    private int commentCount;
    private Call countCall;
    private SupportOpposeCheckTextView likeView;
    /**
     * Set in onResumeLazy and read in onPauseLazy to report how long the page stayed visible.
     */
    private long pageStartTime;// 记录界面onResume 时的时间
    private ReplyDiscussDialogFragment replyDialog;

    /**
     * Returns the URL of each loaded item whose model is "news", in list order; an absent adapter,
     * data object or item list gives an empty list rather than null.
     */
    private List<String> getNewsUrls() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11995, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<String> result = new ArrayList<>();
        if (subjectAdapter == null || subjectAdapter.getData() == null) {
            return result;
        }
        List<SubjectObject.SubjectItem> news = subjectAdapter.getData().list;
        if (news == null) {
            return result;
        }
        for (SubjectObject.SubjectItem item : news) {
            if ("news".equals(item.model)) {
                result.add(item.url);
            }
        }
        return result;
    }

    private void initFeedService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11986, new Class[0], void.class).isSupported) {
            return;
        }
        // The connection bound here is unbound in onDestroyViewLazy after its connection listener
        // is cleared.
        feedService = new NewsSpeechConnection(getContext());
        feedService.bind();
    }

    private void applyStatusBarStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11989, new Class[0], void.class).isSupported) {
            return;
        }
        //头部
        View view = findViewById(R.id.space_statusbar_height);
        // Gives the spacer the status bar height so the title-bar controls sit below the status
        // bar.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtils2.getStatusBarHeight(getContext());
        view.requestLayout();
        // Day mode starts with dark controls and night mode with grey ones; this matches
        // headerTransparent starting as true, which updateTitleAlpha reads as the dark-control
        // state.
        if (!nightMode) {
            backButton.setColorFilter(getResources().getColor(R.color.color_333333));
            headFollowButton.setTextColor(getResources().getColor(R.color.color_333333));
            shareButton.setColorFilter(getResources().getColor(R.color.color_333333));
        } else {
            backButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
            headFollowButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            shareButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
        }
    }


    private void openDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12006, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a discussion key there is no discussion to open, so the tap does nothing.
        if (TextUtils.isEmpty(discussKey)) {
            return;
        }
        // The key fills both the constructor slot and the explicit discuss key; once the subject
        // has loaded, its id is also passed as a string.
        DetailParam detailParam = new DetailParam(-1, "", discussKey, topicTitle, "");
        detailParam.setDiscussKey(discussKey);
        if (subject != null) {
            detailParam.setPc_url("" + subject.id);
        }

        // The share icon from the app config goes to the discussion screen as its logo.
        String logoUrl = ConfigManager.getConfig().share.icon;

        Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
        intent.putExtra("intent_detailparam_detailparam", detailParam);
        intent.putExtra("intent_boolean_is_disable_step", false);
        intent.putExtra("intent_boolean_is_disable_comment_img", true);
        intent.putExtra("intent_boolean_is_enable_comment_video", true);
        intent.putExtra("extra_params1", "");
        intent.putExtra("intent_discuss_string_logoUrl", logoUrl);
        startActivity(intent);
        // The statistics event is sent after the activity is started, with the user code read from
        // settings storage (empty when absent).
        StatisticsParams params = new StatisticsParams();
        params.from = "";
        params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        params.setContentType("");
        StatisticsReporter.trackEvent("", "", params);
    }

    /**
     * 跳转关注界面页面
     */
    private void openAttention() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11996, new Class[0], void.class).isSupported) {
            return;
        }
        AttentionActivity.start(getContext(), AttentionActivity.TAB_SUBJECT, "");
    }

    private void toggleFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11991, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing can be followed before the first refresh has delivered a subject.
        if (subject == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("topic_id", subject.id);

        String url;
        StatisticsParams params = new StatisticsParams();
        params.setTitle(topicTitle);
        params.setUrl("http://m.sportsapp.example/topic/index.html?id=" + subject.id);
        // The local store picks the direction: a topic it already holds as followed is posted to
        // the delete endpoint, any other to the follow endpoint; the local state changes only
        // after the server reports success.
        if (favoriteDao.isFollowed(subject.id)) {
            StatisticsReporter.trackEvent("", "", params);
            url = "http://follow.sportsapp.example/topic/del";
        } else {
            StatisticsReporter.trackEvent("", "", params);
            url = "http://follow.sportsapp.example/topic/follow";
        }

        HttpClientProvider.post().url(url).params(param)
                .withDefaults().enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String body) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), body}, this, changeQuickRedirect, false, 12014, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // JSONObject.getString throws JSONException when a key is absent, so a reply
                // without status or info stops here before the toast or any state change.
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.getString("status");
                ToastUtils.show(getApplicationContext(), jsonObject.getString("info"));
                // On success a Topic is built from the loaded subject and toggled in the local
                // store; toggle's return value is the new followed state, which drives the button.
                if ("success".equals(status)) {
                    Topic topic = new Topic();
                    topic.setId(subject.id);
                    topic.setCreatetime(subject.createtime);
                    topic.setImage(subject.image);
                    topic.setLabel(subject.label);
                    topic.setType(subject.type);
                    topic.setUrl(topicUrl);
                    topic.setThumbnail(subject.thumbnail);
                    topic.setTitle(subject.title);
                    topic.setTag("");
                    topic.setTopic_title(subject.topic_title);
                    boolean isSubscribe = favoriteDao.toggle(topic);
                    setFollowSelected(isSubscribe);
                } else if ("-1".equals(status)) {
                    AccountDialogActivity.open(getApplicationContext(), "");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12015, new Class[]{Throwable.class}, void.class).isSupported) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), getString(R.string.hint_network_error));
            }
        });
    }


    /**
     * Each scroll callback recomputes the title-bar alpha from the header's position; scroll-state
     * changes are ignored.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 12008, new Class[]{AbsListView.class, int.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            Logger.debug(getClass().getName(), new Object[]{});
            updateTitleAlpha();
        }
    };

    /**
     * Reacts only to the news font-size key: the adapter reloads its font size and redraws, and
     * the header title is rescaled with the same default of 18 that onEndRefresh uses.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 12012, new Class[]{SharedPreferences.class, String.class}, void.class).isSupported) {
                return;
            }
            if ("detail_int_news_fontsize".equals(key)) {
                subjectAdapter.loadFontSize();
                subjectAdapter.notifyDataSetChanged();
                titleTextView.setScaleTextSize(FontSizeUtils.getScaleSize(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18)));
            }
        }
    };
    /**
     * Keeps the follow button in step with follow changes reported through the registry; the null
     * checks cover calls that arrive before the first refresh sets subject.
     */
    private ChangeListenerRegistry.DataChangeListener favoriteListener = new ChangeListenerRegistry.DataChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12013, new Class[0], void.class).isSupported) {
                return;
            }
            if (favoriteDao != null && subject != null) {
                setFollowSelected(favoriteDao.isFollowed(subject.id));
            }
        }
    };

    /**
     * One listener is shared by all clickable controls and picks the action by comparing the
     * clicked view against each field in turn.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12016, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            if (backButton == v) {
                getActivity().finish();
            } else if (shareButton == v) {
                share();
            } else if (headFollowButton == v) {
                openAttention();
            } else if (subjectFollowButton == v) {
                toggleFollow();
            } else if (shareIcon == v) {
                share();
            } else if (likeView == v) {//点赞
                toggleLike();
            } else if (commentLayout == v) {//评论
                // A count of zero, which is also what a failed count request leaves behind, opens
                // the reply dialog at once; any other count opens the full discussion page.
                if (commentCount == 0) {//抢沙发
                    showReplyDialog(1);
                } else {
                    openDiscuss();
                }
            } else if (discussInput == v) {
                showReplyDialog(1);
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 12017, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                return;
            }
            // Items without a URL ignore the tap.
            final SubjectObject.SubjectItem item = subjectAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.url)) {
                // openLocalPage returns true when it handled the URL as an in-app page; only
                // otherwise is the URL opened in WebActivity.
                boolean isLocal = WebToAppPage.openLocalPage(getContext(), item.url, "");
                if (!isLocal) {
                    WebParameter p = new WebParameter();
                    p.setUrl(item.url);
                    Intent intent = new Intent(getApplicationContext(),
                            WebActivity.class);
                    intent.putExtra("web_parameter", p);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 根据滑动的距离改变titlebar的透明度
     */
    public void updateTitleAlpha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12000, new Class[0], void.class).isSupported) {
            return;
        }
        // The header's top offset measures the scroll distance, and the fade runs over a distance
        // equal to length, starting once the header has scrolled length pixels.
        int top = Math.abs(headerView.getTop());
        int titleBarHeight = titleBar.getMeasuredHeight();
        // Half of what remains of the header image after the title bar and a 10dp margin: with a
        // 1080px image, a 150px bar and 10dp at 30px, length is (1080-150-30)/2 = 450.
        int length = (headerImage.getMeasuredHeight() - titleBarHeight - ScreenUtils2.dp2px(App.getContext(), 10)) / 2;
        float alpha;
        // With length 450: top 300 gives 0, top 675 gives (675-450)/450 = 0.5 (alpha 127 below),
        // and top 900 or more gives 1 after the clamp (alpha 255).
        if (top < length) {
            alpha = 0.0f;
        } else {
            alpha = 1.0f * ((float) (top - length)) / ((float) length);
        }

        if (alpha >= 1) {
            alpha = 1;
        }

        // mutate() gives this background its own state, so the alpha change does not reach other
        // views sharing the same drawable.
        titleBar.getBackground().mutate().setAlpha((int) (255 * alpha));

        // The controls are recoloured only when alpha crosses 0.75, as recorded by
        // headerTransparent, not on every scroll frame; in night mode both sides use the same
        // grey, so only the flag changes.
        if (alpha <= 0.75 && headerTransparent) {//为透明
            headerTransparent = false;
            if (nightMode) {
                backButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
                headFollowButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                shareButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));

            } else {
                backButton.setColorFilter(getResources().getColor(R.color.color_ffffff));
                headFollowButton.setTextColor(getResources().getColor(R.color.color_ffffff));
                shareButton.setColorFilter(getResources().getColor(R.color.color_ffffff));
            }

        } else if ((alpha > 0.75) && (!headerTransparent)) {//不透明
            headerTransparent = true;
            if (nightMode) {
                backButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
                headFollowButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                shareButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
            } else {
                backButton.setColorFilter(getResources().getColor(R.color.color_333333));
                headFollowButton.setTextColor(getResources().getColor(R.color.color_333333));
                shareButton.setColorFilter(getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * True while the dark (day) or grey (night) control colours of the opaque state apply; it
     * starts true to match applyStatusBarStyle and is flipped only by updateTitleAlpha.
     */
    private boolean headerTransparent = true;//目前header的透明状态


    /**
     * 重置titleBar为透明状态
     */
    private void resetTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11990, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears the bar background and gives the controls the light colours for an image behind
        // them; headerTransparent is left as is, so updateTitleAlpha's next crossing check decides
        // the colours again.
        titleBar.getBackground().mutate().setAlpha(0);
        if (nightMode) {
            backButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
            headFollowButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            shareButton.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
        } else {
            backButton.setColorFilter(getResources().getColor(R.color.color_ffffff));
            headFollowButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            shareButton.setColorFilter(getResources().getColor(R.color.color_ffffff));
        }
    }


    /**
     * Callbacks from the reply dialog opened in showReplyDialog, which keep the draft text and the
     * shown comment count up to date.
     */
    ReplyDiscussDialogFragment.DiscussListener discussListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12009, new Class[0], void.class).isSupported) {
                return;
            }
            // Cancelling drops the draft, so the next dialog opens empty.
            discussContent = "";
            discussInput.setText(discussContent);
        }

        @Override
        public void discussComplete(PostDiscussResult result, String items_id, DiscussBean.ImageObject[] images, String code, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, items_id, images, code, videoItemInfo}, this, changeQuickRedirect, false, 12010, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, void.class).isSupported) {
                return;
            }
            // A null result means nothing was posted, so the count stays as it is.
            if (result == null) {
                return;
            }
            discussInput.setText(discussContent);

            // The count is raised locally without a new request and shown as a plain number,
            // replacing any short form, and the icon leaves the empty-comments state.
            commentCount++;
            commentText.setText(String.valueOf(commentCount));
            setCommentIcon(false);
        }

        @Override
        public void saveContent(String content, List<String> images) {
            if (PatchProxy.proxy(new Object[]{content, images}, this, changeQuickRedirect, false, 12011, new Class[]{String.class, List.class}, void.class).isSupported) {
                return;
            }
            // Keeping the draft here lets showReplyDialog preset it next time; it is also mirrored
            // into the input line.
            discussContent = content;
            discussInput.setText(discussContent);
        }

        @Override
        public void onClickAdd() {

        }

        @Override
        public void onDeleteImage(int position) {

        }
    };


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11985, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_subject_item);
        // Read before the views are styled, because applyStatusBarStyle at the end of this method
        // and the title-bar methods depend on it.
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // Both values come from the arguments set by newInstance; a fragment created without those
        // arguments has no Bundle here.
        topicUrl = getArguments().getString(TOPIC_URL_EXTRA);
        fromSource = getArguments().getString(FROM_EXTRA);
        subjectListView = (PullToRefreshListView) findViewById(R.id.subject_pulltofrefreshlistview);
        initFeedService();

        discussLayout = (LinearLayout) findViewById(R.id.detail_discuss_layout);
        commentText = (TextView) findViewById(R.id.detail_comment_tv);
        commentIcon = (ImageView) findViewById(R.id.detail_comment_iv);
        commentLayout = (RelativeLayout) findViewById(R.id.detail_comment_layout);
        shareIcon = (ImageView) findViewById(R.id.detail_share_iv);
        likeView = (SupportOpposeCheckTextView) findViewById(R.id.sock_comment_like);
        likeView.setText("");

        discussInput = (TextView) findViewById(R.id.detail_discuss_content_tv);
        discussInput.setHint(ConfigManager.getConfig().getComment().input_tip);

        backButton = (ImageButton) findViewById(R.id.back_view);
        shareButton = (ImageButton) findViewById(R.id.share_view);
        headFollowButton = (Button) findViewById(R.id.head_follow_view);

        // The factory wraps the pull-to-refresh list in a controller that runs the data source and
        // feeds results to the adapter.
        listController = MvcHelperFactory.create(subjectListView);
        ListView listView = (ListView) listController.getPullToRefreshListView().getRefreshableView();
        // Dividers are removed so list items sit directly against each other.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // Inflated with the ListView as parent but not attached, so it gets list layout params; it
        // is added as a header further down.
        headerView = getLayoutInflater().inflate(R.layout.view_subject_header, listView, false);

        favoriteDao = new ChangeListenerRegistry(getContext());

        RelativeLayout bgRelativeLayout = (RelativeLayout) headerView.findViewById(R.id.bg_rl);
        int screenWidth = ScreenUtils2.getScreenWidth();

        ViewGroup.LayoutParams bgLayoutParam = bgRelativeLayout.getLayoutParams();
        // Both the background and the image get the screen width as height, making the header
        // square; updateTitleAlpha derives its fade distance from this image height.
        bgLayoutParam.height = screenWidth;
        bgRelativeLayout.setLayoutParams(bgLayoutParam);

        headerImage = (ImageView) headerView.findViewById(R.id.view_subject_header);

        ViewGroup.LayoutParams layoutParam = headerImage.getLayoutParams();
        layoutParam.height = screenWidth;
        headerImage.setLayoutParams(layoutParam);

        titleTextView = (ScaleTextView) headerView.findViewById(R.id.subject_title_textview);
        subjectFollowButton = (Button) headerView.findViewById(R.id.subject_follow);

        timeAndNumView = (TextView) headerView.findViewById(R.id.tv_time_and_num);
        descView = (TextView) headerView.findViewById(R.id.tv_desc);

        chatView = (SubjectDiscussLayout) headerView.findViewById(R.id.subject_chat_view);

        titleBar = (LinearLayout) findViewById(R.id.layout_titlebar);
        // The header is added before the adapter is set, since older ListView versions accept
        // headers only before setAdapter.
        subjectListView.getRefreshableView().addHeaderView(headerView);

        // The data source gets the topic URL, but its refresh returns the subject field, so the
        // data shown is whatever setSubject provided.
        TopicDataSource dataSource = new TopicDataSource(topicUrl);
        listController.setDataSource(dataSource);
        subjectAdapter = new SubjectItemAdapter(this);

        listController.setAdapter(subjectAdapter);
        listController.refresh();
        // Pull-to-refresh gestures are turned off; with hasMore always false in TopicDataSource,
        // the page loads once and never pages.
        listController.getPullToRefreshListView().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        listController.setOnStateChangeListener(stateListener);
        subjectListView.setOnItemClickListener(itemClickListener);
        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        headFollowButton.setOnClickListener(clickListener);
        subjectFollowButton.setOnClickListener(clickListener);

        shareIcon.setOnClickListener(clickListener);
        likeView.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        discussInput.setOnClickListener(clickListener);

        // The registry holds listeners statically, so this must be matched by the removal in
        // onDestroyViewLazy.
        ChangeListenerRegistry.addChangeListener(favoriteListener);
        LocalStorageProvider.settingsStorage().register(prefListener);

        // The scroll listener goes on the inner ListView that the pull-to-refresh wrapper holds.
        listView.setOnScrollListener(scrollListener);

        applyStatusBarStyle();
    }


    /**
     * Only the end of a refresh does work here; refresh start and load-more events are ignored.
     */
    OnStateChangeListener<SubjectObject> stateListener = new OnStateChangeListener<SubjectObject>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartRefresh(IDataAdapter<SubjectObject> adapter) {


        }

        @Override
        public void onEndRefresh(IDataAdapter<SubjectObject> adapter, SubjectObject result) {
            if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 12018, new Class[]{IDataAdapter.class, SubjectObject.class}, void.class).isSupported) {
                return;
            }
            // A null result leaves the header and bottom bar as laid out.
            if (result != null) {
                // The key is stored first because refreshLikeState, loadDiscussCount and the chat
                // view all read it.
                discussKey = result.pinglun;
                refreshLikeState();
                loadDiscussCount(discussKey);
                chatView.setDiscussKey(discussKey);
                // The bottom bar is shown only when there is a discussion key; otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(discussKey)) {
                    discussLayout.setVisibility(View.VISIBLE);
                }

                resetTitleBar();
                // subject must be set before the follow state is read from its id, and before
                // share, toggleFollow and favoriteListener can act on it.
                subject = result;
                boolean followed = favoriteDao.isFollowed(subject.id);
                setFollowSelected(followed);
                // open_follow controls both follow buttons together.
                setFollowVisible(subject.open_follow);
                ImageLoader.displayImage(headerImage.getContext(), headerImage, result.image, ImageLoader.getDefaultOptions(), null,
                        null);

                topicTitle = result.topic_title;

                titleTextView.setText(result.topic_title);
                titleTextView.setScaleTextSize(FontSizeUtils.getScaleSize(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18)));

                // Joins the formatted update time and the comment text with a space, e.g. "10:30"
                // and "12 comments" give "10:30 12 comments"; an empty part is skipped, leaving
                // "10:30 " when only the time exists.
                StringBuilder timeAndNumBuilder = new StringBuilder();
                String updateTime = DateTimeUtils.formatTime(result.update_time);
                if (!TextUtils.isEmpty(updateTime)) {
                    timeAndNumBuilder.append(updateTime);
                    timeAndNumBuilder.append(" ");
                }
                if (!TextUtils.isEmpty(result.items_comment_text)) {
                    timeAndNumBuilder.append(result.items_comment_text);
                }
                timeAndNumView.setText(timeAndNumBuilder.toString());

                // An empty description hides its view entirely instead of leaving a blank line.
                if (TextUtils.isEmpty(result.description)) {
                    descView.setVisibility(View.GONE);
                } else {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(result.description);
                }
                //统计
                StatisticsReporter.trackPage("", "", new StatisticsParams(topicTitle,
                        topicUrl, null, null, fromSource, null));
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<SubjectObject> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<SubjectObject> adapter, SubjectObject result) {

        }
    };

    /**
     * Does no loading of its own: refresh returns the fragment's subject as it is at call time,
     * and loadMore returns null with hasMore false, so there is a single page. The stored URL is
     * not used by refresh.
     */
    public class TopicDataSource implements IDataSource<SubjectObject> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String topicUrl;

        public TopicDataSource(String url) {
            topicUrl = url;
        }

        @Override
        public SubjectObject refresh() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12022, new Class[0], SubjectObject.class);
            if (proxyResult.isSupported) {
                return (SubjectObject) proxyResult.result;
            }
            return subject;
        }

        @Override
        public SubjectObject loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }


    /**
     * Puts the source label and topic URL into the arguments that onCreateViewLazy reads, so
     * instances should be created through this method.
     */
    public static SubjectItemFragment newInstance(String from, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from, url}, null, changeQuickRedirect, true, 11984, new Class[]{String.class, String.class}, SubjectItemFragment.class);
        if (proxyResult.isSupported) {
            return (SubjectItemFragment) proxyResult.result;
        }
        SubjectItemFragment fragment = new SubjectItemFragment();
        Bundle args = new Bundle();
        args.putString(FROM_EXTRA, from);
        args.putString(TOPIC_URL_EXTRA, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11993, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The connection listener is cleared before unbinding so the service connection cannot
        // call back into this fragment.
        if (feedService != null) {
            feedService.setConnectionListener(null);
            feedService.unbind();
        }
        // The list controller is torn down and the adapter refreshed as the view goes away.
        listController.destory();
        if (subjectAdapter != null) {
            subjectAdapter.refresh();
        }
        // Both listeners were registered in onCreateViewLazy; removing them stops callbacks from
        // touching views of a destroyed layout.
        ChangeListenerRegistry.removeChangeListener(favoriteListener);
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        // In-flight like and count requests are cancelled.
        if (likeCall != null) {
            likeCall.cancel();
        }
        if (countCall != null) {
            countCall.cancel();
        }
        // The speaking-permission task is interrupted only if it has not finished.
        if (postTask != null && postTask.getStatus() != AsyncTask.Status.FINISHED) {
            postTask.cancel(true);
        }

        if (chatView != null) {
            chatView.release();
        }
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11992, new Class[0], Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        // Page statistics carry the topic URL.
        Statistics statistics = new Statistics(""
                , "", topicUrl);
        return statistics;
    }

    /**
     * Must be called before onCreateViewLazy triggers the refresh for the list to receive a
     * subject, since TopicDataSource reads this field when it refreshes.
     */
    public void setSubject(SubjectObject subject) {
        this.subject = subject;
    }

    private void setFollowVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11987, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Header and list-header follow buttons are always shown or hidden together.
        if (visible) {
            headFollowButton.setVisibility(View.VISIBLE);
            subjectFollowButton.setVisibility(View.VISIBLE);
        } else {
            headFollowButton.setVisibility(View.GONE);
            subjectFollowButton.setVisibility(View.GONE);
        }
    }

    private void setFollowSelected(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11988, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The selected state drives the button's look; the text is set for both states.
        subjectFollowButton.setSelected(isSelected);
        subjectFollowButton.setText(isSelected ? "" : "");
    }

    public void toggleLike() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12001, new Class[0], void.class).isSupported) {
            return;
        }

        // The server time in milliseconds is reduced to whole seconds, e.g. 12345678 ms becomes
        // 12345, and the same value is sent as time and used for the sign.
        long timeInSeconds = ConfigManager.getServerTime() / 1000L;
        String sign = Zhibo8Utils.e(App.getContext(),
                discussKey, timeInSeconds);

        Map<String, Object> params = new HashMap<>();
        params.put("time", timeInSeconds);
        params.put("sign", sign);
        params.put("filename", discussKey);
        // is_cancel is 1 when the view is already selected, so the same tap both likes and
        // unlikes.
        params.put("is_cancel", likeView.isSelected() ? 1 : 0);

        // Kept so onDestroyViewLazy can cancel it.
        likeCall = HttpClientProvider.post().url(
                "").withDefaults().params(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, String s) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), s}, this, changeQuickRedirect, false, 12019, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                JSONObject jsonObject = JsonUtils.parse(s);
                // Only a success status changes state: the saved-id store is updated according to
                // the state before the tap, then the view is marked clicked and its selection
                // flipped.
                if (TextUtils.equals(jsonObject.getString("status"), "success")) {
                    if (likeView.isSelected()) {
                        SavedIdStore.getInstance().remove(discussKey);
                    } else {
                        SavedIdStore.getInstance().add(discussKey);
                    }
                    likeView.markClicked();
                    likeView.setSelected(!likeView.isSelected());
                }

                // The body is parsed again and any info message is shown whatever the status was.
                String info = JsonUtils.parse(s).getString("info");
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.show(App.getContext(), info);
                }

            }

            // A failed request is ignored, so the like state stays as it was.
            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    public void refreshLikeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12002, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads whether the key is in the saved-id store, the same store that toggleLike updates
        // on success.
        boolean selected = SavedIdStore.getInstance().contains(discussKey);
        likeView.setSelected(selected);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11999, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPauseLazy();
        // The time on screen is measured from the start recorded in onResumeLazy to now and sent
        // with the page event.
        long currentTimeMillis = System.currentTimeMillis();
        String residenceTime = StatisticsReporter.formatDuration(pageStartTime, currentTimeMillis);
        StatisticsReporter.trackPage("", "", new StatisticsParams(
                topicTitle, topicUrl, null, null, fromSource, residenceTime));
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11998, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Recorded at each resume, so each resume–pause pair reports its own duration.
        pageStartTime = System.currentTimeMillis();
    }

    private void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11997, new Class[0], void.class).isSupported) {
            return;
        }
        // Sharing needs the loaded subject; before the first refresh only a toast is shown.
        if (subject == null) {
            ToastUtils.show(getApplicationContext(), "");
            return;
        }
        ToolDialogFragment mSharePop = new ToolDialogFragment();
        String mSubjectId = "" + subject.id;
        // Thumbnail, title, description and the subject id as a string are handed to the share
        // dialog, which is shown as a child fragment under the tag "tool".
        mSharePop.setShareData(4, subject.thumbnail, subject.title, subject.description, mSubjectId);
        mSharePop.setStatisticsParams(new StatisticsParams().setSocialShareSta(fromSource, topicTitle, mSubjectId, null, null, ""));
        mSharePop.show(getChildFragmentManager(), "tool");
    }

    private String getFrom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11994, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // String concatenation turns a null topicUrl into "null" rather than throwing.
        return "" + topicUrl;
    }


    /**
     * 加载评论的数量
     */
    private void loadDiscussCount(final String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12003, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty key gives no count request, and the comment area keeps its layout text.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A request still pending from an earlier call is cancelled, so only the latest count
        // request can update the view.
        if (countCall != null && !countCall.isCanceled()) {
            countCall.cancel();
            countCall = null;
        }
        // Dashes in the key become path separators, e.g. "a-b-c" becomes "a/b/c" and the request
        // asks for "a/b/c_count.htm".
        String path = key.replaceAll("-", "/");
        // The current time goes in as a query value so each request URL differs and caches do not
        // return an earlier count.
        long currentTimeMillis = System.currentTimeMillis();
        countCall = HttpClientProvider.get().url("http://cache.sportsapp.example/json/" + path + "_count.htm?abcd=" + currentTimeMillis).enqueue(
                new GsonCallback<Discuss.Info>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, Discuss.Info info) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), info}, this, changeQuickRedirect, false, 12020, new Class[]{int.class, Discuss.Info.class}, void.class).isSupported) {
                            return;
                        }
                        // A null body changes nothing; a failure shows the empty-comments state
                        // with a count of 0.
                        if (info != null) {
                            showCommentCount(info.all_num, info.all_short_num);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12021, new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        showCommentCount(0, "");
                    }
                });
    }

    /**
     * 设置评论图标
     */
    private void setCommentIcon(boolean isGrapSofa) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGrapSofa ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12005, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Both icons come from theme attributes, so they follow the current theme; true picks the
        // empty-comments icon.
        if (isGrapSofa) {
            commentIcon.setImageDrawable(ThemeResolver.getAttrDrawable(getContext(), R.attr.ic_cur_input_sofa));
        } else {
            commentIcon.setImageDrawable(ThemeResolver.getAttrDrawable(getContext(), R.attr.def_ic_comment_nor));
        }
    }

    private void showCommentCount(int allCount, String allShortCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(allCount), allShortCount}, this, changeQuickRedirect, false, 12004, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // The full count is stored even when the short text is shown, since the click handler
        // decides on it.
        commentCount = allCount;
        commentText.setVisibility(View.VISIBLE);
        // The short text takes priority: "0" shows the empty-comments tip, other text is shown as
        // given; without it, the full count decides, e.g. 0 or less shows the tip and 37 shows
        // "37".
        if (!TextUtils.isEmpty(allShortCount)) {
            if (TextUtils.equals(allShortCount, "0")) {
                commentText.setText(getString(R.string.tip_grap_sofa));
                setCommentIcon(true);
            } else {
                commentText.setText(allShortCount);
                setCommentIcon(false);
            }
        } else { // 如果短的字段没出来
            if (allCount <= 0) { // 为0
                commentText.setText(getString(R.string.tip_grap_sofa));
                setCommentIcon(true);
            } else {
                commentText.setText(String.valueOf(allCount));
                setCommentIcon(false);
            }
        }
    }

    /**
     * 展示输入全部内容的弹框
     */
    private void showReplyDialog(int showSoft) {
        if (PatchProxy.proxy(new Object[]{new Integer(showSoft)}, this, changeQuickRedirect, false, 12007, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // A new dialog is built on each call, set up with the current discussion key.
        String key = discussKey;
        replyDialog = new ReplyDiscussDialogFragment();
        replyDialog.setContentType2("");
        Bundle arg = new Bundle();
        // showSoft equal to 1 becomes the boolean argument, and the raw int is also passed to
        // setupReplyWithOptions.
        arg.putBoolean("showSoft", showSoft == 1);
        replyDialog.setArguments(arg);
        replyDialog.setupReplyWithOptions(key, null, null, null, showSoft, true);
        replyDialog.setDimEnabled(false);
        replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta("", null).setUrl(""));//评论框统计
        replyDialog.setListener(discussListener);
        // The saved draft is put back into the new dialog.
        replyDialog.setPresetText(discussContent);
        if (!replyDialog.isAdded()) {
            replyDialog.show(getChildFragmentManager(), "discuss");
        }

        // A permission task still running from an earlier opening is cancelled before a new
        // CanSpeakTask is started with this dialog.
        if (postTask != null && postTask.getStatus() != AsyncTask.Status.FINISHED) {
            postTask.cancel(true);
        }
        postTask = new CanSpeakTask(getActivity(), replyDialog)
                .execute(new Void[0]);
    }
}
