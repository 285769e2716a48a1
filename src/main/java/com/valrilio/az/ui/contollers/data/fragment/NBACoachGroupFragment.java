/*
 * Shows a coaching staff as one flat scrolling list, in which each group row is followed by its
 * member rows. When the lazy view is created, initViews builds the RecyclerView and adapter.
 * loadData then reads the url argument set by newInstance and hands a CoachGroupDataSource to an
 * MVC helper, which calls refresh on it and feeds the result to the adapter. The helper is created
 * in loadData and released in onDestroyViewLazy. Resume and pause report enter and exit analytics
 * events through the host when it is a BaseDataActivity, and the exit event carries the time since
 * the latest resume.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachGroup;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.NBACoachGroupAdapter;
import com.valrilio.az.ui.mvc.MvcHelperFactory.LoadingViewFactory;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NBACoachGroupFragment extends LazyFragment implements ReadyCheckable {

    private MVCHelper<List<IMultiType>> mvcHelper;
    private NBACoachGroupAdapter adapter;
    private PullToRefreshRecylerview pullToRefreshView;
    private RecyclerView recyclerView;
    /**
     * Set on the first resume, so the enter event is sent once per fragment instance; later
     * resumes only set the activity's source label again.
     */
    private boolean statisticsStarted;
    /**
     * Time of the latest resume in milliseconds; onPauseLazy uses it to measure how long the page
     * was shown.
     */
    private long pageStartTime;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);

        initViews();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the helper created in loadData, so this relies on onCreateViewLazy having run
        // first.
        mvcHelper.destory();
    }

    private void initViews() {
        pullToRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // Pull gestures are turned off because the list loads once and has no further pages.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NBACoachGroupAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        final String url = getArguments().getString("url");

        // The helper needs the recyclerView built in initViews, so loadData must run after it.
        mvcHelper = new MVCNormalHelper<List<IMultiType>>(recyclerView, new LoadingViewFactory());
        mvcHelper.setDataSource(new CoachGroupDataSource(url));
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    public static NBACoachGroupFragment newInstance(String url) {
        NBACoachGroupFragment fragment = new NBACoachGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads the whole list in one request; loadMore returns null and hasMore returns false, so
     * there is never a second page.
     */
    public static class CoachGroupDataSource implements IDataSource<List<IMultiType>> {
        private String url;

        public CoachGroupDataSource(String url) {
            this.url = url;
        }

        @Override
        public List<IMultiType> refresh() throws Exception {
            try {
                Response response = HttpClientProvider.newCallBuilder().url(url).execute();
                if (!response.isSuccessful()) {
                    // The body is not read on this path, so the response is closed here.
                    response.close();
                    return null;
                } else {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    // This is read before the status check, so a response without a data object
                    // throws, lands in the catch block and returns null.
                    JSONObject object = jsonObject.getJSONObject("data");
                    int status = jsonObject.optInt("status");
                    if (status != 1) {
                        return null;
                    }
                    JSONArray staff = object.optJSONArray("staff");
                    List<IMultiType> datas = new ArrayList<IMultiType>();
                    if (staff == null || staff.length() == 0) {
                        return datas;
                    }
                    // Only the first staff entry is read, and its list holds the groups. For
                    // example, group A with members a1 and a2 and group B with member b1 become
                    // rows A, a1, a2, B, b1.
                    JSONArray staffList = staff.getJSONObject(0).getJSONArray("list");
                    for (int i = 0; i < staffList.length(); i++) {
                        // each group is followed by its members
                        JSONObject group = staffList.getJSONObject(i);
                        // Each JSON object is turned back into a string and parsed by Gson into
                        // its row type; groups and members share one IMultiType list so the
                        // adapter can choose a view per row.
                        CoachGroup coachGroup = GsonUtils.fromJson(group.toString(), CoachGroup.class);
                        datas.add(coachGroup);
                        // getJSONArray throws if a group has no list, which ends the whole load
                        // with null rather than skipping that group.
                        JSONArray members = group.getJSONArray("list");
                        for (int j = 0; j < members.length(); j++) {
                            JSONObject member = members.getJSONObject(j);
                            CoachGroup.Member coachMember = GsonUtils.fromJson(member.toString(), CoachGroup.Member.class);
                            datas.add(coachMember);
                        }
                    }
                    return datas;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public List<IMultiType> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

    }

    /**
     * Sends the enter event with values taken from the host activity, then stores a source label
     * built from the same tab value; nothing happens when the host is another activity type.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.trackEvent("教练资料页", "进入页面", new StatisticsParams()
                    .setFrom(baseDataActivity.getFrom())
                    .setId(baseDataActivity.getEventAction())
                    .setName(baseDataActivity.getShareContent())
                    .setTab(baseDataActivity.initSwipeBack())
                    .setType("basketball"));
            baseDataActivity.setFrom2("教练资料页_" + baseDataActivity.initSwipeBack());
        }
    }

    @Override
    public boolean isReady() {
        // canScrollVertically(-1) is false only when the list cannot scroll further up, meaning it
        // is at its top.
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        //统计
        pageStartTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            // Later resumes skip the enter event but still restore this page's source label on the
            // activity.
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity baseActivity = (BaseDataActivity) getActivity();
                baseActivity.setFrom2("教练资料页_" + baseActivity.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        //统计
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            // The exit event uses the referrer and the page id, not the from and tab values that
            // the enter event sends.
            String durations = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
            StatisticsReporter.trackEvent("教练资料页", "退出页面", new StatisticsParams()
                    .setFrom(baseDataActivity.getFromReferrer())
                    .setId(baseDataActivity.getEventAction())
                    .setName(baseDataActivity.getShareContent())
                    .setTab(baseDataActivity.getPageId())
                    .setDuration(durations)
                    .setType("basketball"));
        }
    }
}
