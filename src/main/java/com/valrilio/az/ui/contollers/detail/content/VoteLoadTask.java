/*
 * Loads vote data for one file name. doInBackground sends a GET to the vote show endpoint, with
 * the file as its only parameter, and parses the JSON reply into a VoteObject. onPostExecute then
 * hands that result, or null, to the host.
 */
package com.valrilio.az.ui.contollers.detail.content;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.vote.VoteObject;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class VoteLoadTask extends AsyncTask<Void, Void, VoteObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailContentHost view;
    private final String file;

    public VoteLoadTask(@NonNull DetailContentHost view, String file) {
        this.view = view;
        this.file = file;
    }

    @Override
    public VoteObject doInBackground(Void... voids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 12856, new Class[]{Void[].class}, VoteObject.class);
        if (proxyResult.isSupported) {
            return (VoteObject) proxyResult.result;
        }
        try {
            Map<String, Object> params = new HashMap(1);
            params.put("file", this.file);
            return (VoteObject) GsonUtils.fromJson(HttpUtils.get("http://vote.livescore.example/vote/show", params), new TypeToken<VoteObject>() {
            }.getType());
        } catch (Exception e) {
            // Any network or parsing exception is printed and turned into a null result, so the
            // host receives null instead of an error.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(VoteObject voteObject) {
        if (PatchProxy.proxy(new Object[]{voteObject}, this, changeQuickRedirect, false, 12857, new Class[]{VoteObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // setVoteObject is called even when loading failed, so the host must accept a null
        // VoteObject.
        this.view.setVoteObject(voteObject);
    }
}
