/*
 * Fetches news related to one item for an IDataSource-driven view. refresh posts labels, title and
 * creation time, parses the JSON reply with Gson into NewsRelationObject, and wraps its data in a
 * DetailData. There is no paging: hasMore reports false and loadMore returns null.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.NewsRelationObject;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RelationDataSource implements IDataSource<DetailData>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and sent unchanged on every refresh.
     */
    private String labels;
    private String title;
    private String createTime;

    public RelationDataSource(String labels,String title,String createTime){
        this.labels = labels;
        this.title = title;
        this.createTime = createTime;
    }

    @Override
    public DetailData refresh() throws Exception
    {
        // Returns the PatchProxy result instead of fetching when isSupported is set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1459, new Class[0], DetailData.class);
        if (proxyResult.isSupported) {
            return (DetailData) proxyResult.result;
        }

        // 接口
        String api = "http://api.sports.example/application/news/relation.php";
        // hashmap
        Map<String, Object> paramsObj = new HashMap<String, Object>();
        // 参数
        paramsObj.put("labels", labels);
        // createTime is sent under the lowercase key createtime.
        paramsObj.put("title", title);
        paramsObj.put("createtime", createTime);
        // okhttp请求
        Response response = HttpClientProvider.newCallBuilder().url(api).params(paramsObj)
                .execute();
        // json解析
        Gson gson = new Gson();
        // The anonymous TypeToken subclass supplies the Type that Gson uses to parse the body.
        Type type = new TypeToken<NewsRelationObject>()
        {
        }.getType();
        NewsRelationObject itemObject = gson
                .fromJson(response.body().string(), type);

        // 解析实体
        if (!TextUtils.equals("1", itemObject.status)) {
            // Any status other than "1", null included because TextUtils.equals handles it, yields
            // an empty DetailData rather than an exception. On status "1", data fills the fourth
            // constructor slot and the first three are null.
            return new DetailData();
        }
        // 解析
        return new DetailData(null, null, null, itemObject.data);
    }

    @Override
    public boolean hasMore()
    {
        // Always false, since the related list arrives in a single request.
        return false;
    }

    @Override
    public DetailData loadMore() throws Exception
    {
         // Returns null because there is never a further page.
         return null;
    }

}
