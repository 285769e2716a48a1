package com.valrilio.az.ui.contollers.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilio.az.R;

import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 54: the wallet home shows the logged-in user's bills from the server; withdrawing. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletIndexTest {
    private AppServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        AccountFlow.stopServer(server);
        FmFlow.stopRecording();
    }

    @Test
    public void theBillsAreListedForTheirOwnerOnly() throws Exception {
        AccountFlow.logIn(server, "13800000054");
        List<String> urls = FmFlow.recordUrls();
        WalletIndexActivity page = open(WalletIndexActivity.class, intent(WalletIndexActivity.class));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Reward to Coach Lin")));
        // The wallet and its bills come over https.
        assertTrue(urls.toString(), urls.toString().contains("https://bill-api.example/api/usersbill/index"));
        // A bill is one row: its amount on the name's line, to the right of it.
        View name = FmFlow.findView(page.getWindow().getDecorView(), "Reward to Coach Lin");
        View money = ((View) name.getParent().getParent()).findViewById(R.id.tv_bill_money);
        int[] at = new int[2];
        int[] nameAt = new int[2];
        money.getLocationOnScreen(at);
        name.getLocationOnScreen(nameAt);
        assertTrue(at[0] > nameAt[0] + name.getWidth() && at[1] == nameAt[1]);
        // What can be withdrawn, the money out (the reward) and in (top-ups, income); withdrawing is offered.
        assertTrue("50.00".contentEquals(((TextView) page.findViewById(R.id.tv_deposit_balance)).getText()));
        assertTrue(FmFlow.shows(page, "支出 ￥10.00"));
        assertTrue(FmFlow.shows(page, "￥86.00"));
        assertTrue(page.findViewById(R.id.tv_deposit).isShown());
        // The top-up bills page lists them from the bills route; a tap on one opens its detail page.
        page.findViewById(R.id.tv_recharge_bill).performClick();
        WalletBillActivity bills = FmFlow.openStarted(WalletBillActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(bills, "Top-up")));
        assertTrue(!FmFlow.shows(bills, "Reward to Coach Lin"));
        assertTrue(FmFlow.click(bills.getWindow().getDecorView(), "Top-up"));
        assertTrue(detailUrl(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("/usersbill/view?id=3"));
        // The filter lists the bill types the user has, each a row to tap.
        bills.findViewById(R.id.title_textView).performClick();
        View filter = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            filter = window.findViewById(R.id.ly_expend) != null ? window : filter;
        }
        View expend = filter.findViewById(R.id.ly_expend);
        assertTrue(FmFlow.waitFor(() -> expend.getHeight() > 0 && FmFlow.showsIn(expend, "支出账单")));
        assertTrue(FmFlow.click(expend, "支出账单"));
        assertEquals("支出账单", ((TextView) bills.findViewById(R.id.title_textView)).getText().toString());
        // Another user's wallet: their balance, none of the first user's bills.
        AccountFlow.logIn(server, "13800000022");
        WalletIndexActivity other = open(WalletIndexActivity.class, intent(WalletIndexActivity.class));
        // The page's loading view stands in for its content until the wallet answers.
        assertTrue(FmFlow.waitFor(() -> {
            TextView balance = other.findViewById(R.id.tv_ba_coin_balance);
            return balance != null && "0.00".contentEquals(balance.getText());
        }));
        assertTrue(!FmFlow.shows(other, "Reward to Coach Lin"));
    }

    @Test
    public void aWithdrawalFromTheTopUpPageKeepsItsTax() throws Exception {
        AccountFlow.logIn(server, "13800000054");
        WalletBindAliPayActivity bind = open(WalletBindAliPayActivity.class, intent(WalletBindAliPayActivity.class));
        // Its loading view stands in for the form until the binding prompt has answered.
        assertTrue(FmFlow.waitFor(() -> bind.findViewById(R.id.et_real_name) != null));
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("Li Lei");
        ((EditText) bind.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        ((EditText) bind.findViewById(R.id.et_ali_pay_account)).setText("lilei@example.com");
        bind.findViewById(R.id.btn_submit).performClick();
        assertTrue(FmFlow.waitFor(bind::isFinishing));
        // The top-up page offers what the income bills leave to withdraw.
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class, intent(WalletRechargeActivity.class).putExtra("from", ""));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(recharge, "可提现：50.00")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        List<String> urls = FmFlow.recordUrls();
        recharge.findViewById(R.id.tv_extract).performClick();
        WalletDepositActivity deposit = FmFlow.openStarted(WalletDepositActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(deposit, "lilei@example.com")));
        ((EditText) deposit.findViewById(R.id.et_deposit_money)).setText("20");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(deposit, "需扣税：￥4.00")));
        deposit.findViewById(R.id.btn_submit).performClick();
        // The withdrawal's bill opens; its detail keeps the tax taken.
        assertTrue(FmFlow.waitFor(() -> deposit.isFinishing()));
        String url = detailUrl(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The withdrawal went over https; its bill page, the app's own, gets the login token.
        assertTrue(urls.toString(), urls.toString().contains("https://guess.scoreapp.example/api/withdraw/addtran"));
        assertFalse(urls.toString(), urls.toString().contains("http://guess.scoreapp.example"));
        assertTrue(url.contains("Example_auth="));
        String id = url.replaceAll(".*[?&]id=(\\d+).*", "$1");
        WalletBillDetailActivity detail = open(WalletBillDetailActivity.class, intent(WalletBillDetailActivity.class)
                .putExtra(WalletBillDetailActivity.EXTRA_BILL_ID, Long.parseLong(id)));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(detail, "扣税￥4.00，实际到账￥16.0")));
    }

    @Test
    public void aWithdrawalsBillOnAnotherSiteGetsNoLoginToken() throws Exception {
        AccountFlow.logIn(server, "13800000054");
        server.route("/api/withdraw/addtran", call -> "{\"status\":\"success\",\"data\":{\"id\":\"9\",\"bill_url\":\"https://pay.partner.test/bill?id=9\"}}");
        WalletDepositActivity deposit = open(WalletDepositActivity.class, intent(WalletDepositActivity.class));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(deposit, "当前可提现额")));
        ((EditText) deposit.findViewById(R.id.et_deposit_money)).setText("20");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(deposit, "需扣税：￥4.00")));
        deposit.findViewById(R.id.btn_submit).performClick();
        assertTrue(FmFlow.waitFor(deposit::isFinishing));
        String url = detailUrl(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(url.startsWith("https://pay.partner.test/bill?id=9") && !url.contains("Example_auth"));
    }

    @Test
    public void theDepositPagesBindLinkOpensAFormThatBinds() throws Exception {
        AccountFlow.logIn(server, "13800000054");
        WalletDepositActivity deposit = open(WalletDepositActivity.class, intent(WalletDepositActivity.class));
        // The page's content stands in place of its loading view once the deposit info has loaded.
        View[] link = new View[1];
        assertTrue(FmFlow.waitFor(() -> (link[0] = deposit.findViewById(R.id.tv_goto_binding_account)) != null && link[0].isShown()));
        link[0].performClick();
        Intent web = shadowOf(deposit).getNextStartedActivityForResult().intent;
        String url = detailUrl(web);
        // Its web page (the WebView draws nothing here): served by the server, a form the WebView
        // sends, with the login cookie the web screen gives it, to the form's action.
        open(WebActivity.class, web);
        String html = fetch(new java.net.URL(server.getBaseUrl() + new java.net.URL(url).getPath()), null, null);
        String action = html.replaceAll("(?s).*<form[^>]*action=\"([^\"]*)\".*", "$1");
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        fields.put("real_name", "Li Lei");
        fields.put("idcard", "11010519491231002X");
        fields.put("user_account", "lilei@example.com");
        StringBuilder form = new StringBuilder();
        java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input name=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            form.append(form.length() > 0 ? "&" : "").append(input.group(1)).append('=')
                    .append(java.net.URLEncoder.encode(fields.get(input.group(1)), "UTF-8"));
        }
        String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
        assertTrue(fetch(new java.net.URL(server.getBaseUrl() + action), cookie, form.toString()).contains("success"));
        // Back from the web screen, the deposit page shows the bound account.
        shadowOf(deposit).receiveResult(web, Activity.RESULT_OK, null);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(deposit, "lilei@example.com")));
    }

    /** The body of a GET, or of a form POST when form is given. */
    private static String fetch(java.net.URL url, String cookie, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The page a started web screen shows. */
    private static String detailUrl(Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return ((WebParameter) intent.getSerializableExtra("web_parameter")).getUrl();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}
