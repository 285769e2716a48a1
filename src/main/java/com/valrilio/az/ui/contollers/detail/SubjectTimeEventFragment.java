/*
 * Shows a timeline topic page: a collapsing header with cover, title, update time and follow
 * button over a tab pager whose tabs come from the topic's branches. The topic object is pushed in
 * through setSubject, which also hands it to the data source; when the loaded map arrives, the
 * data adapter forwards it to bindData3, which builds the tabs and fills the header. Follow state
 * lives in ChangeListenerRegistry and is read when binding, toggled through a network call and
 * refreshed when the registry reports a change. The app bar offset fades in the toolbar, and
 * resume and pause report page statistics.
 */
package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.subject.SubjectGroupDataSource;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.databinding.ActivitySubjectTimeEventBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.statistics.StaticsPagerHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.TabPagerAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcFragment;
import com.valrilio.az.ui.contollers.common.base.EntityDataAdapter;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间线专题
 */
public class SubjectTimeEventFragment extends BaseExtMvcFragment<ActivitySubjectTimeEventBinding, HashMap<String, List<SubjectObject.SubjectItem>>> {

    /**
     * Created in initData and used by initListener and bindData3, so initData must run before
     * either.
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * Null until the first bindData3, which replaces it on every data change.
     */
    private TabPagerAdapter adapter;
    /**
     * Page url from the arguments; used for statistics and saved as the followed topic's url.
     */
    private String url;
    private SubjectObject mSubject;
    private String from;
    /**
     * Icon tint while the header is expanded; darkTextColor is used once it is half collapsed.
     */
    private int lightTextColor;
    private int darkTextColor;
    /**
     * Answers whether a topic id is followed and flips that state.
     */
    private ChangeListenerRegistry topicDao;
    /**
     * Kept so setSubject can pass the topic to the data source once it exists.
     */
    private SubjectGroupDataSource dataSource;
    private StaticsPagerHelper statisticsHelper;

    /**
     * Both values go into the arguments bundle so initData can read them back.
     */
    public static SubjectTimeEventFragment newInstance(String from, String url) {
        SubjectTimeEventFragment fragment = new SubjectTimeEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The title is added only when a topic is set, so events fired before setSubject carry just
     * the url.
     */
    private StatisticsParams buildStatisticsParams() {
        StatisticsParams statisticsParams = statisticsHelper.generateParams().setUrl(url);
        if (mSubject != null) {
            statisticsParams.setTitle(mSubject.title);
        }
        return statisticsParams;
    }

    @Override
    public ActivitySubjectTimeEventBinding createBinding() {
        return ActivitySubjectTimeEventBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Arguments are read before the statistics helper is built, because the helper takes the
        // from value.
        topicDao = new ChangeListenerRegistry(getContext());
        if (getArguments() != null) {
            url = getArguments().getString("url");
            from = getArguments().getString("from");
        }
        statisticsHelper = new StaticsPagerHelper(from);
        lightTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_ffffff_ffffff);
        darkTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
        indicatorViewPager = new IndicatorViewPager(binding.indicatorView, binding.viewpagerContent);
        // Resizes the toolbar before any data arrives so the header already clears the status bar.
        adjustHeadLayout();

    }

    @Override
    public void initListener() {
        binding.appbarLayout.addOnOffsetChangedListener(offsetChangedListener);
        binding.layoutDetailInfo.follow.setOnClickListener(this);
        binding.backView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.layoutShare.setOnClickListener(this);
        indicatorViewPager.setOnIndicatorItemSelectedListener(itemSelectedListener);
        indicatorViewPager.setOnIndicatorPageChangeListener(pageChangeListener);
        // The listener is static, so onDestroyViewLazy must remove it or the registry keeps this
        // fragment alive.
        ChangeListenerRegistry.addListener(dataChangeListener);
    }

    @Override
    public void initCallback() {
        super.initCallback();
        binding.indicatorView.setTouchOutOfParent(true);
        // Re-applies any topic set earlier, now that createDataSource may have created the data
        // source to receive it.
        setSubject(mSubject);
    }

    @Override
    public ISuperDataSource<HashMap<String, List<SubjectObject.SubjectItem>>> createDataSource() {
        dataSource = new SubjectGroupDataSource();
        return dataSource;
    }

    @Override
    public View createLoadView() {
        return binding.viewpagerContent;
    }

