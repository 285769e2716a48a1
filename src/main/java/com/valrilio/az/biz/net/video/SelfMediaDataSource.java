/*
 * Loads an author's page of videos, using the prev_date in each reply as the cursor for the next
 * page. refresh requests the author without a date, loadMore appends the stored cursor, and
 * hasMore is true while that cursor is non-empty.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.video.SelfMediaInfo;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.utils.http.HttpUtils;

public class SelfMediaDataSource implements IDataSource<SelfMediaInfo> {

    private String prevDate = null;
    private Gson gson = new Gson();
    private String authorId = null;


    public SelfMediaDataSource(Context context, String authorId) {
        this.authorId = authorId;
    }

    private SelfMediaInfo parseAuthorPage(String url) throws Exception {
        String data = HttpUtils.get(url);
        SelfMediaInfo assembly = gson.fromJson(data,
                new TypeToken<SelfMediaInfo>() {
                }.getType());
        // A null reply or any status other than "success" becomes a TipException carrying the
        // message shown to the user. In that case prevDate keeps its previous value, as it also
        // does on a success reply without data.
        if (assembly == null || !"success".equals(assembly.status)) {
            throw new TipException("加载数据失败了~");
        }
        if (assembly != null && assembly.data != null) {
            prevDate = assembly.data.prev_date;
        }
        return assembly;
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(prevDate);
    }

    @Override
    public SelfMediaInfo loadMore() throws Exception {
        return parseAuthorPage("http://api.videoapp.example/application/app/index.php?_url=/video/author&author_id=" + authorId
                + "&date=" + prevDate);
    }

    @Override
    public SelfMediaInfo refresh() throws Exception {
        return parseAuthorPage("http://api.videoapp.example/application/app/index.php?_url=/video/author&author_id=" + authorId);
    }
}
