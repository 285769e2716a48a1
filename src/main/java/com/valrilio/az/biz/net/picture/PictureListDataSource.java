/*
 * Supplies a paged picture list for one category: 0, 1 or 2, as noted on type. refresh loads the
 * home document, takes that category's featured and regular items, and records their ids as a
 * comma-joined string. It then appends the first extra page, which is requested with those ids.
 * loadMore requests later pages with the same ids. fetchList sets noMore when the server answers
 * "false" or returns fewer than 5 items, and hasMore reports that flag.
 */
package com.valrilio.az.biz.net.picture;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.picture.PictureHome;
import com.valrilio.az.entries.picture.PictureList;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 图片 列表数据源
 */
public class PictureListDataSource implements IDataSource<List<PictureList>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;                // nba  zuqiu  other
    private int page = 0;
    /**
     * Set by fetchList and cleared only by refresh.
     */
    private boolean noMore = false;
    private List<PictureList> items = new ArrayList<>();
    /**
     * Comma-joined ids of the items shown on the home document, with a trailing comma. It is set
     * by refresh and read by loadMore.
     */
    private String ids;


    public PictureListDataSource(int type) {
        this.type = type;
    }

    /**
     * Picks the endpoint from type and passes num, which is the page counter, and ids. Category 2
     * sends no ids. Any other type value leaves url as "".
     */
    private List<PictureList> fetchList(int num,String ids) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(num),ids}, this, changeQuickRedirect, false, 1990, new Class[]{int.class,String.class}, List.class);
        if (patchResult.isSupported) {
            return (List<PictureList>) patchResult.result;
        }

        String url = "";
        if (this.type == 0) {
            Map<String, Object> data = new HashMap<>();
            data.put("num", num);
            data.put("ids", ids);
            url = UrlUtils.appendParams("http://pictures.example/nba?json", data);
        } else if (this.type == 1) {
            Map<String, Object> data = new HashMap<>();
            data.put("num", num);
            data.put("ids", ids);
            url = UrlUtils.appendParams("http://pictures.example/zuqiu?json", data);
        } else if (this.type == 2) {
            Map<String, Object> data = new HashMap<>();
            data.put("num", num);
            url = UrlUtils.appendParams("http://pictures.example/other?json", data);
        }

        String value = HttpUtils.get(url);
        List<PictureList> pictureList = new ArrayList<>();
        // The body "false" means there are no more pages. Any other body is parsed as a JSON array
        // of PictureList.
        if (!value.equals("false")) {//说明还有更多
            Gson gson = new Gson();
            pictureList = gson.fromJson(value, new TypeToken<List<PictureList>>() {
            }.getType());
            // A page of fewer than 5 items is taken as the last page. For example, 3 items set
            // noMore, so hasMore returns false.
            if (pictureList == null || pictureList.size() < 5) {
                noMore = true;
            }
        } else {
            noMore = true;
        }

        if (pictureList == null)
            pictureList = new ArrayList<>(0);
        return pictureList;
    }


    @Override
    public boolean hasMore() {
        return !noMore;
    }



    @Override
    public List<PictureList> loadMore() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1989, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List<PictureList>) patchResult.result;
        }
        ++page;
        // Strips the trailing comma before sending. For example, "12,34," becomes "12,34". With
        // fewer than 2 characters, an empty string is sent.
        if (ids.length() - 1 > 0) {
            items = fetchList(page, ids.substring(0, ids.length() - 1));
        }else{
            items = fetchList(page,"");
        }
        return items;
    }
    @Override
    public List<PictureList> refresh() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1988, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List<PictureList>) patchResult.result;
        }
        // Resets paging state before the home request, so a refresh starts the list over.
        noMore = false;
        ids="";
        PictureHome pictureHome = fetchHome();
        List<PictureList> PictureList = new ArrayList<>();
        if (this.type == 0) {
            PictureList.addAll(pictureHome.getData().getNba_jiaodian());
            PictureList.addAll(pictureHome.getData().getNba_list());
            // Collects every id on the home document so the extra pages can be requested with
            // them. Each id is followed by a comma.
            for (PictureList pictureList : pictureHome.getData().getNba_list()) {
                ids = ids + pictureList.getId() + ",";
            }
            for (PictureList pictureList : pictureHome.getData().getNba_jiaodian()) {
                ids =  ids + pictureList.getId() + ",";
            }
        }
        else if (this.type == 1) {
            PictureList.addAll(pictureHome.getData().getZuqiu_jiaodian());
            PictureList.addAll(pictureHome.getData().getZuqiu_list());
            for (PictureList pictureList : pictureHome.getData().getZuqiu_jiaodian()) {
                ids = ids + pictureList.getId() + ",";
            }
            for (PictureList pictureList : pictureHome.getData().getZuqiu_list()) {
                ids = ids + pictureList.getId() + ",";
            }
        }
        else if (this.type == 2) {
            // Category 2 adds its items but records no ids, so its extra page is requested with an
            // empty id string.
            PictureList.addAll(pictureHome.getData().getQita_list());
        }
        if (ids.length() - 1 > 0) {
            PictureList.addAll(fetchList(0,ids.substring(0,ids.length() - 1)));
        }else{
            PictureList.addAll(fetchList(0,""));
        }
        // page is set back to 0 after the first extra page is fetched with num 0. The next
        // loadMore then asks for num 1.
        page = 0;
        return PictureList;
    }


    private PictureHome fetchHome() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1991, new Class[0], PictureHome.class);
        if (patchResult.isSupported) {
            return (PictureHome) patchResult.result;
        }
        String url = "http://pictures.example/?json";
        String body = HttpUtils.get(url);
        Gson gson = new Gson();
        PictureHome discover = gson.fromJson(body, PictureHome.class);
        // An unparsable or empty body yields an empty PictureHome instead of null.
        if (discover == null) {
            discover = new PictureHome();
        }
        return discover;
    }
}
