/*
 * Shows the header of an athlete page together with a league filter. initViews inflates the
 * layout, places it below the status bar and reads three theme colors. setUp then fills the names,
 * flag, country/age line, icon and team link from an OlympicHeadBean, and shows a filter label
 * when a league list exists. Tapping the label opens an options picker, built lazily from
 * leagueLabels, whose Finish button reports the chosen LeagueItem to the LeagueChangeListener.
 * setCurMatch moves selectedIndex and the label to a given item, and setUp must run before the
 * filter is used because it sets leagueItems, leagueLabels and the starting index.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.OlympicHeadBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.OlympicPlayerActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class OlympicHeadView extends FrameLayout {
    /**
     * Read by each PatchProxy.proxy call in this class. When a call reports isSupported, its
     * result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameCnView;
    private TextView nameEnView;
    private ImageView flagView;
    private TextView yearAreaView;
    private ImageView iconView;
    private View linkLayout;
    private TextView linkText;
    private TextView filtrateTitleView;
    /**
     * Receives the LeagueItem picked in the picker. While it is null, picks are dropped.
     */
    private LeagueChangeListener leagueChangeListener;
    private View filtrateLayout;
    /**
     * Created on the first showPicker and reused after that.
     */
    private OptionsPickerView picker;
    /**
     * Labels in the same order as leagueItems, so a picker row number selects the matching item.
     */
    private List<String> leagueLabels;
    /**
     * Row the picker opens on. selectLeagueByPosition and setCurMatch set it, and it stays at its
     * previous value when no match is found.
     */
    private int selectedIndex = 0;
    private List<OlympicHeadBean.LeagueItem> leagueItems;
    /**
     * Page name used for the analytics event and passed on to OlympicPlayerActivity.start.
     */
    private String pageName;
    /**
     * These three theme colors are read once in initViews and applied when the picker is built, so
     * the picker keeps the theme active at construction.
     */
    private int primaryColor;
    private int bgColor;
    private int dividerColor;

    public OlympicHeadView(@NonNull Context context) {
        this(context, null);
    }

    public OlympicHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OlympicHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OlympicHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout comes from getLayoutId and is attached under this FrameLayout; every id
        // looked up below must exist in it.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        nameCnView = findViewById(R.id.tv_name_cn);
        nameEnView = findViewById(R.id.tv_name_en);
        flagView = findViewById(R.id.iv_flag);
        yearAreaView = findViewById(R.id.tv_year_area);
        iconView = findViewById(R.id.iv_icon);
        linkLayout = findViewById(R.id.layout_link);
        linkText = findViewById(R.id.tv_link);
        filtrateLayout = findViewById(R.id.layout_filtrate);
        filtrateTitleView = findViewById(R.id.tv_filtrate_title);
        // 设置头部状态栏的边距
        int padding = ScreenUtils2.getStatusBarHeight(getContext());
        View emptyView = findViewById(R.id.ll_empty);
        ViewGroup.MarginLayoutParams emptyParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
        // Writes the status-bar height into ll_empty's existing params object, pushing the content
        // below the bar.
        emptyParams.topMargin = padding;

        primaryColor = ThemeResolver.getAttrColor(getContext(), R.attr.primary_color_f44236_ac3830);
        bgColor = ThemeResolver.getAttrColor(getContext(), R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getAttrColor(getContext(), R.attr.bg_color_f7f9fb_121212);

    }

    public void setUp(final OlympicHeadBean olympicHeadBean, final int mode) {
        if (PatchProxy.proxy(new Object[]{olympicHeadBean, new Integer(mode)}, this, changeQuickRedirect, false, 10240, new Class[]{OlympicHeadBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or a null info leaves every view as it was.
        if (olympicHeadBean != null && olympicHeadBean.info != null) {
            nameCnView.setText(olympicHeadBean.info.name_cn);
            nameEnView.setText(olympicHeadBean.info.name_en);
            flagView.setVisibility(TextUtils.isEmpty(olympicHeadBean.info.country_logo) ? GONE : VISIBLE);
            ImageLoader.loadImage(getContext(), flagView, olympicHeadBean.info.country_logo, ImageLoader.commonSetting, false);
            // For example, country "X" with age "20" gives "X/20", and an empty age gives "X/".
            // The line is hidden whenever country is empty, even if an age exists.
            yearAreaView.setText(
                    (TextUtils.isEmpty(olympicHeadBean.info.country) ? "" : olympicHeadBean.info.country) + "/" +
                            (!TextUtils.isEmpty(olympicHeadBean.info.age) ? olympicHeadBean.info.age : ""));
            yearAreaView.setVisibility(TextUtils.isEmpty(olympicHeadBean.info.country) ? GONE : VISIBLE);
            ImageLoader.loadImage(getContext(), iconView, olympicHeadBean.info.getLogo(), ImageLoader.commonSetting, false);

            linkText.setText(olympicHeadBean.info.team_name);
            final boolean hasTeam = !TextUtils.isEmpty(olympicHeadBean.info.team_name);
            // INVISIBLE rather than GONE keeps the link's space in the layout. The team id travels
            // on the view's tag to the click handler below.
            linkLayout.setVisibility(hasTeam ? VISIBLE : INVISIBLE);
            linkLayout.setTag(olympicHeadBean.info.team_id);
            linkLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10246, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Object tag = v.getTag();
                        // Only a non-empty String tag opens the team page. fromPage is 1 for mode
                        // 0 and 2 for any other mode, so mode 3, for example, gives 2.
                        if (tag instanceof String) {
                            String teamId = (String) tag;
                            if (!TextUtils.isEmpty(teamId)) {
                                int fromPage = mode == 0 ? 1 : 2;
                                OlympicPlayerActivity.start(v.getContext(), teamId, pageName, fromPage, getPageName(OlympicHeadView.this));
                            }
                        }
                    }
                }
            });
            final com.valrilio.az.entries.data.bean.OlympicHeadBean.LeagueList leagueList = olympicHeadBean.league_list;
            if (leagueList != null && !CollectionUtils.isEmpty(leagueList.list)) {
                filtrateLayout.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filtrateLayout.getLayoutParams();
                // The opposite rule is removed first so the two never apply together. With a team,
                // the filter sits right of the link with a 13 dp gap; without one, it aligns to
                // ll_data's left edge with no gap.
                if (hasTeam) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.layout_link);
                    layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 13);
                } else {
                    layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_data);
                    layoutParams.leftMargin = 0;
                }
                filtrateLayout.setLayoutParams(layoutParams);
                filtrateLayout.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10247, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Logs the tap under pageName with the athlete's Chinese name, then opens
                        // the picker.
                        Analytics.onEvent(pageName, "点击赛事", new StatisticsParams().setName(olympicHeadBean.info.name_cn));
                        showPicker();
                    }
                });
                leagueLabels = new ArrayList<>();
                // leagueItems must be assigned before selectLeagueByPosition runs, because that
                // method reads the field. The labels are filled afterwards, in list order.
                leagueItems = leagueList.list;
                selectLeagueByPosition(leagueList);
                for (OlympicHeadBean.LeagueItem item : leagueItems) {
                    leagueLabels.add(item.label);
                }
            } else {
                filtrateLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Picks the starting league. It uses the list's position id, or if that is empty, the league
     * id of the hosting OlympicPlayerActivity.
     */
    private void selectLeagueByPosition(OlympicHeadBean.LeagueList leagueList) {
        if (!PatchProxy.proxy(new Object[]{leagueList}, this, changeQuickRedirect, false, 10241, new Class[]{OlympicHeadBean.LeagueList.class}, Void.TYPE).isSupported && !CollectionUtils.isEmpty(leagueItems)) {
            String currentLeagueId = leagueList.position;
            if (TextUtils.isEmpty(currentLeagueId)) {
                currentLeagueId = OlympicHeadView.getPageName(this);
            }
            if (!TextUtils.isEmpty(currentLeagueId)) {
                for (int i = 0; i < leagueItems.size(); i++) {
                    OlympicHeadBean.LeagueItem item = leagueItems.get(i);
                    // The first item whose league_id equals the id wins. With no match,
                    // selectedIndex and the label keep their previous values.
                    if (TextUtils.equals(item.league_id, currentLeagueId)) {
                        selectedIndex = i;
                        filtrateTitleView.setText(item.label);
                        return;
                    }
                }
            } else {
                // When there is no id at all, the label shows the first item, while selectedIndex
                // is left unchanged.
                filtrateTitleView.setText(leagueItems.get(0).label);
            }
        }

    }

    /**
     * Returns the league id of the OlympicPlayerActivity hosting the view, or an empty string for
     * any other host or none.
     */
    public static String getPageName(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 10239, new Class[]{View.class}, String.class);
        if (!result.isSupported) {
            Activity activity = ActivityUtils.getActivity(view);
            if (activity instanceof OlympicPlayerActivity) {
                return ((OlympicPlayerActivity) activity).getLeagueId();
            }
            return "";
        }
        return (String) result.result;
    }

    public int getLayoutId() {
        return R.layout.header_olympic_home;
    }

    public void setCurMatch(OlympicHeadBean.LeagueItem curMatch) {
        if (!PatchProxy.proxy(new Object[]{curMatch}, this, changeQuickRedirect, false, 10245, new Class[]{OlympicHeadBean.LeagueItem.class}, Void.TYPE).isSupported) {
            // indexOf relies on LeagueItem equality and gives -1 when curMatch is not in
            // leagueItems.
            selectedIndex = leagueItems.indexOf(curMatch);
            filtrateTitleView.setText(curMatch.label);
        }
    }

    /**
     * Built lazily on the first showPicker. The labels are handed to the picker here, and again on
     * each later showPicker.
     */
    private void buildPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The picker is attached to the Activity found for this view, and the select listener
        // receives the chosen row as option1.
        picker = new OptionsPickerView.Builder(ActivityUtils.getActivity(this), new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(option1), new Integer(option2), new Integer(option3), v}, this, changeQuickRedirect, false, 10251, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyLeagueChange(option1);
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customLayout(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10249, new Class[]{View.class}, Void.TYPE).isSupported) {
                                // returnData hands the current row to the select listener above,
                                // which forwards it to notifyLeagueChange. Cancel only dismisses.
                                picker.returnData();
                                picker.dismiss();
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10250, new Class[]{View.class}, Void.TYPE).isSupported) {
                                picker.dismiss();
                            }
                        }
                    });
                }
            }
        })
                .setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(bgColor)
                .setDividerColor(dividerColor)
                .build();
        View v = picker.findViewById(R.id.optionspicker);
        v.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        picker.setPicker(leagueLabels);
    }

    private void showPicker() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10242, new Class[0], Void.TYPE).isSupported) {
            if (picker == null) {
                buildPicker();
            } else {
                picker.setPicker(leagueLabels);
            }
            // Opens on selectedIndex; for example, it opens on row 2 when the third league was
            // matched.
            picker.setSelectOptions(selectedIndex);
            picker.show();
        }
    }

    private void notifyLeagueChange(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10244, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The index maps into leagueItems because leagueLabels was built from that list in the
            // same order. selectedIndex and the label are not changed here.
            OlympicHeadBean.LeagueItem leagueItem = leagueItems.get(i);
            LeagueChangeListener listener = leagueChangeListener;
            if (listener != null) {
                listener.onLeagueChanged(leagueItem);
            }
        }

    }

    public void setLeagueChangeListener(LeagueChangeListener listener) {
        leagueChangeListener = listener;
    }

    public void setPageName(String name) {
        pageName = name;
    }

    /**
     * Callback for a league chosen in the picker, receiving the matching LeagueItem.
     */
    public interface LeagueChangeListener {
        void onLeagueChanged(OlympicHeadBean.LeagueItem leagueItem);
    }
}
