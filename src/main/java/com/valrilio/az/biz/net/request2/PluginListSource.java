/*
 * Fetches the plugin list as one JSON array and parses it with Gson; hasMore is always false, so
 * there is no second page.
 */
package com.valrilio.az.biz.net.request2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.menu.Plugin;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.List;

public class PluginListSource implements IDataSource<List<Plugin>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<Plugin> refresh() throws Exception {
        // A supported PatchProxy redirect skips the request and returns the patched list.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1967, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // The TypeToken carries the generic element type, so Gson builds Plugin objects instead of
        // untyped maps.
        return (List) new Gson().fromJson(HttpUtils.fetch("http://a.scoreboard.example/pindao/client/list.php"), new TypeToken<List<Plugin>>() {
        }.getType());
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<Plugin> loadMore() throws Exception {
        return null;
    }
}
