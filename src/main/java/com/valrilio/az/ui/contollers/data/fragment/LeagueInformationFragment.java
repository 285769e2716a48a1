/*
 * Lazily loaded fragment that shows one league's information sections for a chosen year in a
 * three-column grid. newInstance stores the league and year in the arguments. initEvent builds the
 * grid, the adapter and the status layout, and initData then reads the arguments and calls
 * loadData3. loadData3 fetches the address built from the league url and the year, flattens the
 * JSON into section titles, each followed by its entries, and shows a loading, empty, failure or
 * content state. onDataYear swaps the year and reloads, and the lazy start and stop callbacks
 * report enter and exit events with the time spent. Most methods first ask PatchProxy whether a
 * patch handles the call and return its result when it does.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentLeagueInformationBinding;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.LeagueInformationCommon;
import com.valrilio.az.entries.data.LeagueInformationPlayer;
import com.valrilio.az.entries.data.LeagueInformationStatistics;
import com.valrilio.az.entries.data.LeagueInformationTeam;
import com.valrilio.az.entries.data.LeagueInformationTitle;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.az.ui.contollers.data.DataYearListener;
import com.valrilio.az.ui.contollers.data.LeagueHolder;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.data.adapter.LeagueInformationAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ShareHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.call.callback.HttpCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LeagueInformationFragment extends BaseExtLazyFragment<FragmentLeagueInformationBinding> implements DataYearListener, LeagueHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps the recycler view to switch between the loading, empty, failure and content views. It
     * is created in initEvent and used by loadData3 for every state change.
     */
    private StatusLayoutManager statusLayout;
    /**
     * Year the data is requested for. It is set from the arguments and replaced by onDataYear.
     */
    private String year;
    private LeagueInformationAdapter adapter;
    private DataLeague.DataLeagueList league;
    /**
     * Page label used as the first argument of the enter and exit reports. It is a fixed label
     * when the host is DataMoreActivity and empty otherwise.
     */
    private String from;
    /**
     * Time the fragment last became visible; onFragmentStopLazy measures the stay from this value.
     */
    private long startTime;
    private GridLayoutManager layoutManager;

    /**
     * The arguments keep the league and year across fragment recreation, and initData reads them
     * back under the same keys.
     */
    public static LeagueInformationFragment newInstance(DataLeague.DataLeagueList league, String year) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{league, year}, null, changeQuickRedirect, true, 8971, new Class[]{DataLeague.DataLeagueList.class, String.class}, LeagueInformationFragment.class);
        if (result.isSupported) {
            return (LeagueInformationFragment) result.result;
        }
        LeagueInformationFragment fragment = new LeagueInformationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("obj", league);
        arguments.putString("data_string_year", year);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without arguments there is no league to load, so nothing is fetched and the fields stay
        // unset.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        league = (DataLeague.DataLeagueList) arguments.getSerializable("obj");
        year = arguments.getString("data_string_year");
        from = "";
        if (getActivity() instanceof DataMoreActivity) {
            from = "榜单排名";
        }
        // loadData3 uses statusLayout and adapter, so initEvent must already have run before this
        // point.
        loadData3();
    }

    @Override
    public void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initEvent();

        layoutManager = new GridLayoutManager(getContext(), 3);
        // Section titles (view type 1) span the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8983, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Each entry takes one column. A section of five entries therefore lays out as a
                // title row, then a row of three entries, then a row of two.
                if (adapter.getItemViewTypeHF(position) == 1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        adapter = new LeagueInformationAdapter();
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 8984, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The tapped row is looked up by position in the adapter's list. Only
                // LeagueInformationCommon rows navigate, and that includes the player, team and
                // statistics rows; rows of any other type are ignored.
                IMultiType multiType = LeagueInformationFragment.this.adapter.getDataList().get(position);
                if (multiType instanceof LeagueInformationCommon) {
                    String url = ((LeagueInformationCommon) multiType).getUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    // Opens an in-app screen when the address maps to one; otherwise it opens the
                    // web view with the fixed source label.
                    if (!WebToAppPage.openLocalPage(LeagueInformationFragment.this.getActivity(),url)) {
                        WebActivity.open(getActivity(), url, "榜单排名");
                    }

                }
            }
        });
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setLayoutManager(layoutManager);
        statusLayout = new StatusLayoutManager(binding.recyclerView);
    }

    @Override
    public void initListener() {

    }

    private void loadData3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request address combines the league's base url with the selected year, so league
        // must be non-null here.
        String url = DataFragmentUtils.buildDataWebUrl(league.url, year);
        HttpClientProvider.newCallBuilder()
                .url(url).build()
                .execute(new HttpCallback() {})
                .map(new Function<String, List<IMultiType>>() {
                    @Override
                    public List<IMultiType> apply(String response) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8990, new Class[]{String.class}, List.class);
                        if (result.isSupported) {
                            return (List) result.result;
                        }
                        // Parsing runs inside the Rx chain. When parseSections returns null,
                        // RxJava 2's map signals a NullPointerException, which reaches the failure
                        // consumer below.
                        return parseSections(response);
                    }
                }).compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 8989, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading view appears as soon as the request is subscribed, before
                        // any response arrives.
                        statusLayout.showLoading();
                    }
                })
                .as(RxUtils.autoDispose(this))
                .subscribe(new Consumer<List<IMultiType>>() {
                    @Override
                    public void accept(List<IMultiType> dataList) throws Exception {
                        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 8985, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An empty result shows the empty view with a tap action that runs
                        // loadData3 again for the current year.
                        if (CollectionUtils.isEmpty(dataList)) {
                            statusLayout.showEmptyWithAction("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8986, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    loadData3();
                                }
                            });
                            return;
                        }
                        // Shows the content and replaces the adapter's list in full; results are
                        // never appended.
                        statusLayout.showContent();
                        adapter.setDataList(dataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8987, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Request and mapping failures show the error view, and its retry action
                        // runs loadData3 again.
                        statusLayout.showFailResources(R.string.load_error, R.string.refresh_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8988, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadData3();
                            }
                        });
                    }
                });
    }

    /**
     * Expects a JSON object whose data array holds sections, each with a title, a type and a list.
     * Every section becomes one LeagueInformationTitle followed by its parsed entries. For
     * example, sections of 3 and 2 entries yield 7 rows: a title, 3 entries, a title, then 2
     * entries. Any exception, such as one from a missing data or list array, is caught, and the
     * method returns null instead of a partial list.
     */
    private List<IMultiType> parseSections(String response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8979, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            List<IMultiType> multiTypes = new ArrayList<>();

            JSONObject json = JsonUtils.parseJsonObject(response);
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                String title = item.getString("title");
                String type = item.getString("type");
                JSONArray list = item.getJSONArray("list");

                LeagueInformationTitle multiType = new LeagueInformationTitle();
                multiType.setTitle(title);
                multiTypes.add(multiType);
                multiTypes.addAll(parseItems(type,list));
            }
            return multiTypes;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * type picks the row class: player, team or statistics, with the base entry class for any
     * other value. The field mapping is the same for all classes: small becomes the title and
     * small2 becomes the subtitle.
     */
    private List<IMultiType> parseItems(String type, JSONArray array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, array}, this, changeQuickRedirect, false, 8980, new Class[]{String.class, JSONArray.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<IMultiType> multiTypes = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            LeagueInformationCommon entity = null;
            if (TextUtils.equals(type, "player")) {
                entity = new LeagueInformationPlayer();
            }
            else if (TextUtils.equals(type, "team")) {
                entity = new LeagueInformationTeam();
            }
            else if (TextUtils.equals(type, "statistics")) {
                entity = new LeagueInformationStatistics();
            }
            else {
                entity = new LeagueInformationCommon();
            }

            entity.setLogo(item.getString("logo"));
            entity.setName(item.getString("name"));
            entity.setTitle(item.getString("small"));
            entity.setSubTitle(item.getString("small2"));
            entity.setUrl(item.getString("url"));
            // groupPosition is the entry's index within its own section. It restarts at 0 for each
            // section and is not the entry's position in the flat list.
            entity.setGroupPosition(i);

            multiTypes.add(entity);
        }
        return multiTypes;
    }

    @Override
    public void onDataYear(String year) {
        if (PatchProxy.proxy(new Object[]{year}, this, changeQuickRedirect, false, 8982, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.year = year;
        loadData3();
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // The start time is recorded first so the exit event can report how long the fragment
        // stayed visible.
        startTime = System.currentTimeMillis();
        // The parameters carry the host activity's current source label and are passed to
        // DataMoreActivity's applyStatistics before the report.
        StatisticsParams params = new StatisticsParams(getFrom(), null, "资料", null, null);
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).applyStatistics(params);
        }
        Analytics.StatisticsReporter.report(from, "进入页面", params);
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        long endTime = System.currentTimeMillis();
        // The duration covers the time since the last onFragmentStartLazy call.
        String duration = Analytics.StatisticsReporter.formatDuration(startTime, endTime);
        StatisticsParams params = new StatisticsParams(getFrom(), duration, "资料", null, null);
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).applyStatistics(params);
        }
        Analytics.StatisticsReporter.report(from, "退出页面", params);

        // After the exit report, the host's source label is set to a fixed value, which later
        // getFrom calls in this fragment then read back.
        if (getActivity() instanceof DataMoreActivity) {
            ((DataMoreActivity) getActivity()).setFrom("资料");
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Binds the share helper to this fragment and its activity again on every resume.
        ShareHelper.getInstance().bindFragment(getActivity(), this);
    }

    @Override
    public FragmentLeagueInformationBinding createBinding() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8972, new Class[0], FragmentLeagueInformationBinding.class);
        if (result.isSupported) {
            return (FragmentLeagueInformationBinding) result.result;
        }
        return FragmentLeagueInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public DataLeague.DataLeagueList getLeague() {
        return league;
    }

    @Override
    public void setLeague(DataLeague.DataLeagueList league) {

    }
    /**
     * Source label taken from a DataMoreActivity host; any other host gives an empty string.
     */
    private String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8977, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getActivity() instanceof DataMoreActivity ? ((DataMoreActivity) getActivity()).getFrom() : "";
    }
}
