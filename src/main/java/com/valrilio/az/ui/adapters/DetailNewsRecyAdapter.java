/*
 * Adds click handling to related-news rows on top of the binding inherited from
 * DetailMultiRecyAdapter. After the superclass binds a row, a click listener is set on the row's
 * item view. A click first tries WebToAppPage.openLocalPage with the item's url and the label
 * 相关新闻, and only when that returns false does it start WebActivity with a WebParameter built from
 * that url.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public class DetailNewsRecyAdapter extends DetailMultiRecyAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailNewsRecyAdapter(Activity context, MVCHelper<DetailData> dataMVCHelper, DownloadHelper downloadHelper, DetailParam params, int toolbarHeight, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
        super(context, dataMVCHelper, downloadHelper, params, toolbarHeight, disableStepChecker);
    }

    @Override
    public void bindRelationItem(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 3329, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass binds the views first; the listener set below then replaces whatever
        // listener a recycled holder kept from an earlier item.
        super.bindRelationItem(holder, sectionIndex, itemIndex);
        // The item is fetched once here and captured by the listener, so a click opens the url of
        // the item bound at that time.
        NewsRelationItem newsRelationItem = (NewsRelationItem) getSectionItem(sectionIndex, itemIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Nothing more happens when the redirect reports isSupported or when openLocalPage
                // returns true for the url.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3330, new Class[]{View.class}, Void.TYPE).isSupported && !WebToAppPage.openLocalPage(DetailNewsRecyAdapter.this.getContext(), newsRelationItem.url, "相关新闻")) {
                    Intent intent = new Intent(DetailNewsRecyAdapter.this.getContext(), WebActivity.class);
                    // The url reaches WebActivity inside a WebParameter stored under the
                    // "web_parameter" extra.
                    intent.putExtra("web_parameter", new WebParameter(newsRelationItem.url));
                    DetailNewsRecyAdapter.this.getContext().startActivity(intent);
                }
            }
        });
    }
}
