package com.valrilio.az.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.ui.contollers.data.view.CommonExpandShadowMoreLayout;
import com.valrilio.az.ui.contollers.data.view.FootballLeagueRankView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.score.common.VideoScoreWatermarkLayout;
import com.valrilio.az.ui.views.LiveOlympicMedalItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Layouts of the l-z part that drew their views on one spot or left them 0 px: inflated by the
 * views and screens that use them, 360dp wide, their main text or pager gets a size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PartLayoutsDrawContentTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.theme_light);

    /** Lays out the view as a 720 px wide row (or a 720x1280 screen) and returns it. */
    private static View lay(View view, boolean screen) {
        int height = screen ? View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static void assertShown(View root, int id, String text) {
        View view = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        if (text != null) {
            ((TextView) view).setText(text);
            lay(root, false);
        }
        assertTrue(root.getResources().getResourceEntryName(id) + " has no size",
                view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void rowsShowTheirTexts() {
        // a medal table row: the name sits in ll_root with the medal counts; the row starts
        // hidden and shows once medal data is bound
        View medal = new LiveOlympicMedalItemView(context);
        medal.setVisibility(View.VISIBLE);
        medal.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
        lay(medal, false);
        assertShown(medal, R.id.tv_name, "Norway");
        assertShown(medal, R.id.tv_gold, "16");
        assertTrue(medal.getHeight() < 400);

        // the league rank: the ring no longer takes the height of its texts
        View rank = lay(new FootballLeagueRankView(context), false);
        assertShown(rank, R.id.tv_league_name, "Premier League");
        assertShown(rank, R.id.tv_rank_value, "3");
        assertTrue(rank.getHeight() < 1000);

        // the score board over a video
        View watermark = lay(new VideoScoreWatermarkLayout(context), false);
        assertShown(watermark, R.id.tv_score, "2 - 1");
        assertShown(watermark, R.id.tv_left_team_name, "Arsenal");

        // the expert's WeChat card: avatar, texts and button in one row, its spacer a few dp
        EpWxMinProgram program = new EpWxMinProgram();
        program.expert_name = "Expert Li";
        program.text = "Add me for tips";
        program.btn_text = "Add";
        EpLiveAddExpertWechatView wechat = new EpLiveAddExpertWechatView(context);
        wechat.setUp(program);
        lay(wechat, false);
        assertShown(wechat, R.id.tv_top, null);
        assertShown(wechat, R.id.tv_add, null);
        assertTrue(wechat.getHeight() < 200);

        // the LPL season page's hero list: the shadow layout holds the list CommonExpandMoreLayout finds
        View heroUse = lay(new CommonExpandShadowMoreLayout(context), false);
        assertNotNull(((CommonExpandShadowMoreLayout) heroUse).getRecyclerView());
    }

    @Test
    public void screensGiveTheirContentTheHeight() {
        // the tips type tabs: the pager takes what the tab strip leaves
        FrameLayout content = new FrameLayout(context);
        LayoutInflater.from(context).inflate(R.layout.viewpager_indicator, content, true);
        lay(content, true);
        View pager = content.findViewById(R.id.viewpager);
        assertTrue(pager.getHeight() > 1000);

        // the basketball player card: BasketCardFragment finds its views inside nested_scroll
        FrameLayout card = new FrameLayout(context);
        LayoutInflater.from(context).inflate(R.layout.layout_basketball_detail_card_fragment, card, true);
        lay(card, true);
        View scroll = card.findViewById(R.id.nested_scroll);
        assertTrue(scroll.getHeight() > 1000);
        assertShown(scroll, R.id.tv_name, "LeBron James");
        assertShown(scroll, R.id.tv_value1, "28.5");
        assertNotNull(card.findViewById(R.id.qrCodeView).findViewById(R.id.iv_player_qr_code));
    }
}
