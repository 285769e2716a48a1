package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.valrilio.az.base.core.App;
import com.zenretor.nativelib.Zhibo8Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Request parameters go out encrypted through the app's native library and come back decrypted
 * by it (the stand-in library passes them through, so the round trip gives the same JSON).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RequestParamsDecryptorTest {

    @Before
    public void initApp() {
        App.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void encryptedParamsComeBackAsTheirJsonObject() throws Exception {
        String params = Zhibo8Utils.e(App.getContext(), "{\"uid\":\"42\",\"name\":\"fan\"}");
        JSONObject answer = new JSONObject().put("data", new JSONObject().put("params", params).toString());

        JSONObject decrypted = RequestParamsDecryptor.decryptParams(answer);

        assertEquals("42", decrypted.getString("uid"));
        assertEquals("fan", decrypted.getString("name"));
    }

    @Test
    public void anAnswerWithoutParamsGivesNull() {
        assertNull(RequestParamsDecryptor.parseParams("{\"data\":\"{}\"}"));
        assertNull(RequestParamsDecryptor.parseParams("not json"));
    }
}
