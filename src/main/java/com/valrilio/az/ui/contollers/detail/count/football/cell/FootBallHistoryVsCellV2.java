/*
 * Shows head-to-head history with three switchable views of the same pairing, taken from the all,
 * court and season items of the entry's data. buildViews lays out the title, a tab strip, a top
 * tip, the grid, a footer and a bottom tip, and caches their child views; the constructor then
 * hooks the tab listener to the radio group. setUp stores the entry in vsEntry, labels the tabs
 * and binds the all item, and later tab changes rebind from that stored entry. bindVsItem fills
 * the tips and rebuilds the ten-span table. buildTopTip replaces {win}, {draw} and {lose} in the
 * top tip with coloured values.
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
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;
import com.valrilio.az.ui.contollers.detail.count.cell.HistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.football.adapter.FootBallHistoryVsAdapterV2;

import java.util.List;

public class FootBallHistoryVsCellV2 extends HistoryVsCell<MatchDataInfoEntry<MatchVsBean>> {
    /**
     * Patch hook: when PatchProxy reports isSupported, the method returns at once, using the
     * patch's result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RadioButton tab3Button;
    private TextView topTipText;
    private View switchTitleView;
    private View vsInfoView;
    private View bottomInfoView;
    private TextView nameText;
    private TextView bottomTipText;
    private RadioGroup tabGroup;
    /**
     * Last entry accepted by setUp. The tab listener and setTableContent both read it, so it must
     * be set before either one does any work.
     */
    private MatchDataInfoEntry<MatchVsBean> vsEntry;
    /**
     * This field has an initializer, so it is assigned after the superclass constructor returns
     * and before the constructor body that registers it.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 13632, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Tab changes before the first successful setUp are ignored.
            if (FootBallHistoryVsCellV2.this.vsEntry == null) {
                return;
            }
            // Each tab id picks one item of the stored data; any other id does nothing.
            if (checkedId == R.id.rb_tab1) {
                FootBallHistoryVsCellV2.this.bindVsItem(FootBallHistoryVsCellV2.this.vsEntry.getData().getAll());
            } else if (checkedId == R.id.rb_tab2) {
                FootBallHistoryVsCellV2.this.bindVsItem(FootBallHistoryVsCellV2.this.vsEntry.getData().getCourt());
            } else if (checkedId == R.id.rb_tab3) {
                FootBallHistoryVsCellV2.this.bindVsItem(FootBallHistoryVsCellV2.this.vsEntry.getData().getSeason());
            }
        }
    };

    public FootBallHistoryVsCellV2(Context context) {
        super(context);
        // tabGroup is read here, so buildViews must already have set it during super(context);
        // otherwise this throws NullPointerException.
        bindTabListener();
    }

    private LinearLayout.LayoutParams defaultLayoutParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13629, new Class[0], LinearLayout.LayoutParams.class);
        if (proxy.isSupported) {
            return (LinearLayout.LayoutParams) proxy.result;
        }
        // Full width and content height; used for the table's RecyclerView.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void bindTabListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tabGroup.setOnCheckedChangeListener(this.onCheckedChangeListener);
    }

    private void setTabContent(MatchVsBean matchVsBean) {
        if (PatchProxy.proxy(new Object[]{matchVsBean}, this, changeQuickRedirect, false, 13628, new Class[]{MatchVsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null all, court or season item throws and is caught. Labels set before it stay, and
        // later buttons keep their old text.
        try {
            this.tab1Button.setText(matchVsBean.getAll().getLabel());
            this.tab2Button.setText(matchVsBean.getCourt().getLabel());
            this.tab3Button.setText(matchVsBean.getSeason().getLabel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTableContent(List<TeamMatchBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13625, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ten spans, orientation 1 (vertical), not reversed; a new manager and adapter are built
        // on every tab switch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10, 1, false);
        // Header strings come from vsEntry, which all tabs share, while the rows come from the
        // chosen item.
        final TeamBaseAdapter footBallHistoryVsAdapterV2 = new FootBallHistoryVsAdapterV2(gridLayoutManager, getContext(), list, this.vsEntry.getHeader());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                Object[] objArr = {new Integer(position)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[1];
                clsArr[0] = Integer.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 13633, clsArr, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                int column = footBallHistoryVsAdapterV2.getColumnIndex(position);
                // Column 1 and every even column take two spans, the rest one. For columns 0 to 5
                // that is 2+2+2+1+2+1 = 10, exactly one full row of the grid.
                return (column == 1 || column % 2 == 0) ? 2 : 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(footBallHistoryVsAdapterV2);
        // The footer gets the chosen item's rows, so it changes with the tab.
        bindFooter(list, this.footerView);
    }

    private void setTopBottomContent(MatchVsItemBean matchVsItemBean) {
        if (PatchProxy.proxy(new Object[]{matchVsItemBean}, this, changeQuickRedirect, false, 13626, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty top tip hides only its text view; an empty bottom
        // tip hides the whole bottom info view.
        if (!TextUtils.isEmpty(matchVsItemBean.getTop_tip())) {
            this.topTipText.setText(buildTopTip(matchVsItemBean));
            this.topTipText.setVisibility(View.VISIBLE);
        } else {
            this.topTipText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(matchVsItemBean.getBottom_tip())) {
            this.bottomTipText.setText(matchVsItemBean.getBottom_tip());
            this.bottomInfoView.setVisibility(View.VISIBLE);
        } else {
            this.bottomInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void buildViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.buildViews() runs first, then removeAllViews drops what it attached so that only
        // this cell's own order remains.
        super.buildViews();
        removeAllViews();
        // These are inflated with attachToRoot false, so this layout supplies their layout params;
        // they are attached in order below.
        this.switchTitleView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_switch_title, this, false);
        this.vsInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_vs_info, this, false);
        this.bottomInfoView = LayoutInflater.from(getContext()).inflate(R.layout.item_match_bottom_info, this, false);
        addView(this.titleView);
        addDivider();
        addView(this.switchTitleView);
        addView(this.vsInfoView);
        addView(this.recyclerView, defaultLayoutParams());
        addView(this.footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
        addView(this.bottomInfoView);
        // Child lookups happen only after the views are inflated; until buildViews runs, these
        // fields stay null.
        this.tabGroup = (RadioGroup) this.switchTitleView.findViewById(R.id.rg_group);
        this.tab1Button = (RadioButton) this.switchTitleView.findViewById(R.id.rb_tab1);
        this.tab2Button = (RadioButton) this.switchTitleView.findViewById(R.id.rb_tab2);
        this.tab3Button = (RadioButton) this.switchTitleView.findViewById(R.id.rb_tab3);
        this.nameText = (TextView) this.switchTitleView.findViewById(R.id.tv_name);
        this.topTipText = (TextView) this.vsInfoView.findViewById(R.id.tv_top_info);
        this.bottomTipText = (TextView) this.bottomInfoView.findViewById(R.id.tv_bottom_info);
    }

    @Override
    public void setUp(MatchDataInfoEntry<MatchVsBean> matchDataInfoEntry) {
        // A null entry or null data returns early, leaving vsEntry and the shown content
        // unchanged.
        if (PatchProxy.proxy(new Object[]{matchDataInfoEntry}, this, changeQuickRedirect, false, 13623, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported || matchDataInfoEntry == null || matchDataInfoEntry.getData() == null) {
            return;
        }
        this.vsEntry = matchDataInfoEntry;
        this.titleView.setText(matchDataInfoEntry.getNav());
        this.nameText.setText(matchDataInfoEntry.getData().getName());
        setTabContent(matchDataInfoEntry.getData());
        // The all item is bound directly; this does not change which radio button is checked.
        bindVsItem(matchDataInfoEntry.getData().getAll());
    }

    private void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated straight into this layout, so the divider lands at the current end, between the
        // title and the tab strip.
        LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
    }

    /**
     * Tips are set before the table, so if the table fails, the catch also hides tips that were
     * just shown.
     */
    private void bindVsItem(MatchVsItemBean matchVsItemBean) {
        if (PatchProxy.proxy(new Object[]{matchVsItemBean}, this, changeQuickRedirect, false, 13624, new Class[]{MatchVsItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure in the tips or the table is caught here; the table and tips are then cleared
        // rather than left showing the previous tab.
        try {
            setTopBottomContent(matchVsItemBean);
            setTableContent(matchVsItemBean.getRow());
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the adapter and passing null to bindFooter empties the table section.
            this.recyclerView.setAdapter(null);
            bindFooter(null, this.footerView);
            this.topTipText.setVisibility(View.GONE);
            this.bottomInfoView.setVisibility(View.GONE);
        }
    }

    private Spannable buildTopTip(MatchVsItemBean matchVsItemBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{matchVsItemBean}, this, changeQuickRedirect, false, 13627, new Class[]{MatchVsItemBean.class}, Spannable.class);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // Starts from the raw top tip and edits it in place, so each span offset refers to the
        // text after earlier replacements.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            String top_tip = matchVsItemBean.getTop_tip();
            TipResource tip_res = matchVsItemBean.getTip_res();
            // A null tip_res or a null value throws below and is caught.
            spannableStringBuilder.append((CharSequence) top_tip);
            // Colours are resolved from theme attributes on each call, so they follow the current
            // theme.
            int themeColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
            int themeColor2 = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_16b13a_189c37);
            int themeColor3 = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_2e9fff_3c9ae8);
            // Win, draw and lose each get their own colour; a placeholder absent from the text is
            // skipped with no change.
            replacePlaceholder(spannableStringBuilder, "{win}", tip_res.getWin(), themeColor);
            replacePlaceholder(spannableStringBuilder, "{draw}", tip_res.getDraw(), themeColor3);
            replacePlaceholder(spannableStringBuilder, "{lose}", tip_res.getLose(), themeColor2);
            return spannableStringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the unformatted top tip is returned on its own.
            return new SpannableStringBuilder(matchVsItemBean.getTop_tip());
        }
    }

    private void replacePlaceholder(SpannableStringBuilder builder, String placeholder, String value, int color) {
        // Replaces every occurrence of placeholder with value and colours each inserted copy.
        int start = builder.toString().indexOf(placeholder);
        while (start >= 0) {
            builder.replace(start, start + placeholder.length(), value);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the
            // colour.
            builder.setSpan(new ForegroundColorSpan(color), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the inserted value, so a value that itself contains the
            // placeholder is not expanded again. Example: for "A {win} B {win}" with value 3, the
            // first match is at 2 and the text becomes "A 3 B {win}", coloured from 2 to 3; the
            // search then resumes at 3 and finds the next at 6.
            start = builder.toString().indexOf(placeholder, start + value.length());
        }
    }
}
