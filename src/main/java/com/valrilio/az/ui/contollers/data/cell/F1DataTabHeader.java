/*
 * A vertical header view that shows the selected season's name, a wheel picker for choosing
 * another season, and a row of info cells for that season's top entries. setData stores the season
 * tabs, derives a parallel list of names, and redraws for the current selectedIndex. Tapping the
 * season label builds the picker on first use, loads the names and preselects the current index.
 * Confirming a different season updates selectedIndex, redraws, and hands that tab's substations
 * to the registered listener. The fields selectedIndex, seasonTabs and seasonNames are shared by
 * all of these paths.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.F1CommonInfo;
import com.valrilio.az.entries.data.bean.F1DriverDataBean;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class F1DataTabHeader extends LinearLayout {
    /**
     * Checked by PatchProxy at the top of each method; when it reports the call as supported, the
     * method returns early, and value-returning methods hand back the proxied result instead of
     * running their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index into both seasonTabs and seasonNames; it starts at 0, is changed only by a picker
     * confirmation, and is not reset by setData.
     */
    private int selectedIndex = 0;
    /**
     * Built by extractSeasons with one entry per tab in the same order, so picker option i always
     * means seasonTabs.get(i).
     */
    private List<String> seasonNames;
    private List<F1DriverDataBean.SeasonTab> seasonTabs;

    /**
     * Created lazily on the first tap of the season label and reused afterwards.
     */
    private OptionsPickerView picker;
    private TextView sessionText;
    private ShadowLayout shadowLayout;
    private LinearHorizontalLayout<F1CommonInfo> infoLayout;
    /**
     * Stays null until a season with a non-empty top list is shown; after that the same adapter is
     * refilled.
     */
    private LinearAdapter<F1CommonInfo> infoAdapter;
    private SeasonSelectListener seasonListener;

    public F1DataTabHeader(Context context) {
        this(context, null);
    }

    public F1DataTabHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public F1DataTabHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors chain into this one, so initView runs exactly once per instance.
     */
    public F1DataTabHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8355, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly to the header,
        // so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_f1_data_tab_header, this);

        sessionText = view.findViewById(R.id.tv_session_select);
        sessionText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8362,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                showPicker();
            }
        });
        shadowLayout = view.findViewById(R.id.shadow_layout);

        infoLayout = view.findViewById(R.id.lhl_info);
    }

    private void showPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8360, new Class[0], void.class).isSupported) {
            return;
        }
        // The picker is built once, but setPicker runs on every show so names from the latest
        // setData appear, and setSelectOptions puts the wheel back on the current season.
        if (picker == null) {
            createPicker();
        }
        picker.setPicker(seasonNames);
        picker.setSelectOptions(selectedIndex);
        picker.show();
    }

    private void createPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8361, new Class[0], void.class).isSupported) {
            return;
        }
        picker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{options1, options2, options3, v}, this, changeQuickRedirect, false, 8367,
                        new Class[]{int.class, int.class, int.class, View.class}, void.class).isSupported) {
                    return;
                }
                // Picking the season that is already selected does nothing: no redraw and no
                // listener call. For example, with selectedIndex 0 and option 2 chosen, the label
                // shows seasonTabs.get(2) and the listener receives that tab's substations.
                if (selectedIndex == options1) {
                    return;
                }
                selectedIndex = options1;
                refreshContent();
                if (seasonListener != null) {
                    List<F1DriverDataBean.Substation> substation = seasonTabs.get(selectedIndex).getSubstation();
                    seasonListener.onSeasonSelect(substation);
                }
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customLayout(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8364,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                final TextView finish = v.findViewById(R.id.tv_finish);
                TextView cancle = v.findViewById(R.id.tv_cancel);
                finish.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8365,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // returnData passes the wheel's current position to the select listener
                        // above, then dismiss closes the picker; the cancel button below only
                        // dismisses, so the selection is not applied.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8366,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        picker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830))//设置选中项的颜色
                .setBgColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                .setDividerColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                .setDividerColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212))
                .build();
        // Overrides the background of the options container with the color_00000000 resource after
        // build.
        View layout = picker.findViewById(R.id.optionspicker);
        layout.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    /**
     * Replaces the tabs and names and redraws right away; the old selectedIndex is kept, so the
     * same position is shown from the new list.
     */
    public void setData(List<F1DriverDataBean.SeasonTab> tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 8357, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        this.seasonTabs = tabs;
        this.seasonNames = extractSeasons(tabs);
        refreshContent();
    }

    /**
     * Returns an empty list for a null or empty input, otherwise each tab's season in list order,
     * including null seasons.
     */
    private List<String> extractSeasons(List<F1DriverDataBean.SeasonTab> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8359,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> names = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return names;
        }

        for (F1DriverDataBean.SeasonTab tab : list) {
            names.add(tab.getSeason());
        }
        return names;
    }

    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8358, new Class[0], void.class).isSupported) {
            return;
        }
        // With no tabs the label and info row keep whatever they showed before.
        if (CollectionUtils.isEmpty(seasonTabs)) {
            return;
        }
        F1DriverDataBean.SeasonTab tab = seasonTabs.get(selectedIndex);

        String season = tab.getSeason();
        sessionText.setText(season);

        // An empty top list hides the info block and returns before the adapter is touched, so the
        // adapter keeps its previous rows while hidden.
        if (CollectionUtils.isEmpty(tab.getTop())) {
            shadowLayout.setVisibility(View.GONE);
            return;
        }
        shadowLayout.setVisibility(View.VISIBLE);
        // The first non-empty season creates the adapter, fills it and attaches it to the row;
        // later seasons reuse it and only refill and notify.
        if (infoAdapter == null) {
            infoAdapter = createInfoAdapter();
            infoAdapter.setData(tab.getTop());
            infoLayout.setAdapter(infoAdapter);
        } else {
            infoAdapter.setData(tab.getTop());
            infoAdapter.notifyDataSetChanged();
        }
    }

    private LinearAdapter<F1CommonInfo> createInfoAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8356, new Class[0],
                LinearAdapter.class);
        if (result.isSupported) {
            return (LinearAdapter<F1CommonInfo>) result.result;
        }
        return new LinearAdapter<F1CommonInfo>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getLayoutId() {
                return R.layout.item_f1_data_header_info;
            }

            @Override
            public void bindView(int position, F1CommonInfo data, View item) {
                if (PatchProxy.proxy(new Object[]{position, data, item}, this, changeQuickRedirect, false, 8363,
                        new Class[]{int.class, F1CommonInfo.class, View.class}, void.class).isSupported) {
                    return;
                }
                SpecialTextView text = item.findViewById(R.id.tv_info);
                // The info text is getValue() joined with getSuffix(), with the entry's name in
                // the title view below.
                text.setText(data.getValue() + data.getSuffix());
                TextView title = item.findViewById(R.id.tv_title);
                title.setText(data.getName());
            }
        };
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null turns the callback off
     * because the select handler checks for null.
     */
    public void setOnSelectSeasonListener(SeasonSelectListener listener) {
        this.seasonListener = listener;
    }

    /**
     * Called only after the user confirms a season different from the current one, never from
     * setData.
     */
    public interface SeasonSelectListener {
        void onSeasonSelect(List<F1DriverDataBean.Substation> list);
    }
}
