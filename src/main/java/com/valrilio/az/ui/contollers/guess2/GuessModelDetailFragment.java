/*
 * Shows one model-analysis detail screen for a match, built from a GuessModelDetailEntity handed
 * over in the fragment arguments. When the lazy view is created it inflates fragment_model_detail,
 * reads the match id and entity, looks up the cells, and then passes the same entity to every cell
 * and its pay field plus the match id to the pay view. The three steps must run in that order,
 * because binding reads both the argument fields and the looked-up views. Whether detail_info is
 * empty decides which of two sections is visible.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailAgencyCell;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailConfidentCell;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailExponentCell;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailHeaderCell;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailHistoryCell;

/**
 * 模型分析详情
 *
 */
public class GuessModelDetailFragment extends LazyFragment {

    /**
     * Callers must store the match id as a String and the entity as a Serializable under these
     * keys, because readArguments reads them back with getString and getSerializable.
     */
    public static final String MATCH_ID_ARG = "intent_match_id";
    public static final String ENTITY_ARG = "intent_entity";

    private String matchId;

    /**
     * Stays null when the arguments carry no entity; bindData then does nothing and every view
     * keeps its layout defaults.
     */
    private GuessModelDetailEntity entity;

    /*********************************Views**************************************/
    private ModelDetailHeaderCell headerCell;
    private ModelDetailExponentCell exponentCell;
    private ModelDetailAgencyCell agencyCell;
    private ModelDetailHistoryCell historyCell;
    private ModelDetailConfidentCell confidentCell;
    private GuessForecastBottomPayView payView;

    private RelativeLayout guideLayout;
    private TextView messageView;

    private LinearLayout zhishuLayout;

    public GuessModelDetailFragment() {

    }


    /**
     * Leaves both fields null when there is no arguments bundle; the cast throws
     * ClassCastException if another Serializable type was stored under ENTITY_ARG.
     */
    private void readArguments() {
        if (getArguments() != null) {
            matchId = getArguments().getString(MATCH_ID_ARG);
            entity = (GuessModelDetailEntity) getArguments().getSerializable(ENTITY_ARG);
        }
    }


    /**
     * Must run after setContentView, because each lookup searches the inflated
     * fragment_model_detail layout; a cast fails if an id there belongs to a different view type.
     */
    private void initViews() {
        headerCell = (ModelDetailHeaderCell) findViewById(R.id.cell_model_header);
        exponentCell = (ModelDetailExponentCell) findViewById(R.id.cell_model_exponent);
        agencyCell = (ModelDetailAgencyCell) findViewById(R.id.cell_model_agency);
        historyCell = (ModelDetailHistoryCell) findViewById(R.id.cell_model_history);
        confidentCell = (ModelDetailConfidentCell) findViewById(R.id.cell_model_confident);
        payView = (GuessForecastBottomPayView) findViewById(R.id.cell_pay_view);

        guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
        messageView = (TextView) findViewById(R.id.tv_msg);
        zhishuLayout = (LinearLayout) findViewById(R.id.ly_zhishu);

        ((TextView) findViewById(R.id.tv_odds_situation)).setText("数据情况");
    }

    private void bindData() {
        if (entity != null) {
            headerCell.setUp(entity);
            exponentCell.setUp(entity);
            agencyCell.setUp(entity);
            historyCell.setUp(entity);
            confidentCell.setUp(entity);

            // TextUtils.isEmpty is true for both null and "", so a null detail_info is shown as an
            // empty string.
            messageView.setText(TextUtils.isEmpty(entity.detail_info) ? "" : entity.detail_info);
            payView.setUp(entity.p, matchId, "page_margin_detail", "数字模型");

            // guide
            if (TextUtils.isEmpty(entity.detail_info)) {
                // No detail text: the zhishu layout, history cell and confident cell are shown and
                // the guide is hidden; e.g. detail_info null or "" takes this branch.
                zhishuLayout.setVisibility(View.VISIBLE);

                historyCell.setVisibility(View.VISIBLE);
                confidentCell.setVisibility(View.VISIBLE);

                guideLayout.setVisibility(View.GONE);

            } else {
                // Detail text present: the three data sections are hidden and only the guide
                // layout, which holds messageView, stays visible.
                zhishuLayout.setVisibility(View.GONE);

                historyCell.setVisibility(View.GONE);
                confidentCell.setVisibility(View.GONE);

                guideLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout has to be set before initViews so that findViewById can find the cells.
        setContentView(R.layout.fragment_model_detail);

        readArguments();
        initViews();
        bindData();
    }

}