    @Override
    public IDataAdapter<HashMap<String, List<SubjectObject.SubjectItem>>> createDataAdapter() {
        EntityDataAdapter<HashMap<String, List<SubjectObject.SubjectItem>>> mAdapter = new EntityDataAdapter<HashMap<String, List<SubjectObject.SubjectItem>>>() {
            @Override
            public boolean isEmpty() {
                // Emptiness depends only on the topic's branches and ignores the loaded map, so a
                // topic without branches shows as empty.
                return mSubject == null || CollectionUtils.isEmpty(mSubject.branchs);
            }

            @Override
            public void onDataChanged(HashMap<String, List<SubjectObject.SubjectItem>> entity, boolean isRefresh) {
                bindData3(entity, isRefresh);
            }
        };

        return mAdapter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.layoutDetailInfo.follow) {
            toggleFollow();
        } else if (v == binding.backView) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v == binding.shareView || v == binding.layoutShare) {
            showShareDialog();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ChangeListenerRegistry.removeListener(dataChangeListener);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Starts the timer that onPauseLazy reads for the exit event's duration.
        statisticsHelper.begin();
        StatisticsReporter.trackPageEvent(getPageName(), "进入页面", buildStatisticsParams());
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        StatisticsReporter.trackPageEvent(getPageName(), "退出页面", buildStatisticsParams().setDuration(statisticsHelper.getDuring()));
    }

    private String getPageName() {
        return "时间线专题";
    }

    private void adjustHeadLayout() {
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(App.getContext());
        int headLaHeight = (int) getResources().getDimension(R.dimen.head_layout_height);
        // Example: a head height of 56 px plus a 24 px status bar gives an 80 px toolbar, with the
        // top 24 px taken by padding so its content sits below the status bar.
        binding.toolbar.getLayoutParams().height = headLaHeight + statusBarHeight;
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);
    }


    @Override
    public void bindData3(HashMap<String, List<SubjectObject.SubjectItem>> entity, boolean isRefresh) {
        // Tabs are built from the topic's branches, with the loaded map passed along as each tab's
        // content.
        adapter = new TabPagerAdapter(getChildFragmentManager(), mSubject.branchs, getContext(), entity);
        indicatorViewPager.setUp(adapter, 0, adapter.getCount());
        binding.tvBigTitle.setText(mSubject.topic_title);
        binding.layoutDetailInfo.title.setText(mSubject.topic_title);
        // Joins the relative update time and the comment text with a space; if the formatted time
        // is empty, only the comment text is shown, and if both are empty the label is blank.
        StringBuilder timeSb = new StringBuilder();
        String updateTime = DateTimeUtils.formatRelativeTime(mSubject.update_time);
        if (!TextUtils.isEmpty(updateTime)) {
            timeSb.append(updateTime).append(" ");
        }
        if (!TextUtils.isEmpty(mSubject.items_comment_text)) {
            timeSb.append(mSubject.items_comment_text);
        }
        binding.layoutDetailInfo.timeAndNum.setText(timeSb.toString());
        // The rectangular image is used when present, otherwise the plain image.
        String imageUrl = TextUtils.isEmpty(mSubject.rectangle_img) ? mSubject.image : mSubject.rectangle_img;
        ImageLoader.load(getContext(), binding.layoutDetailInfo.cover, imageUrl, ImageLoader.defaultOptions(), null, null);
        // Follow state is read from the local registry, not from the loaded data.
        boolean isFollow = topicDao.isFollowed(mSubject.id);
        binding.layoutDetailInfo.follow.setSelected(isFollow);
        binding.layoutDetailInfo.follow.setText(isFollow ? "已关注" : "+关注");
        // The follow button is hidden entirely when the topic does not allow following.
        binding.layoutDetailInfo.follow.setVisibility(mSubject.open_follow ? View.VISIBLE : View.GONE);
    }

    /**
     * The data source receives the topic only when it already exists; otherwise initCallback
     * passes it on later.
     */
    public void setSubject(SubjectObject subject) {
        mSubject = subject;
        if (dataSource != null) {
            dataSource.setSubject(subject);
        }
    }

    /**
     * Tapping a tab and swiping a page both set the adapter's selected index, so the highlighted
     * tab follows either input.
     */
    IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener = new IndicatorViewPager.OnIndicatorItemSelectedListener() {
        @Override
        public void onItemSelected(View selectItemView, int position, int prePosition) {
            adapter.setSelectedIndex(position);
        }
    };

    IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            adapter.setSelectedIndex(currentItem);
        }
    };

    private final ChangeListenerRegistry.DataChangeListener dataChangeListener = new ChangeListenerRegistry.DataChangeListener() {
        @Override
        public void onChange() {
            // The guards skip changes reported before initData or before a topic has been set.
            if (topicDao != null && mSubject != null) {
                updateFollowButton(topicDao.isFollowed(mSubject.id));
            }
        }
    };

    /**
     * Changes only the selected state and text; visibility stays as bindData3 set it.
     */
    private void updateFollowButton(boolean isAttention) {
        binding.layoutDetailInfo.follow.setSelected(isAttention);
        binding.layoutDetailInfo.follow.setText(isAttention ? "已关注" : "+关注");
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void toggleFollow() {
        if (mSubject == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", mSubject.id);
        String action;
        // This local url is the follow endpoint and hides the field. this.url is the page url,
        // used as the saved topic url.
        String url;
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setTitle(mSubject.title);
        statisticsParams.setUrl("http://m.topics.example/topic/index.html?id=" + mSubject.id);
        // The current follow state picks the endpoint and the event name, so a followed topic
        // sends the delete request and an unfollowed one sends the follow request.
        if (topicDao.isFollowed(mSubject.id)) {
            action = "取消关注";
            url = "http://follow.topics.example/topic/del";
            StatisticsReporter.trackEvent(getPageName(), action, statisticsParams);
        } else {
            action = "点击关注";
            url = "http://follow.topics.example/topic/follow";
            StatisticsReporter.trackEvent(getPageName(), action, statisticsParams);
        }
        // The request runs on the io thread and the result comes back on the main thread; null
        // replies are filtered out, so they do nothing.
        HttpClientProvider.newFormRequest().url(url).params(map).post().toObservable(new TypeReference<BaseMesg<Object>>() {
                }).compose(RxUtils.ioMainTransformer())
                .filter(mesg -> mesg != null)
                .subscribe(mesg -> {
                    // Any server message is shown as a toast, whether the call succeeded or not.
                    if (!TextUtils.isEmpty(mesg.getInfo())) {
                        ToastUtils.show(getApplicationContext(), mesg.getInfo());
                    }
                    if (mesg.isStatusSuccess()) {
                        Topic topic = new Topic();
                        topic.setId(mSubject.id);
                        topic.setCreatetime(mSubject.createtime);
                        topic.setImage(mSubject.image);
                        topic.setLabel(mSubject.label);
                        topic.setType(mSubject.type);
                        // this.url is the page url, not the follow endpoint held in the local url.
                        topic.setUrl(this.url);
                        topic.setThumbnail(mSubject.thumbnail);
                        topic.setTitle(mSubject.title);
                        topic.setTag("专题");
                        topic.setTopic_title(mSubject.topic_title);
                        // switchFollow returns the new state, which becomes the button state, so
                        // the local registry is updated only after the server confirms.
                        updateFollowButton(topicDao.switchFollow(topic));
                    } else if ("-1".equals(mesg.getStatus())) {
                        AccountDialogActivity.open(getApplicationContext(), getPageName());
                    }
                }, throwable -> ToastUtils.show(getApplicationContext(), getString(R.string.hint_network_error)));
    }

    private void showShareDialog() {
        // Sharing is refused with a toast until a topic has been set.
        if (mSubject == null) {
            ToastUtils.show(getApplicationContext(), "数据加载中");
            return;
        }
        ToolDialogFragment mToolDialogFragment = new ToolDialogFragment();
        String webUrl = "http://m.share.example/topic/index.html?id=" + mSubject.id;
        mToolDialogFragment.setShareInfo(4, mSubject.thumbnail, mSubject.title,
                mSubject.description, webUrl);
        // The statistics carry the same web url that is passed to the share info.
        mToolDialogFragment.setStatisticsParams(new StatisticsParams()
                .setSocialShareSta(from, mSubject.title, webUrl, null, null, "专题页"));
        mToolDialogFragment.show(getChildFragmentManager(), "tool");
    }

    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int offset = Math.abs(verticalOffset);
            // The header stays transparent for the first half of the scroll range and fades in
            // over the second half.
            int half = appBarLayout.getTotalScrollRange() / 2;
            if (offset < half) {
                // mutate gives this view its own drawable state, so the alpha change does not
                // reach other users of the same background drawable.
                binding.toolbar.getBackground().mutate().setAlpha(0);
                binding.backView.setColorFilter(lightTextColor);
                binding.shareView.setColorFilter(lightTextColor);
                binding.tvBigTitle.setAlpha(0f);
            } else {
                // Example: a scroll range of 400 gives a half of 200, so an offset of 300 yields
                // 0.5, a toolbar alpha of 127 and a title alpha of 0.5, and an offset of 400
                // yields 1.0 and 255.
                float percent = (offset - half) * 1.0f / half;
                binding.toolbar.getBackground().mutate().setAlpha((int) (255 * percent));
                binding.backView.setColorFilter(darkTextColor);
                binding.shareView.setColorFilter(darkTextColor);
                binding.tvBigTitle.setAlpha(percent);
            }
        }
    };

}
