/*
 * Switches the app between a teen-mode home screen and the normal home screen, treating a stored
 * teen password in TeenModeManager as the sign that teen mode is on. Each method first calls
 * PatchProxy and, when the result reports isSupported, returns at once, with the proxied value
 * where it has one; otherwise it runs its own body.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.main.MainActivity;

import java.util.List;

public class TeenModeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static TeenModeHelper INSTANCE = new TeenModeHelper();

    private TeenModeHelper() {
    }

    public static TeenModeHelper getInstance() {
        return INSTANCE;
    }
    public boolean hasPassword(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25750, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Delegates to the manager, which answers true once a non-empty password is stored.
        return TeenModeManager.getInstance().hasPassword();

    }//是否已开启青少年模式

    public void startTeenMain(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25751, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        ((BaseApplication) context.getApplicationContext()).finishAllActivities();
        Intent intent = new Intent(context, TeenMainActivity.class);
        // When the context is not an Activity (for example the application context, as the manager
        // passes), this flag must be added before startActivity can launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    } //打开青少年模式

    public void startMain(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25752, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        ((BaseApplication) context.getApplicationContext()).finishAllActivities();
        // Same sequence as startTeenMain, with MainActivity as the target.
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }//打开普通模式

    public void removeNewsTab(List<TabBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 25753, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tabs are only removed while teen mode is on; a list that CollectionUtils reports as
        // empty is left untouched.
        if (!CollectionUtils.isEmpty(list) && getInstance().hasPassword()) {
            // Walks from the end so removing index i does not shift entries still to be visited;
            // every tab keyed "news" goes, e.g. keys [home, news, news] become [home].
            for (int i = list.size() - 1; i >= 0; i--) {
                if (TextUtils.equals("news", list.get(i).getKey())) {
                    list.remove(i);
                }
            }
        }
    }//删除首页导航栏
}
