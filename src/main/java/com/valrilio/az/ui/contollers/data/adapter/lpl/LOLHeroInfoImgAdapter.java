/*
 * Shows a list of image URLs as equal-width thumbnail cells, marks one position as selected, and
 * moves the selection when a cell is tapped. setData copies the URL list, stores the starting
 * selection and the listener, then rebinds every cell. onBindViewHolder sizes each cell, toggles
 * its highlight, loads its image and tags the cell with its position so onClick can read it back.
 * selectedPosition is the state that binding and clicking share. Most methods first ask Robust's
 * PatchProxy whether a hot patch takes the call, and return early or return the patch's result if
 * so.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter instance is the click listener for every cell; the tapped cell's Integer tag says
 * which position was hit.
 */
public class LOLHeroInfoImgAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Static hook that PatchProxy consults; each method below runs its own body only when
     * PatchProxy reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> imageUrls = new ArrayList<>();
    private LayoutInflater inflater;
    private int itemWidth;
    private ImgSelectListener listener;
    /**
     * Index of the highlighted cell; a value outside 0..size-1, such as -1, highlights nothing
     * because no bound position equals it.
     */
    private int selectedPosition;

    public LOLHeroInfoImgAdapter(Context context){
        int width = ScreenUtils2.getScreenWidth();
        // Five cells share the screen width minus 34dp, e.g. a 1080px screen at density 3 gives
        // (1080 - 102) / 5 = 195px per cell, with integer division dropping the remainder.
        itemWidth = (width - ScreenUtils2.dpToPx(context, 34)) / 5;
    }

    /**
     * A null list empties the strip; the URLs are copied into the adapter's own list, so later
     * edits to the caller's list only show after another setData.
     */
    public void setData(List<String> list, int selectIndex, ImgSelectListener listener){
        if (PatchProxy.proxy(new Object[]{list, new Integer(selectIndex), listener}, this, changeQuickRedirect, false, 8203, new Class[]{List.class, Integer.TYPE, ImgSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = selectIndex;

        imageUrls.clear();
        if (list != null){
            imageUrls.addAll(list);
        }
        this.listener = listener;
        // Rebinds all cells so the new selection, the new URLs and every cell's position tag are
        // refreshed together.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8206, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8205, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Width is applied only when the cell already has layout params, which inflating against
        // the parent provides; null params leave the layout's own width.
        if (layoutParams != null){
            layoutParams.width = itemWidth;
        }
        if (viewHolder instanceof ImgHolder){
            ImgHolder imgHolder = (ImgHolder) viewHolder;
            imgHolder.selectBg.setVisibility(selectedPosition == i ? View.VISIBLE : View.INVISIBLE);
            ImageLoader.loadImage(imgHolder.valueImage, imageUrls.get(i));
        }
        // The tag holds the bind-time position; it stays accurate because both setData and onClick
        // rebind every cell via notifyDataSetChanged.
        viewHolder.itemView.setTag(Integer.valueOf(i));
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8207, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views without an Integer tag are ignored.
        if (view.getTag() instanceof Integer){
            int index = (int) view.getTag();
            // Tapping the cell that is already selected does nothing and does not call the
            // listener.
            if (selectedPosition != index){
                // 改变选中的position
                selectedPosition = index;
                if (listener != null){
                    listener.onSelect(index);
                }
                // The full rebind is posted to the view's queue rather than run inline, so it
                // happens after this click has finished dispatching and after the listener has
                // run.
                view.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8208, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8204, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Created once from the first parent's context and reused for every later cell.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new ImgHolder(inflater.inflate(R.layout.layout_lol_hero_info_skill_img, viewGroup, false));
    }

    public final class ImgHolder extends RecyclerView.ViewHolder{


        public ImageView valueImage;
        public View selectBg;
        public ImgHolder(@NonNull View itemView) {
            super(itemView);
            selectBg = itemView.findViewById(R.id.iv_select_bg);
            valueImage = (ImageView)itemView.findViewById(R.id.iv_value);
        }
    }

    /**
     * Receives the newly selected position, before the highlight is redrawn.
     */
    public interface ImgSelectListener{
        void onSelect(int position);
    }
}
