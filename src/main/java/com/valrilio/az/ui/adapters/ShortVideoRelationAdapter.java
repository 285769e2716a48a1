/*
 * Shows related short videos as grid cells. Each cell loads a thumbnail, using one solid-color
 * drawable as placeholder, error and fallback, and asks a CachedDataLoader for the play count by
 * video_id, which ShortVideoAdapter.PlayNumCallback writes into the cell's TextView. Data arrives
 * through notifyDataChanged: a refresh replaces the list and any other call appends. Once attached
 * to a GridLayoutManager, a span lookup gives view types 7898 and 7899 the full row and every
 * other type one column. cancelRequests calls clearAll on the loader. Each method first passes its
 * call to PatchProxy.proxy and returns the patch's result when a patch handles it.
 */
package com.valrilio.az.ui.adapters;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoRelationAdapter extends HFAdapter implements IDataAdapter<List<VideoItemInfo>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<VideoItemInfo> videos = new ArrayList<>();

    /**
     * One loader per adapter; the constructor gives it a ShortVideoAdapter.PlayCountLoader fetcher
     * before any cell is bound.
     */
    private CachedDataLoader<String, String> requestManager = new CachedDataLoader<>();

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView playNumView;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            playNumView = (TextView) itemView.findViewById(R.id.tv_video_play_num);
        }
    }

    /**
     * Built once in the constructor and shared by every cell.
     */
    ImageSetting imageSetting;


    public ShortVideoRelationAdapter(boolean needInitHeaderAndFooter) {
        // Passes the flag unchanged to the HFAdapter constructor.
        super(needInitHeaderAndFooter);
        requestManager.setFetcher(new ShortVideoAdapter.PlayCountLoader());
        // One ColorDrawable is given as placeholder, error and fallback, so all three show the
        // same color.
        ColorDrawable cd = new ColorDrawable(App.getContext().getResources().getColor(R.color.color_1e202d));
        imageSetting = new ImageSetting.ImageSettingBuilder().placeholder(cd).error(cd).fallback(cd).build();
    }

    @Override
    public void notifyDataChanged(List<VideoItemInfo> _data, boolean isRefreshed) {
        if (PatchProxy.proxy(new Object[]{_data, new Byte(isRefreshed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3919, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: 12 videos and a refresh with 6 leave 6; a later non-refresh call with 6 more
        // gives 12.
        if (isRefreshed) {
            videos.clear();
        }
        videos.addAll(_data);
        // Uses the base class's notifyDataSetChangedHF instead of notifyDataSetChanged.
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3918, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return videos.size();
        }
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3920, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return videos.isEmpty();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 3921, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent runs its own attach handling before the span lookup is installed.
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Layout managers of any other kind are left unchanged.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3923, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    } else {
                        // Uses the view type at the full adapter position, not an index into
                        // videos.
                        int type = getItemViewType(position);
                        // these two view types take the full row
                        if (type == 7898 || type == 7899) {
                            // Example: with a span count of 3, those two types take 3 columns and
                            // every other cell takes 1.
                            return glm.getSpanCount();
                        } else {
                            return 1;
                        }
                    }
                }
            });
            glm.setSpanCount(glm.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3917, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // getData returns videos, so position indexes that list directly.
        VideoItemInfo ivi = getData().get(position);
        ImageLoader.loadImage(viewHolder.thumbnailView.getContext(), viewHolder.thumbnailView,
                ivi.thumbnail, imageSetting, null, null);
        // The same TextView is passed as both callback arguments, and the loader is keyed by the
        // video's video_id.
        requestManager.load(ivi.video_id, new ShortVideoAdapter.PlayNumCallback(viewHolder.playNumView, viewHolder.playNumView));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3916, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // Inflates with the context from the base class's getContext; attachToRoot is false
            // because RecyclerView adds the view itself.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_short_video_relation, parent, false));
        }
    }

    @Override
    public List<VideoItemInfo> getData() {
        return videos;
    }

    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears everything held by the loader through clearAll.
        requestManager.clearAll();
    }
}
