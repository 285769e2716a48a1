/*
 * Shows one topic's detail screen: open() packs the topic URL and an origin tag into an Intent,
 * initData reads them back, and the MVC base class loads a SubjectObject through SubjectDataSource
 * and hands it to bindData2. bindData2 picks a timeline fragment or an item-list fragment from the
 * subject's is_timeline flag and swaps it into the display container. It passes the origin tag and
 * URL along to that fragment.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shizhefei.mvc.ISuperDataSource;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.subject.SubjectDataSource;
import com.valrilio.az.databinding.ActivitySubjectBinding;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;

/**
 * 专题详情页面
 */
public class SubjectActivity extends BaseExtMvcActivity<ActivitySubjectBinding,SubjectObject> {

    private String topicUrl;
    private String from;

    public static final String EXTRA_TOPIC_URL = "intent_string_topicurl";
    public static final String EXTRA_FROM = "intent_string_from";

    /**
     * Origin tags sent as the from extra; the follow list's item click sends the same text as
     * FROM_MY_FOLLOW_TOPIC.
     */
    public static final String FROM_MY_FOLLOW_TOPIC = "我的关注_专题";
    public static final String FROM_SEARCH_ALL = "搜索_综合";
    public static final String FROM_SEARCH_NEWS = "搜索_新闻";
    public static final String FROM_HOME_NEWS_TOPIC = "主页_新闻_专题";
    public static final String FROM_NEWS_TOPIC = "新闻_专题";
    /**
     * 打开专题
     *
     * @param context 上下文
     * @param from 来源
     * @param topicUrl 专题链接
     */
    public static void open(Context context, String from, String topicUrl) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra(EXTRA_TOPIC_URL, topicUrl);
        intent.putExtra(EXTRA_FROM, from);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context; startActivity throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initData() {
        topicUrl = getIntent().getStringExtra(EXTRA_TOPIC_URL);
        from = getIntent().getStringExtra(EXTRA_FROM);
    }

    @Override
    public void initListener() {
        binding.backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.backView) {
            finish();
        }
    }

    @Override
    public ISuperDataSource<SubjectObject> createDataSource() {
        // Reads the extra straight from the Intent rather than from the topicUrl field, so the
        // data source does not depend on initData having run first.
        return new SubjectDataSource(getIntent().getStringExtra(EXTRA_TOPIC_URL));
    }

    @Override
    public View createLoadView() {
        // The empty layout is the view handed to the base class as its load view.
        return binding.layoutEmpty;
    }

    @Override
    public void bindData2(SubjectObject subject, boolean isFirst) {
        LazyFragment fragment;
        if (subject.is_timeline) {
            fragment = SubjectTimeEventFragment.newInstance(from, topicUrl);
            ((SubjectTimeEventFragment) fragment).setSubject(subject);
        } else {
            fragment = SubjectItemFragment.newInstance(from,topicUrl);
            ((SubjectItemFragment) fragment).setSubject(subject);
        }
        // Each call replaces whatever fragment is in layout_display. Allowing state loss keeps the
        // commit from throwing if data arrives after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_display, fragment).commitAllowingStateLoss();
    }

    @Override
    public ActivitySubjectBinding applyTheme() {
        return ActivitySubjectBinding.inflate(getLayoutInflater());
    }
}
