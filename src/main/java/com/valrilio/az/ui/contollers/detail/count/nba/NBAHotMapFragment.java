/*
 * Draws a basketball shot heat map for one match and lets the user filter it by period, player and
 * shot category. bindData stores the match's shot entries and player lists. setupChart then turns
 * the filtered entries into HeatMapPoint objects through buildHotPoints and renders them into a
 * bitmap on a background AsyncTask. The period and player selectors share one lazily built
 * OptionsPickerView, and pickerTarget records which selector opened it so the select callback
 * knows which filter to change. The four toggles keep their on/off state in their own selected
 * flag, which buildHotPoints copies into hotMapConfig on every rebuild.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.shizhefei.mvc.data.Data2;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.az.entries.detail.count.basketball.BasketballHotPointEntry;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.count.HeatMapPoint;
import com.valrilio.az.ui.views.image.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 篮球热点图
 */
public class NBAHotMapFragment extends BaseNbaHotMapFragment {

    private CheckedTextView periodSelector, hostPlayerSelector, visitPlayerSelector
            , hostNameView, visitNameView;

    private LinearLayout hostFilledToggle, visitFilledToggle, hostEmptyToggle, visitEmptyToggle;

    private NetworkImageView hostLogoView, visitLogoView;
    /**
     * Raw shot entries from the latest non-empty data; every redraw filters this list afresh
     * rather than keeping filtered copies.
     */
    private List<BasketballHotPointEntry> hotPoints = new ArrayList<>();

    /**
     * Bitmap currently shown in mapImage, kept so it can be recycled once a newer render replaces
     * it.
     */
    private Bitmap heatmapBitmap;
    /**
     * Most recently started render; starting a new one cancels it if it has not finished.
     */
    private AsyncTask<?, ?, ?> renderTask;

    private OptionsPickerView optionsPicker;

    /**
     * Index k matches period k in the filter, and index 0 means the whole game.
     */
    private String[] periodOptions = new String[]{"全场比赛", "第一节", "第二节", "第三节", "第四节"};
    /**
     * Picker labels: the fixed options plus one overtime label per extra period seen in the data,
     * filled lazily on first use.
     */
    private List<String> periodLabels = new ArrayList<>();
    /**
     * Index into periodLabels; 0 turns the period filter off, and any other value keeps only
     * points whose period string equals it.
     */
    private int selectedPeriod = 0;

    /**
     * Parallel lists: value1 holds player ids and value2 the display names at the same index.
     */
    public Data2<List<String>, List<String>> hostPlayers = new Data2<>();
    public Data2<List<String>, List<String>> visitPlayers = new Data2<>();

    /**
     * Id "0" means no player filter for that side.
     */
    private String hostPlayerId = "0", visitPlayerId = "0";

