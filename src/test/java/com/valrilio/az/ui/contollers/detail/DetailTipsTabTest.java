package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrilio.app.utils.TabNames;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.DetailEpFragment;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 18 (expert tips inside a match): a match page offers, for a match the detail data gives
 * them, the expert tab (DetailEpFragment: the match's tips tabs from the tips host with its schemes,
 * a paid one staying locked for a guest who has not bought it), the forecast tab (the models'
 * cards), the member tab (the membership offer) and the draw lots tab (the draws); a match without
 * tips shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTipsTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    private ActivityController<FragmentActivity> host;
    private ActivityController<GuessReadRecommendActivity> scheme;

    @After
    public void close() {
        if (scheme != null) {
            scheme.pause().stop().destroy();
        }
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void theTipsTabShowsTheMatchTipsTabs() throws Exception {
        List<String> shown = openTab(TabNames.TAB_EP, "专家计划");
        assertTrue(shown.toString(), shown.contains("专家方案") && shown.contains("专家计划"));
    }

    @Test
    public void theDrawLotsTabShowsTheDraws() throws Exception {
        List<String> shown = openTab(TabNames.TAB_DRAW_LOTS, "A组");
        assertTrue(shown.toString(), shown.contains("小组赛抽签") && shown.contains("淘汰赛对阵") && shown.contains("A组") && shown.contains("拜仁"));
    }

    /** The expert icon opens the match's expert popup, below the tabs. */
    @Test
    public void theExpertIconOpensTheExpertPopup() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", TabNames.TAB_EP);
        FragmentActivity detail = (FragmentActivity) page.findView(R.id.iv_expert).getContext();
        page.findView(R.id.iv_expert).performClick();
        assertTrue(page.runUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("EpLivePopupView") != null));
    }

    /** Finished match 910002's forecasts are open to all: each model's card with its analysis. */
    @Test
    public void theForecastTabShowsTheModelsCards() throws Exception {
        List<String> shown = openTab(TabNames.TAB_PREDICT, "Odds gaps");
        assertTrue(shown.toString(), shown.contains("Poisson model") && shown.contains("26%") && shown.contains("Odds gaps"));
    }

    /**
     * A guest, not a member, is offered the membership on the match's member tab, at the top of
     * its list: the scheme, spread and free scheme rows, hidden for this match, take no room.
     */
    @Test
    public void theMemberTabOffersTheMembership() throws Exception {
        List<String> shown = openTab(TabNames.TAB_VIP, "12 months");
        assertTrue(shown.toString(), shown.contains("Not a member yet") && shown.contains("298"));
        View row = page.find("12 months");
        while (((View) row.getParent()).getId() != R.id.mRecyclerView) {
            row = (View) row.getParent();
        }
        assertEquals(0, row.getTop());
    }

    /** The match's paid scheme, opened from its scheme tab, stays locked for a guest who has not bought it. */
    @Test
    public void aPaidSchemeOfTheMatchStaysLocked() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        List<String> shown = open("910002", "Real Madrid v Barcelona: draw");
        assertTrue(shown.toString(), shown.contains("Real Madrid v Barcelona: draw"));
        View cell = find(host.get().getWindow().getDecorView(), "Real Madrid v Barcelona: draw");
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        // The row has no back rate: its value hides with ll_back, not left as an empty line.
        View row = cell;
        while (row.findViewById(R.id.tv_back_value) == null) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(R.id.tv_back_value).isShown());
        cell.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessReadRecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1004", next.getStringExtra("scheme_id"));
        scheme = Robolectric.buildActivity(GuessReadRecommendActivity.class, next).setup();
        View buy = scheme.get().findViewById(R.id.ll_buy);
        for (int i = 0; i < 100 && (buy.getVisibility() != View.VISIBLE || scheme.get().findViewById(R.id.rl_analyse) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Locked: the pay bar shows and the analysis does not.
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, scheme.get().findViewById(R.id.rl_analyse).getVisibility());
    }

    @Test
    public void aMatchWithoutTipsShowsEmpty() throws Exception {
        List<String> shown = open("910004", "暂无数据");
        assertTrue(shown.toString(), shown.contains("暂无数据") && !shown.contains("专家方案"));
    }

    /** Opens finished match 910002 as the schedule list does and taps its tab; runs until text shows (or 5 s pass). */
    private List<String> openTab(String tab, String text) throws Exception {
        page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", tab);
        View title = page.find(tab);
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(page.texts().toString(), title != null);
        title.performClick();
        return page.run(text);
    }

    /** Shows the tips tab of match id as the detail page adds it; runs until text shows (or 5 s pass). */
    private List<String> open(String id, String text) throws Exception {
        Bundle b = new Bundle();
        b.putString("intent_String_detailMatch_id", id);
        b.putInt("intent_String_detailMatch_type", 2);
        DetailEpFragment fragment = new DetailEpFragment();
        fragment.setArguments(b);
        return show(fragment, text);
    }

    /** Shows fragment in a plain host activity; runs until text shows (or 5 s pass). */
    private List<String> show(Fragment fragment, String text) throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> shown = texts(host.get().getWindow().getDecorView());
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            shown = texts(host.get().getWindow().getDecorView());
        }
        return shown;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
