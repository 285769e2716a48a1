/*
 * Loads the list of default avatars in one request; hasMore is always false, so refresh is the
 * only call that returns data.
 */
package com.valrilio.az.biz.net.request2;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.BaseListMsg;
import com.valrilio.az.entries.menu.UserAvatarResultEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

public class AvatarListSource implements IDataSource<List<UserAvatarResultEntity>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<UserAvatarResultEntity> loadMore() throws Exception {
        return null;
    }

    @Override
    public List<UserAvatarResultEntity> refresh() throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1968, new Class[0], List.class);
        // A supported PatchProxy redirect returns its list first. Otherwise the typed response is
        // unwrapped twice, from BaseInfo to BaseListMsg and then to its list, so callers get the
        // avatar entities themselves rather than the envelope.
        return patchProxyResult.isSupported ? (List) patchProxyResult.result : ((BaseListMsg) ((BaseInfo) HttpClientProvider.newParamsBuilder().url("https://plapi.scoreboard.example/user/defaultAvatar").executeAs(new TypeToken<BaseInfo<BaseListMsg<UserAvatarResultEntity>>>() {
        }.getType())).getData()).getList();
    }
}
