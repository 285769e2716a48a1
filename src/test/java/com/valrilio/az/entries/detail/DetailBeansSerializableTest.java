/*
 * Builds detail beans with their nested members filled in, sends each through a Bundle written to
 * a Parcel and read back, and checks one string on the copy. Members are filled because
 * serialization only touches fields that hold values. A null child would never show whether its
 * class can be serialized. If any reachable object is not Serializable, writing the Bundle throws
 * and the test fails before its assertion.
 */
package com.valrilio.az.entries.detail;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannableString;

import com.valrilio.az.entries.detail.count.basketball.CommonMatchScheduleHeaderBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchSchedulBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.MaxScoreWrapBean;
import com.valrilio.az.entries.detail.count.basketball.SeriesBean;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.views.danmu.AbsDanmuView;
import com.valrilio.app.utils.ArrayMap2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;

/** Comment lists and basketball count beans pass through a Bundle as Serializable extras. */
@RunWith(RobolectricTestRunner.class)
public class DetailBeansSerializableTest {

    @Test
    public void aDiscussWithAShownCommentPassesThroughABundle() {
        // Every field set below is reached during serialization: the span, the child bean, the
        // style, the expandable bean and the danmu segment all have to serialize with the parent.
        DiscussBean bean = new DiscussBean("fan", "Great match", "0", null, "phone");
        bean.contentSpanned = new SpannableString("Great match");
        bean.children.add(new DiscussBean());
        bean.style = new DiscussBean.Style();
        bean.expandableBean = new DiscussChildExpandableBean();
        bean.danmuStrList = Collections.singletonList(new AbsDanmuView.DanmuSegment(false, "Great match"));
        // The bean goes in inside a Discuss wrapper, so the wrapper, its Info and the list are
        // serialized too.
        Discuss copy = (Discuss) throughBundle(new Discuss(new Discuss.Info(), Collections.singletonList(bean)));
        // The content is read from the copy, so the string has to survive the round trip, not
        // merely avoid an exception.
        assertEquals("Great match", copy.getList().get(0).content);
    }

    @Test
    public void aBasketballScheduleWithAHeaderPassesThroughABundle() {
        CommonMatchSchedulBean schedule = new CommonMatchSchedulBean();
        // A header is set so that its class is part of the graph; the empty CountHistoryVsBean
        // added below does the same for the data list.
        schedule.setHeaderBean(new CommonMatchScheduleHeaderBean());
        schedule.getHeaderBean().setName("2024-25");
        schedule.getData().add(new CountHistoryVsBean());
        assertEquals("2024-25", ((CommonMatchSchedulBean) throughBundle(schedule)).getHeaderBean().getName());
    }

    @Test
    public void aBasketballSeriesWithATeamPassesThroughABundle() {
        SeriesBean series = new SeriesBean();
        // The team gets a player list and a Total, so those nested classes must serialize with it.
        series.setLeft_team(new TeamData());
        series.getLeft_team().setTeam_name_cn("Comets");
        series.getLeft_team().setList(Collections.singletonList(new TeamData.PleyerData()));
        series.getLeft_team().setTotal(new TeamData.Total());
        assertEquals("Comets", ((SeriesBean) throughBundle(series)).getLeft_team().getTeam_name_cn());
    }

    @Test
    public void aBasketballScoreRankWithItsLeadersPassesThroughABundle() {
        MaxScore leader = new MaxScore();
        leader.player_name = "Lee";
        // The map's value is a List of MaxScore, so both ArrayMap2 and its entries go through
        // serialization.
        ArrayMap2<String, java.util.List<MaxScore>> score = new ArrayMap2<>();
        score.put("Comets", Collections.singletonList(leader));
        MaxScoreWrapBean copy = (MaxScoreWrapBean) throughBundle(new MaxScoreWrapBean(score, new CountTeamHeadBean(), new CountTeamHeadBean()));
        assertEquals("Lee", copy.score.get("Comets").get(0).player_name);
    }

    /**
     * Returns the value read back out of the parcel's bytes rather than the object passed in.
     */
    private static Serializable throughBundle(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("v", value);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, and readBundle reads from the
        // current position, so it must be rewound to 0 first.
        parcel.setDataPosition(0);
        // The test's class loader is passed so the app's bean classes can be resolved when the
        // Bundle is read back.
        Bundle read = parcel.readBundle(DetailBeansSerializableTest.class.getClassLoader());
        parcel.recycle();
        return read.getSerializable("v");
    }
}
