package com.valrilio.az.ui.contollers.live.worldcup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;

/**
 * The World Cup data page (tables, schedule, rankings), opened from its web address. The page is
 * shown by DataWebFragment; the data fragments it holds read the source (from) and leave the
 * table they showed as the page tag for the exit report.
 */
public class WorldCupDataActivity extends SwipeBackActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FROM = "from";

    private String from;
    private String pageTag;

    public static void start(Context context, String url, String from) {
        Intent intent = new Intent(context, WorldCupDataActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra(EXTRA_FROM);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            // The data web page shows only with its league entry (a web table at the url).
            DataLeague.DataLeagueList league = new DataLeague.DataLeagueList();
            league.type = "web";
            league.url = getIntent().getStringExtra(EXTRA_URL);
            Fragment fragment = DataFragmentUtils.createModelFragment(league, 0, null, null, null, false);
            fragment.getArguments().putSerializable("data_league_list", league);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() {
        return pageTag;
    }
}
