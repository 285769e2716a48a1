/*
 * Routes a tap on a privacy or personal-information settings entry to one of four destinations: a
 * login prompt, a web page, an information dialog or a native screen. handleItemClick applies its
 * checks in a fixed order: null input first, then the login requirement, then item.type. For
 * native items that carry an id, it picks a screen from a fixed id table, and a small private
 * helper opens that screen by building an Intent or calling a start method. Every method first
 * offers the call to Robust's PatchProxy and returns at once if a loaded patch handles it.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.setting.PrivacyOtherEntity;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.menu.OpActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.menu.favorite.FavoriteActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.contollers.space.EditUserFragment;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class PrivacyItemHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last dialog built by showDialog. The button listener reads this field when
     * clicked, so a later showDialog call replaces what that listener dismisses.
     */
    private OneBtnDialog dialog;

    /**
     * type names the list the item belongs to and only matters for native items. from is passed on
     * to the login dialog and to the screens that accept it. Returns without effect on a null
     * context or item.
     */
    public void handleItemClick(Context context, String type, PrivacyOtherEntity.Item item, String from) {
        // If a Robust patch supports this call, the patch runs instead and the rest of the method
        // is skipped; every method here opens with the same guard.
        if(PatchProxy.proxy(new Object[]{context, type, item, from}, this, changeQuickRedirect, false, 23510, new Class[]{Context.class, String.class, PrivacyOtherEntity.Item.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(context == null || item == null) {
            return;
        }

        // The login check comes before any type handling. A need_login item tapped while no auth
        // cookie exists only opens the account dialog, whatever its type.
        if(item.need_login && !ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(context, from);
            return;
        }

        // A web item with an empty url falls through both branches and does nothing. openLocalPage
        // is tried first, and the url is loaded in WebActivity only when it returns false.
        if(TextUtils.equals(item.type, "web") && !TextUtils.isEmpty(item.url)) {
            if(!WebToAppPage.openLocalPage(context, item.url, from)) {
                WebActivity.open(context, item.url);
            }
        } else if(TextUtils.equals(item.type, "native")) {
            // For native items, text wins over id. An item carrying both shows the text in a
            // one-button dialog with an OK (确定) button and never opens a screen.
            if(!TextUtils.isEmpty(item.text)) {
                showDialog(context, item.text, "确定");
            } else if(!TextUtils.isEmpty(item.id)) {
                // The id table applies only inside the personal_info list, so a native item with
                // an id in any other list does nothing. Example: type personal_info with id 5
                // opens the ad settings page, while id 9 reaches default and shows a 'no local
                // resource yet' toast.
                if(TextUtils.equals(type, "personal_info")) {
                    switch(item.id) {
                        case "1":
                            openEditUser(context, from);
                            break;
                        case "2":
                            openSearch(context);
                            break;
                        case "3":
                            openUserCenter(context, from);
                            break;
                        case "4":
                            openAttention(context, from);
                            break;
                        case "5":
                            openAdSettings(context);
                            break;
                        case "6":
                            openFavorite(context, from);
                            break;
                        case "7":
                            openHistory(context);
                            break;
                        default:
                            ToastUtils.showToast(context, "暂无本地资源");
                            break;
                    }
                }
            } else if(TextUtils.equals(type, "privacy_third_sdk_list")) {
                ToastUtils.showToast(context, "暂无本地资源");
            }
        }
    }

    private void openSearch(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23512, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hosts EditUserFragment inside FragmentProxyActivity. The extras tell that activity which
     * fragment class to show and to enable swipe.
     */
    private void openEditUser(Context context, String from) {
        if(PatchProxy.proxy(new Object[]{context, from}, this, changeQuickRedirect, false, 23511, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
        intent.putExtra("intent_boolean_fragment_open_swipe", true);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void openUserCenter(Context context, String from) {
        if(PatchProxy.proxy(new Object[]{context, from}, this, changeQuickRedirect, false, 23513, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void openAttention(Context context, String from) {
        if(PatchProxy.proxy(new Object[]{context, from}, this, changeQuickRedirect, false, 23514, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the attention screen on its TAB_QIUDUI tab, passing from along.
        AttentionActivity.start(context, AttentionActivity.TAB_QIUDUI, from);
    }

    private void openFavorite(Context context, String from) {
        if(PatchProxy.proxy(new Object[]{context, from}, this, changeQuickRedirect, false, 23515, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteActivity.start(context, from);
    }

    private void openHistory(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23516, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens OpActivity with page kind 1, the title 'My history' (我的历史) and an empty last
        // argument.
        OpActivity.start(context, 1, "我的历史", "");
    }

    private void openAdSettings(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23517, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        //是否是广告开关打开状态
        boolean adverSwitchStatus = LocalStorageProvider.settingsStorage().get("setting_boolean_ad_switch", true);
        // The stored switch defaults to true when it has never been written, so the page is told
        // ads are on until the user changes it.
        Map<String, Object> params = new HashMap<>();
        params.put("adverSwitch", adverSwitchStatus);
        // hide_more is sent as the web view page-style parameter for this page.
        params.put("zhiboba_webview_pagestyle", "hide_more");
        // UrlUtils.appendParams merges both map entries into the page address.
        String url = UrlUtils.appendParams("https://m.sportsapp.example/web/adverCtrl2.html", params);

        // This path starts WebActivity directly with a WebParameter extra, instead of calling
        // WebActivity.open as the web branch of handleItemClick does.
        WebParameter webParameter = new WebParameter(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_parameter", webParameter);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh one-button dialog, stores it in the dialog field, shows it with the given
     * text and button label, and returns it. When a patch supports the call, the patch's dialog is
     * returned instead.
     */
    private OneBtnDialog showDialog(Context context, String text, String btnText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, btnText}, this, changeQuickRedirect, false, 23518, new Class[]{Context.class, String.class, String.class}, OneBtnDialog.class);
        if(result.isSupported) {
            return (OneBtnDialog)result.result;
        }
        View.OnClickListener listener = new View.OnClickListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23519, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the field at click time rather than a captured local, so it dismisses
                // whichever dialog showDialog stored last.
                dialog.dismiss();
            }
        };
        dialog = new OneBtnDialog(context, listener);
        // Not cancelable, so closing the dialog is left to the button listener.
        dialog.setCancelable(false);
        if(dialog != null && !dialog.isShowing()) {
            dialog.showDialog(text, btnText);
        }
        return dialog;
    }
}
