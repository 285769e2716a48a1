/*
 * Builds the legend grid for a player card: setItems turns each key/value data entry into an
 * ExampleItem, placed after a single title item. onBindViewHolder draws each normal item's icon
 * into a new bitmap with ActionShapeDrawer and shows it beside the item's label. While collapsed,
 * getItemCount caps the visible count at previewLimit; hasOverflow tells the owner whether more
 * items exist, and setExpanded(true) shows them all. The owning grid also calls getItemViewType to
 * size spans. Most methods first call PatchProxy.proxy, and when it reports the call as supported
 * they return its result instead of running the body.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import com.valrilio.az.entries.detail.count.FootballPlayerMatchBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.count.ActionShape;
import com.valrilio.az.ui.views.count.render.ActionShapeDrawer;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class FootballCardExampleImgAdapter extends RecyclerView.Adapter{
    
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_TITLE = 1000;
    public static final int TYPE_NORMAL = 1001;
    /**
     * Column count of the legend grid; the owner builds its GridLayoutManager with it and lets a
     * title item span every column.
     */
    public static final int SPAN_COUNT = 4;
    /**
     * Handed to the PatchProxy.proxy calls of the outer class; the proxy result decides whether a
     * method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Holds the title item first (only when data was non-empty), then one item per data entry in
     * input order; while collapsed, getItemCount exposes only a prefix of it.
     */
    private List<ExampleItem> items = new ArrayList<>();
    /**
     * Start values in dp; the constructor replaces both with pixel sizes, which then give the icon
     * bitmap size.
     */
    private int itemWidth = 30;
    private int itemHeight = 15;
    private Paint paint;
    private ActionShapeDrawer drawer;
    /**
     * Stays false until setExpanded(true); while false, at most previewLimit items are reported.
     */
    private boolean expanded;
    // number of items shown while collapsed
    private final int previewLimit = 9;
    
    /**
     * Replaces all items. For null or empty data the list stays empty, so getItemCount is 0 and no
     * title shows. Each entry's k becomes value (the icon type code) and its v becomes label. The
     * expanded flag is not reset here; the owner calls setExpanded(false) afterwards when there is
     * overflow.
     */
    public void setItems(List<FootballPlayerMatchBean.DetailDataItem> data) {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,13285,new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        items.clear();
        if(ListUtils.size(data)==0) {
        
        }else {
            ExampleItem item = new ExampleItem();
            // Only the title item has a non-empty title, which is how getItemViewType tells it
            // apart.
            item.title = "图例";
            items.add(item);
            
            for (FootballPlayerMatchBean.DetailDataItem dataItem:data) {
                ExampleItem exampleItem = new ExampleItem(dataItem.k,dataItem.v);
                items.add(exampleItem);
            }
        }
        notifyDataSetChanged();
    }

    public FootballCardExampleImgAdapter(Context context) {
        // itemWidth uses the literal 30, and itemHeight uses its field value 15, already set by
        // the initializer; both become pixels for this context's density.
        this.itemWidth = ScreenUtils2.dpToPx(context,30);
        this.itemHeight = ScreenUtils2.dpToPx(context,itemHeight);
        paint = new Paint();
        drawer = new ActionShapeDrawer();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13288,new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        // The collapsed count is min(size, previewLimit): a title plus 12 entries makes 13 items,
        // but only 9 are shown, the title and the first 8 entries.
        if(expanded) {
            return ListUtils.size(items);
        }else {
            int len = ListUtils.size(items);
            if(len<=previewLimit) {
                return len;
            }else {
                return previewLimit;
            }
        }
    }

    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,13289,new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        // Only the emptiness of the title decides the type; position must be below items.size(),
        // which holds for positions under getItemCount.
        if(!TextUtils.isEmpty(items.get(position).title)) {
            return TYPE_TITLE;
        }else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false,13287,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.itemView.setTag(position);
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                ((HolderTitle)holder).titleView.setText(items.get(position).title);
                break;
            case TYPE_NORMAL:
                // buildIcon returns null for a non-numeric value or for a type outside 1–8 and
                // 101–116. Such items keep their label, but their image is cleared explicitly
                // because a reused holder may still hold an older bitmap.
                ActionShape actionShape = items.get(position).buildIcon(holder.itemView.getContext(),itemWidth,itemHeight,paint);
                if(actionShape!=null) {
                    // A new bitmap of the pixel icon size is allocated on every bind, and the
                    // drawer paints the shape onto it through this canvas.
                    Bitmap bitmap = Bitmap.createBitmap(itemWidth,itemHeight,Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawer.bind(holder.itemView.getContext(),canvas,actionShape).draw();
                    HolderNormal holderNormal = (HolderNormal)holder;
                    holderNormal.image.setImageBitmap(bitmap);
                    holderNormal.key.setText(items.get(position).label);
                }else {
                    HolderNormal holderNormal = (HolderNormal)holder;
                    holderNormal.image.setImageBitmap(null);
                    holderNormal.key.setText(items.get(position).label);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,13286,new Class[]{ViewGroup.class,Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The type code picks the layout; onBindViewHolder casts by the same codes, so the holder
        // class must match the type returned here.
        switch (viewType) {
            case TYPE_NORMAL:
                return new HolderNormal(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_player_card_img_example,parent,false));
            case TYPE_TITLE:
                return new HolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_player_card_data_title,parent,false));
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder},this,changeQuickRedirect,false,13290,new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
    }
    
    public boolean hasOverflow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13291,new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        // The title item is counted too: a title and 8 entries make 9, which is not above
        // previewLimit, so there is no overflow; a ninth entry makes 10 and reports overflow.
        int len = ListUtils.size(items);
        return len > previewLimit;
    }
    
    public void setExpanded(boolean expanded) {
        if(PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,13292,new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without overflow, the collapsed and expanded counts are equal, so the call returns
        // before changing anything; an unchanged flag also skips the full refresh.
        if((!hasOverflow())) {
            return;
        }
        if(this.expanded == expanded) {
            return;
        }
        
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public final class HolderTitle extends RecyclerView.ViewHolder {
        public TextView titleView;
        public HolderTitle(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_title);
        }
    }

    public final class HolderNormal extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView key;
        public HolderNormal(View view) {
            super(view);
            image = (ImageView)view.findViewById(R.id.iv_img_example);
            key = (TextView)view.findViewById(R.id.tv_key);
        }
    }
    
    /**
     * Either a title item, with only title set, or a legend entry, with value as the icon type
     * code and label as its text.
     */
    public static final class ExampleItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String value;
        public String label;

        public ExampleItem() {
        }

        public ExampleItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Builds a horizontal segment across the middle of a width by height box, with its icon at
         * the centre. For example, width 90 and height 45 give y 22, a line from (0,22) to (90,22)
         * and an icon at (45,22). The color comes from FootballCardPlayerHalfView.getIconColor,
         * whose table covers exactly the type ranges accepted here.
         */
        public ActionShape buildIcon(Context context,int width,int height,Paint paint) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Integer(width),new Integer(height),paint},this,changeQuickRedirect,false,13294,new Class[]{Context.class,Integer.TYPE,Integer.TYPE,Paint.class}, ActionShape.class);
            if(result.isSupported) {
                return (ActionShape) result.result;
            }
            int type = parseValue();
            if(type<=0) {
                return null;
            }
            if((1<=type&&type<=8)||
                    (101<=type&&type<=116)) {
                int y = height/2;
                return new ActionShape(0,y,width,y,width/2,y, FootballCardPlayerHalfView.getIconColor(context,type), FootballCardPlayerHalfView.DEFAULT_STROKE_WIDTH,type,paint);
            }
            return null;
        }

        /**
         * Returns -1 when value is null or not an integer, and buildIcon treats that as no icon.
         */
        private int parseValue() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13293,new Class[0], Integer.TYPE);
            if(result.isSupported) {
                return (Integer) result.result;
            }
            try {
                return Integer.parseInt(value);
            }catch (Exception e) {
                return -1;
            }
        }
        
    }
}
