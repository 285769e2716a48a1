/*
 * Shows a list of shoe player entries, each as an avatar image and a formatted name, and reports a
 * tap on a row to an optional listener. onCreateViewHolder inflates item_shoes_player_info and
 * records the parent's context. onBindViewHolder then needs that context, through formatName, to
 * turn 10dp into pixels for the smaller first dash. Each override, and formatName, first asks
 * PatchProxy whether changeQuickRedirect supports the call; if it does, the patched result is
 * returned and the normal body is skipped.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.valrilio.az.entries.data.bean.ShoesPlayerBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class ShoesPlayerInfoAdapter extends BaseCommonExpandMoreAdapter<ShoesPlayerBean.PlayerInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateViewHolder and read by formatName for the dp-to-pixel conversion.
     * RecyclerView creates a holder before it binds one, so binding finds it set.
     */
    private Context context;
    /**
     * May stay null, in which case row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8088, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8087, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ViewHolder vh = (ViewHolder) holder;
        // Declared final so the click listener below captures this row's item. Rebinding a
        // recycled holder installs a new listener, so a tap reports the item now shown rather than
        // an earlier one.
        final ShoesPlayerBean.PlayerInfo playerInfo = items.get(position);

        vh.name.setText(formatName(playerInfo.getName()));
        ImageLoader.loadImage(vh.avatar.getContext(), vh.avatar,
                playerInfo.getAvatar(), ImageLoader.getDefaultSetting(),
                null, null);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8090, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The field is read at tap time, not at bind time, so a listener set after rows
                // are bound still receives their taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(playerInfo);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8086, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Overwritten on every holder creation; all holders come from the same RecyclerView, so
        // the value is the same each time.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_shoes_player_info, parent, false);
        return new ViewHolder(v);
    }

    // Replaces hyphens with a dash character and shrinks the first one.
    private SpannableString formatName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 8089, new Class[]{String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        // A null or empty name returns an empty span before indexOf could run on null.
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }

        // The index is taken before the replacement. Because each hyphen becomes exactly one
        // character, the index still points at the first replaced character. For example, "A-B-C"
        // gives startPos 1 and becomes "A一B一C".
        int startPos = name.indexOf("-");
        if (startPos >= 0) {
            name = name.replaceAll("-", "一");
        }

        SpannableString spannableString = new SpannableString(name);
        if (startPos >= 0) {
            // Only the single character at [startPos, startPos + 1) is sized to 10dp. In "A一B一C"
            // that is index 1; the second dash keeps the TextView's own size.
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(context, 10)), startPos, startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ShoesPlayerBean.PlayerInfo player);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_logo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
