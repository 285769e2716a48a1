/*
 * Shows one football match statistic image (a running heat map, shot paths or pass paths) for a
 * chosen team and player, chosen through three selectors that share one options picker.
 * onCreateViewLazy inflates the layout, sizes the image to the screen and builds the two
 * renderers; setEntry then supplies the FootballTotalEntry, which fills the player list for the
 * current team and triggers a draw. Each picker confirmation updates modeIndex, teamIndex or
 * selectedPlayerId, may notify the HotArrowListener, and calls refreshHeatmap. refreshHeatmap
 * renders a bitmap in a background task from those fields and swaps it into the image. A
 * configuration change resizes and rebuilds both renderers, then redraws.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.entries.detail.count.football.Player;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.count.AreaRenderer;
import com.valrilio.az.ui.views.count.ArrowChartView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 热区+箭头
 */

public class FootballHotArrowFragment extends BaseCountFragment {
    /**
     * Positions match the modeIndex cases in updateModeView and refreshHeatmap: 0 heat map, 1
     * shots, 2 passes.
     */
    private String[] modeNames = {"跑动热区","射门路径","传球路径"};
    /**
     * Set only through updateModeView, so the labels, legend visibility and the renderer chosen in
     * refreshHeatmap stay in step.
     */
    private int modeIndex = 0;

    /**
     * Filled in onCreateViewLazy with team1Name then team2Name, so index 0 is used as the host
     * side and 1 as the visiting side in updatePlayerList.
     */
    private List<String> teamNames = new ArrayList<>();
    /**
     * Index 0 holds hostTips and index 1 visitTips, both filled in updatePlayerList and read with
     * teamIndex.
     */
    private String[] tips = new String[2];
    private int teamIndex = 0;

    /**
     * Parallel to playerIds: the same index names the same player, because both are filled from
     * one LinkedHashMap in updatePlayerList.
     */
    private List<String> playerNames = new ArrayList<>();
    private List<String> playerIds = new ArrayList<>();
    /**
     * Empty means no player chosen yet; updatePlayerList(false) treats empty as a cue to pick the
     * first player. It is also the key looked up in the entry's data maps when drawing.
     */
    private String selectedPlayerId = "";

    //当前弹出框对应的选择项：0 筛选，1 球队，2 球员
    private int pickerTarget = 0;

    /**
     * Legend row shown only for the two arrow modes.
     */
    private LinearLayout arrowLayout;
    private CheckedTextView arrowTip1, arrowTip2, arrowTip3, arrowTip4;

    //热区View
    private AreaRenderer heatmapView;
    private ArrowChartView shootArrowView;
    /**
     * Last bitmap put into heatmapImage, kept so the next result can recycle it.
     */
    private Bitmap heatmapBitmap;
    //热区标签
    private CheckedTextView filterTab, teamTab, playerTab, modeLabel;
    //热区点选框
    private CheckedTextView modeSelector, teamSelector, playerSelector;
    //热区图片
    private ImageView heatmapImage;
    //热区更多说明
    private ImageView heatmapInfoImage;
    private RelativeLayout heatmapTipsLayout;
    private TextView heatmapTips;

    //滤镜选择框
    private OptionsPickerView pickerView;

    /**
     * Drawing size in pixels for both renderers, computed in adjustHeatmapSize.
     */
    private int contentWidth,contentHeight;

    /**
     * Null until setEntry is called; refreshHeatmap produces nothing and updatePlayerList returns
     * early while it is null.
     */
    private FootballTotalEntry totalEntry;

    private StatusLayoutManager stateLayout;

    /**
     * Optional; every call on it is guarded by a null check.
     */
    private HotArrowListener listener;

    public interface HotArrowListener{

        /**
         * Receives the new modeIndex (0, 1 or 2) after the mode picker changes it.
         */
        void onModeChanged(int process);

        /**
         * Receives the newly selected player id, or "0" when setEntry finds a team with no players
         * and nothing was selected.
         */
        void onPlayerChanged(String id);
    }

