/*
 * Loads the quiz home list from two requests: a menu response supplies header data and an optional
 * banner, and a scheme request supplies the list items, paged by a server page token. refresh
 * rebuilds the whole default view, unless selectMenu or selectSubMenu cleared defaultMenu, in
 * which case it reloads only the list for the chosen filter. loadMore fetches the next page with
 * the stored token. fetchSchemes writes hasNext and page as a side effect, and hasMore and the
 * next request read them, so calls on one instance must stay sequential. addBanner inserts the
 * banner as an extra list row.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessLoopBannerInSaishiEntry;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessRecommendListEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GuessMainTypeDataSource implements IDataSource<GuessMainTypeEntity.DataBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Menu given at construction. Only the first default refresh uses it, and it is then cleared
     * so later refreshes fetch the menu again.
     */
    private GuessMainTypeEntity menuEntity;
    /**
     * Page token from the last scheme response. Empty means the first page; a non-empty token is
     * sent as the page parameter.
     */
    public String page = "";
    public boolean hasNext = false;
    /**
     * True means the next refresh rebuilds menu, header and banner. The select methods set it
     * false so that one refresh reloads only the list.
     */
    public boolean defaultMenu = true;
    public String menu;
    public String subMenu;
    /**
     * Banner kept from the last default refresh and reused by filtered refreshes, so the banner
     * row survives when only the list is reloaded.
     */
    public GuessMainTypeEntity.DataBean.BannerBean banner;

    public GuessMainTypeDataSource(GuessMainTypeEntity menuEntity) {
        this.menuEntity = menuEntity;
    }

    @Override
    public GuessMainTypeEntity.DataBean refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1741, new Class[0], GuessMainTypeEntity.DataBean.class);
        if (result.isSupported) {
            return (GuessMainTypeEntity.DataBean) result.result;
        }
        // Paging is reset so that fetchSchemes requests the first page. If the response has no
        // list, hasNext stays false and paging stops.
        hasNext = false;
        page = "";
        if (defaultMenu) {
            // The default view drops any menu filter, so the scheme request goes out without menu
            // or sub_menu.
            menu = "";
            subMenu = "";

            GuessMainTypeEntity pendingMenu = menuEntity;
            if (pendingMenu == null) {
                pendingMenu = fetchMenu();
            }

            // Cleared so that the constructor's menu is used once; a later pull-to-refresh goes
            // through fetchMenu.
            menuEntity = null;

            // A missing menu, a status other than the literal success, or missing data yields an
            // empty DataBean, and the scheme list is then not requested.
            if (pendingMenu == null || !TextUtils.equals("success", pendingMenu.getStatus()) || pendingMenu.getData() == null) {
                return new GuessMainTypeEntity.DataBean();
            }

            // The menu payload itself becomes the result, with its list replaced by the scheme
            // items. refreshHeader true marks it as carrying new header data, unlike the filtered
            // branch below.
            pendingMenu.getData().list = fetchSchemes();
            pendingMenu.getData().refreshHeader = true;

            // A null banner leaves the banner stored by an earlier refresh untouched, and no
            // banner row is added in that case.
            if (pendingMenu.getData().banner != null) {
                banner = pendingMenu.getData().banner;
                addBanner(pendingMenu.getData());
            }

            return pendingMenu.getData();
        } else {
            // Restored at once, so only this refresh uses the chosen filters; the next refresh
            // clears menu and subMenu again.
            defaultMenu = true;
            GuessMainTypeEntity.DataBean moduleData = new GuessMainTypeEntity.DataBean();
            moduleData.list = fetchSchemes();
            moduleData.refreshHeader = false;
            // Uses the banner remembered from the last default refresh, if there is one.
            addBanner(moduleData);
            return moduleData;
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1745, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Needs both the server flag and a non-empty token. For example, has_next true with an
        // empty page token still ends paging.
        return hasNext && !TextUtils.isEmpty(page);
    }

    @Override
    public GuessMainTypeEntity.DataBean loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1742, new Class[0], GuessMainTypeEntity.DataBean.class);
        if (result.isSupported) {
            return (GuessMainTypeEntity.DataBean) result.result;
        }
        // A page result carries only list items: header fields keep their defaults and no banner
        // row is inserted.
        GuessMainTypeEntity.DataBean dataBean = new GuessMainTypeEntity.DataBean();

        dataBean.list = fetchSchemes();

        return dataBean;
    }

    /**
     * Clearing subMenu prevents a sub menu that belongs to the previous main menu from being sent
     * with the new one.
     */
    public void selectMenu(String menu) {
        defaultMenu = false;
        this.menu = menu;
        subMenu = "";
    }

    /**
     * Keeps the current menu and replaces only the sub menu for the next refresh.
     */
    public void selectSubMenu(String subMenu) {
        defaultMenu = false;
        this.subMenu = subMenu;
    }

    /**
     * Blocking request; its Response and body are passed to GuessHelper.executeForResponse, and
     * the fetcher below only parses the body.
     */
    public GuessMainTypeEntity fetchMenu() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], GuessMainTypeEntity.class);
        if (result.isSupported) {
            return (GuessMainTypeEntity) result.result;
        }
        Response response =
                HttpClientProvider.newDataRequest().get().url("https://quiz.example/api/c/menu").execute();

        // The body is read into a string once, because an OkHttp response body can be consumed
        // only once; the fetcher uses this copy.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessMainTypeEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessMainTypeEntity fetch() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1747, new Class[0], GuessMainTypeEntity.class);
                if (proxyResult.isSupported) {
                    return (GuessMainTypeEntity) proxyResult.result;
                }
                GuessMainTypeEntity mGuessMainTypeEntity;

                // An empty body yields a new, blank entity rather than null.
                if (!TextUtils.isEmpty(body)) {
                    mGuessMainTypeEntity = GsonUtils.fromJson(body, new TypeToken<GuessMainTypeEntity>() {
                    }.getType());

                } else {
                    mGuessMainTypeEntity = new GuessMainTypeEntity();
                }
                return mGuessMainTypeEntity;
            }
        }, response, body);
    }

    public List<GuessSaishiEntry> fetchSchemes() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1744, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Only non-empty filters and a non-empty token are sent, so a default first-page request
        // carries no parameters.
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(menu)) {
            params.put("menu", menu);
        }
        if (!TextUtils.isEmpty(subMenu)) {
            params.put("sub_menu", subMenu);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }

        Response response =
                HttpClientProvider.newDataRequest().get().params(params).url("https://quiz.example/api/c/scheme").execute();

        final String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<List<GuessSaishiEntry>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<GuessSaishiEntry> fetch() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1748, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                List<GuessSaishiEntry> guessSaishiEntryList;
                if (!TextUtils.isEmpty(body)) {
                    BaseMesg<GuessRecommendListEntity> baseMesg = GsonUtils.fromJson(body, new TypeToken<BaseMesg<GuessRecommendListEntity>>() {
                    }.getType());
                    // hasNext and page advance only when the response holds a list. On an empty
                    // body or a missing list they keep their prior values, and null is returned.
                    if (baseMesg != null && baseMesg.getData() != null && baseMesg.getData().list != null) {
                        hasNext = baseMesg.getData().has_next;
                        page = baseMesg.getData().page;
                        guessSaishiEntryList = baseMesg.getData().list;
                    } else {
                        guessSaishiEntryList = null;
                    }

                } else {
                    guessSaishiEntryList = null;
                }
                return guessSaishiEntryList;

            }
        }, response, body);
    }

    private void addBanner(GuessMainTypeEntity.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 1746, new Class[]{GuessMainTypeEntity.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips when there is nothing to insert: no target, no stored banner, or a banner with no
        // entries.
        if (dataBean == null || banner == null || CollectionUtils.isEmpty(banner.data)) {
            return;
        }
        GuessLoopBannerInSaishiEntry loopBannerInSaishiEntry = new GuessLoopBannerInSaishiEntry();
        loopBannerInSaishiEntry.myLoopBanner = banner;
        // A null list, for example from a scheme response without data, becomes a list holding
        // only the banner row.
        if (dataBean.list == null) {
            dataBean.list = new ArrayList<>();
        }
        // With three or more items the banner becomes row index 2. For example, items a b c d
        // become a b banner c d. Shorter lists get the banner appended at the end.
        if (dataBean.list.size() >= 3) {
            //放在数组第三个
            dataBean.list.add(2, loopBannerInSaishiEntry);
        } else {
            dataBean.list.add(loopBannerInSaishiEntry);
        }
    }
}
