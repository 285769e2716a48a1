/*
 * Lists bought guess cards as full-width image cards, each with a title, remaining count and
 * expiry date. Data arrives through notifyDataChanged, which either replaces the items list or
 * appends to it. The HFAdapter callbacks count, create and bind rows from that list. Each
 * thumbnail is sized from the screen width, so all cards keep the same aspect ratio.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessCardBoughtAdapter extends HFAdapter implements IDataAdapter<List<GuessCardEntity>> {
    /**
     * PatchProxy hook checked at the start of each guarded method; when a patch matches the
     * method's id, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owned by the adapter: incoming lists are copied in with addAll, not kept.
     */
    private final List<GuessCardEntity> items = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Screen width less 30dp, computed once at construction and reused for every thumbnail.
     */
    private final int itemWidth;

    public GuessCardBoughtAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 30);
    }

    @Override
    public List<GuessCardEntity> getData() {
        return null;
    }

    @Override
    public void notifyDataChanged(List<GuessCardEntity> data, boolean isRefresh) {

        if (PatchProxy.isSupport(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)},
                this,
                changeQuickRedirect,
                false,
                4518,
                new Class[]{List.class, Boolean.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)},
                    this,
                    changeQuickRedirect,
                    false,
                    4518,
                    new Class[]{List.class, Boolean.TYPE},
                    Void.TYPE);
            return;
        }

        // A refresh drops the old items first, so a null list on refresh empties the adapter. A
        // null list on a load-more changes nothing but still redraws. Example: a refresh with 5
        // cards followed by a load-more with 3 leaves 8.
        if (isRefresh) {
            this.items.clear();
        }
        if (null != data) {
            this.items.addAll(data);
        }
        this.notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4517, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4517,
                    new Class[0], Integer.TYPE)).intValue();
        }
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        // True when items holds nothing, unless a patch answers instead.
        return PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect,
                false, 4519,
                new Class[0],
                Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4519,
                new Class[0],
                Boolean.TYPE)).booleanValue() : this.items.size() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)},
                this,
                changeQuickRedirect,
                false,
                4516,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)},
                    this,
                    changeQuickRedirect,
                    false,
                    4516,
                    new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                    Void.TYPE);
            return;
        }

        // position indexes items directly.
        GuessCardEntity data = this.items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageLoader.loadImage(vh.thumb, data.img);
        // Thumbnail width is set to itemWidth and height follows a 345:120 ratio in integer
        // arithmetic. Example: itemWidth 690px gives 690*120/345 = 240px. Multiplying first keeps
        // the fraction from being truncated before the division.
        FrameLayout.LayoutParams thumbLp = (FrameLayout.LayoutParams) vh.thumb.getLayoutParams();
        thumbLp.width = itemWidth;
        thumbLp.height = itemWidth * 120 / 345;
        vh.thumb.setLayoutParams(thumbLp);
        // The status is appended after a dash only when it is non-empty. String.format prints a
        // null title, rest_time or expire_date as the text null.
        vh.title.setText(String.format("%s%s", data.title, TextUtils.isEmpty(data.status) ? "" : "-" + data.status));
        vh.desc.setText(String.format("剩余次数：%s次", data.rest_time));
        vh.expireDate.setText(String.format("有效期至：%s", data.expire_date));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)},
                this,
                changeQuickRedirect,
                false,
                4515,
                new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent,
                    Integer.valueOf(viewType)},
                    this,
                    changeQuickRedirect,
                    false,
                    4515,
                    new Class[]{ViewGroup.class, Integer.TYPE},
                    RecyclerView.ViewHolder.class);
        }

        // Every view type gets the same card layout, inflated without attaching it to the parent.
        return new ViewHolder(inflater.inflate(R.layout.item_guess_card_bought_list, parent, false));
    }

    /**
     * Looks up the four card views once per inflated layout, so binding only reads the fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView desc;
        public final TextView title;
        public final TextView expireDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.iv_thumb);
            this.title = itemView.findViewById(R.id.tv_title);
            this.expireDate = itemView.findViewById(R.id.tv_expire_date);
            this.desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