    /**
     * Passed into every PatchProxy.proxy call below; when the proxy reports the call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One listener for all three selectors. Each branch loads the matching list into the shared
     * picker, preselects the current choice and records in pickerTarget which list the picker's
     * result indexes into.
     */
    private CheckedTextView.OnClickListener selectorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13367, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The picker is created lazily on first use and then reused for every selector.
            if (v == modeSelector) {
                if (pickerView == null) {
                    createPicker();
                }
                List<String> modeNameList = Arrays.asList(modeNames);
                pickerView.setPicker(modeNameList);
                pickerView.setSelectOptions(modeIndex);
                pickerTarget = 0;
                pickerView.show();
            }else if (v == teamSelector) {
                if (pickerView == null) {
                    createPicker();
                }
                pickerView.setPicker(teamNames);
                pickerView.setSelectOptions(teamIndex);
                pickerTarget = 1;
                pickerView.show();
            }else if (v == playerSelector){
                if (pickerView == null) {
                    createPicker();
                }
                // With no players the picker is not shown at all, though it may already have been
                // created above.
                if(playerNames.size() == 0){
                    return;
                }
                pickerView.setPicker(playerNames);
                pickerView.setSelectOptions(playerIds.indexOf(selectedPlayerId));
                pickerTarget = 2;
                pickerView.show();
            }
        }
    };

    /**
     * 初始化View
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These lookups must run after setContentView in onCreateViewLazy; later steps such as
        // updateModeView and adjustHeatmapSize dereference these fields.
        filterTab = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_tip_no1);
        teamTab = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_tip_no2);
        playerTab = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_tip_no3);
        modeLabel = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no4);
        modeSelector = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no1);
        teamSelector = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no2);
        playerSelector = (CheckedTextView) findViewById(R.id.item_count_heatmap_selecter_no3);
        modeSelector.setOnClickListener(selectorClickListener);
        teamSelector.setOnClickListener(selectorClickListener);
        playerSelector.setOnClickListener(selectorClickListener);

        heatmapImage = (ImageView) findViewById(R.id.item_count_heatmap_image);
        heatmapInfoImage = (ImageView) findViewById(R.id.item_count_heatmap_image_info);
        heatmapTipsLayout = (RelativeLayout) findViewById(R.id.item_count_heatmap_image_tips);

        arrowLayout = (LinearLayout) findViewById(R.id.item_count_heatmap_arrow_ll);
        arrowTip1 = (CheckedTextView) findViewById(R.id.detail_count_arrow_info_tip_1);
        arrowTip2 = (CheckedTextView) findViewById(R.id.detail_count_arrow_info_tip_2);
        arrowTip3 = (CheckedTextView) findViewById(R.id.detail_count_arrow_info_tip_3);
        arrowTip4 = (CheckedTextView) findViewById(R.id.detail_count_arrow_info_tip_4);

        heatmapTips = (TextView) findViewById(R.id.item_count_heatmap_tips);

        filterTab.setText("筛选");
        teamTab.setText("球队");
        playerTab.setText("球员");

        // Applies the starting mode so the label and legend match modeNames[modeIndex] before any
        // data arrives.
        updateModeView(modeIndex);

        // The state manager wraps this container and starts in loading; refreshContent or
        // showMessage switch it later.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        //初始化各种状态
        stateLayout = new StatusLayoutManager(linearLayout);
        //显示页面加载loading
        stateLayout.showLoading();
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }


    /**
     * 根据屏幕宽度调整热图大小
     */
    private void adjustHeatmapSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Width comes from the real screen metrics when available, else from the default display
        // metrics. In both cases 30dp is subtracted as the content width.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int[] realScreenMetrics2 = ScreenUtils2.getRealMetrics2((Context) getActivity());
        int realWidth;
        if(realScreenMetrics2!=null&&realScreenMetrics2.length>0){
            realWidth = realScreenMetrics2[0];
            contentWidth = realWidth - ScreenUtils2.dpToPx(getActivity(),30);
        }else {
            realWidth = metrics.widthPixels;
            contentWidth = realWidth - ScreenUtils2.dpToPx(getActivity(),30);
        }

        // Height keeps a fixed ratio to width. Example: 1080 px wide at 3x density gives 1080 - 90
        // = 990, and 990 * 0.6464 truncates to 639.
        contentHeight = (int) (contentWidth * 0.64637681159420289855072463768116);

        // Only the image height is set here; its width is left to the layout.
        ViewGroup.LayoutParams params = heatmapImage.getLayoutParams();
        params.height = contentHeight;
        heatmapImage.setLayoutParams(params);
    }

    @Override
    public void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before onCreateViewLazy has created the state manager. When it runs, it
        // restores the padding saved right after setContentView.
        if (stateLayout != null) {
            stateLayout.showContent();
            restorePadding();
        }
    }

    /**
     * 创建滤镜弹出框
     */
    public void createPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both colours come from the current theme, so the picker matches light and dark themes.
        int primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(options2), new Integer(options3), v}, this, changeQuickRedirect, false, 13371, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pickerTarget, set by the selector listener before show(), decides whether
                // options1 indexes modeNames, teamNames or playerNames.
                switch (pickerTarget) {
                    case 0://筛选
                        // Choosing the mode already selected does nothing. Otherwise
                        // updateModeView must run before refreshHeatmap, because the background
                        // task reads modeIndex to choose the renderer and data.
                        if(modeIndex != options1){
                            modeSelector.setText(modeNames[options1]);
                            updateModeView(options1);
                            refreshHeatmap();
                            if (listener != null) {
                                listener.onModeChanged(modeIndex);
                            }
                        }

                        break;
                    case 1://球队
                        // Reselecting the current team does nothing. updatePlayerList(true)
                        // rebuilds the list for the new team, resets the selection and redraws, so
                        // no separate refreshHeatmap call is needed here.
                        if(teamIndex != options1){
                            teamIndex = options1;
                            // This takes the first entry of the player list as it stands before
                            // updatePlayerList rebuilds it for the new team.
                            // updatePlayerList(true) then resets selectedPlayerId and the label
                            // from the rebuilt list, and the listener is told that player.
                            if (playerIds.size() > 0) {
                                selectedPlayerId = playerIds.get(0);
                                playerSelector.setText(playerNames.get(0));
                            }
                            teamSelector.setText(teamNames.get(teamIndex));
                            updatePlayerList(true);
                            if (listener != null) {
                                listener.onPlayerChanged(selectedPlayerId);
                            }
                        }

                        break;
                    case 2://球员
                        // options1 indexes the parallel id and name lists. The listener is told
                        // and a redraw started only when a different player is chosen.
                        if (!TextUtils.equals(selectedPlayerId,playerIds.get(options1))) {
                            selectedPlayerId = playerIds.get(options1);
                            playerSelector.setText(playerNames.get(options1));
                            if (listener != null) {
                                listener.onPlayerChanged(selectedPlayerId);
                            }
                            refreshHeatmap();
                        }

                        break;
                }
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13368, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The custom layout supplies its own confirm and cancel buttons.
                final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13369, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // returnData passes the wheel's current position to the
                        // OnOptionsSelectListener above, which applies the choice; cancel only
                        // closes the dialog.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13370, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        pickerView.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525))
                .isDialog(true)
                .build();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 13366, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);

        // Before the view is built there is nothing to resize.
        if(heatmapImage == null){
            return;
        }
        // Both renderers are built with a fixed size, so they are rebuilt from the new
        // contentWidth and contentHeight, then redrawn.
        adjustHeatmapSize();
        // Radius scales with width; a 990 px width gives about 57 px.
        heatmapView = new AreaRenderer.HeatmapViewBuilder()
                .setRadius((int)(contentWidth * 0.057971014492753623188405797101449))
                .setWidth(contentWidth)
                .setHeight(contentHeight)
                .build();
        // One arrow renderer serves both shot and pass modes; the four theme colours are passed in
        // order.
        shootArrowView = new ArrowChartView.ArrowChartViewBuilder()
                .setLineWidth(ScreenUtils2.dpToPx(getActivity(),2))
                .setWidth(contentWidth)
                .setHeight(contentHeight)
                .setColors(new int[]{ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_a7a7a7_878787),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_4bc4eb_3d92ae),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_fe2b26_bb2723),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_f0dd74_b1a45a)})
                .build();
        refreshHeatmap();

        bindHeaderViews(stateLayout);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13356, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // Order matters: the layout must exist before savePadding and initViews, and initViews
        // must fill heatmapImage before adjustHeatmapSize reads its layout params.
        setContentView(R.layout.item_count_heatmap);
        savePadding();
        initViews();
        // Two entries only, so teamIndex and the tips array use 0 and 1.
        teamNames.add(team1Name);
        teamNames.add(team2Name);
        modeSelector.setText(modeNames[modeIndex]);
        teamSelector.setText(teamNames.get(teamIndex));

        adjustHeatmapSize();
        // Same construction as in onConfigurationChanged, sized from the contentWidth just
        // computed.
        heatmapView = new AreaRenderer.HeatmapViewBuilder()
                .setRadius((int)(contentWidth * 0.057971014492753623188405797101449))
                .setWidth(contentWidth)
                .setHeight(contentHeight)
                .build();
        shootArrowView = new ArrowChartView.ArrowChartViewBuilder()
                .setLineWidth(ScreenUtils2.dpToPx(getActivity(),2))
                .setWidth(contentWidth)
                .setHeight(contentHeight)
                .setColors(new int[]{ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_a7a7a7_878787),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_4bc4eb_3d92ae),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_fe2b26_bb2723),
                        ThemeResolver.getThemeColor(getActivity(),R.attr.attr_color_f0dd74_b1a45a)})
                .build();
    }

    /**
     * Stores the mode and switches the label and legend to match. Modes 1 and 2 share the four
     * legend views with different texts, and mode 0 shows the heat-map info instead.
     */
    private void updateModeView(int mode){
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 13361, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.modeIndex = mode;
        switch (mode){
            case 0:
                modeLabel.setText("热区");
                arrowLayout.setVisibility(View.GONE);
                heatmapInfoImage.setVisibility(View.VISIBLE);
                heatmapTipsLayout.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                break;
            case 1:
                modeLabel.setText("射门");
                arrowLayout.setVisibility(View.VISIBLE);
                heatmapInfoImage.setVisibility(View.GONE);
                heatmapTipsLayout.setVisibility(View.GONE);
                arrowTip1.setText("射正被扑");
                arrowTip2.setText("射偏");
                arrowTip3.setText("进球");
                arrowTip4.setText("射门被挡");
                break;
            case 2:
                modeLabel.setText("传球");
                arrowLayout.setVisibility(View.VISIBLE);
                heatmapInfoImage.setVisibility(View.GONE);
                heatmapTipsLayout.setVisibility(View.GONE);
                arrowTip1.setText("成功");
                arrowTip2.setText("失败");
                arrowTip3.setText("助攻");
                arrowTip4.setText("制造机会");
                break;
            // Any index outside 0 to 2 clears the label and hides both the legend and the heat-map
            // extras.
            default:
                modeLabel.setText("");
                arrowLayout.setVisibility(View.GONE);
                heatmapInfoImage.setVisibility(View.GONE);
                heatmapTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Most recent render task, kept so a newer request can cancel one still running.
     */
    private AsyncTask<?, ?, ?> bitmapTask;
    //刷新热区
    private void refreshHeatmap(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels an unfinished earlier render before a new one starts.
        if(bitmapTask != null && bitmapTask.getStatus() != AsyncTask.Status.FINISHED){
            bitmapTask.cancel(true);
        }
        // The task reads modeIndex, selectedPlayerId and totalEntry when it runs, not when it is
        // scheduled. Modes 1 and 2 both draw through shootArrowView with different data maps. The
        // data is looked up by player id, so an id missing from a map hands the renderer whatever
        // get returns for it.
        bitmapTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... voids) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 13372, new Class[]{Void[].class}, Bitmap.class);
                if (result.isSupported) {
                    return (Bitmap) result.result;
                }
                //获取数据
                if(totalEntry == null){
                    return null;
                }
                switch (modeIndex){
                    case 0:
                        heatmapView.setData(totalEntry.mHotmapDatas.get(selectedPlayerId));
                        //生产bitmap
                        return heatmapView.createBitmap();
                    case 1:
                        shootArrowView.setData(totalEntry.mShootArrowDatas.get(selectedPlayerId));
                        //生产bitmap
                        return shootArrowView.createBitmap();
                    case 2:
                        shootArrowView.setData(totalEntry.mPassArrowDatas.get(selectedPlayerId));
                        //生产bitmap
                        return shootArrowView.createBitmap();
                    default:
                        return null;
                }
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 13373, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-null bitmap is shown before the previous one is recycled, and the newest
                // result is then kept in heatmapBitmap so the next result can recycle it. A null
                // result leaves the shown bitmap in place, unrecycled.
                if(bitmap != null){
                    heatmapImage.setImageBitmap(bitmap);
                    if(heatmapBitmap != null){
                        heatmapBitmap.recycle();
                        heatmapBitmap = null;
                    }
                    heatmapBitmap = bitmap;
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * 显示加载中或错误信息
     */
    public void showMessage(String errorOrSolely) {
        // An empty or null text means loading; any other text shows the empty view with that
        // message.
        if (PatchProxy.proxy(new Object[]{errorOrSolely}, this, changeQuickRedirect, false, 13360, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(stateLayout!=null){
            if (TextUtils.isEmpty(errorOrSolely)) {
                stateLayout.showLoading();
                adjustContentLayout(stateLayout.getLoadingView());
            } else {
                stateLayout.showEmptyWithAction(errorOrSolely, ThemeResolver.getThemeResourceId(getContext(),R.attr.empty), null);
                adjustContentLayout(stateLayout.getEmptyView());
            }
        }
    }

    /**
     * 外界设置totalEntry
     */
    public void setEntry(FootballTotalEntry totalEntry) {
        // Replaces the data and rebuilds the player list without forcing a new selection, which
        // also triggers a redraw.
        if (PatchProxy.proxy(new Object[]{totalEntry}, this, changeQuickRedirect, false, 13363, new Class[]{FootballTotalEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        this.totalEntry = totalEntry;
        updatePlayerList(false);
    }

    public void setListener(HotArrowListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新球员列表
     */
    private void updatePlayerList(boolean needUpdateSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(needUpdateSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13364, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without the match and both squads the lists, tip and image are left as they were.
        if(totalEntry == null || totalEntry.match == null || totalEntry.match.host == null || totalEntry.match.visit == null){
            return;
        }
        tips[0] = totalEntry.hostTips;
        tips[1] = totalEntry.visitTips;
        // The tip row is hidden when the current team's tip is empty.
        if(TextUtils.isEmpty(tips[teamIndex])){
            heatmapTips.setVisibility(View.GONE);
        }else{
            heatmapTips.setVisibility(View.VISIBLE);
            heatmapTips.setText(tips[teamIndex]);
        }
        // Keyed by player id in squad order, so a repeated id keeps its first position and takes
        // the later name. This makes values() and keySet() line up index by index.
        Map<String,String> players = new LinkedHashMap<>();
        if(teamIndex == 0){
            for (Player player:totalEntry.match.host) {
                players.put(player.player_id,player.player_name_cn);
            }
        }else{
            for (Player player:totalEntry.match.visit) {
                players.put(player.player_id,player.player_name_cn);
            }
        }
        playerNames.clear();
        playerIds.clear();
        playerNames.addAll(new ArrayList<>(players.values()));
        playerIds.addAll(new ArrayList<>(players.keySet()));
        // The true path does not notify the listener; in the team branch of the picker callback
        // the caller notifies it afterwards.
        if(needUpdateSelected){
            if(playerIds.size() == 0){
                selectedPlayerId = "";
                playerSelector.setText("暂无数据");
            }else{
                selectedPlayerId = playerIds.get(0);
                playerSelector.setText(playerNames.get(0));
            }
        }else{
            // A non-empty selection is kept as is, even if that id is not in the new list.
            if(TextUtils.isEmpty(selectedPlayerId)){
                if(playerIds.size() == 0){
                    selectedPlayerId = "";
                    playerSelector.setText("暂无数据");
                    if (listener != null) {
                        // With no players the listener receives "0" while selectedPlayerId stays
                        // empty.
                        listener.onPlayerChanged("0");
                    }
                }else{
                    selectedPlayerId = playerIds.get(0);
                    playerSelector.setText(playerNames.get(0));
                    if (listener != null) {
                        listener.onPlayerChanged(selectedPlayerId);
                    }
                }
            }
        }
        refreshHeatmap();
    }
}
