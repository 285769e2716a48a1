/*
 * Submits a phone-binding verification code for the current account as one blocking POST, run
 * through the task framework's execute. The request carries the code, server time in seconds, the
 * stored OAuth user id and a chk value, with the session cookie as a header. chk is computed from
 * the code joined to the device identifier, together with that time. The JSON reply's status
 * chooses a success or failure result, each carrying the server's info text.
 */
package com.valrilio.az.biz.net.follower;

import android.content.Context;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindPhoneTask implements Task<String, String> {

    private String vcode;
    private Context context;

    public BindPhoneTask(Context context, String vcode) {
        this.vcode = vcode;
        this.context = context;
    }

    @Override
    public Data<String, String> execute(ProgressSender sender) throws Exception {
        // Uses server time rather than the device clock, divided down to seconds. The same value
        // goes into both time and chk.
        long time = ConfigManager.getServerTime() / 1000;
        String deviceId = DeviceUtils.getDeviceIdentifier(context);
        Map<String, Object> queMap = new HashMap();
        queMap.put("vcode", this.vcode);
        queMap.put("time", Long.valueOf(time));
        queMap.put("openid", LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", ""));
        queMap.put("chk", Zhibo8Utils.b(this.context, this.vcode + DeviceUtils.getDeviceIdentifier(context), time));
        Map<String, String> headers = new HashMap(1);
        headers.put("Cookie", ConfigManager.getCookieString());
        String response = HttpUtils.postString("https://pl.livescore.example/usercenter/bind_phone/bind.php", queMap, headers);
        JSONObject object = new JSONObject(response);
        // Only an exact status of success counts as success. A reply lacking status or info makes
        // getString throw, and that exception leaves execute.
        return "success".equals(object.getString("status")) ? Data.madeSuccess(object.getString("info")) : Data.madeFail(object.getString("info"));
    }

    @Override
    public void cancle() {

    }
}