    /**
     * Which selector opened the shared picker: 0 for period, 1 for host player, 2 for visiting
     * player.
     */
    private int pickerTarget = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_count_baskball_heatmap;
    }

    @Override
    public void initViews() {
        periodSelector = findViewById(R.id.item_count_heatmap_selecter_no1);
        hostPlayerSelector = findViewById(R.id.item_count_heatmap_selecter_no2);
        visitPlayerSelector = findViewById(R.id.item_count_heatmap_selecter_no3);
        hostNameView = findViewById(R.id.item_count_heatmap_host_name);
        visitNameView = findViewById(R.id.item_count_heatmap_visit_name);
        periodSelector.setOnClickListener(clickListener);
        hostPlayerSelector.setOnClickListener(clickListener);
        visitPlayerSelector.setOnClickListener(clickListener);
        hostLogoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_host_logo_iv);
        visitLogoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_visit_logo_iv);
        logoView = (NetworkImageView) findViewById(R.id.item_count_heatmap_host_logo_bg_iv);
        mapImage = findViewById(R.id.item_count_heatmap_image);
        mapOverlay = findViewById(R.id.item_count_heatmap_image_bg);

        hostFilledToggle = findViewById(R.id.item_count_heatmap_baskball_host_fill);
        visitFilledToggle = findViewById(R.id.item_count_heatmap_baskball_visit_fill);
        hostEmptyToggle = findViewById(R.id.item_count_heatmap_baskball_host_empty);
        visitEmptyToggle = findViewById(R.id.item_count_heatmap_baskball_visit_empty);
        // All four toggles start selected, so every shot category is drawn on the first render.
        hostFilledToggle.setSelected(true);
        visitFilledToggle.setSelected(true);
        hostEmptyToggle.setSelected(true);
        visitEmptyToggle.setSelected(true);
        hostFilledToggle.setOnClickListener(clickListener);
        visitFilledToggle.setOnClickListener(clickListener);
        hostEmptyToggle.setOnClickListener(clickListener);
        visitEmptyToggle.setOnClickListener(clickListener);

        // The host logo goes both into its small view and into the background logo view.
        loadLogo(matchType, hostLogoView, team1Logo);
        loadLogo(matchType, logoView, team1Logo);
        loadLogo(matchType, visitLogoView, team2Logo);
        hostNameView.setText(team1Name);
        visitNameView.setText(team2Name);

        // The status layout wraps the main container and stays in the loading state until data
        // arrives.
        emptyView = new StatusLayoutManager(new ViewLayoutSwitcher(findViewById(R.id.linearLayout)));
        emptyView.showLoading();
        emptyView.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    /**
     * Builds the shared options picker; the click listener calls this before the first show. The
     * select callback rebuilds and redraws only when the choice differs from the current one.
     */
    public void adjustMapSize() {
        int primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        optionsPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (pickerTarget) {
                    case 0:
                        if (selectedPeriod != options1) {
                            selectedPeriod = options1;
                            // Guards the label lookup; the chosen index is stored even if no label
                            // exists for it.
                            if (options1 < periodLabels.size()) {
                                periodSelector.setText(periodLabels.get(options1));
                            }
                            hotMapConfig.setPoints(buildHotPoints());
                            setupChart();
                        }
                        break;
                    case 1:
                        // options1 indexes both parallel lists, so the stored id and the name
                        // shown stay in step.
                        if (!TextUtils.equals(hostPlayerId, hostPlayers.getValue1().get(options1))) {
                            hostPlayerId = hostPlayers.getValue1().get(options1);
                            hostPlayerSelector.setText(hostPlayers.getValue2().get(options1));
                            hotMapConfig.setPoints(buildHotPoints());
                            setupChart();
                        }
                        break;
                    case 2:
                        if (!TextUtils.equals(visitPlayerId, visitPlayers.getValue1().get(options1))) {
                            visitPlayerId = visitPlayers.getValue1().get(options1);
                            visitPlayerSelector.setText(visitPlayers.getValue2().get(options1));
                            hotMapConfig.setPoints(buildHotPoints());
                            setupChart();
                        }
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: finish pushes the current
                        // wheel position to the select callback through returnData before closing,
                        // while cancel closes without selecting.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525))
                .isDialog(true)
                .build();

    }

    /**
     * Sets the placeholder first, so it shows when url is empty or loading fails. It then picks
     * the config URL builder by type: 2, 1 and 4 each have their own, and any other value uses the
     * fallback.
     */
    public void loadLogo(int type, NetworkImageView netIv, String url) {
        netIv.setDefaultImageResId(R.drawable.default_home);
        netIv.setErrorImageResId(R.drawable.default_home);
        if (!TextUtils.isEmpty(url)) {
            if (type == 2) {
                netIv.setImageUrl(ConfigManager.getConfig().getFootBallLogoUrl(url));
            } else if (type == 1) {
                netIv.setImageUrl(ConfigManager.getConfig().getNBALogoUrl(url));
            } else if (type == 4) {
                netIv.setImageUrl(ConfigManager.getConfig().getGameLogoUrl(url));
            } else {
                netIv.setImageUrl(ConfigManager.getConfig().getOtherLogoUrl(url));
            }
        }

    }

    /**
     * Unlike loadLogo, uses url as a full address and leaves the view untouched when url is empty.
     */
    public void loadImage(NetworkImageView netIv, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        netIv.setDefaultImageResId(R.drawable.default_home);
        netIv.setErrorImageResId(R.drawable.default_home);
        netIv.setImageUrl(url);
    }

    @Override
    public void bindData(BasketballTotalEntry data) {
        // Views are not bound yet, so there is nothing to draw into.
        if (mapImage == null) {
            return;
        }

        if (data != null && data.teamHost != null && data.teamVisit != null) {
            // Team fields update only when the new value is non-empty and different, so repeated
            // data does not reload images or reset text.
            if (!TextUtils.isEmpty(data.teamHost.teamLogo) && !TextUtils.equals(data.teamHost.teamLogo, team1Logo)) {
                team1Logo = data.teamHost.teamLogo;
                loadImage(hostLogoView, team1Logo);
                loadImage(logoView, team1Logo);
            }
            if (!TextUtils.isEmpty(data.teamHost.team) && !TextUtils.equals(data.teamHost.team, team1Name)) {
                team1Name = data.teamHost.team;
                hostNameView.setText(team1Name);
            }
            if (!TextUtils.isEmpty(data.teamVisit.teamLogo) && !TextUtils.equals(data.teamVisit.teamLogo, team2Logo)) {
                team2Logo = data.teamVisit.teamLogo;
                loadImage(visitLogoView, team2Logo);
            }
            if (!TextUtils.isEmpty(data.teamVisit.team) && !TextUtils.equals(data.teamVisit.team, team2Name)) {
                team2Name = data.teamVisit.team;
                visitNameView.setText(team2Name);
            }
        }

        // Empty or missing shot data leaves the previous points and chart in place.
        if (data != null && data.mHotPoint != null && data.mHotPoint.size() != 0) {
            hotPoints.clear();
            // Player lists are swapped only while the picker is closed, because an open player
            // picker's indices refer to the lists it was filled from.
            if (optionsPicker == null || !optionsPicker.isShowing()) {
                if (data.mHostPlayers != null) {
                    hostPlayers = data.mHostPlayers;
                }
                if (data.mVisitPlayers != null) {
                    visitPlayers = data.mVisitPlayers;
                }
            }

            hotPoints.addAll(data.mHotPoint);
            // The flag on the entry is cleared before drawing.
            data.hotmapNeedFresh = false;
            setupChart();
        }
    }

    @Override
    public void setupChart() {
        // Nothing to draw before the first non-empty data.
        if (hotPoints.size() == 0) {
            return;
        }
        if (renderTask != null) {
            if (renderTask.getStatus() != AsyncTask.Status.FINISHED) {
                renderTask.cancel(true);
            }
        }
        // Points are built here on the calling thread because buildHotPoints reads the toggle
        // views; the background task only receives the finished list.
        final List<HeatMapPoint> points = buildHotPoints();
        renderTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... voids) {
                hotMapConfig.setPoints(points);
                return hotMapConfig.createBitmap();
            }

            @Override
            public void onPostExecute(Bitmap result) {
                //绑定到界面
                if (result != null) {
                    mapImage.setImageBitmap(result);
                    // The new bitmap is displayed before the old one is recycled, so the view
                    // never holds a recycled bitmap.
                    if (heatmapBitmap != null) {
                        heatmapBitmap.recycle();
                        heatmapBitmap = null;
                    }
                    heatmapBitmap = result;
                }
            }
        }.execute();
    }

    /**
     * Filters hotPoints by period, side and player, and maps each kept entry to pixel coordinates
     * on the map. Along the way it also extends periodLabels with any overtime periods found in
     * the data.
     */
    private List<HeatMapPoint> buildHotPoints() {
        List<HeatMapPoint> lists = new ArrayList<>();
        if (hotMapConfig != null) {
            hotMapConfig.setShowHostFilled(hostFilledToggle.isSelected());
            hotMapConfig.setShowVisitFilled(visitFilledToggle.isSelected());

            hotMapConfig.setShowHostEmpty(hostEmptyToggle.isSelected());
            hotMapConfig.setShowVisitEmpty(visitEmptyToggle.isSelected());
        }

        if (periodLabels.size() == 0) {
            periodLabels.addAll(Arrays.asList(periodOptions));
        }

        for (BasketballHotPointEntry point : hotPoints) {
            String periodStr = point.getPeriod();
            // A period above 4 adds an overtime label numbered from 1: period "6" gives extra 2
            // and the label 加时赛2, which is added only once.
            if (StringUtil.isNumeric(periodStr)) {
                int period = Integer.parseInt(periodStr);
                int extra = period - 4;
                if (extra > 0) {
                    String subName = String.format("加时赛%s", extra);
                    if (!periodLabels.contains(subName)) {
                        periodLabels.add(subName);
                    }
                }
            }
            if (point.isHost) {
                // With selectedPeriod 2, only entries whose period is exactly "2" pass; with
                // selectedPeriod 0, all entries pass.
                if (selectedPeriod != 0 && !TextUtils.equals(periodStr, String.valueOf(selectedPeriod))) {
                } else {
                    if (TextUtils.equals(hostPlayerId, "0") || TextUtils.equals(hostPlayerId, point.getPlayer_id())) {
                        // left and top are percentages of the map: with viewWidth 400, a left of
                        // 25 gives x 100. Made shots get kind 1 and every other type gets kind 2.
                        HeatMapPoint hotPoint = new HeatMapPoint((int) (parsePercent(point.getLeft()) / 100f * viewWidth), (int) (parsePercent(point.getTop()) / 100f * viewHeight),
                                TextUtils.equals("made", point.getType()) ? 1 : 2, true);
                        lists.add(hotPoint);
                    }
                }
            } else {
                if (selectedPeriod != 0 && !TextUtils.equals(periodStr, String.valueOf(selectedPeriod))) {
                } else {
                    if (TextUtils.equals(visitPlayerId, "0") || TextUtils.equals(visitPlayerId, point.getPlayer_id())) {
                        // point.isHost is always false in this branch, so these points are marked
                        // as visiting.
                        HeatMapPoint hotPoint = new HeatMapPoint((int) (parsePercent(point.getLeft()) / 100f * viewWidth), (int) (parsePercent(point.getTop()) / 100f * viewHeight),
                                TextUtils.equals("made", point.getType()) ? 1 : 2, point.isHost);
                        lists.add(hotPoint);
                    }
                }
            }
        }

        return lists;
    }

    /**
     * One listener serves all three selectors and all four toggles, dispatching by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == periodSelector) {
                if (optionsPicker == null) {
                    adjustMapSize();
                }

                if (periodLabels.size() == 0) {
                    periodLabels.addAll(Arrays.asList(periodOptions));
                }

                // The picker is refilled on each open because the period and player selectors
                // share it.
                optionsPicker.setPicker(periodLabels);
                optionsPicker.setSelectOptions(selectedPeriod);

                pickerTarget = 0;

                optionsPicker.show();
            } else if (view == hostPlayerSelector) {
                if (optionsPicker == null) {
                    adjustMapSize();
                }

                // Without player names there is nothing to pick, so the picker is not shown.
                if (hostPlayers.getValue2() == null || hostPlayers.getValue2().size() == 0) {
                    return;
                }
                optionsPicker.setPicker(hostPlayers.getValue2());
                // Preselects the row holding the current player id.
                optionsPicker.setSelectOptions(hostPlayers.getValue1().indexOf(hostPlayerId));

                pickerTarget = 1;

                optionsPicker.show();
            } else if (view == visitPlayerSelector) {
                if (optionsPicker == null) {
                    adjustMapSize();
                }

                if (visitPlayers.getValue2() == null || visitPlayers.getValue2().size() == 0) {
                    return;
                }
                optionsPicker.setPicker(visitPlayers.getValue2());
                optionsPicker.setSelectOptions(visitPlayers.getValue1().indexOf(visitPlayerId));

                pickerTarget = 2;

                optionsPicker.show();
            } else if (view == hostFilledToggle) {
                // Flips the toggle and redraws; buildHotPoints copies the new state into
                // hotMapConfig.
                hostFilledToggle.setSelected(!hostFilledToggle.isSelected());
                setupChart();
            } else if (view == visitFilledToggle) {
                visitFilledToggle.setSelected(!visitFilledToggle.isSelected());
                setupChart();
            } else if (view == hostEmptyToggle) {
                hostEmptyToggle.setSelected(!hostEmptyToggle.isSelected());
                setupChart();
            } else if (view == visitEmptyToggle) {
                visitEmptyToggle.setSelected(!visitEmptyToggle.isSelected());
                setupChart();
            }
        }
    };
}
