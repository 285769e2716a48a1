/*
 * Shows a basketball game's trend chart, switching between a score-flow map and a win-probability
 * map chosen from a picker. onCreateViewLazy inflates the layout, binds the views, sizes the chart
 * from the screen width and builds both map configs; bindEntry then loads team names and chart
 * data into those configs. refreshBitmap renders the selected config to a bitmap in an AsyncTask,
 * hands it to the chart view, and keeps one cached bitmap, recycling the one it replaces.
 * selectedOption is the state the picker writes and the renderer reads; a configuration change
 * re-measures, resizes both configs and renders again.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TrendScoreEntry;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.count.BaskballFlowMapLayout;
import com.valrilio.az.ui.views.count.FlowMapConfig;
import com.valrilio.az.ui.views.count.WinProbMapConfig;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NBATrendStatisticsFragment extends BaseCountFragment {
    /**
     * Passed to PatchProxy.proxy in onConfigurationChanged; when that call reports isSupported,
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 流线布局
    private FlowMapConfig flowMapConfig;
    /**
     * The one chart view for both modes; in flow mode it also reports touched points to
     * flowMapListener.
     */
    private BaskballFlowMapLayout flowMapLayout;
    // 概率布局
    private WinProbMapConfig winProbMapConfig;
    /**
     * Switches the area around R.id.linearLayout between the loading, empty and content states; it
     * is null until bindViews runs, which is why refresh and showMessage check it first.
     */
    private StatusLayoutManager stateLayout;
    private CheckedTextView selectorOne;
    private CheckedTextView hostNameText;
    private CheckedTextView visitNameText;
    /**
     * Shows the time and score of the touched flow point; it is hidden again when the
     * win-probability map is drawn or the listener dismisses.
     */
    private View infoLayout;
    private TextView hostWinText, visitWinText, infoTimeText, infoScoreText;
    /**
     * Chart size in pixels, set by updateMapSize; initFlowMaps reads both, so sizing has to happen
     * before the configs are built.
     */
    private int mapWidth, mapHeight;

    /**
     * The bitmap currently shown in flowMapLayout, kept so it can be recycled once a newer one
     * replaces it.
     */
    private Bitmap cachedBitmap;
    private OptionsPickerView pickerView;
    private final int defaultTab = 1;
    /**
     * Picker entries: index 0 selects the flow map and index 1 the win-probability map, the same
     * indexes the picker callback and refreshBitmap test.
     */
    private String[] tabTitles = new String[]{"\u6bd4\u5206\u8d8b\u52bf", LabelDecoder.getLabel3() + "\u6982\u7387"};
    /**
     * Filled from tabTitles on the first selector click only.
     */
    private List<String> pickerOptions = new ArrayList<>();
    /**
     * Index of the chosen chart; it starts at 0, so the flow map is drawn first.
     */
    private int selectedOption = 0;
    /**
     * Latest render task; starting a new render cancels it if it has not finished.
     */
    private AsyncTask<?, ?, ?> loadTask;


    /**
     * Shows the content state and restores the padding saved in onCreateViewLazy; does nothing
     * before bindViews has created stateLayout.
     */
    public void refresh() {
        if (stateLayout != null) {
            stateLayout.showContent();
            restorePadding();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.item_count_baskball_trendstatistics);
        // Padding is saved right after inflation so refresh can put it back later.
        savePadding();
        bindViews();
        // updateMapSize has to run after bindViews, because it reads flowMapLayout's layout
        // params, and before initFlowMaps, which reads mapWidth and mapHeight.
        updateMapSize();
        initFlowMaps();
    }


    /**
     * Builds the dialog picker, called lazily from the selector click; the finish button calls
     * returnData, which delivers the choice to onOptionsSelect, while cancel only dismisses the
     * dialog.
     */
    public void initPicker() {

        int mainColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);

        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (selectedOption != options1) {
                    selectedOption = options1;
                    // The bounds check keeps an index beyond the options list from throwing.
                    if (options1 < pickerOptions.size())
                        selectorOne.setText(pickerOptions.get(options1));
                    // Option 1 is the win-probability map, the only mode that shows the team win
                    // labels.
                    if (options1 == 1) {
                        visitWinText.setVisibility(View.VISIBLE);
                        hostWinText.setVisibility(View.VISIBLE);

                    } else {
                        visitWinText.setVisibility(View.GONE);
                        hostWinText.setVisibility(View.GONE);
                    }
                    refreshBitmap();
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(mainColor)
                .setBgColor(bgColor)
                .setDividerColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525))
                .isDialog(true)
                .build();
    }


    private View.OnClickListener selectorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == selectorOne) {
                if (pickerView == null)
                    initPicker();
                // Options are filled once; later clicks reuse the same list.
                if (pickerOptions.size() == 0) {
                    pickerOptions.addAll(Arrays.asList(tabTitles));
                }
                pickerView.setPicker(pickerOptions);
                // Preselects the current chart so the wheel opens on it.
                pickerView.setSelectOptions(selectedOption);
                pickerView.show();
            }
        }
    };
    /**
     * Lists owned by the fragment and handed to the map configs through setItems; each bindEntry
     * clears and refills them in place.
     */
    private List<TrendScoreEntry.FlowBean.FlowItemBean> flowItems = new ArrayList<>();
    private List<TrendScoreEntry.WinProbBean.WinProbItemBean> winProbItems = new ArrayList<>();

    /**
     * Team names are copied only when non-empty and different from the current ones, so an update
     * without names keeps the old labels. Flow and win-probability data are each replaced only
     * when present, and a missing section leaves the earlier data in its config. A render of the
     * selected chart is started at the end whichever sections arrived.
     */
    public void bindEntry(TrendScoreEntry entry) {
        if (entry != null) {
            // 团队
            if (!TextUtils.isEmpty(entry.getHome()) && !TextUtils.equals(team1Name, entry.getHome())) {
                hostNameText.setText(team1Name = entry.getHome());
                hostWinText.setText(team1Name);
            }

            if (!TextUtils.isEmpty(entry.getGuest()) && !TextUtils.equals(team2Name, entry.getGuest())) {
                visitNameText.setText(team2Name = entry.getGuest());
                visitWinText.setText(team2Name);
            }

        }

        TrendScoreEntry.FlowBean flow = entry.getFlow();
        if (flow != null && flow.getData() != null) {
            flowItems.clear();
            flowItems.addAll(flow.getData());
            flowMapConfig.setTotalLen(flow.getTotalLen());
            flowMapConfig.setPerLen(flow.getPerLen());
            flowMapConfig.setPerTime(flow.getPerTime());
            flowMapConfig.setOverTime(flow.getOverTime());
            flowMapConfig.setItems(flowItems);

        }
        TrendScoreEntry.WinProbBean winProb = entry.getWinProb();
        if (winProb != null && winProb.getData() != null) {
            winProbItems.clear();
            winProbItems.addAll(winProb.getData());
            winProbMapConfig.setTotalLen(winProb.getTotalLen());
            winProbMapConfig.setItems(winProbItems);
        }
        refreshBitmap();
    }

    private void refreshBitmap() {
        // The option is copied before the task starts, so the drawing and the view update that
        // follows agree on one mode; a later picker change starts its own render.
        final int option = selectedOption;

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            loadTask.cancel(true);

        loadTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... voids) {
                // Option 0 draws the flow map; any other value draws the win-probability map.
                if (option == 0) {
                    return flowMapConfig.createBitmap();
                } else {
                    return winProbMapConfig.createBitmap();
                }
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    flowMapLayout.setImageBitmap(bitmap);
                }

                // Only flow mode gives the config and line size to the view so touches can report
                // points; win-probability mode clears it and hides the info row.
                if (option == 0) {
                    flowMapLayout.setFlowMap(flowMapConfig);
                    flowMapLayout.setLineIvSize(flowMapConfig.getLineSize());
                } else {
                    flowMapLayout.setFlowMap(null);
                    infoLayout.setVisibility(View.GONE);
                }

                // The old bitmap is recycled only after the new one is set on the view, so the
                // view is never left holding a recycled bitmap; a null result keeps the old bitmap
                // cached.
                if (bitmap != null) {
                    if (cachedBitmap != null) {
                        cachedBitmap.recycle();
                        cachedBitmap = null;
                    }
                    cachedBitmap = bitmap;
                }

            }
        }.execute();
    }

    /**
     * An empty or null message shows the loading view; any other text shows the empty state with
     * that message and the theme's empty image.
     */
    public void showMessage(String message) {
        if (stateLayout != null) {
            if (TextUtils.isEmpty(message)) {
                stateLayout.showLoading();
                adjustContentLayout(stateLayout.getLoadingView());
            } else {
                stateLayout.showEmptyWithAction(message, ThemeResolver.getThemeResourceId(getContext(),R.attr.empty), null);
                adjustContentLayout(stateLayout.getEmptyView());
            }
        }

    }

    /**
     * Both configs share stroke width, grid and axis colors, text size and the current map size,
     * and take their colors from theme attributes so they follow the active theme. For example, 13
     * sp is converted to pixels for the device and cast to int.
     */
    private void initFlowMaps() {
        flowMapConfig = new FlowMapConfig.FlowMapConfigBuilder()
                .strokeWidth(ScreenUtils2.dpToPx(getActivity(), 1))
                .lineColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_ed367d_f272a4))
                .highlightColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_2e9fff_3c9ae8))
                .gridColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_ececec_1f1f1f))
                .axisColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_999fac_73ffffff))
                .textColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_000000_d9ffffff))
                .textSize((int) ScreenUtils2.spToPx(getActivity(), 13.0F))
                .width(mapWidth)
                .height(mapHeight)
                .build();


        winProbMapConfig = new WinProbMapConfig.WinProbMapConfigBuilder()
                .strokeWidth(ScreenUtils2.dpToPx(getActivity(), 1))
                .lineColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_ed367d_f272a4))
                .accentColor(ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830))
                .gridColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_ececec_1f1f1f))
                .axisColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_999fac_73ffffff))
                .textSize((int) ScreenUtils2.spToPx(getActivity(), 13.0F))
                .width(mapWidth)
                .height(mapHeight)
                .build();

    }

    private void bindViews() {
        selectorOne = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no1);
        hostNameText = (CheckedTextView) findViewById(R.id.item_count_heatmap_baskball_host_name);
        visitNameText = (CheckedTextView) findViewById(R.id.item_count_heatmap_baskball_visit_name);
        hostWinText = (TextView) findViewById(R.id.item_count_heatmap_baskball_win_host_name);
        visitWinText = (TextView) findViewById(R.id.item_count_heatmap_baskball_win_visit_name);
        infoLayout = findViewById(R.id.item_count_heatmap_baskball_info_ll);
        infoTimeText = (TextView) findViewById(R.id.item_count_heatmap_baskball_info_time);
        infoScoreText = (TextView) findViewById(R.id.item_count_heatmap_baskball_info_scro);

        // Team names held by the base class are shown at once, before any entry arrives.
        hostNameText.setText(team1Name);
        visitNameText.setText(team2Name);
        hostWinText.setText(team1Name);
        visitWinText.setText(team2Name);
        selectorOne.setOnClickListener(selectorClickListener);
        // Starts on the first title, matching selectedOption 0.
        selectorOne.setText(tabTitles[0]);
        flowMapLayout = (BaskballFlowMapLayout) findViewById(R.id.item_count_heatmap_image);
        flowMapLayout.setOnLineShowListener(flowMapListener);
        ViewLayoutSwitcher switcher = new ViewLayoutSwitcher(findViewById(R.id.linearLayout));
        stateLayout = new StatusLayoutManager(switcher);
        // Loading stays visible until refresh or showMessage changes the state.
        stateLayout.showLoading();
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    /**
     * Width is the real screen width when available, otherwise the window metrics width, minus 30
     * dp; height is 0.625 of the width. Example: a real width of 1080 px at density 3 gives a
     * padding of 90, mapWidth 990, and mapHeight 618 after 618.75 is truncated. Only the view's
     * height is set here.
     */
    private void updateMapSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] realScreen = ScreenUtils2.getRealMetrics2((Context) getActivity());
        int padding = ScreenUtils2.dpToPx(getActivity(), 30);
        if (realScreen != null && realScreen.length > 0) {
            mapWidth = realScreen[0] - padding;
        } else
            mapWidth = dm.widthPixels - padding;
        mapHeight = (int) (mapWidth * 0.625);
        ViewGroup.LayoutParams layoutParams = flowMapLayout.getLayoutParams();
        layoutParams.height = mapHeight;
        flowMapLayout.setLayoutParams(layoutParams);

    }

    private BaskballFlowMapLayout.OnLineShowListener flowMapListener = new BaskballFlowMapLayout.OnLineShowListener() {
        @Override
        public void onLineShow(BaskballFlowMapLayout.FlowItemInfo info) {
            // An empty label clears both texts but leaves the info row's visibility as it is.
            if (TextUtils.isEmpty(info.label)) {
                infoTimeText.setText("");
                infoScoreText.setText("");
            } else {
                infoTimeText.setText(info.label);
                // Team 2 comes first, as in the score table. Example: team2Name A, team2Value 50,
                // team1Name B and team1Value 48 give A50 - B48.
                infoScoreText.setText(String.format("%s%s - %s%s", team2Name, info.team2Value, team1Name, info.team1Value));
                if (infoLayout.getVisibility() == View.GONE) {
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onDismiss() {
            infoLayout.setVisibility(View.GONE);
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 14254, new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Nothing is resized before the views exist.
        if (flowMapLayout == null)
            return;

        // Any requested orientation other than landscape counts as portrait.
        flowMapLayout.setActivityIsPorat(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? false : true);
        updateMapSize();
        // Both configs get the new size before the render, so the bitmap matches the resized view.
        flowMapConfig.setWidth((float) mapWidth);
        flowMapConfig.setHeight((float) mapHeight);
        winProbMapConfig.setWidth(mapWidth);
        winProbMapConfig.setHeight((float) mapHeight);
        refreshBitmap();
        bindHeaderViews(stateLayout);
    }

}
