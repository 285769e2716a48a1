/*
 * Shows a basketball shot heat map for one match, filtered by period, by a chosen player on each
 * side and by two host toggles. bindData stores the incoming shot entries and player lists;
 * setupChart then renders on a background task, where buildHeatPoints snapshots the shots, adds
 * overtime tabs when it meets a period above 4, turns percentage positions into view pixels and
 * hands the points to the inherited hotMapConfig, which draws the bitmap. Tab selection, the
 * player picker and the host toggles each change the filter state and start a new render. Every
 * method first lets PatchProxy take the call and returns early when it reports the call as
 * supported.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.data.Data2;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.az.entries.detail.count.basketball.BasketballHotPointEntry;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.ui.contollers.detail.count.nba.BaseNbaHotMapFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PeriodTabAdapter;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.count.HeatMapPoint;
import com.valrilio.az.ui.views.image.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class NewNbaHotMapFragment extends BaseNbaHotMapFragment implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollIndicatorView periodIndicator;
    private NetworkImageView hostLogoView;
    private NetworkImageView visitLogoView;
    private CheckedTextView hostSelector;
    private CheckedTextView visitSelector;

    /**
     * Raw shot entries from the latest bindData; guarded by its own monitor because the render
     * task copies it off the UI thread.
     */
    private final List<BasketballHotPointEntry> hotPoints = new ArrayList<>();

    /**
     * The whole-game tab must stay last, because index size()-1 is the one mapped to
     * selectedPeriod 0.
     */
    private final String[] periodLabels = {"1ST", "2ND", "3RD", "4TH", "全场"};

    /**
     * Synchronized because buildHeatPoints can insert overtime labels from the background task
     * while the UI thread reads it through the adapter.
     */
    private final List<String> periodList = Collections.synchronizedList(new ArrayList<>());

    /**
     * 0 means whole game; any other value is a period number compared as text with each entry's
     * period.
     */
    private int selectedPeriod = 0; //0为全场

    private PeriodTabAdapter periodAdapter;
    private LinearLayout hostFillLayout;
    private LinearLayout hostEmptyLayout;

    /**
     * Value1 holds player ids and value2 display names, matched by index; the picker shows value2
     * and stores the id from value1 at the same position.
     */
    private Data2<List<String>, List<String>> hostPlayers = new Data2<>();
    private Data2<List<String>, List<String>> visitPlayers = new Data2<>();

    /**
     * "0" means no player filter, so every shot of that side passes.
     */
    private String hostPlayerId = "0";
    private String visitPlayerId = "0";

    /**
     * Latest render; an unfinished one is cancelled before a new one starts.
     */
    private AsyncTask<?, ?, ?> renderTask;
    /**
     * Bitmap currently on screen, kept so it can be recycled once a newer one replaces it.
     */
    private Bitmap heatMapBitmap;

    private OptionsPickerView<String> pickerView;
    /**
     * 1 when the picker edits the host player, 2 for the visitor; onClick sets it before showing
     * the picker.
     */
    private int pickerTarget = 0;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        periodIndicator = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        hostSelector = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no2);
        visitSelector = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no3);

        hostSelector.setOnClickListener(this);
        visitSelector.setOnClickListener(this);

        hostLogoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_host_logo_iv);
        visitLogoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_visit_logo_iv);

        logoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_host_logo_bg_iv);
        mapImage = (ImageView) findViewById(R.id.item_count_heatmap_image);
        mapOverlay = (ImageView) findViewById(R.id.item_count_heatmap_image_bg);

        hostFillLayout = (LinearLayout) findViewById(R.id.item_count_heatmap_baskball_host_fill);
        hostEmptyLayout = (LinearLayout) findViewById(R.id.item_count_heatmap_baskball_host_empty);

        // Both host toggles start selected, so buildHeatPoints first passes true for all four host
        // flags.
        hostFillLayout.setSelected(true);
        hostEmptyLayout.setSelected(true);

        periodList.clear();
        periodList.addAll(Arrays.asList(periodLabels));
        periodAdapter = new PeriodTabAdapter(periodList);
        periodIndicator.setAdapter(periodAdapter);
        // Starts on the whole-game tab to match the initial selectedPeriod of 0.
        periodIndicator.setCurrentItem(periodList.size() - 1); //默认选中全场

        hostFillLayout.setOnClickListener(this);
        hostEmptyLayout.setOnClickListener(this);

        loadLogo(matchType, hostLogoView, team1Logo);
        loadLogo(matchType, logoView, team1Logo);
        loadLogo(matchType, visitLogoView, team2Logo);

        emptyView = new StatusLayoutManager(new ViewLayoutSwitcher(findViewById(R.id.linearLayout)));
        emptyView.showLoading();
        emptyView.setLayoutType(LayoutType.DETAIL_SECOND_TAB);

        periodIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, select, preSelect}, this, changeQuickRedirect, false, 14354, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: with the five default tabs, index 4 gives 0 (whole game) and index 2
                // gives period 3; after "+1" is inserted at index 4, that tab gives period 5.
                if (select == periodList.size() - 1) { //全场
                    selectedPeriod = 0;
                } else {
                    selectedPeriod = select + 1;
                }
                // getHeatPoints builds points on the UI thread, and may insert overtime tabs
                // there, before setupChart rebuilds them in the background.
                hotMapConfig.setHotPoints(getHeatPoints());
                setupChart();
            }
        });
    }

    @Override
    public void setupChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no shots stored nothing is rendered and the previous image stays.
        if (hotPoints.isEmpty()) return;
        // Cancelling the older task stops a slower, outdated render from following the newer one.
        if (renderTask != null && renderTask.getStatus() != AsyncTask.Status.FINISHED) {
            renderTask.cancel(true);
        }
        renderTask = new AsyncTask<Void, Void, Bitmap>() {
            private boolean shouldScrollToLast = false;
            @Override
            public void onPreExecute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14359, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPreExecute();
                // Read on the UI thread before any overtime insertion moves the whole-game tab
                // away from the last index.
                shouldScrollToLast = periodIndicator.getCurrentItem() == periodList.size() - 1;
            }

            @Override
            public Bitmap doInBackground(Void... voids) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 14360, new Class[]{Void[].class}, Bitmap.class);
                if (proxyResult.isSupported) {
                    return (Bitmap) proxyResult.result;
                }
                // Runs off the UI thread; it may grow periodList, so the adapter must only be told
                // through publishProgress.
                Pair<Boolean, List<HeatMapPoint>> result = buildHeatPoints();
                //只有当周期列表有更新时，才更新列表控件
                if (result.first != null && result.first) {
                    publishProgress();
                }
                // The points just built replace any set earlier, so the bitmap reflects the
                // filters read in this run.
                hotMapConfig.setHotPoints(result.second);
                return hotMapConfig.renderBitmap();
            }

            @Override
            public void onProgressUpdate(Void... values) {
                if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 14361, new Class[]{Void[].class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressUpdate(values);
                // Re-selecting the last index keeps whole game chosen, since inserting "+1" pushed
                // that tab from index 4 to 5.
                periodAdapter.notifyDataSetChanged();
                if (shouldScrollToLast) { //保持在全场
                    periodIndicator.setCurrentItem(periodList.size() - 1);
                }
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14362, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bitmap != null) {
                    mapImage.setImageBitmap(bitmap);
                }
                // The old bitmap is recycled only after the new one is set on the image view, and
                // the new one is kept for the next render to recycle.
                if (heatMapBitmap != null) {
                    heatMapBitmap.recycle();
                    heatMapBitmap = null;
                }
                heatMapBitmap = bitmap;
            }
        }.execute();
    }

    private List<HeatMapPoint> getHeatPoints() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14352, new Class[0], List.class);
        // Returns only the points; the flag saying whether tabs changed is dropped here.
        return proxy.isSupported ? (List) proxy.result : buildHeatPoints().second;
    }

    private Pair<Boolean, List<HeatMapPoint>> buildHeatPoints() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14353, new Class[0], Pair.class);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        boolean hasPeriodUpdate = false;
        List<HeatMapPoint> heatPoints = new ArrayList<>();
        // Copies the selected state of the two host toggles into the config, so each toggle
        // controls both the visible and the selected flag.
        if (hotMapConfig != null) {
            hotMapConfig.setHostFillVisible(hostFillLayout.isSelected());
            hotMapConfig.setHostFillSelected(hostFillLayout.isSelected());
            hotMapConfig.setHostEmptyVisible(hostEmptyLayout.isSelected());
            hotMapConfig.setHostEmptySelected(hostEmptyLayout.isSelected());
        }
        List<BasketballHotPointEntry> snapshot;
        // Copying under the lock lets the loop run without holding it while bindData refills the
        // list.
        synchronized (hotPoints) {
            snapshot = new ArrayList<>(hotPoints);
        }
        for (BasketballHotPointEntry point: snapshot) {
            String period = point.getPeriod();
            // Non-numeric periods never create tabs and only pass the filter when the whole game
            // is selected.
            if (StringUtil.isNumeric(period)) {
                int periodValue = Integer.parseInt(period);
                // Example: period "5" gives label "+1", inserted at index 4 just before the
                // whole-game tab; the list then has 6 entries, so the first four become "1" to
                // "4".
                if (periodValue - 4 > 0) {
                    String overTimeLabel = String.format("+%s", periodValue - 4);
                    if (!periodList.contains(overTimeLabel)) {
                        periodList.add(periodValue - 1, overTimeLabel);
                        if (periodList.size() > 5) {
                            for (int i = 0; i < 4; i++) {
                                periodList.set(i, String.valueOf(i + 1));
                            }
                        }
                        hasPeriodUpdate = true;
                    }
                }
            }
            // A shot passes when its period matches the selected one (or whole game is chosen) and
            // its player id matches the side's chosen id (or that id is "0").
            if (point.isHost) {
                //判断比赛周期
                if (selectedPeriod == 0 || (TextUtils.equals(period, String.valueOf(selectedPeriod)))) {
                    //判断球员ID
                    if (TextUtils.equals(hostPlayerId, "0") || TextUtils.equals(hostPlayerId, point.getPlayer_id())) {
                        // Example: if parsePercent yields 25 and viewWidth is 400, x is 25 / 100 ×
                        // 400 = 100 px; type "made" gives kind 1, anything else 2.
                        heatPoints.add(new HeatMapPoint((int) (parsePercent(point.getLeft()) / 100f * viewWidth),
                                (int) (parsePercent(point.getTop()) / 100f * viewHeight),
                                TextUtils.equals("made", point.getType()) ? 1 : 2, true));
                    }
                }
            } else {
                if (selectedPeriod == 0 || (TextUtils.equals(period, String.valueOf(selectedPeriod)))) {
                    //判断球员ID
                    if (TextUtils.equals(visitPlayerId, "0") || TextUtils.equals(visitPlayerId, point.getPlayer_id())) {
                        // In this branch point.isHost is false, so visitor points are marked as
                        // not host.
                        heatPoints.add(new HeatMapPoint((int) (parsePercent(point.getLeft()) / 100f * viewWidth),
                                (int) (parsePercent(point.getTop()) / 100f * viewHeight),
                                TextUtils.equals("made", point.getType()) ? 1 : 2, point.isHost));
                    }
                }
            }
        }
        return new Pair<>(hasPeriodUpdate, heatPoints);
    }

    /**
     * Builds the player picker dialog once, with theme colours; onClick calls it when pickerView
     * is still null.
     */
    public void adjustMapSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int primary_color_f44236 = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        int bg_color = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(options1), Integer.valueOf(options2), Integer.valueOf(options3), view}, this, changeQuickRedirect, false, 14358, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses pickerTarget to decide which side's list the wheel position indexes into.
                switch (pickerTarget) {
                    case 1:
                        // Choosing the already active player does nothing; a new id updates the
                        // selector text, refilters the points and re-renders.
                        if (!TextUtils.equals(hostPlayerId, hostPlayers.getValue1().get(options1))) {
                            hostPlayerId = hostPlayers.getValue1().get(options1);
                            hostSelector.setText(hostPlayers.getValue2().get(options1));
                            hotMapConfig.setHotPoints(getHeatPoints());
                            setupChart();
                        }
                        break;
                    case 2:
                        if (!TextUtils.equals(visitPlayerId, visitPlayers.getValue1().get(options1))) {
                            visitPlayerId = visitPlayers.getValue1().get(options1);
                            visitSelector.setText(visitPlayers.getValue2().get(options1));
                            hotMapConfig.setHotPoints(getHeatPoints());
                            setupChart();
                        }
                        break;
                }
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14355, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TextView finishTv = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancleTv = (TextView) v.findViewById(R.id.tv_cancel);
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14356, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // returnData passes the current wheel position to the options listener
                        // above before the dialog closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14357, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        pickerView.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primary_color_f44236)
                .setBgColor(bg_color)
                .setDividerColor(ThemeResolver.getThemeColor(getActivity(),
                        R.attr.bg_color_ffffff_252525))
                .isDialog(true)
                .build();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14348, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == hostSelector) {
            // The picker is created on first use, so the player lists are read at the moment of
            // each click.
            if (pickerView == null) {
                adjustMapSize();
            }
            // With no names loaded the picker is not shown and pickerTarget keeps its old value.
            if (hostPlayers.getValue2() == null || hostPlayers.getValue2().isEmpty()) {
                return;
            }
            pickerView.setPicker(hostPlayers.getValue2());
            // The current id's index preselects the wheel; an id missing from the list gives -1.
            pickerView.setSelectOptions(hostPlayers.getValue1().indexOf(hostPlayerId));
            pickerTarget = 1;
            pickerView.show();
        } else if (v == visitSelector) {
            if (pickerView == null) {
                adjustMapSize();
            }
            if (visitPlayers.getValue2() == null || visitPlayers.getValue2().isEmpty()) {
                return;
            }
            pickerView.setPicker(visitPlayers.getValue2());
            pickerView.setSelectOptions(visitPlayers.getValue1().indexOf(visitPlayerId));
            pickerTarget = 2;
            pickerView.show();
        } else if (v == hostFillLayout) {
            // Flipping a toggle re-renders, and buildHeatPoints reads the new selected state into
            // the config.
            hostFillLayout.setSelected(!hostFillLayout.isSelected());
            setupChart();
        } else if (v == hostEmptyLayout) {
            hostEmptyLayout.setSelected(!hostEmptyLayout.isSelected());
            setupChart();
        }
    }

    /**
     * matchType picks the URL builder: 2, 1 and 4 use their own builders, anything else the
     * generic one; an empty name leaves the placeholder image.
     */
    public void loadLogo(int matchType, NetworkImageView logoView, String logoUrl) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(matchType), logoView, logoUrl}, this, changeQuickRedirect, false, 14346, new Class[]{Integer.TYPE, NetworkImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logoView.setDefaultImageResId(R.drawable.default_home);
        logoView.setErrorImageResId(R.drawable.default_home);
        if (!TextUtils.isEmpty(logoUrl)) {
            if (matchType == 2) {
                logoView.setImageUrl(ConfigManager.getConfig().getFootBallLogoUrl(logoUrl));
            } else if (matchType == 1) {
                logoView.setImageUrl(ConfigManager.getConfig().getNBALogoUrl(logoUrl));
            } else if (matchType == 4) {
                logoView.setImageUrl(ConfigManager.getConfig().getGameLogoUrl(logoUrl));
            } else {
                logoView.setImageUrl(ConfigManager.getConfig().getOtherLogoUrl(logoUrl));
            }
        }
    }

    /**
     * Unlike loadLogo, the string is used as the URL directly, and an empty one leaves the view
     * untouched.
     */
    public void loadImage(NetworkImageView logoView, String logoUrl) {
        if (PatchProxy.proxy(new Object[]{logoView, logoUrl}, this, changeQuickRedirect, false, 14347, new Class[]{NetworkImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            return;
        }
        logoView.setDefaultImageResId(R.drawable.default_home);
        logoView.setErrorImageResId(R.drawable.default_home);
        logoView.setImageUrl(logoUrl);
    }

    @Override
    public void bindData(BasketballTotalEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14350, new Class[]{BasketballTotalEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are not bound yet, so incoming data is ignored.
        if (mapImage == null) return;
        List<BasketballHotPointEntry> mHotPoint;
        if (data != null && data.teamHost != null && data.teamVisit != null) {
            // Logos and names change only when the new value is non-empty and differs, which
            // avoids reloading the same image on every update.
            if (!TextUtils.isEmpty(data.teamHost.teamLogo) && !TextUtils.equals(data.teamHost.teamLogo, team1Logo)) {
                team1Logo = data.teamHost.teamLogo;
                loadImage(hostLogoView, team1Logo);
                loadImage(logoView, team1Logo);
            }
            if (!TextUtils.isEmpty(data.teamHost.team) && !TextUtils.equals(data.teamHost.team, team1Name)) {
                team1Name = data.teamHost.team;
            }
            if (!TextUtils.isEmpty(data.teamVisit.teamLogo) && !TextUtils.equals(data.teamVisit.teamLogo, team2Logo)) {
                team2Logo = data.teamVisit.teamLogo;
                loadImage(visitLogoView, team2Logo);
            }
            if (!TextUtils.isEmpty(data.teamVisit.team) && !TextUtils.equals(data.teamVisit.team, team2Name)) {
                team2Name = data.teamVisit.team;
            }
        }
        // Data without shots leaves the stored shots, player lists and image as they were.
        if (data != null && (mHotPoint = data.mHotPoint) != null && !mHotPoint.isEmpty()) {
            synchronized (hotPoints) {
                hotPoints.clear();
            }
            // Player lists are not swapped while the picker is open, so the indexes its callback
            // uses keep matching the names on screen.
            boolean showing = pickerView != null && pickerView.isShowing();
            if (!showing) {
                if (data.mHostPlayers != null) {
                    hostPlayers = data.mHostPlayers;
                    try {
                        List<String> teamHostPlayers = data.mHostPlayers.getValue2();
                        // The first entry is relabelled as the whole-team option; any exception,
                        // such as an empty or missing list, is swallowed and the list keeps its
                        // prior state.
                        teamHostPlayers.set(0, team1Name + "(全员)");
                        if (TextUtils.isEmpty(hostSelector.getText())) {
                            hostSelector.setText(teamHostPlayers.get(0));
                        }
                    } catch (Exception e) {

                    }
                }
                if (data.mVisitPlayers != null) {
                    visitPlayers = data.mVisitPlayers;
                    try {
                        List<String> teamVisitPlayers = data.mVisitPlayers.getValue2();
                        teamVisitPlayers.set(0, team2Name + "(全员)");
                        if (TextUtils.isEmpty(visitSelector.getText())) {
                            visitSelector.setText(teamVisitPlayers.get(0));
                        }
                    } catch (Exception e) {

                    }
                }
            }
            synchronized (hotPoints) {
                hotPoints.addAll(data.mHotPoint);
            }
            // Marks the data as consumed before rendering starts.
            data.hotmapNeedFresh = false;
            setupChart();
        }
    }

    /**
     * This layout must contain every id that initViews looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_count_baskball_heatmap;
    }

    @Override
    public int getPrimaryColorAttr() {
        return R.attr.text_color_2e9fff_3c9ae8;
    }

    @Override
    public int getPointColorAttr() {
        return R.attr.attr_color_ec516b_a03c4d;
    }
}
