/*
 * Runs the football team profile screen on top of BaseHomeActivity. It supplies the pieces the
 * base class asks for (API path, head layout, pager adapter, statistics labels, background image)
 * and handles the follow toggle through AttentionCallback. Each method that calls PatchProxy.proxy
 * first returns the proxied result and skips its own body when isSupported is true. A follow click
 * reads the attention data held in getHomeData(), reports the click and calls followTeam or
 * unfollowTeam. Unfollowing a main team needs a confirmation dialog first. onPause reports how
 * long the page stayed open.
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
import com.valrilio.az.entries.data.bean.FootballTeamHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.FootballTeamPagerAdapter;
import com.valrilio.app.utils.Analytics;

import java.util.List;

/**
 * 足球-球队资料页
 */
public class NewFootBallTeamHomeActivity extends BaseHomeActivity<FootballTeamHomeBean> implements AttentionCallback {
    /**
     * Shared by every PatchProxy.proxy call in this class, including the static launch, which
     * passes null as the receiver and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 跳转入口
     */
    public static void launch(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7528, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NewFootBallTeamHomeActivity.class);
        // The flag is added only when the caller is not an Activity, such as an application
        // context. Launching from an Activity leaves the intent without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onPause runs first. The reported stay lasts from this.startTime to the current
        // time.
        super.onPause();
        // Uses the start time kept by the base class. The same formatted text goes to both the
        // StatisticsParams constructor and setDuration.
        String durationText = Analytics.StatisticsReporter.formatDuration(this.startTime, System.currentTimeMillis());
        // The exit event carries the share content as its name, plus the referrer, the sport tag
        // football, the value of initSwipeBack(), the event action and the event category.
        Analytics.StatisticsReporter.reportPageEvent("球队资料页", "退出球队资料页", new StatisticsParams(durationText).setName(getShareContent()).setDuration(durationText).setDataTeam(this.referrer, "football", initSwipeBack(), getEventAction(), getEventCategory()));
    }

    @Override
    public boolean shouldShowFollowButton() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7533, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Returns true only for attention status 1. Any exception in the chain, such as a null
            // getHomeData() or getAttention(), makes the method return false instead of crashing.
            if (getHomeData().getAttention().getStatus() == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 上报关注/取消关注的点击事件
     */
    private void isCurrentFragmentReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The label comes from this.followButton at call time, not from a parameter: checked
        // reports 点击关注 and unchecked reports 取消关注. Callers must therefore run it while the button
        // shows the state being reported.
        Analytics.StatisticsReporter.reportClick("球队资料页", this.followButton.isChecked() ? "点击关注" : "取消关注", new StatisticsParams().setNewDataAttention(getEventAction(), "football"));
    }

    @Override // com.valrilio.az.ui.contollers.common.AttentionCallback
    public void onFollowClicked(ToggleButton button) {
        if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 7530, new Class[]{ToggleButton.class}, Void.TYPE).isSupported) {
            return;
        }
        // If home data, its attention or the attention data is missing, the method does nothing,
        // so a click before loading leaves the toggle as the user set it.
        if (!(getHomeData() == null || getHomeData().getAttention() == null || getHomeData().getAttention().getData() == null)) {
            AttentionBean.DataBeanX data = getHomeData().getAttention().getData();
            // A checked button means the user has just followed. The click is reported first, then
            // the team is followed by its identify value.
            if (button.isChecked()) {
                isCurrentFragmentReady();
                followTeam(data.getIdentify());
            } else if (data.getMain_team() == 0 ? !AttentionManager.getInstance().isMainTeam(data.getIdentify()) : data.getMain_team() != 2) {
                isCurrentFragmentReady();
                unfollowTeam(data.getIdentify());
            } else {
                // The message names the team and warns that its main-team setting is cancelled
                // too. The first Runnable is the confirm action and the second is the cancel
                // action.
                showUnfollowDialog(data.getName() + "是你的主队，取消关注将会把主队一起取消，是否取消关注", new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7535, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // On confirm, the unfollow runs before the click report, the reverse of
                        // the direct branch. The report still reads followButton at that moment.
                        NewFootBallTeamHomeActivity.this.unfollowTeam(data.getIdentify());
                        NewFootBallTeamHomeActivity.this.isCurrentFragmentReady();
                    }
                }, new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7536, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancelling puts followButton back to checked, matching a team that stays
                        // followed.
                        NewFootBallTeamHomeActivity.this.followButton.setChecked(true);
                    }
                });
            }
        }
    }

    @Override // com.valrilio.az.ui.contollers.common.AttentionCallback
    public void onFollowStateChanged(ToggleButton button) {
        // The toggle shows whether the team is followed (after loading and after each request).
        if (getHomeData() != null && getHomeData().getAttention() != null && getHomeData().getAttention().getData() != null) {
            // The checked state comes from AttentionManager.isTeamFollowed, not from the loaded
            // attention status. Unlike the other logic methods here, this one does not consult
            // PatchProxy first.
            button.setChecked(AttentionManager.getInstance().isTeamFollowed(getHomeData().getAttention().getData().getIdentify()));
        }
    }

    @Override
    public String getBgUrl(FootballTeamHomeBean data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7532, new Class[]{FootballTeamHomeBean.class}, String.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, false, 7534, new Class[]{FragmentManager.class, List.class}, BaseTabPagerAdapter.class);
        if (result.isSupported) {
            return (BaseTabPagerAdapter) result.result;
        }
        // The event action and category are read when the adapter is created and passed along with
        // the unchanged tab list.
        return new FootballTeamPagerAdapter(fragmentManager, tabs, getEventAction(), getEventCategory());
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_football_team_home_head_info;
    }

    /**
     * Each profile screen uses its own prefix; the basketball pages use basketball_player_ and
     * basketball_team_.
     */
    @Override
    public String getPrefKeyPrefix() {
        return "football_team_";
    }

    @Override
    public String getStatisticsPage() {
        return "球队资料页";
    }

    @Override
    public String getStatisticsTag() {
        return "football";
    }

    @Override
    public String getApiPath() {
        return "https://db.sportsdata.example/f/v2/zuqiu/team/base";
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
