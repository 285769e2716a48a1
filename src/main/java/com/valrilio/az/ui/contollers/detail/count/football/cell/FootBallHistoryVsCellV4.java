/*
 * Shows a head-to-head section with three tabs, each backed by one MatchVsItemBean from the
 * entry's data (all, court, season). init2 builds the view stack and finds the widgets. setUp
 * stores the entry, labels the tabs and binds the all bean, and the radio listener rebinds on each
 * tab change. bindContent drives every bind: it sets the top tip (coloured by buildTopTip and
 * replaceAndHighlight) and the bottom tip, then rebuilds the four-column table and its footer.
 * matchEntry is the state shared by setUp, the listener and the table code; most methods first
 * offer the call to PatchProxy and return early when it reports isSupported.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.MatchVsBean;
import com.valrilio.az.entries.detail.count.MatchVsItemBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.TipResource;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapterV2;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallHistoryVsAdapterForIndexV4;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallHistoryVsAdapterV4;

import java.util.List;

/**
 * 近期交锋
 */
public class FootBallHistoryVsCellV4 extends HistoryVsCell<MatchDataInfoEntry<MatchVsBean>> {
    /**
     * Redirect passed to the PatchProxy.proxy calls of the outer methods; whenever the proxy
     * reports isSupported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * title 下方的切换，在xml
     */
    private View switchTitleView;

    /**
     * Holds topInfoText; inflated in init2 and placed just above the table.
     */
    private View vsInfoView;

    /**
     * Container of bottomInfoText; its visibility, not the text view's, is toggled, so the whole
     * bottom strip hides when there is no bottom tip.
     */
    private View bottomInfoView;

    private RadioGroup tabGroup;

    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RadioButton tab3Button;

    /**
     * Shows the data's name in the switch title row; set only by setUp.
     */
    private TextView nameText;
    private TextView topInfoText;
    private TextView bottomInfoText;

    /**
     * Last entry with non-null data passed to setUp; null until then, which makes the tab listener
     * a no-op. The table code reads its header.
     */
    private MatchDataInfoEntry<MatchVsBean> matchEntry;

    public FootBallHistoryVsCellV4(Context context) {
        super(context);

        // Runs after the checkedChangeListener field initializer, which Java executes once
        // super(context) returns, so the listener registered here is not null.
        initListeners();
    }

