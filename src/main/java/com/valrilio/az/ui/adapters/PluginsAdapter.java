/*
 * Lists plugins in a header/footer RecyclerView adapter and receives its data through the
 * IDataAdapter methods. notifyDataChanged fills the plugins list, and getItemCountHF, isEmpty and
 * onBindViewHolderHF read that same list. Each row's ItemViewHolder hands the plugin's apk fields
 * to an ApkDownloadButton that shares the adapter's DownloadHelper. A row tap opens the plugin's
 * url in WebActivity when one is set. The guarded methods first offer the call to PatchProxy and
 * return its result when the call is reported as supported.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Plugin;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.ApkDownloadButton;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PluginsAdapter extends HFAdapter implements IDataAdapter<List<Plugin>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context taken from the inflater, used only to start WebActivity on row taps.
     */
    private Context appContext;
    /**
     * Backing list for all rows. It is replaced or extended only in notifyDataChanged.
     */
    private List<Plugin> plugins = new ArrayList();

    /**
     * The same helper is given to every row's ApkDownloadButton in bind.
     */
    private DownloadHelper downloadHelper;
    private LayoutInflater inflater;

    public PluginsAdapter(LayoutInflater inflater, DownloadHelper downloadHelper) {

        this.inflater = inflater;
        this.downloadHelper = downloadHelper;
        appContext = inflater.getContext().getApplicationContext();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3787, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();

        }
        return this.plugins.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.plugins.isEmpty();
    }

    /**
     * The cast holds because onCreateViewHolderHF creates only ItemViewHolder rows.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3786, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((ItemViewHolder) holder).bind(this.plugins.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3785, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // When the proxy supplies no holder, a new item_plugin row is inflated without attaching
        // it, leaving attachment to the RecyclerView.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ItemViewHolder(this.inflater.inflate(R.layout.item_plugin, viewGroup, false));
    }

    @Override
    public boolean onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3788, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        super.onItemClick(viewHolder, position);
        Plugin plugin = this.plugins.get(position);
        if (!TextUtils.isEmpty(plugin.url)) {
            Intent intent = new Intent(this.appContext, WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(plugin.url));
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
            // a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.appContext.startActivity(intent);
        }

        return true;
    }

    @Override
    public void notifyDataChanged(List<Plugin> list, boolean isRefresh) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the proxy's argument
        // list.
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3783, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When isRefresh is true the list is replaced, as on a refresh. When it is false the new page is
        // appended after the existing items.
        if (isRefresh) {
            this.plugins.clear();
        }
        // The list must not be null, because addAll throws on null. Example: after a refresh with
        // 20 items and a page of 10, there are 30 rows.
        this.plugins.addAll(list);
        // Redraws after every call, whether the list was replaced or extended.
        notifyDataSetChangedHF();
    }

    @Override
    public List<Plugin> getData() {
        // Returns the backing list itself, not a copy.
        return this.plugins;
    }

    /**
     * Declared as an inner class so that bind can reach the adapter's downloadHelper.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ApkDownloadButton downloadButton;
        private ImageView icon;
        private TextView title;

        public ItemViewHolder(View view) {
            super(view);
            this.downloadButton = (ApkDownloadButton) view.findViewById(R.id.item_plugin_download_apkDownloadButton);
            this.icon = (ImageView) view.findViewById(R.id.item_plugin_icon_imageView);
            this.title = (TextView) view.findViewById(R.id.item_plugin_title_textView);
        }

        public void bind(Plugin plugin) {
            if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 3789, new Class[]{Plugin.class}, Void.TYPE).isSupported) {
                return;
            }
            // The button receives the helper plus the plugin's apk url, package name, version,
            // name, download info and download type. How it shows the download state is decided
            // inside ApkDownloadButton.
            this.downloadButton.setItem(downloadHelper, plugin.apk_url,
                    plugin.packname, plugin.version,
                    plugin.name,
                    plugin.download_info,
                    plugin.pkg_download_type);

            // Every row tags its download statistics with the same from value.
            this.downloadButton.setStatisticsParams(new StatisticsParams().setFrom("插件管理"));
            // The plugin logo is loaded with ImageLoader's icon setting, and the title shows the
            // plugin name.
            ImageLoader.loadImage(this.icon.getContext(), this.icon, plugin.logo, ImageLoader.iconSetting);
            this.title.setText(plugin.name);
        }
    }
}
