package com.valrilio.az.ui.contollers.menu.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The account tests' common steps: the server stand-in, waiting for answers, the app's login. */
public final class AccountFlow {

    private AccountFlow() {
    }

    /**
     * A fresh server and no one logged in (the app's stores outlive a test in this JVM, as a
     * fresh install would not); the app's services bind as on a phone.
     */
    public static AppServer startServer() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        AppStart.bindServices(RuntimeEnvironment.getApplication());
        AppServer server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        return server;
    }

    /** Stops the server and leaves no one logged in for the tests that follow in this JVM. */
    public static void stopServer(AppServer server) {
        server.stop();
        LocalStorageProvider.cookieStorage().clear().commit();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Lets requests in flight answer for a short while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The last SMS code the stand-in "sent" to this phone, or null. */
    public static String sentCode(AppServer server, String phone) {
        try {
            Path outbox = server.getDataDir().resolve("state/sms_outbox.json");
            if (!Files.exists(outbox)) {
                return null;
            }
            JsonObject o = JsonParser.parseString(Files.readString(outbox)).getAsJsonObject();
            return o.has(phone) ? o.get(phone).getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The login page as the app opens it (AccountActivity.startLogin, code form). */
    public static AccountActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AccountActivity.startLogin(app, false, true, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    /** Logs in with the phone and the code the stand-in issued for it, through the login page. */
    public static AccountActivity logIn(AppServer server, String phone) throws Exception {
        AccountActivity page = openLogin();
        requestCode(page, phone);
        if (!waitFor(() -> sentCode(server, phone) != null)) {
            throw new AssertionError("no code was sent to " + phone);
        }
        submitCode(page, sentCode(server, phone));
        if (!waitFor(AccountManager::isLoggedIn)) {
            throw new AssertionError("not logged in");
        }
        return page;
    }

    /** Agrees to the terms (the page sends no code before) and asks for a code to the phone. */
    public static void requestCode(Activity page, String phone) {
        ((CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.account_phone_et)).setText(phone);
        page.findViewById(R.id.account_getcode_bt).performClick();
    }

    public static void submitCode(Activity page, String code) {
        ((EditText) page.findViewById(R.id.account_code_et)).setText(code);
        CheckBox agreement = page.findViewById(R.id.ck_agreement);
        agreement.setChecked(true);
        page.findViewById(R.id.account_login_bt).performClick();
    }
}
