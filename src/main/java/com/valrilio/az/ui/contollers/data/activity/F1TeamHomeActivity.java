/*
 * Configures the F1 team-profile screen by overriding methods of the basketball team-home activity
 * it extends. The overrides supply the request endpoint, a typed parse of the response, the F1 tab
 * pager adapter, statistics labels, a preference key prefix and the header layout.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballTeamHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.F1TeamPagerAdapter;
import com.valrilio.app.utils.GsonUtils;

import java.util.List;

/**
 * F1 球队资料
 */
public class F1TeamHomeActivity extends NewNBATeamHomeActivity {

    /**
     * Puts the team id and source into the "id" and "from" extras; a non-Activity context has no
     * task to join, so Android requires FLAG_ACTIVITY_NEW_TASK there.
     */
    public static void launch(Context context, String id, String from) {
        Intent intent = new Intent(context, F1TeamHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public NewBasketballTeamHomeBean parseHomeData(Object data) {
        // Round-trips the untyped response through JSON with Gson so that whatever map or object
        // arrives is rebuilt as the typed bean; fields absent from the JSON keep their defaults.
        String json = GsonUtils.toJson(data);
        return GsonUtils.fromJson(json, NewBasketballTeamHomeBean.class);
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> list) {
        return new F1TeamPagerAdapter(fragmentManager, list);
    }

    @Override
    public String getApiPath() {
        return "https://db.datahub.example/f/other/f1/team/base";
    }

    @Override
    public String getStatisticsPage() {
        return "球队资料页";
    }

    @Override
    public String getStatisticsTag() {
        return "F1";
    }

    @Override
    public String getPrefKeyPrefix() {
        return "f1_team";
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_f1_team_home_head_info;
    }
}
