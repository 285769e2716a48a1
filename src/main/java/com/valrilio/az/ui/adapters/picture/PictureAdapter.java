/*
 * Holds the picture-gallery entries behind a ListView and turns each one into a row with a cover
 * thumbnail, a title and a labelled publish time. A paging controller feeds it through
 * notifyDataChanged, which replaces or extends the shared pictures list and then asks the view to
 * redraw. getCount, getItem and getView all read that same list. Every method first offers its
 * call to Robust's PatchProxy and returns the patched result when one is supported.
 */
package com.valrilio.az.ui.adapters.picture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.picture.PictureList;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库列表数据适配器
 */


public class PictureAdapter extends BaseAdapter implements IDataAdapter<List<PictureList>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list read by every accessor; it starts empty, so getCount is zero until the first
     * notifyDataChanged.
     */
    private List<PictureList> pictures = new ArrayList<PictureList>();

    public PictureAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public static class ViewHolder{
        ImageView coverImage;
        TextView createTimeView;  // 发布时间
        TextView  titleView;  //  图库标题

        ViewHolder() {}
    }

    private LayoutInflater inflater;


    @Override
    public void notifyDataChanged(List<PictureList> data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5238, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A refresh replaces the contents while a load-more appends: with 20 rows, a further page
        // of 10 gives 30, but a refresh carrying 10 leaves 10.
        if (isRefresh) {
            pictures.clear();
        }
        pictures.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5235, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return pictures.size();
    }

    @Override
    public PictureList getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5236, new Class[]{Integer.TYPE}, PictureList.class);
        if (result.isSupported) {
            return (PictureList) result.result;
        }
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so after a refresh it follows the slot rather than the
        // picture.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5237, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        PictureList model = pictures.get(position);
        ViewHolder holder = new ViewHolder();
        // Rows are inflated and their child views looked up only when no recycled view is offered;
        // the holder is stored as the view's tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture, parent,false);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_coverfile_ImageView);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.item_createtime_TextView);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title_TextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cover, title and time are set on every call, because a recycled row still shows the
        // values of the item it last displayed.
        ImageLoader.loadImage(holder.coverImage.getContext(), holder.coverImage, model.getThumbnail(),
                ImageLoader.getThemeSetting(), null, null);

        holder.titleView.setText(model.getTitle());
        holder.createTimeView.setText( "发布时间：" +model.getCreatetime());

        return convertView;
    }

    @Override
    public List<PictureList> getData() {
        // Returns the live list rather than a copy, so changes made through it bypass
        // notifyDataChanged and the redraw it triggers.
        return pictures;
    }
}
