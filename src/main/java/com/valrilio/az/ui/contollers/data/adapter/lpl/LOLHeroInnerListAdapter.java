/*
 * Binds each strategy entry to a cell showing its name and avatar, using a default hero icon when
 * the avatar URL is empty, and opens the entry's URL on tap. The entries live in the items field
 * of BaseCommonExpandMoreAdapter; fromPage is set from outside and passed along with the URL. A
 * tap first lets WebToAppPage try to open a native page for the URL and starts WebActivity only
 * when that returns false.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLStrategyEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.image.ImageLoader;

public  class LOLHeroInnerListAdapter extends BaseCommonExpandMoreAdapter<LOLStrategyEntity.ListBean> {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source-page label passed to WebToAppPage on tap; LOLHeroListAdapter sets it to its page name
     * plus "_" and the tab title. It is read at click time, so the latest value applies, and it is
     * null if never set.
     */
    String fromPage;

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8211, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // View types come straight from the base adapter.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8212, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts every entry held in the base adapter's items list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8210, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LOLStrategyEntity.ListBean item = items.get(i);
        // Null entries are skipped, so nothing is set on that cell.
        if (viewHolder instanceof ViewHolder && item != null) {
            ViewHolder vh = (ViewHolder) viewHolder;
            vh.nameText.setText(item.name);
            if (!TextUtils.isEmpty(item.avatar)) {
                ImageLoader.loadImage(vh.heroImage, item.avatar);
            } else {
                // Clearing the drawable lets the default icon background show; without it a
                // recycled cell would keep the previous entry's avatar.
                vh.heroImage.setImageDrawable(null);
                vh.heroImage.setBackgroundResource(R.drawable.ic_hero_nor);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8213, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener captures this cell's entry, so the URL read here is the bound
                    // one; an empty URL makes the tap a no-op.
                    if (!TextUtils.isEmpty(item.url)) {
                        // A true result means WebToAppPage opened the URL itself; otherwise the
                        // URL falls through to the in-app web page.
                        if (!WebToAppPage.openLocalPage(v.getContext(), item.url, fromPage)) {
                            WebActivity.open(v.getContext(), item.url);
                        }

                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8209, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates from the parent's context on each call; one layout serves every viewType.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_sub_lol_hero_info, parent, false));
    }

    /**
     * 列表项子布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView heroImage;
        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            heroImage = (ImageView) view.findViewById(R.id.iv_hero);
        }
    }

}