    /**
     * Full width, height wrapping the table's content; used when init2 adds recyclerView.
     */
    private LinearLayout.LayoutParams createRecyclerLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13643, new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13634, new Class[0], void.class).isSupported) {
            return;
        }
        // tabGroup is assigned only in init2, so init2 must have run before the constructor
        // reaches this line, or this throws a NullPointerException.
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Rebinds the tip texts and table for the chosen tab. It reads matchEntry from setUp, so a tab
     * change before setUp does nothing.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 13646, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (matchEntry == null) {
                return;
            }
            // tab1 selects the all bean, tab2 the court bean and tab3 the season bean; any other
            // id is ignored.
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
     * One try covers all three labels, so a null bean stops at that tab: with a null court bean,
     * tab1 is labelled while tab2 and tab3 keep their old text.
     */
    private void setTabContent(MatchVsBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13642, new Class[]{MatchVsBean.class}, Void.TYPE).isSupported) {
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

    private void setTableContent(List<TeamMatchBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13639, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        final GridLayoutManager lm = new GridLayoutManager(getContext(), 40, RecyclerView.VERTICAL, false);

        final TeamBaseAdapterV2 adapter = new FootBallHistoryVsAdapterV4(lm, getContext(), list, matchEntry.getHeader());

        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13647, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                int type = adapter.getCellType(position);
                if (type == 0) return 8;
                else if (type == 4) return 6;
                else if (type == 1 || type == 3)
                    return 7;
                else return 4;
            }
        });
        recyclerView.setLayoutManager(lm);

        recyclerView.setAdapter(adapter);

        bindFooter(list, footerView);
    }

    /**
     * Rebuilds the table from scratch on every bind: a new four-span grid and a new adapter
     * replace the old ones. The header of matchEntry is passed in, so matchEntry must be set
     * first.
     */
    private void setTableContentForIndex(List<TeamMatchBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13638, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        final GridLayoutManager lm = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);

        final FootBallHistoryVsAdapterForIndexV4 adapter = new FootBallHistoryVsAdapterForIndexV4(lm, getContext(), list, matchEntry.getHeader());

        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                // Every cell takes one of the four spans, so rows hold four cells; ten cells, for
                // example, lay out as rows of 4, 4 and 2.
                return 1;
            }
        });
        recyclerView.setLayoutManager(lm);

        recyclerView.setAdapter(adapter);

        // The inherited footer view is bound from the same rows as the table.
        bindFooter(list, footerView);
    }

    /**
     * Shows each tip only when its text is non-empty and hides it otherwise, so a null or empty
     * tip removes the line instead of leaving the previous tab's text. A null bean throws here,
     * and bindContent catches it.
     */
    private void setTopBottomContent(MatchVsItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13640, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getTop_tip())) {
            topInfoText.setText(buildTopTip(bean));
            topInfoText.setVisibility(VISIBLE);
        } else {
            topInfoText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(bean.getBottom_tip())) {
            bottomInfoText.setText(bean.getBottom_tip());
            bottomInfoView.setVisibility(VISIBLE);
        } else {
            bottomInfoView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the children from scratch. removeAllViews drops whatever is attached, then the rows
     * are added in display order: title, divider, tab switch, top tip, table, a 44 dp footer and
     * the bottom tip. The three layouts are inflated with attachToRoot false so they can be placed
     * explicitly. The widget lookups below depend on these inflations.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init2();
        removeAllViews();
        switchTitleView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_switch_title, this, false);
        vsInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_vs_info, this, false);

        bottomInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_bottom_info, this, false);

        // 添加头部
        addView(titleView);
        // The divider layout is inflated with attachToRoot true, so it is appended right here,
        // between the title and the tab switch.
        addDividingLine();
        addView(switchTitleView);
        addView(vsInfoView);
        addView(recyclerView, createRecyclerLayoutParams());
        // The footer's height is fixed at 44 dp, converted to pixels for this screen.
        addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
        addView(bottomInfoView);

        tabGroup = switchTitleView.findViewById(R.id.rg_group);
        tab1Button = switchTitleView.findViewById(R.id.rb_tab1);
        tab2Button = switchTitleView.findViewById(R.id.rb_tab2);
        tab3Button = switchTitleView.findViewById(R.id.rb_tab3);

        nameText = switchTitleView.findViewById(R.id.tv_name);

        topInfoText = vsInfoView.findViewById(R.id.tv_top_info);
        bottomInfoText = bottomInfoView.findViewById(R.id.tv_bottom_info);

    }

    /**
     * A null entry, or one with null data, is ignored and the previous content stays. Otherwise
     * matchEntry is stored before binding, because the table reads its header and the listener
     * reads its data. The first bind always shows the all bean.
     */
    @Override
    public void setUp(MatchDataInfoEntry<MatchVsBean> matchDataInfo) {
        if (PatchProxy.proxy(new Object[]{matchDataInfo}, this, changeQuickRedirect, false, 13636, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (matchDataInfo != null) {
            if (matchDataInfo.getData() == null) return;
            this.matchEntry = matchDataInfo;
            titleView.setText(matchDataInfo.getNav());
            nameText.setText(matchDataInfo.getData().getName());
            setTabContent(matchDataInfo.getData());
            bindContent(matchDataInfo.getData().getAll());
        }
    }

    /**
     * Single entry point for a tab's content, called by setUp and the tab listener. The tip lines
     * are set before the table, so a failure in them skips the table rebuild.
     */
    private void bindContent(MatchVsItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13637, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the tip texts throw, the table and tips are cleared rather than left showing the
        // previous tab.
        try {
            setTopBottomContent(bean);

            setTableContentForIndex(bean.getRow());
        } catch (Exception e) {
            e.printStackTrace();
            // A null adapter and a footer bound with null leave the table area empty.
            recyclerView.setAdapter(null);
            bindFooter(null, footerView);
            topInfoText.setVisibility(GONE);
            bottomInfoView.setVisibility(GONE);
        }
    }

    /**
     * Returns the top tip with its {win}, {draw} and {lose} placeholders replaced by the tip
     * resource values, each value coloured with its own theme colour. Any exception returns the
     * raw tip as an uncoloured builder, and the partly built one is dropped.
     */
    private Spannable buildTopTip(MatchVsItemBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13641, new Class[]{MatchVsItemBean.class}, Spannable.class);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            String tipText = bean.getTop_tip();
            TipResource resource = bean.getTip_res();

            // A null tip resource, or a null value whose placeholder is present, throws, and the
            // catch falls back to plain text.
            builder.append(tipText);

            // Colours are read from theme attributes, so they follow the active theme. Win uses
            // textHighColor, draw uses blueColor and lose uses primaryColor.
            int textHighColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
            int primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_16b13a_189c37);
            int blueColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_2e9fff_3c9ae8);
            // 高亮显示
            // Each placeholder is replaced in place and its value is coloured at that spot.
            replaceAndHighlight(builder, "{win}", resource.getWin(), textHighColor);
            replaceAndHighlight(builder, "{draw}", resource.getDraw(), blueColor);
            replaceAndHighlight(builder, "{lose}", resource.getLose(), primaryColor);

            return builder;

        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder(bean.getTop_tip());
        }
    }

    private void addDividingLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13644, new Class[0], void.class).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
    }

    /**
     * Replaces every occurrence of placeholder in place and colours each inserted value. The
     * search resumes after the inserted value, so a value that itself contains the placeholder is
     * not expanded again. Example: in "{win}W {win}" with value "3", the match at 0 becomes "3",
     * coloured over 0..1; the search restarts at 1, finds the second match at 3, and the result is
     * "3W 3".
     */
    private void replaceAndHighlight(SpannableStringBuilder builder, String placeholder, String value, int color) {
        // The search runs on a fresh toString each time because every replace shifts the text
        // after it.
        int index = builder.toString().indexOf(placeholder);
        while (index >= 0) {
            // SpannableStringBuilder.replace shifts spans already set on later text, so earlier
            // colours stay on their values.
            builder.replace(index, index + placeholder.length(), value);
            builder.setSpan(new ForegroundColorSpan(color), index, index + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = builder.toString().indexOf(placeholder, index + value.length());
        }
    }
}
