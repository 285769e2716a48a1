/*
 * Binds one forecast list entry into a cell that shows its title, content teaser, time, optional
 * tag and team badges, an optional right-hand flow label, and a grid of odds. init2 inflates the
 * layout, looks up the views and builds the seven-column grid once; setUp runs on each bind and
 * swaps in a new odds adapter. The span lookup reads the current adapter field, so the adapter is
 * stored before it is attached. setVipInfo must be called before setUp, because setUp reads it to
 * choose the teaser color. Color strings from the entity are parsed here, and a bad one leaves the
 * view's color unchanged.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastNewsEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastOddAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.DividerItemDecoration;
import com.valrilio.az.ui.views.ViewStyle;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class GuessForecastNewsItemCell extends BaseViewCell<GuessForecastNewsEntity.ListContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    /**
     * Set from outside through setVipInfo; when null, isVip reports false.
     */
    private BaseGuessForecastEntity.VipInfo vipInfo;
    private TextView unlockTitleView;
    private RecyclerView contentRecycler;
    private TextView rightContentView;
    private TextView tagView;
    private TextView timeView;
    private TextView teamView;
    /**
     * Created once in initRecycler and handed to every adapter built in setUp, so each rebind
     * reuses the same seven-column grid.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced on every setUp; the span lookup below reads this field at layout time, not the
     * adapter it was created with.
     */
    private GuessForecastOddAdapter oddAdapter;
    private View oddsLayout;

    public GuessForecastNewsItemCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastNewsItemCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastNewsItemCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // When PatchProxy reports the call as supported, the method returns at once and the body
        // below is skipped; every method in this cell starts the same way.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches the layout to this cell, so the findViewById lookups that follow resolve inside
        // it.
        inflate(getContext(), R.layout.cell_guess_forecast_news_item, this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.unlockTitleView = findViewById(R.id.tv_unlock_title);
        tagView = findViewById(R.id.tv_tag);
        timeView = findViewById(R.id.tv_time);
        teamView = findViewById(R.id.tv_team);
        this.contentRecycler = findViewById(R.id.rv_content);
        this.rightContentView = findViewById(R.id.tv_right_content);
        this.oddsLayout = findViewById(R.id.ll_odds_parent);
        initRecycler();
    }

    private void initRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With seven columns, one type-0 item plus three other items fill a row exactly (1 + 2 + 2
        // + 2 = 7).
        gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Items of type 0 take one of the seven columns, all others take two.
            @Override
            public int getSpanSize(int i) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20106, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // If the lookup runs before any adapter has been set, every position falls back to
                // two columns.
                if (oddAdapter != null && oddAdapter.getCellType(i) == 0) {
                    return 1;
                }
                return 2;
            }
        });
        this.contentRecycler.setLayoutManager(gridLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        // A single one-pixel style in the theme's divider color is shared by both provider
        // callbacks, so every row and column gap looks the same.
        final ViewStyle divider = new ViewStyle.Builder()
                .setColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333))
                .setSize(1)
                .build();
        dividerItemDecoration.setProvider(new DividerItemDecoration.DividerProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ViewStyle getVerticalDivider(int position) {
                return divider;
            }

            @Override
            public ViewStyle getHorizontalDivider(int position) {
                return divider;
            }
        });
        // Turned off so the odds grid does not scroll on its own inside the surrounding list.
        this.contentRecycler.setNestedScrollingEnabled(false);
        this.contentRecycler.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void setUp(final GuessForecastNewsEntity.ListContent listContent) {
        if (PatchProxy.proxy(new Object[]{listContent}, this, changeQuickRedirect, false, 20101, new Class[]{GuessForecastNewsEntity.ListContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry hides the whole cell rather than showing stale views from an earlier bind.
        if (listContent == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.titleView.setText(listContent.getTitle());
        this.unlockTitleView.setText(listContent.getContent());
        // The teaser color depends on isVip, so vipInfo must already be set at this point.
        this.unlockTitleView.setTextColor(ThemeResolver.getThemeColor(getContext(), isVip() ? R.attr.text_color_7b7e86_a6ffffff : R.attr.primary_color_f44236_ac3830));
        timeView.setText(listContent.getShow_time());
        GuessForecastNewsEntity.Tag flow = listContent.getFlow();
        if (flow == null || TextUtils.isEmpty(flow.getTitle())) {
            // INVISIBLE keeps the label's space, and the minimum height drops to one pixel so the
            // empty label does not force the row to be tall.
            this.rightContentView.setMinHeight(1);
            this.rightContentView.setVisibility(View.INVISIBLE);
        } else {
            this.rightContentView.setVisibility(View.VISIBLE);
            this.rightContentView.setText(flow.getTitle());
            // The night-mode flag is read again on every bind, so a rebind picks up a theme
            // change.
            applyTextColor(this.rightContentView, AppThemeModeManager.getInstance().isNightModeSaved() ? flow.getDark_color() : flow.getColor());
            this.rightContentView.setMinHeight(ScreenUtils2.dpToPx(getContext(), 68));
        }

        // Stored in the field before setAdapter so that the span lookup sees this adapter during
        // the layout that setAdapter triggers.
        oddAdapter = new GuessForecastOddAdapter(gridLayoutManager, listContent.getOdds());
        this.contentRecycler.setAdapter(oddAdapter);
        // An empty odds list makes the grid INVISIBLE, not GONE, so it still holds its place
        // beside the flow label.
        this.contentRecycler.setVisibility(oddAdapter.getItemCount() == 0 ? INVISIBLE : VISIBLE);
        // The odds row is GONE only when both the flow label and the grid are hidden; for example,
        // no flow title and zero odds removes the row entirely.
        oddsLayout.setVisibility(this.rightContentView.getVisibility() == View.VISIBLE || this.contentRecycler.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        setTagInfo(listContent);
    }

    private boolean isVip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20105, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both a missing vipInfo and a false flag count as non-VIP.
        return null != vipInfo && vipInfo.isIs_vip();
    }

    /**
     * Only stores the value; views already bound are not recolored until the next setUp.
     */
    public void setVipInfo(BaseGuessForecastEntity.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    private void setTagInfo(GuessForecastNewsEntity.ListContent listContent) {
        if (PatchProxy.proxy(new Object[]{listContent}, this, changeQuickRedirect, false, 20102, new Class[]{GuessForecastNewsEntity.ListContent.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessForecastNewsEntity.Tag tag = listContent.getTag();
        GuessForecastNewsEntity.Tag team = listContent.getTeam();

        // A tag with no title hides the badge entirely, even if it has colors.
        if (tag == null || TextUtils.isEmpty(tag.getTitle())) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(tag.getTitle());
            applyBackgroundColor(tagView, AppThemeModeManager.getInstance().isNightModeSaved() ? tag.getDark_color() : tag.getColor());
        }
        if (team == null || TextUtils.isEmpty(team.getTitle())) {
            teamView.setVisibility(GONE);
        } else {
            teamView.setVisibility(VISIBLE);
            teamView.setText(team.getTitle());
            applyBackgroundColor(teamView, AppThemeModeManager.getInstance().isNightModeSaved() ? team.getDark_color() : team.getColor());
        }
    }

    /**
     * Color.parseColor throws on a null or malformed string; the exception is printed and the text
     * keeps whatever color it had before.
     */
    private void applyTextColor(TextView textView, String color) {
        if (PatchProxy.proxy(new Object[]{textView, color}, this, changeQuickRedirect, false, 20103, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as applyTextColor, but for the background; a bad string leaves the previous
     * background in place.
     */
    private void applyBackgroundColor(TextView textView, String color) {
        if (PatchProxy.proxy(new Object[]{textView, color}, this, changeQuickRedirect, false, 20104, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            textView.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
