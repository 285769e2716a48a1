/*
 * Loads pre-match analysis for a DotA match once, when the view is created, and fills a team
 * comparison cell and a player comparison cell from the result. The request URL is built from a
 * configured domain and from the match date and id passed as arguments. The status layout shows
 * loading, empty, content or a retry prompt. The retry prompt sends the same request again.
 */
package com.valrilio.az.ui.contollers.detail.count.dota;

import android.os.Bundle;
import android.view.View;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaAnalysisResultBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaAnalysisPlayerCompareCell;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaAnalysisTeamCompareCell;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

public class DoTaPreAnalysisFragment extends LazyFragment {

    private DoTaAnalysisTeamCompareCell teamCompareCell;
    private DoTaAnalysisPlayerCompareCell playerCompareCell;
    private String matchId;
    private String matchDate;
    private String domain;
    private StatusLayoutManager stateLayout;

    /**
     * The domain comes from the app config, not from the bundle's domain entry. All three fields
     * stay null if the fragment was given no arguments.
     */
    private void initArguments() {
        Bundle b = getArguments();
        if (b != null) {
            matchId = b.getString("intent_string_match_id");
            matchDate = b.getString("intent_string_match_date");
            domain = ConfigManager.getConfig().ziliao.pre_match.getDomain();
        }
    }

    private void initViews() {
        teamCompareCell = (DoTaAnalysisTeamCompareCell) findViewById(R.id.cell_team_compare);
        playerCompareCell = (DoTaAnalysisPlayerCompareCell) findViewById(R.id.cell_player_compare);
        // The status manager wraps the container that holds both cells, so the state views replace
        // the whole page.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.layout_container));
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
    }

    /**
     * Shows the loading view, then builds the URL and fires an asynchronous request. The callback
     * then switches to content, empty or retry.
     */
    private void requestData() {
        String url = buildUrl(matchDate, matchId);
        stateLayout.showLoading();
        HttpClientProvider.newCallBuilder().url(url).execute(new GsonCallback<DoTaAnalysisResultBean>() {
            @Override
            public void onSuccess(int statusCode, DoTaAnalysisResultBean result) throws Exception {
                // A null parsed body counts as no data, not as an error.
                if (result == null) {
                    stateLayout.showEmpty("暂无数据");
                } else {
                    stateLayout.showContent();
                    showData(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // An HTTP 404 means there is no analysis for this match, so it shows the empty
                // view rather than an error.
                if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() == 404) {
                    stateLayout.showEmpty("暂无数据");
                } else {
                    stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), retryListener);
                }
            }
        });
    }

    /**
     * A retry runs the whole request again, including showing the loading view.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestData();
        }
    };


    /**
     * Both cells are filled from the same result object.
     */
    private void showData(DoTaAnalysisResultBean result) {
        teamCompareCell.setUp(result);
        playerCompareCell.setUp(result);
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_dota_pre_analysis);
        initViews();
        // initViews must run first because requestData uses stateLayout, and initArguments must
        // run before the URL is built.
        initArguments();
        requestData();
    }

    /**
     * For example, with domain D, date "d" and match id "42", the result is D +
     * "/pre_match_data/v1/d/42.htm".
     */
    public String buildUrl(String date, String matchId) {
        return domain + "/pre_match_data/v1/" + date + "/" + matchId + ".htm";
    }

    /**
     * The domain is stored in the bundle, but initArguments reads the domain from the config.
     */
    public static DoTaPreAnalysisFragment newInstance(String matchId, String date, String domain) {
        DoTaPreAnalysisFragment dataFrag = new DoTaPreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_string_match_id", matchId);
        bundle.putString("intent_string_match_date", date);
        bundle.putString("INTENT_STRING_DOMAIN", domain);
        dataFrag.setArguments(bundle);
        return dataFrag;
    }


}
