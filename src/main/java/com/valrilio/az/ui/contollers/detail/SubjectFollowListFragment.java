/*
 * Lists the topics the user follows and lets them follow or unfollow each one. TopicListDataSource
 * fetches the list in one request and hands it to the ChangeListenerRegistry, and ListMvcHelper
 * feeds it to TopicListAdapter. Each row's follow button carries its Topic as a tag;
 * FollowButtonClickListener passes it to toggleFollow, which sends the change and then updates the
 * registry, the Topic and the button. The registry (favoriteDao) is the shared record that rows,
 * the toggle and the data source read or write. Account changes trigger a refresh, and resume and
 * pause send enter and exit analytics with the time spent.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.entries.detail.SubjectFollowObject;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 专题页面
 */
public class SubjectFollowListFragment extends LazyFragment {

    private PullToRefreshListView listView;
    private TopicListAdapter adapter;
    private ListMvcHelper<List<Topic>> listController;
    private ChangeListenerRegistry favoriteDao;
    /**
     * Set on each resume and read on the next pause to compute the visit duration. It stays 0
     * outside an AttentionActivity, but then it is not read either.
     */
    private long enterTime;

    /**
     * Reports only when hosted by AttentionActivity, taking the from value from that activity's
     * current tab name.
     */
    private void trackEnterPage() {
        AttentionActivity activity = null;
        if (getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity)getActivity();
        }
        if (activity != null) {
            //记录进入时间
            enterTime = System.currentTimeMillis();
            //统计关注-专题进入页面
            StatisticsParams statisticsParams = new StatisticsParams();
            statisticsParams.setFrom(activity.getCurrentTabName());
            statisticsParams.setTab("专题");
            Analytics.StatisticsReporter.onEvent("关注","进入页面",statisticsParams);
        }
    }

    /**
     * 退出页面统计
     */
    private void trackExitPage() {
        AttentionActivity activity = null;
        if (getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity)getActivity();
        }
        if (activity != null) {
            long exitTime = System.currentTimeMillis();
            // The duration spans from the last trackEnterPage call, made in onResumeLazy, to this
            // pause.
            String duration = Analytics.StatisticsReporter.formatDuration(enterTime,exitTime);
            StatisticsParams statisticsParams = new StatisticsParams();
            statisticsParams.setFrom(activity.getCurrentTabName());
            statisticsParams.setTab("专题");
            statisticsParams.setDuration(duration);
            Analytics.StatisticsReporter.onEvent("关注","退出页面",statisticsParams);
            // After reporting, switches the host's current tab to index 2.
            activity.setCurrentTab(2);
        }
    }


    /**
     * 登录监听器
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String account) {
            // Reloads the whole followed list for the newly signed-in account.
            if (listController != null) {
                listController.refresh();
            }
        }

        // Logging out leaves the list as it is.
        @Override
        public void onLogout() {
        }
    };

    /**
     * Shows or hides the whole list view; INVISIBLE keeps its layout space. Here it is only called
     * with true.
     */
    private void setProgressVisible(boolean isShow) {
        if (listView != null) {
            listView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltofrefreshlistview);
        // The registry must exist before the first refresh, since getView and
        // TopicListDataSource.refresh both use it.
        favoriteDao = new ChangeListenerRegistry(getActivity());
        listView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        // The helper owns loading: it calls TopicListDataSource.refresh and passes the result to
        // the adapter through notifyDataChanged.
        listController = MvcHelperFactory.create(listView);
        listController.setDataSource(new TopicListDataSource());
        adapter = new TopicListAdapter();
        listController.setAdapter(adapter);

        // 分割线
        ListView lvMain = listView.getRefreshableView();
        Drawable divider = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.listview_divider_inset_15);
        lvMain.setDivider(divider);
        lvMain.setOnItemClickListener(itemClickListener);
        setProgressVisible(true);
        listController.refresh();
        listController.setEmptyHint("暂无关注",ThemeResolver.getThemeResourceId(getContext(),R.attr.personal_center_attention_no),null);
        AccountManager.addListener(loginListener);
    }

    @Override
    public void onDestroyViewLazy() {
        // Tears down the helper and unregisters the account listener, pairing with the setup in
        // onCreateViewLazy so account changes stop refreshing a destroyed view.
        listController.destory();
        AccountManager.removeListener(loginListener);
        super.onDestroyViewLazy();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        trackExitPage();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        trackEnterPage();
    }

    /**
     * Backs the list and is the helper's data target. topics starts empty and is only cleared and
     * filled in place, so getData returns the same list object the adapter shows.
     */
    public final class TopicListAdapter extends BaseAdapter implements IDataAdapter<List<Topic>> {
        private List<Topic> topics = new ArrayList<>();

        private TopicListAdapter() {}

        @Override
        public int getCount() {
            return topics != null ? topics.size() : 0;
        }

        @Override
        public Topic getItem(int position) {
            return topics != null ? topics.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are positions, so they are not stable across reloads or removals.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicViewHolder viewHolder;
            // View holder pattern: a new row looks up its views once and stores the holder in its
            // tag, and recycled rows reuse it.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_subject_follow_list, null);
                viewHolder = new TopicViewHolder();
                viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.item_follow_circleimageView);
                viewHolder.cover = (ImageView) convertView.findViewById(R.id.item_follow_bigimage);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_follow_title_textview);
                viewHolder.followButton = (Button) convertView.findViewById(R.id.item_follow_follow);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TopicViewHolder) convertView.getTag();
            }
            Topic topic = getItem(position);
            if (topic != null) {
                ImageLoader.load(viewHolder.avatar.getContext(), viewHolder.avatar, topic.getThumbnail(), ImageLoader.defaultOptions(), null,null);
                ImageLoader.load(viewHolder.cover.getContext(), viewHolder.cover, topic.getImage(), ImageLoader.defaultOptions(),null, null);
                viewHolder.titleView.setText(topic.getTopic_title());
                // The Topic tag links the button to this row's current item. toggleFollow later
                // compares it by identity to see whether a recycled button still shows the same
                // topic.
                viewHolder.followButton.setTag(topic);
                viewHolder.followButton.setOnClickListener(new FollowButtonClickListener());
                // This selection from the registry is overwritten on the next line, because
                // updateFollowButton also sets selected, so the final state follows
                // topic.isAttention().
                viewHolder.followButton.setSelected(favoriteDao.isFollowed(topic.getId()));
                updateFollowButton(viewHolder.followButton, topic.isAttention());

            }
            // 头像
            viewHolder.avatar.setBorderWidth(2);
            viewHolder.avatar.setBorderColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));

            return convertView;
        }

        /**
         * 删除话题
         *
         * @param topicId 话题ID
         */
        public void removeTopic(String topicId) {
            // Removes at most the first topic with a matching ID and notifies the list only when
            // something was removed. TextUtils.equals treats two nulls as equal.
            Iterator<Topic> iterator = topics.iterator();
            while (iterator.hasNext()) {
                Topic topic = iterator.next();
                if (TextUtils.equals(topic.getId(), topicId)) {
                    iterator.remove();
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public List<Topic> getData() {
            return topics;
        }

        @Override
        public void notifyDataChanged(List<Topic> data, boolean isRefresh) {
            // A refresh replaces the list; otherwise data is appended. For example, 3 items
            // followed by a refresh with 2 leaves 2, while an append of 2 would leave 5.
            if (isRefresh) {
                this.topics.clear();
            }
            this.topics.addAll(data);
            notifyDataSetChanged();
        }

        public class TopicViewHolder {
            ImageView cover;
            CircleImageView avatar;
            TextView titleView;
            Button followButton;

            private TopicViewHolder() {}
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the topic detail screen with the topic URL and the same origin text as
            // SubjectActivity.FROM_MY_FOLLOW_TOPIC.
            if (adapter != null) {
                Topic topic = adapter.getItem(position);
                if (topic != null) {
                    //跳转话题详情页
                    Intent intent = new Intent(getActivity(),SubjectActivity.class);
                    intent.putExtra(SubjectActivity.EXTRA_TOPIC_URL,topic.getUrl());
                    intent.putExtra(SubjectActivity.EXTRA_FROM,"我的关注_专题");
                    startActivity(intent);
                }
            }
        }
    };

    private void toggleFollow(final Button button, final Topic topic) {

        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topic.getId());
        String url;
        // The endpoint depends on the registry's state before the request: a followed topic gets
        // the unfollow endpoint, any other topic the follow endpoint.
        boolean follow = favoriteDao.isFollowed(topic.getId());
        if (follow) {
            url = "http://api.example/topic/del";
        } else {
            url = "http://api.example/topic/follow";
        }

        HttpClientProvider.newRequest().url(url).params(params).build().enqueue(new StringBodyCallback() {

            @Override
            public void onSuccess(int statusCode, String data) throws Exception {
                // The server's info text is toasted for any parsed response, before the status is
                // checked.
                JSONObject jsonObject = new JSONObject(data);
                String status = jsonObject.getString("status");
                ToastUtils.show(getApplicationContext(), jsonObject.getString("info"));
                if ("success".equals(status)) {
                    // On success the local state flips on whether the registry holds the topic. If
                    // absent, the topic was just followed, so it is marked and inserted. If
                    // present, it was unfollowed, so it is cleared and deleted.
                    if (favoriteDao.findById(topic.getId()) == null) {
                        topic.setAttention(true);
                        // 关注
                        favoriteDao.insert(topic);
                        // The button may have been recycled for another row while the request ran,
                        // so it is updated only if its tag is still this exact Topic.
                        if (button.getTag() == topic) {
                            updateFollowButton(button, true);
                        }
                    } else {
                        topic.setAttention(false);
                        // 取消关注
                        favoriteDao.delete(topic.getId());
                        if (button.getTag() == topic) {
                            updateFollowButton(button, false);
                        }
                    }
                } else if ("-1".equals(status)) {
                    AccountDialogActivity.open(getApplicationContext(), "关注");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure leaves the topic, registry and button unchanged and only shows
                // an error toast.
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.hint_network_error));
            }
        });
    }

    /**
     * 更新关注按钮
     *
     * @param button 按钮
     * @param follow true 设置关注，false 未关注
     */
    private void updateFollowButton(Button button, boolean follow) {
        // Selected state and label move together: true gives the followed text, false the follow
        // text.
        button.setSelected(follow);
        button.setText(follow ? "已关注" : "关注");
    }

    public class FollowButtonClickListener implements View.OnClickListener {

        private FollowButtonClickListener() {}

        @Override
        public void onClick(View v) {
            // Clicks on a button whose tag is not a Topic, such as one never bound to an item, are
            // ignored.
            if (v.getTag() != null && v.getTag() instanceof Topic) {
                Topic topic = (Topic) v.getTag();
                toggleFollow((Button) v, topic);
            }
        }
    }

    /**
     * Single-page source: hasMore returns false, telling the helper there is no next page, and
     * loadMore returns no data.
     */
    public class TopicListDataSource implements IDataSource<List<Topic>> {

        private TopicListDataSource() {}

        @Override
        public List<Topic> refresh() throws Exception {

            Map<String, Object> params = new HashMap<>();
            // The request runs synchronously, and Android forbids network access on the main
            // thread, so refresh must be called from a background thread.
            Response response = HttpClientProvider.newRequest().url("http://api.example/topic/mylist")
                    .params(params).build().execute();
            List<Topic> list = new ArrayList<>();
            if (response != null) {
                String data = response.body().string();
                SubjectFollowObject subjectFollowObject = new Gson().fromJson(data,SubjectFollowObject.class);
                // A missing layer of the response (the object, its data or its list) yields an
                // empty list instead of an error.
                if (subjectFollowObject != null && subjectFollowObject.getData() != null && subjectFollowObject.getData().getList() != null) {
                    list.addAll(subjectFollowObject.getData().getList());
                }
            }
            // The fetched list, even when empty, is handed to the registry before it is returned
            // to the helper, so the registry is updated before the adapter binds these rows.
            favoriteDao.saveAll(list);
            return list;

        }

        @Override
        public List<Topic> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }
}
