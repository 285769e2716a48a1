/*
 * Asks the server to send a phone-binding code to a number in a given zone, as one blocking POST
 * run through the task framework. The request carries the number, zone code, server time in
 * seconds, stored OAuth user id and a chk value, with the session cookie as a header. chk is
 * computed from the phone number joined to the device identifier, together with that time. The
 * reply's status picks a success or failure result, each holding info.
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

public class PhoneCodeTask implements Task<String, String> {

    private String phoneNo;
    private String zoneCode;
    private Context context;

    public PhoneCodeTask(Context context, String phoneNo, String zoneCode) {
        this.phoneNo = phoneNo;
        this.context = context;
        this.zoneCode = zoneCode;
    }

    @Override
    public Data<String, String> execute(ProgressSender sender) throws Exception {
        // Server milliseconds divided down to seconds. This single value is both sent as time and
        // used for chk.
        long time = ConfigManager.getServerTime() / 1000;
        String deviceId = DeviceUtils.getDeviceIdentifier(context);
        Map<String, Object> queMap = new HashMap();
        queMap.put("phone_no", this.phoneNo);
        queMap.put("time", Long.valueOf(time));
        queMap.put("openid", LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", ""));
        // The check input is the phone number immediately followed by the device identifier, with
        // no separator between them.
        queMap.put("chk", Zhibo8Utils.b(this.context, this.phoneNo + DeviceUtils.getDeviceIdentifier(context), time));
        queMap.put("zone_code", this.zoneCode);
        Map<String, String> headers = new HashMap(1);
        headers.put("Cookie", ConfigManager.getCookieString());
        String response = HttpUtils.postString("https://pl.livescore.example/usercenter/bind_phone/request.php", queMap, headers);
        JSONObject object = new JSONObject(response);
        // Any status other than exactly success, such as error, yields a failed Data carrying the
        // server's info text.
        return "success".equals(object.getString("status")) ? Data.madeSuccess(object.getString("info")) : Data.madeFail(object.getString("info"));
    }

    @Override
    public void cancle() {

    }
}
