/*
 * Shows up to three labelled rows, each with a title and a message, picked from a list of
 * GuessForecastGuideBean by their type string. init2 binds the three row layouts once. setUp first
 * hides every row and the cell itself, then reveals the cell for a non-empty list and the row for
 * each recognised type.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastGuideBean;
import com.valrilio.ui.callback.CellContract;

import java.util.List;

/**
 * The type "spf" fills the spf row, "dxq" fills the dxq row and "corner" fills the jq row.
 */
public class GuessForecastDiffGuideCell extends FrameLayout implements CellContract<List<GuessForecastGuideBean>> {

    private LinearLayout spfLayout;
    private TextView spfView;
    private TextView spfMsgView;

    private LinearLayout dxqLayout;
    private TextView dxqView;
    private TextView dxqMsgView;

    private LinearLayout jqLayout;
    private TextView jqView;
    private TextView jqMsgView;

    public GuessForecastDiffGuideCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastDiffGuideCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastDiffGuideCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_forecast_diff_guide, this);
        init2();
    }

    @Override
    public void init2() {
        spfLayout = findViewById(R.id.ly_spf);
        spfView = findViewById(R.id.tv_spf);
        spfMsgView = findViewById(R.id.tv_spf_msg);

        dxqLayout = findViewById(R.id.ly_dxq);
        dxqView = findViewById(R.id.tv_dxq);
        dxqMsgView = findViewById(R.id.tv_dxq_msg);

        jqLayout = findViewById(R.id.ly_jq);
        jqView = findViewById(R.id.tv_jq);
        jqMsgView = findViewById(R.id.tv_jq_msg);
    }

    @Override
    public void setUp(List<GuessForecastGuideBean> data) {
        // Everything is reset first so rows missing from the new list do not linger from an
        // earlier call. A null or empty list leaves the whole cell hidden.
        spfLayout.setVisibility(GONE);
        dxqLayout.setVisibility(GONE);
        jqLayout.setVisibility(GONE);
        setVisibility(GONE);

        if (data != null && data.size() > 0) {
            // The cell becomes visible for any non-empty list, even when no bean has a recognised
            // type. In that case it shows with all three rows hidden.
            setVisibility(VISIBLE);

            // A repeated type overwrites the same row, so the last matching bean wins. Null beans
            // and unknown types are skipped.
            for (GuessForecastGuideBean bean : data) {
                if (bean != null && (TextUtils.equals("spf", bean.type))) {
                    spfLayout.setVisibility(VISIBLE);
                    // A null or empty title or msg becomes an empty string, which clears any text
                    // left from an earlier bind.
                    spfView.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
                    spfMsgView.setText(TextUtils.isEmpty(bean.msg) ? "" : bean.msg);
                } else if (bean != null && TextUtils.equals("dxq", bean.type)) {
                    dxqLayout.setVisibility(VISIBLE);
                    dxqView.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
                    dxqMsgView.setText(TextUtils.isEmpty(bean.msg) ? "" : bean.msg);
                } else if (bean != null && TextUtils.equals("corner", bean.type)) {
                    jqLayout.setVisibility(VISIBLE);
                    jqView.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
                    jqMsgView.setText(TextUtils.isEmpty(bean.msg) ? "" : bean.msg);
                }
            }
        }
    }
}
