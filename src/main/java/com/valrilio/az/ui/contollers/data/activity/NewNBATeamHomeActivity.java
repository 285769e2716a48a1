/*
 * Runs the basketball team profile screen on BaseHomeActivity with the same follow flow as the
 * football team page. A toggle click reports, then follows or unfollows by identify. A main team
 * must be confirmed in a dialog before it is unfollowed, and cancelling re-checks the button. It
 * differs in the statistics it sends: onPause uses setNewDataTeam with getStatisticsTag() and a
 * null argument, and click reports take the sport from getStatisticsTag(). shouldShowFollowButton
 * checks for nulls explicitly instead of catching exceptions.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.entries.data.bean.AttentionBean;
import com.valrilio.az.entries.data.bean.NewBasketballTeamHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBATeamPagerAdapter;
import com.valrilio.app.utils.Analytics;

import java.util.List;

public class NewNBATeamHomeActivity extends BaseHomeActivity<NewBasketballTeamHomeBean> implements AttentionCallback {
    /**
     * Passed to every PatchProxy.proxy call in this class. The static launch passes null as the
     * receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7543, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NewNBATeamHomeActivity.class);
        // Only a non-Activity caller gets this extra flag on the intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onPause runs first. The reported stay lasts from this.startTime to now.
        super.onPause();
        String durationText = Analytics.StatisticsReporter.formatDuration(this.startTime, System.currentTimeMillis());
        // The team event passes getStatisticsTag(), so it reports basketball, with null in the
        // third slot and no event category.
        Analytics.StatisticsReporter.reportPageEvent("球队资料页", "退出球队资料页", new StatisticsParams().setName(getShareContent()).setDuration(durationText).setNewDataTeam(this.referrer, getStatisticsTag(), null, getEventAction()));
    }

    @Override
    public boolean shouldShowFollowButton() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7548, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when home data and attention are both present and the status is 1. A
        // missing object gives false here, without any exception being thrown.
        return getHomeData() != null && getHomeData().getAttention() != null && getHomeData().getAttention().getStatus() == 1;
    }

    /**
     * 上报关注/取消关注的点击事件
     */
    private void isCurrentFragmentReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads this.followButton when called, so the label reflects the checked state at that
        // moment.
        Analytics.StatisticsReporter.reportClick("球队资料页", this.followButton.isChecked() ? "点击关注" : "取消关注", new StatisticsParams().setNewDataAttention(getEventAction(), getStatisticsTag()));
    }

    @Override // com.valrilio.az.ui.contollers.common.AttentionCallback
    public void onFollowClicked(ToggleButton button) {
        if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 7545, new Class[]{ToggleButton.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click that arrives before attention data has loaded is ignored, leaving the toggle in
        // whatever state the click produced.
        if (!(getHomeData() == null || getHomeData().getAttention() == null || getHomeData().getAttention().getData() == null)) {
            AttentionBean.DataBeanX data = getHomeData().getAttention().getData();
            if (button.isChecked()) {
                isCurrentFragmentReady();
                followTeam(data.getIdentify());
            } else if (data.getMain_team() == 0 ? !AttentionManager.getInstance().isMainTeam(data.getIdentify()) : data.getMain_team() != 2) {
                isCurrentFragmentReady();
                unfollowTeam(data.getIdentify());
            } else {
                // Confirming runs the first Runnable and declining runs the second.
                showUnfollowDialog(data.getName() + "是你的主队，取消关注将会把主队一起取消，是否取消关注", new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7550, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // On confirm the team is unfollowed first and the click is reported
                        // afterwards.
                        NewNBATeamHomeActivity.this.unfollowTeam(data.getIdentify());
                        NewNBATeamHomeActivity.this.isCurrentFragmentReady();
                    }
                }, new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7551, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Declining re-checks the toggle, so it again shows the still-followed
                        // team.
                        NewNBATeamHomeActivity.this.followButton.setChecked(true);
                    }
                });
            }
        }
    }

    @Override // com.valrilio.az.ui.contollers.common.AttentionCallback
    public void onFollowStateChanged(ToggleButton button) {
        // The toggle shows whether the team is followed (after loading and after each request).
        if (getHomeData() != null && getHomeData().getAttention() != null && getHomeData().getAttention().getData() != null) {
            // The toggle follows AttentionManager's record rather than the loaded status value.
            // Without attention data the button is left unchanged.
            button.setChecked(AttentionManager.getInstance().isTeamFollowed(getHomeData().getAttention().getData().getIdentify()));
        }
    }

    @Override
    public String getBgUrl(NewBasketballTeamHomeBean data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7547, new Class[]{NewBasketballTeamHomeBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasTeamInfo(data)) {
            return "";
        } else {
            return data.getInfo().getBg_image();
        }
    }

    @Override
    public String getPageTitle() {
        return "球队资料页";
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> tabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, false, 7549, new Class[]{FragmentManager.class, List.class}, BaseTabPagerAdapter.class);
        if (result.isSupported) {
            return (BaseTabPagerAdapter) result.result;
        }
        // The event action and category are captured when the adapter is built.
        return new NBATeamPagerAdapter(fragmentManager, tabs, getEventAction(), getEventCategory());
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_nba_team_home_head_info;
    }

    @Override
    public String getPrefKeyPrefix() {
        return "basketball_team_";
    }

    @Override
    public String getStatisticsPage() {
        return "球队资料页";
    }

    @Override
    public String getStatisticsTag() {
        return "basketball";
    }

    @Override
    public String getApiPath() {
        return "https://db.sportsdata.example/f/v2/lanqiu/team/base";
    }

    @Override // com.valrilio.az.ui.contollers.data.activity.BaseHomeActivity
    public String getSourceName() {
        return "team_data_page";
    }

    @Override
    public boolean isTeamInfoHidden() {
        return true;
    }
}
