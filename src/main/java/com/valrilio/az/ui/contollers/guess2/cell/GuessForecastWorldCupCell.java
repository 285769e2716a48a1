/*
 * Renders one forecast entity: a title, an icon, an HTML forecast, a description, an optional pay
 * prompt, a grid of odds rows and a radar area. init2 inflates the layout and caches every view,
 * and setUp then fills them, so setUp depends on init2 having run. The VIP flag is computed once
 * in setUp and decides two things: whether the pay prompt is shown, and whether updateRadar draws
 * real chart data or only a placeholder image. setUp stores the entity so that a later click on
 * the bottom button can pass its VIP info to the listener given to setOnPayClickListener.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RadarBean;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastWorldCupEntity;
import com.valrilio.az.ui.adapters.guess.GuessWorldCupOddsAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.view.NewRadarView;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessForecastWorldCupCell extends BaseViewCell<GuessForecastWorldCupEntity> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private HtmlView forecastView;
    private ImageView logoView;
    private View oddsLayout;
    private RecyclerView oddsRecycler;
    private GuessWorldCupOddsAdapter oddsAdapter;
    private GridLayoutManager oddsLayoutManager;
    private NewRadarView radarView;
    private ImageView radarEmptyView;
    private TextView descView;
    private ViewGroup bottomLayout;
    private TextView bottomTitleView;
    private TextView bottomBtnView;
    /**
     * Read once in init2 and never refreshed, so the placeholder image keeps the theme that was
     * active when the cell was built.
     */
    private boolean nightMode;

    /**
     * The last value passed to setUp, which may be null; onClick reads it when the button is
     * clicked.
     */
    private GuessForecastWorldCupEntity entity;
    /**
     * May stay null; onClick checks for that before calling it.
     */
    private GuessForecastNewsCell.OnPayClickListener onPayClickListener;

    public GuessForecastWorldCupCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastWorldCupCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastWorldCupCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.cell_guess_forecast_wcup, this);
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        forecastView = findViewById(R.id.hv_forecast);
        oddsLayout = findViewById(R.id.sl_odds);
        oddsRecycler = findViewById(R.id.rv_odds);
        // Starts at two columns; setUp later changes the span count to match the widest odds row.
        oddsLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        oddsRecycler.setLayoutManager(oddsLayoutManager);
        oddsRecycler.setAdapter(oddsAdapter = new GuessWorldCupOddsAdapter());
        oddsRecycler.setNestedScrollingEnabled(false);
        radarView = findViewById(R.id.radar_view);
        radarView.setRotationEnable(false);
        radarEmptyView = findViewById(R.id.iv_radar_empty);
        descView = findViewById(R.id.tv_des);
        bottomTitleView = findViewById(R.id.tv_bottom_title);
        bottomBtnView = findViewById(R.id.tv_bottom_btn);
        bottomBtnView.setOnClickListener(this);
        bottomLayout = findViewById(R.id.layout_bottom);
        nightMode = AppThemeModeManager.getInstance().isNightModeSaved();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20131, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only for the bottom button, and only when both a listener and an entity are
        // present; the VIP info it passes may itself be null.
        if (v == bottomBtnView && onPayClickListener != null && entity != null) {
            onPayClickListener.onPayClick(entity.getVip());
        }
    }

    @Override
    public void setUp(GuessForecastWorldCupEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20129, new Class[]{GuessForecastWorldCupEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the null check, so calling setUp with null also clears the entity and
        // turns later clicks into no-ops.
        this.entity = entity;
        if (entity == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            titleView.setText(entity.getTitle());
            ImageLoader.loadImage(logoView, entity.getIcon());
            forecastView.setHtml(entity.getForecast(), new FontSizeTagHandler());
            descView.setText(entity.getDesc());
            BaseGuessForecastEntity.VipInfo vipInfo = entity.getVip();
            List<String> texts = entity.getText();
            // Missing VIP info counts as not VIP.
            boolean isVip = vipInfo != null && vipInfo.isIs_vip();
            // The prompt is hidden for VIP users or when there are no texts; otherwise the first
            // text becomes the title and the second becomes the button label.
            if (isVip || CollectionUtils.isEmpty(texts)) {
                bottomLayout.setVisibility(GONE);
            } else {
                bottomLayout.setVisibility(VISIBLE);
                // With a one-element list, the title is set, then get(1) throws; the exception is
                // caught and the button keeps its previous text.
                try {
                    bottomTitleView.setText(texts.get(0));
                    bottomBtnView.setText(texts.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (ListUtils.sizeOf(entity.getData()) > 0) {
                oddsLayout.setVisibility(VISIBLE);
                // The span count is the length of the longest row; for rows of sizes 3, 2 and 3,
                // maxSpan is 3, so the grid gets three columns and the adapter receives 3.
                int maxSpan = 0;
                for (List<GuessForecastWorldCupEntity.OddItem> oddItems : entity.getData()) {
                    int span = ListUtils.sizeOf(oddItems);
                    if (span > maxSpan) {
                        maxSpan = span;
                    }
                }
                // If every row is empty, maxSpan stays 0 and the current span count is kept,
                // because GridLayoutManager rejects a span below 1. The count is also left alone
                // when it already matches.
                if (maxSpan > 0 && maxSpan != oddsLayoutManager.getSpanCount()) {
                    oddsLayoutManager.setSpanCount(maxSpan);
                }
                oddsAdapter.setOdds(entity.getData(), maxSpan);
            } else {
                oddsLayout.setVisibility(GONE);
            }

            // Receives the isVip value computed above, so a VIP user gets the chart and a non-VIP
            // user gets the placeholder image.
            updateRadar(entity.getChart(), entity.getChart_p(), isVip);
        }
    }

    /**
     * Shows exactly one of two views. A non-VIP user sees the placeholder image from emptyImg,
     * picked by nightMode. A VIP user sees the radar chart built from radarDatas. Each view is
     * hidden when it has no content.
     */
    private void updateRadar(List<RadarBean> radarDatas, GuessForecastWorldCupEntity.RadarEmptyImg emptyImg, boolean isVip) {
        if (PatchProxy.proxy(new Object[]{radarDatas, emptyImg, new Byte(isVip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20130, new Class[]{List.class, GuessForecastWorldCupEntity.RadarEmptyImg.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isVip) {
            radarView.setVisibility(GONE);
            // A null emptyImg and an empty image URL both hide the placeholder.
            String radarImg = emptyImg != null ? emptyImg.getImg(nightMode) : null;
            if (TextUtils.isEmpty(radarImg)) {
                radarEmptyView.setVisibility(GONE);
            } else {
                radarEmptyView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(radarEmptyView.getContext(), radarEmptyView, radarImg, ImageLoader.transparentSetting);
            }
        } else {
            radarEmptyView.setVisibility(GONE);
            // A VIP user with no chart data sees neither the chart nor the placeholder.
            if (radarDatas == null || radarDatas.isEmpty()) {
                radarView.setVisibility(GONE);
            } else {
                radarView.setVisibility(VISIBLE);
                List<String> vertexTexts = new ArrayList<>();
                List<String> valueTexts = new ArrayList<>();
                List<Float> values = new ArrayList<>();
                List<Float> maxValues = new ArrayList<>();
                // Each pass adds exactly one element to all four lists, even when parsing fails,
                // so the lists stay aligned by index. The raw value string is kept as the label,
                // while the parsed float sizes the chart: a value of "7.5" gives the label "7.5"
                // and 7.5f, and an unparsable value gives 0f.
                for (int i = 0; i < radarDatas.size(); i++) {
                    RadarBean bean = radarDatas.get(i);
                    valueTexts.add(bean.getValue());
                    vertexTexts.add(bean.getTitle());
                    try {
                        values.add(Float.parseFloat(bean.getValue()));
                    } catch (Exception ignored) {
                        values.add(0F);
                    }
                    try {
                        maxValues.add(Float.parseFloat(bean.getMax_value()));
                    } catch (Exception ignored) {
                        maxValues.add(0F);
                    }
                }
                radarView.setVertexText(vertexTexts, false);
                radarView.setMaxValues(maxValues, false);
                // The 7 dp spacing is converted to pixels for the current screen density.
                radarView.setVertexSpaceGrid(ScreenUtils2.dpToPx(getContext(), 7), false);

                RadarData radarData = new RadarData(values);
                radarData.setValueText(valueTexts);
                radarData.setValueTextEnable(true);
                radarData.setVauleTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                radarData.setColor(ContextCompat.getColor(getContext(), R.color.color_33017cfe));
                radarView.setRadarData(radarData);
            }
        }
    }

    /**
     * The listener can be set before or after setUp, because onClick reads it only at click time.
     */
    public void setOnPayClickListener(GuessForecastNewsCell.OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }
}
