/*
 * Shows subscribed experts as fixed-width cards, each with a name, a logo, an optional due text
 * and an optional remaining text, and opens the expert's home screen on tap. setItems copies the
 * list and sets hasRestText before notifying the view. onBindViewHolderHF reads that flag to
 * decide whether a card without remaining text keeps that line's space or drops it.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class EpSubscribedHeaderAdapter extends HFAdapter {


    public final Context context;
    public final List<GuessSaishiEntry> items = new ArrayList<>();

    public final LayoutInflater inflater;
    public final int itemWidth;

    public EpSubscribedHeaderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Computed once: screen width times 10, divided by 43 in integer math. For example, 1080 *
        // 10 / 43 = 251px. Multiplying first avoids extra truncation.
        itemWidth = ScreenUtils2.getScreenWidth() * 10 / 43;
    }

    public void setItems(List<GuessSaishiEntry> items) {
        this.items.clear();
        // Reset before the scan so that a new list with no remaining text clears a flag set by an
        // earlier list.
        this.hasRestText = false;
        if (items != null) {
            this.items.addAll(items);

            // 判断是否含有剩余文本
            for (GuessSaishiEntry number : items) {
                if (!TextUtils.isEmpty(number.getRest())) {
                    this.hasRestText = true;
                    break;
                }
            }
        }

        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    /**
     * True when at least one current item has a non-empty getRest(). Only setItems writes it.
     */
    boolean hasRestText;

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The width is forced on every bind, overriding whatever width the inflated layout gave
        // the item.
        ViewGroup.LayoutParams vp = vh.itemView.getLayoutParams();
        vp.width = itemWidth;
        vh.itemView.setLayoutParams(vp);
        final GuessSaishiEntry entry = items.get(position);
        vh.nameView.setText(entry.getUsername());
        vh.dueView.setText(entry.getEt());
        vh.dueView.setVisibility(TextUtils.isEmpty(entry.getEt()) ? View.GONE : View.VISIBLE);
        vh.leftNumView.setText(entry.getRest());
        if (!TextUtils.isEmpty(entry.getRest())) {
            vh.leftNumView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the empty line's space so the card lines up with cards that show
            // remaining text. When no card has any, GONE removes the line from all of them.
            vh.leftNumView.setVisibility(hasRestText ? View.INVISIBLE : View.GONE);
        }
        ImageLoader.loadImage(vh.logoView, entry.getLogo());
        // The listener is replaced on each bind and captures this position's entry, so the tap
        // opens the expert with that entry's usercode.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuessHomeActivity.start(context, "订阅专家", entry.getUsercode(), true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ep_subscribed_header, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageView logoView;
        public final TextView leftNumView;
        public final TextView dueView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            logoView = itemView.findViewById(R.id.iv_logo);
            dueView = itemView.findViewById(R.id.tv_due);
            leftNumView = itemView.findViewById(R.id.tv_left_num);
        }
    }
}
