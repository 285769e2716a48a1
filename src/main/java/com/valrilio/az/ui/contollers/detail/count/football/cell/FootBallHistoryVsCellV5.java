/*
 * Shows the same three-tab head-to-head data as a schedule list. init2 inflates a title row
 * holding the tabs and a top-tip row, repoints the inherited titleView at that row's title text,
 * and gives recyclerView a vertical LinearLayoutManager once. setUp stores the entry, labels the
 * tabs, checks the first tab and binds the all bean; the radio listener rebinds whichever bean the
 * checked tab names. Each bind sets the coloured top tip from buildTopTip and gives the list a new
 * FootBallScheduleAdapter over the bean's rows. matchEntry is the state shared by setUp and the
 * listener.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.MatchVsBean;
import com.valrilio.az.entries.detail.count.MatchVsItemBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.TipResource;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallScheduleAdapter;

/**
 * 近期交锋-以赛程列表
 */
public class FootBallHistoryVsCellV5 extends HistoryVsCell<MatchDataInfoEntry<MatchVsBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in init2 from the title row; the constructor registers the tab listener on it.
     */
    private RadioGroup radioGroup;

    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RadioButton tab3Button;

    private TextView topInfoText;

    /**
     * Set by setUp only when the entry and its data are non-null; the tab listener returns while
     * it is null.
     */
    private MatchDataInfoEntry<MatchVsBean> matchEntry;

    public FootBallHistoryVsCellV5(Context context) {
        super(context);

        // Runs after super(context) and the checkedChangeListener initializer, so the listener
        // exists. radioGroup must have been set by init2 by this point.
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13648, new Class[0], void.class).isSupported) {
            return;
        }
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Reads matchEntry from setUp; switching tabs before setUp does nothing.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 13657, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (matchEntry == null) {
                return;
            }
            // tab1, tab2 and tab3 select the all, court and season beans; other ids are ignored.
            if (checkedId == R.id.rb_tab1) {
                bindContent(matchEntry.getData().getAll());
            } else if (checkedId == R.id.rb_tab2) {
                bindContent(matchEntry.getData().getCourt());
            } else if (checkedId == R.id.rb_tab3) {
                bindContent(matchEntry.getData().getSeason());
            }
        }
    };

    /**
     * Stops at the first tab whose bean is null and logs the error; tabs before it are already
     * labelled.
     */
    private void setTabContent(MatchVsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13654, new Class[]{MatchVsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            tab1Button.setText(bean.getAll().getLabel());
            tab2Button.setText(bean.getCourt().getLabel());
            tab3Button.setText(bean.getSeason().getLabel());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the top tip exists in this layout. An empty or null tip hides the line, and a null bean
     * throws into bindContent's catch.
     */
    private void setTopBottomContent(MatchVsItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13652, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getTop_tip())) {
            topInfoText.setText(buildTopTip(bean));
            topInfoText.setVisibility(VISIBLE);
        } else {
            topInfoText.setVisibility(GONE);
        }

    }

    /**
     * Clears any children, then inflates the tab title row and the top-tip row with attachToRoot
     * false and adds them above the list. The local titleView is the inflated row. The inherited
     * titleView field is repointed to that row's tv_title, so setUp's title lands in this row.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init2();
        removeAllViews();
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_switch_title_v2, this, false);
        View vsInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_vs_info, this, false);

        // 添加头部
        this.titleView = titleView.findViewById(R.id.tv_title);

        addView(titleView);
        addView(vsInfoView);
        addView(recyclerView, createRecyclerLayoutParams());

        radioGroup = titleView.findViewById(R.id.rg_group);
        tab1Button = titleView.findViewById(R.id.rb_tab1);
        tab2Button = titleView.findViewById(R.id.rb_tab2);
        tab3Button = titleView.findViewById(R.id.rb_tab3);

        topInfoText = vsInfoView.findViewById(R.id.tv_top_info);

        // The layout manager is set once here; bindContent only swaps adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Ignores a null entry or null data and keeps what is shown. radioGroup.check fires the
     * listener only when another tab was checked. Because matchEntry is stored first, that case
     * binds the all bean through the listener and then again through the direct call below. When
     * tab1 is already checked, only the direct call binds.
     */
    @Override
    public void setUp(MatchDataInfoEntry<MatchVsBean> matchDataInfo) {
        if (PatchProxy.proxy(new Object[]{matchDataInfo}, this, changeQuickRedirect, false, 13650, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (matchDataInfo != null) {
            if (matchDataInfo.getData() == null) return;
            this.matchEntry = matchDataInfo;
            titleView.setText(matchDataInfo.getNav());
            setTabContent(matchDataInfo.getData());
            radioGroup.check(R.id.rb_tab1);
            bindContent(matchDataInfo.getData().getAll());
        }
    }

    private void bindContent(MatchVsItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13651, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // If the tip throws, no new adapter is made and the list and tip line are cleared.
            setTopBottomContent(bean);

            // A new adapter is made on each bind and takes the row list through setDataList;
            // setAdapter replaces the previous one.
            BaseRecyclerViewAdapter<TeamMatchBean, BaseViewHolder<TeamMatchBean>> adapter = new FootBallScheduleAdapter(getContext());

            adapter.setDataList(bean.getRow());

            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.setAdapter(null);
            topInfoText.setVisibility(GONE);
        }
    }

    /**
     * Builds the tip in one pass over the original text. Each round finds the earliest of the
     * three placeholders from pos, copies the text before it, appends that placeholder's value in
     * its theme colour, and moves pos past the placeholder. The scan reads tipText, not the
     * builder, so inserted values are never rescanned.
     */
    private Spannable buildTopTip(MatchVsItemBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13653, new Class[]{MatchVsItemBean.class}, Spannable.class);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            String tipText = bean.getTop_tip();
            TipResource resource = bean.getTip_res();

            String allTipText = tipText.replace("{win}", resource.getWin())
                    .replace("{draw}", resource.getDraw())
                    .replace("{lose}", resource.getLose());

            int textHighColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
            int primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_16b13a_189c37);
            int blueColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_2e9fff_3c9ae8);
            // 高亮显示
            String[] keys = {"{win}", "{draw}", "{lose}"};
            String[] values = {resource.getWin(), resource.getDraw(), resource.getLose()};
            int[] colors = {textHighColor, blueColor, primaryColor};
            // Example: "{win}W{draw}D{lose}L" with values 5, 2 and 1. "{win}" at 0 appends a
            // coloured "5" and pos becomes 5; "{draw}" at 6 appends "W" and "2", pos 12; "{lose}"
            // at 13 appends "D" and "1", pos 19. No match remains, so the tail "L" completes
            // "5W2D1L".
            int pos = 0;
            while (true) {
                int next = -1;
                int which = -1;
                for (int i = 0; i < keys.length; i++) {
                    int at = tipText.indexOf(keys[i], pos);
                    // next < 0 lets the first hit of a round win; after that, only a smaller index
                    // replaces it.
                    if (at >= 0 && (next < 0 || at < next)) {
                        next = at;
                        which = i;
                    }
                }
                if (which < 0) {
                    break;
                }
                builder.append(tipText, pos, next);
                int start = builder.length();
                builder.append(values[which]);
                // An empty value adds no text, so no span is set for it.
                if (builder.length() > start) {
                    builder.setSpan(new ForegroundColorSpan(colors[which]), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                pos = next + keys[which].length();
            }
            builder.append(tipText, pos, tipText.length());

            return builder;

        } catch (Exception e) {
            e.printStackTrace();
            // A null tip resource or a null value fails before anything is appended, so the
            // builder is still empty and ends up holding only the raw tip.
            return builder.append(bean.getTop_tip());
        }
    }

    /**
     * Full width, height wrapping the list; used when init2 adds recyclerView.
     */
    private LinearLayout.LayoutParams createRecyclerLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13655, new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
