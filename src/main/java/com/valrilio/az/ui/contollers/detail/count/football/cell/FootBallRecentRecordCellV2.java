/*
 * Builds a recent-record card in code, with one block for each entry in the list and a
 * head-to-head block at the end. setUp clears the children and re-adds the title. For each
 * MatchVsBean it adds a divider, then a title with three radio tabs, an info view, a ten-column
 * grid, a fixed-height empty view and a bottom info view, in that order. Switching a block's tab
 * rebinds only that block's views, to its getAll, getCourt or getSeason item. The stored matchData
 * supplies the header shared by every grid, so setUp stores it before any block is bound.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.MatchVsBean;
import com.valrilio.az.entries.detail.count.MatchVsItemBean;
import com.valrilio.az.entries.detail.count.TeamTableDataBean;
import com.valrilio.az.entries.detail.count.TipResource;
import com.valrilio.az.ui.contollers.detail.count.cell.RecentRecordCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallTeamVsDataAdapter;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallRecentRecordAdapterV2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.ScreenUtils2;

public class FootBallRecentRecordCellV2 extends RecentRecordCell<MatchDataInfoEntry<MatchVsBean>> {
    public FootBallRecentRecordCellV2(Context context) {
        super(context);
    }

    /**
     * Drops any children added by super.init2, so the layout stays empty until setUp builds it.
     */
    @Override
    public void init2() {
        super.init2();
        removeAllViews();
    }

    /**
     * Set by setUp before any binding. bindRows reads its header both during setUp and later, from
     * the tab listeners.
     */
    private MatchDataInfoEntry<MatchVsBean> matchData;

    /**
     * Removes every block left by an earlier setUp and puts back only titleView, so calling setUp
     * again does not stack duplicate blocks.
     */
    private void resetViews() {
        removeAllViews();
        addView(titleView);
    }

    /**
     * Inflates a new team row and list on each call. When there are no rows, both are hidden and
     * the method returns before adding them, so no divider or empty section appears.
     */
    private void bindTeamTable(TeamTableDataBean teamTableDataBean) {

        final View teamLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team, this, false);
        final RecyclerView contentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);

        TextView teamLeftName = teamLayout.findViewById(R.id.tv_left_team_name);
        TextView teamRightName = teamLayout.findViewById(R.id.tv_right_team_name);
        ImageView iv_left_team_icon = teamLayout.findViewById(R.id.iv_left_team_icon);
        ImageView iv_right_team_icon = teamLayout.findViewById(R.id.iv_right_team_icon);


        if (teamTableDataBean == null || teamTableDataBean.getList() == null || teamTableDataBean.getList().isEmpty()) {
            teamLayout.setVisibility(GONE);
            contentList.setVisibility(GONE);
            return;
        }

        if (teamTableDataBean.getRight() != null) {
            teamRightName.setText(teamTableDataBean.getRight().getName());
            ImageLoader.loadImage(getContext(), iv_right_team_icon, teamTableDataBean.getRight().getLogo(), (ImageSetting) null);

        }

        if (teamTableDataBean.getLeft() != null) {
            teamLeftName.setText(teamTableDataBean.getLeft().getName());
            ImageLoader.loadImage(getContext(), iv_left_team_icon, teamTableDataBean.getLeft().getLogo(), (ImageSetting) null);
        }
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        FootBallTeamVsDataAdapter adapter = new FootBallTeamVsDataAdapter(teamTableDataBean.getList());
        contentList.setAdapter(adapter);

        // The divider and both views are added only on the populated path, after all match blocks.
        addDividingLine();
        addView(teamLayout);
        addView(contentList);
    }

    @Override
    public void setUp(MatchDataInfoEntry<MatchVsBean> data) {
        if (data == null) {
            return;
        }
        this.matchData = data;
        resetViews();
        titleView.setText(data.getNav());

        // Each entry is preceded by a dividing line; if data.getList() is null, this loop throws.
        for (int i = 0; i < data.getList().size(); i++) {
            addDividingLine();
            bindMatch(data.getList().get(i));
        }

        bindTeamTable(matchData.getTable());
    }

    /**
     * Each call inflates its own set of views and the listener captures them, so a tab change in
     * one block never touches another block. The block first shows the getAll item.
     */
    private void bindMatch(MatchVsBean matchEntry) {
        //标题
        final View titleView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_switch_title, this, false);
        //pk信息
        final View infoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_vs_info, this, false);
        //切换
        final RadioGroup radioGroup = titleView.findViewById(R.id.rg_group);

        //内容
        final RecyclerView contentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);
        // Turns off nested scrolling so the list inside the card leaves scrolling to its scrolling
        // parent.
        contentList.setNestedScrollingEnabled(false);

        //空显示
        final TextView emptyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content_empty, this, false);
        //，底部描述
        final View bottomInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_bottom_info, this, false);

        bindTitle(titleView, matchEntry);
        bindContent(infoView, bottomInfoView, contentList, emptyView, matchEntry.getAll());


        // rb_tab1, rb_tab2 and rb_tab3 map to getAll, getCourt and getSeason; any other id leaves
        // the block as it is.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tab1) {
                    bindContent(infoView, bottomInfoView, contentList, emptyView, matchEntry.getAll());
                } else if (checkedId == R.id.rb_tab2) {
                    bindContent(infoView, bottomInfoView, contentList, emptyView, matchEntry.getCourt());
                } else if (checkedId == R.id.rb_tab3) {
                    bindContent(infoView, bottomInfoView, contentList, emptyView, matchEntry.getSeason());
                }
            }
        });


        addView(titleView);
        addView(infoView);
        addView(contentList);
        // The empty view gets a fixed height of 44dp, replacing the layout params it was inflated
        // with.
        addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
        addView(bottomInfoView);
    }

    /**
     * A non-empty top tip is shown as colored text, and its TextView is hidden otherwise. An empty
     * bottom tip hides the whole bottom view, not only its text.
     */
    private void bindTips(View viewInfoView, View bottomInfoView, MatchVsItemBean itemBean) {

        final TextView bottomText = bottomInfoView.findViewById(R.id.tv_bottom_info);
        final TextView topText = viewInfoView.findViewById(R.id.tv_top_info);
        if (!TextUtils.isEmpty(itemBean.getTop_tip())) {
            Spannable stringBuilder = buildTopTip(itemBean);
            topText.setText(stringBuilder);
            topText.setVisibility(VISIBLE);
        } else {
            topText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(itemBean.getBottom_tip())) {
            bottomText.setText(itemBean.getBottom_tip());
            bottomInfoView.setVisibility(VISIBLE);
        } else {
            bottomInfoView.setVisibility(GONE);
        }
    }

    /**
     * Replaces the {win}, {draw} and {lose} placeholders with values from tip_res, then colors the
     * first match of each value: win red, lose green, draw blue. For example, "{win} W {draw} D"
     * with win "3" and draw "2" becomes "3 W 2 D", with "3" red and "2" blue. If tip_res or any of
     * its values is null, replace throws before anything is appended, and the raw top tip is used
     * without color.
     */
    private Spannable buildTopTip(MatchVsItemBean item) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        try {
            String tip = item.getTop_tip();
            TipResource tipRes = item.getTip_res();

            tip = tip.replace("{win}", tipRes.getWin());
            tip = tip.replace("{draw}", tipRes.getDraw());
            tip = tip.replace("{lose}", tipRes.getLose());
            stringBuilder.append(tip);

            int colorRed = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
            int colorGreen = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_16b13a_189c37);
            int colorBlue = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_2e9fff_3c9ae8);

            applyColor(stringBuilder, tip, tipRes.getWin(), colorRed);
            applyColor(stringBuilder, tip, tipRes.getLose(), colorGreen);
            applyColor(stringBuilder, tip, tipRes.getDraw(), colorBlue);
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append(item.getTop_tip());
        }
        return stringBuilder;

    }

    /**
     * origin must be the exact text held in spannable so the indexes match. Example: origin "3 W 2
     * D" and sub "2" give index 4 and end 5. A sub that is not found leaves the text uncolored.
     */
    private void applyColor(Spannable spannable, String origin, String sub, int color) {
        int index = origin.indexOf(sub);
        if (index < 0) {
            return;
        }
        int endIndex = index + sub.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(foregroundColorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Tab labels come from the three items. If one item is null, labels set before it stay, later
     * ones keep their layout text, and the name and logo are still bound.
     */
    private void bindTitle(View titleView, MatchVsBean data) {
        final RadioButton radioButtonT1 = titleView.findViewById(R.id.rb_tab1);
        final RadioButton radioButtonT2 = titleView.findViewById(R.id.rb_tab2);
        final RadioButton radioButtonT3 = titleView.findViewById(R.id.rb_tab3);
        final TextView tvName = titleView.findViewById(R.id.tv_name);
        final ImageView ivLogo = titleView.findViewById(R.id.iv_logo);
        ivLogo.setVisibility(VISIBLE);

        try {
            radioButtonT1.setText(data.getAll().getLabel());
            radioButtonT2.setText(data.getCourt().getLabel());
            radioButtonT3.setText(data.getSeason().getLabel());
        } catch (Exception e) {
            e.printStackTrace();
        }


        tvName.setText(data.getName());
        ImageLoader.loadImage(getContext(), ivLogo, data.getLogo(), (ImageSetting) null);
    }

    /**
     * Tips and rows share one try block. A failure in bindTips, such as a null item, also skips
     * the rows, so the previous tab's rows stay on screen.
     */
    private void bindContent(View viewInfoView, View bottomInfoView, RecyclerView contentList, TextView emptyView, MatchVsItemBean item) {
        try {
            bindTips(viewInfoView, bottomInfoView, item);
            bindRows(contentList, emptyView, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new ten-column grid and adapter on every tab change, using the item's rows and the
     * header shared from matchData.
     */
    private void bindRows(RecyclerView contentList, TextView emptyView, MatchVsItemBean item) {

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 10, GridLayoutManager.VERTICAL, false);
        contentList.setLayoutManager(layoutManager);
        FootBallRecentRecordAdapterV2 adapter = new FootBallRecentRecordAdapterV2(layoutManager, getContext(), item.getRow(), matchData.getHeader());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Column 1 and even columns are twice as wide as the other odd columns
                int columnIndex = position % adapter.getColumnCount();
                // Column 0 counts as even, so it spans 2. If getColumnCount returned 5, positions
                // 0, 1 and 2 would span 2, position 3 would span 1 and position 4 would span 2,
                // for 9 of the 10 spans in a row.
                if (columnIndex != 1) {
                    if (columnIndex % 2 == 0) {
                        return 2;
                    }
                    return 1;
                }
                return 2;
            }
        });
        contentList.setAdapter(adapter);

        // Shows or hides this block's empty view based on the selected item's rows.
        toggleEmptyView(item.getRow(), emptyView);
    }
}
