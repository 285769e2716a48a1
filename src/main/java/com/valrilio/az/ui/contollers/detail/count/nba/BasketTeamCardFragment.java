/*
 * Team form of the basketball card fragment: it shows the team name, rank and standing and hides
 * the score, rating and compare areas, so the score and compare handlers do nothing. Rank and
 * standing each show only when non-empty, and the separator between them only when both exist. It
 * also handles sharing the card, names its page for statistics, and reports page enter and exit
 * with a duration measured from enterTime.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.BasketballCardMatchBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

public class BasketTeamCardFragment extends BasketCardFragment {
    @Override
    public void onCompareClicked() {

    }

    @Override
    public void onScoreClicked() {

    }

    @Override
    public void bindBasicInfo(BasketballCardMatchBean bean) {
        // Rank goes into the value2 slot, which is hidden when the bean, its info or the rank is
        // missing.
        if(bean != null && bean.info != null && !TextUtils.isEmpty(bean.info.rank)){
            value2Text.setText(bean.info.rank);
            value2Text.setVisibility(View.VISIBLE);
        }else{
            value2Text.setVisibility(View.GONE);
        }

        // The separator needs both values; for example rank "3" with an empty standing hides it,
        // so no line trails a lone value.
        if(bean == null || bean.info == null || TextUtils.isEmpty(bean.info.rank) || TextUtils.isEmpty(bean.info.standing)){
            lineValue2.setVisibility(View.GONE);
        }else{
            lineValue2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPeriodStats(BasketballCardMatchBean bean) {
        // Standing goes into the value1 slot under the same null and empty rules as the rank.
        if(bean != null && bean.info != null && !TextUtils.isEmpty(bean.info.standing)){
            value1Text.setText(bean.info.standing);
            value1Text.setVisibility(View.VISIBLE);
        }else{
            value1Text.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindRating(BasketballCardMatchBean bean) {
        // Teams have no third value, so the slot and its separator are always hidden.
        value3Text.setVisibility(View.GONE);
        lineValue3.setVisibility(View.GONE);
    }

    @Override
    public void bindTitle(BasketballCardMatchBean bean) {
        // Unlike the other binders there is no null check here, so bean and bean.info must be
        // non-null.
        nameText.setText(bean.info.name);
    }

    @Override
    public void onLogoClicked() {
        if(matchBean != null && matchBean.info != null){
            // Prefers the loaded team name and falls back to cnName when no data has been loaded.
            openTeamCardDialog(matchId,matchBean.info.name,id);
        }else{
            openTeamCardDialog(matchId,cnName,id);
        }
    }

    @Override
    public void bindScores(BasketballCardMatchBean bean) {
        scoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindFooter(BasketballCardMatchBean bean) {
        compareText.setVisibility(View.GONE);
    }

    @Override
    public void shareCard() {
        // Delegates to the base class's shareCard overload with this card's views, then logs the
        // share with the team's name.
        shareCard(matchId, id,0, matchScoreLayout, (ViewGroup) findViewById(R.id.layout_container), qrCodeContainer);
        StatisticsReporter.reportClick(getPage(), "点击分享", getStatisticsParams().setName(cnName));
    }
    @Override
    public String getPage() {
        // Every click and page report in this class uses this page name.
        return "球队卡弹窗";
    }

    @Override
    public void onNameChanged(String name) {
        // The chosen name is sent as the tag, with the same identifying fields as the enter and
        // exit reports.
        StatisticsParams params = new StatisticsParams()
                .setType(getStatType())
                .setFrom(from)
                .setId(id)
                .setName(cnName)
                .setUrl(getDetailUrl3())
                .setTag(name);
        StatisticsReporter.reportClick(getPage(), "点击切换节",params);
    }

    @Override
    public void reportEnterPage() {
        StatisticsParams params = new StatisticsParams()
                .setType(getStatType())
                .setFrom(from)
                .setId(id)
                .setName(cnName)
                .setUrl(getDetailUrl3());
        // enterTime is reset on entry, so the exit report's duration runs from here.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportPage(getPage(), "进入页面",params);
    }

    @Override
    public void reportExitPage() {
        StatisticsParams params = new StatisticsParams()
                .setType(getStatType())
                .setFrom(from)
                .setId(id)
                .setName(cnName)
                .setUrl(getDetailUrl3())
                .setDuration(StatisticsReporter.getDuration(enterTime, System.currentTimeMillis()));
        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportPage(getPage(), "退出页面", params);
    }

    @Override
    public int getRequestCode() {
        return 17;
    }
}
