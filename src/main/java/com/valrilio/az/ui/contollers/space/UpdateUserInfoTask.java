/*
 * Sends the given profile fields to the update-member endpoint on a background thread and passes
 * the parsed result to an optional callback. Only non-empty fields are included, and the stored
 * cookie string is sent as the Cookie header. After a success status, when a name was given and an
 * auth cookie exists, the sent user name is saved to settings storage.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateUserInfoTask extends AsyncTask<Void, Void, UpdateUserInfoTask.UserInfoResult> {

    /**
     * status and info are parsed from the response, while cookie and the user fields are filled in
     * locally after parsing.
     */
    public class UserInfoResult extends BaseEntity{
        public String birthday;
        public String gender;
        public List<Cookie> cookie;
        public String status;
        public String info;
        public String userName;
        public String city;
    }

    public interface UserInfoCallback{
        void onResult(UserInfoResult userInfo);
    }

    private String name;
    private String gender;
    private String birthday;
    private String city;
    private UserInfoCallback listener;
    /**
     * Null or empty values are left out of the request.
     */
    public UpdateUserInfoTask(Context ctx, String name, String gender,String birthday,String city){
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
    }



    @Override
    public UserInfoResult doInBackground(Void... params) {
        try {
            // For example, name "a" with an empty city gives the params {name=a}.
            Map<String, Object> data = new HashMap<>();
            if(!TextUtils.isEmpty(name)){
                data.put("name",name);
            }
            if(!TextUtils.isEmpty(gender)){
                data.put("gender",gender);
            }
            if(!TextUtils.isEmpty(birthday)){
                data.put("birthday",birthday);
            }
            if(!TextUtils.isEmpty(city)){
                data.put("city",city);
            }
            Map<String, String> header = new HashMap<>(1);
            header.put("Cookie", ConfigManager.getCookieString());
            DefaultHttpClient mClient = new DefaultHttpClient();

            UserInfoResult ret = HttpClientProvider.newParamsBuilder()
                    .setUrl("https://api.example/user/updateMember").setHeaders(header).setParams(data)
                    .execute(UserInfoResult.class);
            // The user fields echo the inputs rather than server values, so onPostExecute saves
            // the name that was sent.
            ret.cookie = mClient.getCookieStore().getCookies();
            ret.userName = name;
            ret.birthday = birthday;
            ret.city = city;
            ret.gender = gender;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(UserInfoResult result) {
        super.onPostExecute(result);
        // The listener runs before the null check, so it receives null after a failure. It must be
        // set before the task runs to be called.
        if(listener!=null){
            listener.onResult(result);
        }
        if(result==null){
            return;
        }
        // result.userName equals the name field here, so a non-empty name is what gets stored.
        if(TextUtils.equals("success",result.status)){
            if(!TextUtils.isEmpty(name) && ConfigManager.hasAuthCookie()) {
                LocalStorageProvider.settingsStorage().putAndCommit("account_String_userName", result.userName);
            }
        }
    }

    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }
}
