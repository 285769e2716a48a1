/*
 * Builds the football player statistics page, which shows for each team a name, a logo, a
 * horizontal strip of stat tabs, a list of player names and a grid of that team's data.
 * onCreateViewLazy inflates the layout and calls initViews, and bindEntry does nothing for any
 * adapter that initViews has not yet created. bindEntry pushes one FootballTotalEntry into every
 * adapter, gives both TabAdapters the same tab list and hands each FootballTeamDataAdapter the
 * items of its side's selected tab. After that, a tab click changes the selection and feeds the
 * new items straight to its team data adapter. showMessage and resetState switch the
 * StatusLayoutManager between loading, empty and content, and onConfigurationChanged recomputes
 * sizes for all four list adapters.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.FootballData;
import com.valrilio.az.entries.detail.count.football.FootballTabsData;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class FootBallPlayersDataFragment extends BaseCountFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView player1NamesRecycler;
    private RecyclerView player2NamesRecycler;
    private RecyclerView team1DataRecycler;
    private RecyclerView team2DataRecycler;
    private RecyclerView hostTabRecycler; //主队球员数据的Tab
    private RecyclerView visitTabRecycler; //客队球员数据的Tab
    private ImageView hostLogoView; //主队球标
    private ImageView visitLogoView; //客队球标
    /**
     * Name and data adapters come in host and visit pairs, and each pair is filled together in
     * bindEntry and resized together in onConfigurationChanged.
     */
    private FootballPlayerAdapter hostPlayerAdapter;
    private FootballPlayerAdapter visitPlayerAdapter;
    private FootballTeamDataAdapter hostTeamDataAdapter;
    private FootballTeamDataAdapter visitTeamDataAdapter;
    /**
     * Each TabAdapter keeps the same-side team data adapter so that a click can push the chosen
     * tab's items to it directly.
     */
    private TabAdapter hostTabAdapter;
    private TabAdapter visitTabAdapter;
    private TextView team1NameView;
    private TextView team2NameView;
    /**
     * This stays null until initViews runs, and resetState and showMessage return early while it
     * is null.
     */
    private StatusLayoutManager stateLayout;

    /**
     * Makes both tab strips horizontal lists. It reads hostTeamDataAdapter and
     * visitTeamDataAdapter, so it has to run after initViews creates them. If it ran earlier, the
     * TabAdapters would hold null and tab clicks would no longer update the data grids.
     */
    private void initTabRecyclers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hostTabRecycler = (RecyclerView) findViewById(R.id.rcy_host);
        hostTabRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        visitTabRecycler = (RecyclerView) findViewById(R.id.rcy_visit);
        visitTabRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        hostTabAdapter = new TabAdapter(getActivity(), hostTeamDataAdapter, true);
        visitTabAdapter = new TabAdapter(getActivity(), visitTeamDataAdapter, false);
        hostTabRecycler.setAdapter(hostTabAdapter);
        visitTabRecycler.setAdapter(visitTabAdapter);
    }

    /**
     * Looks up and wires every view in the inflated layout and creates all adapters. It leaves the
     * status layout in loading until resetState or showMessage changes it.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        player1NamesRecycler = (RecyclerView) findViewById(R.id.count_player1Names_recyclerView);
        player2NamesRecycler = (RecyclerView) findViewById(R.id.count_player2Names_recyclerView);
        team1DataRecycler = (RecyclerView) findViewById(R.id.count_team1Data_recyclerView);
        team2DataRecycler = (RecyclerView) findViewById(R.id.count_team2Data_recyclerView);

        // The two data grids share one view pool and the two name lists share another, so scrapped
        // views can be reused across the host and visit sides. The caps limit how many views of
        // view type 0 and 1 each pool keeps.
        RecyclerView.RecycledViewPool team1DataRecyclerViewPool = new RecyclerView.RecycledViewPool();
        RecyclerView.RecycledViewPool playersRecyclerViewPool = new RecyclerView.RecycledViewPool();
        team1DataRecyclerViewPool.setMaxRecycledViews(0, 100);
        team1DataRecyclerViewPool.setMaxRecycledViews(1, 1000);
        playersRecyclerViewPool.setMaxRecycledViews(0, 10);
        playersRecyclerViewPool.setMaxRecycledViews(1, 100);

        team1DataRecycler.setRecycledViewPool(team1DataRecyclerViewPool);
        team2DataRecycler.setRecycledViewPool(team1DataRecyclerViewPool);

        player1NamesRecycler.setRecycledViewPool(playersRecyclerViewPool);
        player2NamesRecycler.setRecycledViewPool(playersRecyclerViewPool);

        // All four lists neither dispatch nested scroll events nor take focus.
        team1DataRecycler.setNestedScrollingEnabled(false);
        team2DataRecycler.setNestedScrollingEnabled(false);
        player1NamesRecycler.setNestedScrollingEnabled(false);
        player2NamesRecycler.setNestedScrollingEnabled(false);

        team1DataRecycler.setFocusable(false);
        team2DataRecycler.setFocusable(false);
        player1NamesRecycler.setFocusable(false);
        player2NamesRecycler.setFocusable(false);

        team1NameView = (TextView) findViewById(R.id.count_team1Name_textView);
        team2NameView = (TextView) findViewById(R.id.count_team2Name_textView);
        // team1Name and team2Name come from BaseCountFragment and are written here once. bindEntry
        // passes them again to the player adapters.
        team1NameView.setText(team1Name);
        team2NameView.setText(team2Name);

        hostLogoView = (ImageView) findViewById(R.id.iv_host_icon);
        visitLogoView = (ImageView) findViewById(R.id.iv_visit_icon);

        // A horizontal GridLayoutManager with 11 spans stacks cells into 11 rows and adds columns
        // as items grow. The same manager is also handed to the data adapter.
        GridLayoutManager hostLayoutManager = new GridLayoutManager(getApplicationContext(), 11, RecyclerView.HORIZONTAL, false);
        team1DataRecycler.setHasFixedSize(true);
        team1DataRecycler.setLayoutManager(hostLayoutManager);
        hostTeamDataAdapter = new FootballTeamDataAdapter(hostLayoutManager, inflater, "");
        team1DataRecycler.setAdapter(hostTeamDataAdapter);

        GridLayoutManager visitLayoutManager = new GridLayoutManager(getApplicationContext(), 11, RecyclerView.HORIZONTAL, false);
        team2DataRecycler.setLayoutManager(visitLayoutManager);
        visitTeamDataAdapter = new FootballTeamDataAdapter(visitLayoutManager, inflater, "");
        team2DataRecycler.setAdapter(visitTeamDataAdapter);
        team2DataRecycler.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        player1NamesRecycler.setLayoutManager(gridLayoutManager);
        // Both name adapters receive the lower-cased match value, so match must be non-null at
        // this point or toLowerCase throws.
        hostPlayerAdapter = new FootballPlayerAdapter(getActivity(), inflater, match.toLowerCase());
        player1NamesRecycler.setAdapter(hostPlayerAdapter);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
        player2NamesRecycler.setLayoutManager(gridLayoutManager1);
        visitPlayerAdapter = new FootballPlayerAdapter(getActivity(), inflater, match.toLowerCase());
        player2NamesRecycler.setAdapter(visitPlayerAdapter);

        // This call must follow the creation of both team data adapters above.
        initTabRecyclers();

        // Loading is shown at once and the layout type is set for a second-level detail tab.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.linearLayout));
        stateLayout.showLoading();
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    /**
     * Switches to the real content and calls restorePadding, which pairs with the savePadding call
     * in onCreateViewLazy. It does nothing before initViews.
     */
    public void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13209, new Class[0], Void.TYPE).isSupported || stateLayout == null) {
            return;
        }
        stateLayout.showContent();
        restorePadding();
    }

    /**
     * An empty or null message shows the loading view. Any other text shows the empty view with
     * that text, the theme's empty drawable and no action. In both cases adjustContentLayout is
     * applied to the view now shown.
     */
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13210, new Class[]{String.class}, Void.TYPE).isSupported || stateLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            stateLayout.showLoading();
            adjustContentLayout(stateLayout.getLoadingView());
        } else {
            int drawable = ThemeResolver.getThemeResourceId(getContext(), R.attr.empty);
            stateLayout.showEmptyWithAction(message, drawable, null);
            adjustContentLayout(stateLayout.getEmptyView());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 13214, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // After the superclass call, this returns if the views are not built yet or activity7 is
        // null.
        if (player1NamesRecycler == null || activity7 == null) {
            return;
        }
        // The width comes from the first value of getRealMetrics2 when that method returns a
        // non-empty array, and from getScreenWidth otherwise.
        int width = 0;
        int[] realSize = ScreenUtils2.getRealMetrics2((Context) activity7);
        if (realSize != null && realSize.length > 0) {
            width = realSize[0];
        } else {
            width = ScreenUtils2.getScreenWidth(activity7);
        }
        int position;
        // position is 100dp converted to pixels in landscape and 60dp in portrait. Landscape also
        // calls applyLandscapeMode before the conversion.
        if (ScreenUtils2.isLandscape(activity7)) {
            ScreenUtils2.applyLandscapeMode(activity7);
            position = ScreenUtils2.dpToPx(getApplicationContext(), 100);
        } else {
            position = ScreenUtils2.dpToPx(getApplicationContext(), 60);
        }
        // Both sides get identical treatment: name adapters take position, data adapters take
        // position and width, and each adapter gets a full rebind. bindHeaderViews then runs on
        // the status layout.
        hostPlayerAdapter.onItemChanged(position);
        hostPlayerAdapter.notifyDataSetChanged();

        visitPlayerAdapter.onItemChanged(position);
        visitPlayerAdapter.notifyDataSetChanged();

        hostTeamDataAdapter.updateColumnWidth(position, width);
        hostTeamDataAdapter.notifyDataSetChanged();

        visitTeamDataAdapter.updateColumnWidth(position, width);
        visitTeamDataAdapter.notifyDataSetChanged();
        bindHeaderViews(stateLayout);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13206, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // initViews finds its views in the layout inflated here, so setContentView has to come
        // first.
        setContentView(R.layout.item_football_count_table);
        savePadding();
        initViews();
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
    }

    /**
     * Pushes one entry into every adapter. A null entry, or adapters not created yet, leaves the
     * views unchanged.
     */
    public void bindEntry(FootballTotalEntry entry) {
        List<FootballData> hostDatas;
        List<FootballData> visitDatas;
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 13212, new Class[]{FootballTotalEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entry != null && hostTabAdapter != null) {
            // Both strips get the same tab list. setDatas copies the list into each adapter's own
            // list and keeps each side's selection by name, so host and visit can sit on different
            // tabs.
            hostTabAdapter.setDatas(entry.mTabsDatas);
            visitTabAdapter.setDatas(entry.mTabsDatas);
            hostTabAdapter.notifyDataSetChanged();
            visitTabAdapter.notifyDataSetChanged();
        }
        if (entry != null && hostLogoView != null && visitLogoView != null) {
            loadLogo(hostLogoView, entry.hostLogo);
            loadLogo(visitLogoView, entry.visitLogo);
        }

        // Tabs are set before this step because getSelectedItems reads the selection that setDatas
        // has just resolved. Without a tab adapter, an empty item list is passed instead. A null
        // host or visit data list skips only that side.
        if (hostPlayerAdapter != null && hostTeamDataAdapter != null && entry != null && (hostDatas = entry.mHostDatas) != null) {
            hostPlayerAdapter.setPlayers(hostDatas, team1Name);
            hostTeamDataAdapter.setDataAndTabs(entry.mHostDatas, hostTabAdapter == null ? new ArrayList<FootballTabsData.FootballTabsDataItem>() : hostTabAdapter.getSelectedItems());
        }

        if (visitPlayerAdapter != null && visitTeamDataAdapter != null && entry != null && (visitDatas = entry.mVisitDatas) != null) {
            visitPlayerAdapter.setPlayers(visitDatas, team2Name);
            visitTeamDataAdapter.setDataAndTabs(entry.mVisitDatas, (visitTabAdapter == null ? new ArrayList<FootballTabsData.FootballTabsDataItem>() : visitTabAdapter.getSelectedItems()));
        }
    }

    /**
     * Loads the url only while the view is not yet visible, then makes the view visible. The first
     * non-empty url therefore sticks, and later calls for a visible view do nothing. An empty or
     * null url leaves the view as it is.
     */
    private void loadLogo(ImageView imageView, String url) {
        if (PatchProxy.proxy(new Object[]{imageView, url}, this, changeQuickRedirect, false, 13213, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView.getVisibility() != View.VISIBLE) {
            ImageLoader.loadImage(imageView, url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives one team's tab strip. It binds each FootballTabsData name as a clickable label,
     * highlights the selected one and forwards that tab's item list to its team data adapter.
     */
    public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<FootballTabsData> tabs = new ArrayList<>();
        /**
         * selectedName lets setDatas find the same tab again in new data, while selectedIndex is
         * the position currently highlighted.
         */
        private String selectedName = "";
        private int selectedIndex = 0;
        /**
         * The normal and selected text and background colors are resolved once, from the theme and
         * resources, when the adapter is built.
         */
        private final int textColorNormal;
        private final int textColorSelected;
        private final int bgColorNormal;
        private final int bgColorSelected;
        private FootballTeamDataAdapter teamDataAdapter;
        /**
         * isHost only chooses the side label sent with the click statistics event.
         */
        private boolean isHost;

        public TabAdapter(Context context, FootballTeamDataAdapter dataAdapter, boolean host) {
            this.teamDataAdapter = dataAdapter;
            textColorNormal = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_b2b2b2);
            textColorSelected = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            bgColorNormal = context.getResources().getColor(R.color.color_00000000);
            bgColorSelected = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
            isHost = host;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13216, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The position goes into the view's tag so that the single shared click listener can
            // tell which tab was tapped. Colors follow selectedIndex, so notifyDataSetChanged
            // repaints the highlight.
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_name);
            textView.setText(tabs.get(position).getName());
            textView.setTag(position);
            textView.setOnClickListener(itemClickListener);
            textView.setTextColor(position == selectedIndex ? textColorSelected : textColorNormal);
            textView.setBackgroundColor(position == selectedIndex ? bgColorSelected : bgColorNormal);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13215, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the tab
            // layout inflated with the fragment's inflater.
            return (RecyclerView.ViewHolder) (proxyResult.isSupported ? proxyResult.result : new RecyclerView.ViewHolder(FootBallPlayersDataFragment.this.inflater.inflate(R.layout.tab_detail_football_data_tab, parent, false)) {
            });
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13217, new Class[0], Integer.TYPE);
            return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : tabs.size();
        }

        /**
         * A null list keeps the current tabs but still re-resolves the selection. The loop does
         * not stop at a match, so with duplicate names the last one wins. For example, with tabs
         * A, B and C and B selected, new data C, B gives selectedIndex 1. If the name is absent,
         * tab 0 is selected and its name is remembered. With no tabs, selectedName is left as it
         * was.
         */
        public void setDatas(List<FootballTabsData> datas) {
            if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 13219, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (datas != null) {
                tabs.clear();
                tabs.addAll(datas);
            }
            boolean find = false;
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getName(), selectedName)) {
                    selectedIndex = i;
                    find = true;
                }
            }
            if (!find) {
                selectedIndex = 0;
                if (tabs.size() > 0) {
                    selectedName = tabs.get(0).getName();
                }
            }
            notifyDataSetChanged();
        }

        public List<FootballTabsData.FootballTabsDataItem> getSelectedItems() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13218, new Class[0], List.class);
            // Returns the selected tab's own list, not a copy, or a new empty list when there are
            // no tabs.
            return proxyResult.isSupported ? (List) proxyResult.result : tabs.size() > 0 ? tabs.get(selectedIndex).getList() : new ArrayList<FootballTabsData.FootballTabsDataItem>();
        }

        /**
         * One listener serves every tab. A click stores the label text and tag position as the new
         * selection and sends that tab's items to the team data adapter. It then repaints the
         * strip and reports a statistics event naming the tab, with the left label for the host
         * strip and the right label for the visit strip.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13220, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (view.getId() == R.id.tv_name && view instanceof TextView) {
                    selectedName = ((TextView) view).getText().toString();
                    selectedIndex = (int) view.getTag();
                    if (teamDataAdapter != null) {
                        teamDataAdapter.setTabs(getSelectedItems());
                    }
                    notifyDataSetChanged();
                    StatisticsReporter.onEvent("内页数据", "点击" + selectedName, new StatisticsParams(null, null, isHost ? "左" : "右", null));
                }
            }
        };
    }
}
