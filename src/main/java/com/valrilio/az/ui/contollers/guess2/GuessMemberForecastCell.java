/*
 * Shows up to four prediction blocks (spf, dxq, rfsf and dxf), each made of a percent view and an
 * HTML title inside its own layout. init2 sets three section titles from LabelDecoder strings and
 * caches the views. setUp then shows each block whose forecast is non-null and hides the rest. If
 * vip_data is null or all four forecasts are null, the whole cell is hidden instead.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.LabelDecoder;

/**
 * Description：预测 胜平负/ 大小球/ 让分胜负/ 大小分
 */
public class GuessMemberForecastCell extends FrameLayout implements CellContract<GuessMemberDataEntity> {

    private GuessPercentVerticalView spfPercentView;
    private HtmlView spfForecastView;
    private LinearLayout spfLayout;

    private GuessPercentVerticalView dxqPercentView;
    private HtmlView dxqForecastView;
    private LinearLayout dxqLayout;

    private GuessPercentVerticalView rfsfPercentView;
    private HtmlView rfsfForecastView;
    private LinearLayout rfsfLayout;

    private GuessPercentVerticalView dxfPercentView;
    private HtmlView dxfForecastView;
    private LinearLayout dxfLayout;

    public GuessMemberForecastCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberForecastCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberForecastCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_forecast, this);
        init2();
    }

    /**
     * The dxq and dxf titles use the same LabelDecoder label and suffix and differ only in the
     * middle character, 球 versus 分. No title is set here for the rfsf block.
     */
    @Override
    public void init2() {
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_big_small_title), LabelDecoder.getBigSmallLabel() + "球" + LabelDecoder.getTitleSuffix());
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_dxf_title), LabelDecoder.getBigSmallLabel() + "分" + LabelDecoder.getTitleSuffix()) ;
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_spf_title), "胜平负" + LabelDecoder.getTitleSuffix()) ;
        spfLayout = findViewById(R.id.ly_spf);
        spfPercentView = findViewById(R.id.mSpfGuessPercentVerticalView);
        spfForecastView = findViewById(R.id.tv_spf_forecast);

        dxqLayout = findViewById(R.id.ly_dxq);
        dxqPercentView = findViewById(R.id.mDxqGuessPercentVerticalView);
        dxqForecastView = findViewById(R.id.tv_dxq_forecast);

        rfsfLayout = findViewById(R.id.ly_rfsf);
        rfsfPercentView = findViewById(R.id.mRfsfGuessPercentVerticalView);
        rfsfForecastView = findViewById(R.id.tv_rfsf_forecast);

        dxfLayout = findViewById(R.id.ly_dxf);
        dxfPercentView = findViewById(R.id.mDxfGuessPercentVerticalView);
        dxfForecastView = findViewById(R.id.tv_dxf_forecast);
    }

    @Override
    public void setUp(GuessMemberDataEntity vip_data) {
        // The cell is hidden only when nothing at all can be shown, and one non-null forecast is
        // enough to continue. For example, with only dxf present, the dxf block is shown and the
        // other three are hidden.
        if(vip_data == null || (vip_data.dxq_forecast == null && vip_data.spf_forecast == null && vip_data.rfsf_forecast == null && vip_data.dxf_forecast == null)){
            setVisibility(GONE);
            return;
        }
        // Every block follows the same pattern: visibility follows the null check, and data is
        // bound only when the forecast exists, so a hidden block keeps whatever it showed before.
        spfLayout.setVisibility(vip_data.spf_forecast == null ? GONE : VISIBLE);
        if (vip_data.spf_forecast != null) {
            spfPercentView.setData(vip_data.spf_forecast, false);
            // A null or empty title becomes an empty string, so setHtml never receives null from
            // here.
            spfForecastView.setHtml(TextUtils.isEmpty(vip_data.spf_forecast.title) ? "" : vip_data.spf_forecast.title);
        }
        dxqLayout.setVisibility(vip_data.dxq_forecast == null ? GONE : VISIBLE);
        if (vip_data.dxq_forecast != null) {
            // dxq is the only block bound with the flag true; the other three pass false.
            dxqPercentView.setData(vip_data.dxq_forecast, true);
            dxqForecastView.setHtml(TextUtils.isEmpty(vip_data.dxq_forecast.title) ? "" : vip_data.dxq_forecast.title);
        }
        rfsfLayout.setVisibility(vip_data.rfsf_forecast == null ? GONE : VISIBLE);
        if (vip_data.rfsf_forecast != null) {
            rfsfPercentView.setData(vip_data.rfsf_forecast, false);
            rfsfForecastView.setHtml(TextUtils.isEmpty(vip_data.rfsf_forecast.title) ? "" : vip_data.rfsf_forecast.title);
        }
        dxfLayout.setVisibility(vip_data.dxf_forecast == null ? GONE : VISIBLE);
        if (vip_data.dxf_forecast != null) {
            dxfPercentView.setData(vip_data.dxf_forecast, false);
            dxfForecastView.setHtml(TextUtils.isEmpty(vip_data.dxf_forecast.title) ? "" : vip_data.dxf_forecast.title);
        }
        // Restored at the end because an earlier call may have hidden the cell through the early
        // return.
        setVisibility(VISIBLE);
    }

}
