package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * Job 17 (gifts and the match's prize money): a match with a prize page gets the 奖金 tab, which
 * shows the prize table and its note from the pre-match data host; sending a gift needs a login,
 * and with an empty wallet it is refused and offers the top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRewardTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void thePrizeTabShowsThePrizeTable() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "奖金");
        View title = page.find("奖金");
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(page.texts().toString(), title != null);
        title.performClick();
        List<String> shown = page.run("欧冠联赛阶段奖金");
        assertTrue(shown.toString(), shown.contains("欧冠联赛阶段奖金") && shown.contains("胜") && shown.contains("210")
                && shown.contains("奖金数据仅供参考"));
    }

    /**
     * A match whose url info turns gifts on shows the gift button over the page, beside the
     * danmaku; tapping it logged out opens the login page.
     */
    @Test
    public void aGiftLoggedOutOpensTheLogin() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "评分");
        View[] button = new View[1];
        assertTrue(page.runUntil(() -> (button[0] = page.findView(com.valrilio.az.R.id.textlive_voice_reward)) != null && button[0].isShown()
                && button[0].getHeight() > 0));
        assertTrue(page.findView(com.valrilio.az.R.id.textlive_danmuView).getHeight() > 0);
        button[0].performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Logged in with an empty wallet, the gift button shows the gift list from the server; sending
     * a 吧币 gift (after its confirmation) is refused and the refusal offers the wallet's top-up.
     */
    @Test
    public void aGiftWithAnEmptyWalletOffersTheTopUp() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        AccountFlow.logIn(page.server(), "13800000017");
        try {
            page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "评分");
            View[] button = new View[1];
            assertTrue(page.runUntil(() -> (button[0] = page.findView(com.valrilio.az.R.id.textlive_voice_reward)) != null && button[0].isShown()));
            button[0].performClick();
            List<String> shown = page.run("火箭");
            assertTrue(shown.toString(), shown.contains("点赞") && shown.contains("6吧币") && shown.contains("30吧币"));
            View gift = page.find("奖杯");
            while (!gift.isClickable()) {
                gift = (View) gift.getParent();
            }
            gift.performClick();
            page.findView(com.valrilio.az.R.id.tv_submit).performClick();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The send is confirmed first (until a gift has been sent), then refused for the balance.
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(page.runUntil(() -> ShadowAlertDialog.getLatestDialog() != confirm));
            AlertDialog recharge = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(String.valueOf(shadowOf(recharge).getMessage()).contains("余"));
            recharge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            page.runUntil(() -> !recharge.isShowing());
            Intent next = app.getNextStartedActivity();
            while (next != null && !WalletRechargeActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = app.getNextStartedActivity();
            }
            assertTrue(next != null);
        } finally {
            LocalStorageProvider.cookieStorage().clear().commit();
        }
    }

    /**
     * A touch inside the open gift list that the list itself leaves (on its title) keeps the list
     * open, though the list stands below the page's header; a touch outside it closes it.
     */
    @Test
    public void aTouchInsideTheGiftListKeepsItOpen() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        AccountFlow.logIn(page.server(), "13800000017");
        try {
            page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "评分");
            View[] button = new View[1];
            assertTrue(page.runUntil(() -> (button[0] = page.findView(com.valrilio.az.R.id.textlive_voice_reward)) != null && button[0].isShown()));
            button[0].performClick();
            page.run("火箭");
            ViewGroup parent = (ViewGroup) page.findView(com.valrilio.az.R.id.layout_dialog_parent);
            View dialog = parent.getChildAt(0);
            View title = dialog.findViewById(com.valrilio.az.R.id.tv_title);
            int[] at = new int[2];
            title.getLocationInWindow(at);
            dialog.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0));
            assertTrue(dialog.getParent() == parent);
            // a touch below it still closes it
            dialog.getLocationInWindow(at);
            dialog.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + dialog.getWidth() / 2f, at[1] + dialog.getHeight() + 200, 0));
            assertTrue(dialog.getParent() == null);
        } finally {
            LocalStorageProvider.cookieStorage().clear().commit();
        }
    }

    /** A match without a prize page has no 奖金 tab. */
    @Test
    public void aMatchWithoutPrizePageHasNoPrizeTab() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "赛况");
        assertTrue(shown.toString(), shown.contains("直播") && !shown.contains("奖金"));
    }
}
