/*
 * Binds score-leader rows in a recycler view: each row shows a player's avatar, name, value and
 * stat label, and a tap on the avatar reports that bean to the listener. The items list comes from
 * the base expand-more adapter; getItemCount and onBindViewHolder both index into it.
 * onCreateViewHolder stores the parent's context, and buildNameSpan uses it for pixel sizes.
 * Because the recycler view creates a holder before binding it, that context is set by the time a
 * name is built.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.SpannableString;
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
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.ScoreKingBean;

public class TeamScoreKingAdapterNew extends BaseCommonExpandMoreAdapter<ScoreKingBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from the parent in onCreateViewHolder and read in buildNameSpan to turn 10dp into
     * pixels; it stays null until the first holder is created.
     */
    private Context context;


    /**
     * Receives the bean of the row whose avatar was tapped.
     */
    public interface ScoreKingClickListener {
        void onItemClick(ScoreKingBean scoreKingBean);
    }


    /**
     * Keeps the four child views of item_team_score_king_new, so binding a row does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView dataView;
        public final TextView dataParameterView;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_logo);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            dataView = (TextView) view.findViewById(R.id.tv_data);
            dataParameterView = (TextView) view.findViewById(R.id.tv_data_parameter);
        }
    }


    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8133, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8133, new Class[0], Integer.TYPE)).intValue();
        }
        // Counts every entry in items directly, so all of them are shown.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8131, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8131, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // The context is stored here because buildNameSpan has no parent of its own to read it
        // from.
        this.context = parent.getContext();
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_team_score_king_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8132, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8132, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ViewHolder holder1 = (ViewHolder) holder;
        ScoreKingBean bean = items.get(position);
        // The name passes through buildNameSpan, so a null or empty player name shows as empty
        // text.
        holder1.nameView.setText(buildNameSpan(bean.getPlayer()));
        holder1.dataView.setText(bean.getValue());
        holder1.dataParameterView.setText(bean.getName());

        // Default loader settings apply, with null for both trailing arguments.
        ImageLoader.loadImage(holder1.icon.getContext(), holder1.icon, bean.getAvatar(), ImageLoader.getDefaultSetting(), null, null);
        // A new listener is set on each bind and replaces the one from any earlier bind, so a
        // recycled row reports its current bean. The bean is captured when the row is bound.
        holder1.icon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8135, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 8135, new Class[]{View.class}, Void.TYPE);
                } else if (clickListener != null) {
                    clickListener.onItemClick(bean);
                }
            }
        });
    }

    private SpannableString buildNameSpan(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 8134, new Class[]{String.class}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 8134, new Class[]{String.class}, SpannableString.class);
        } else if (!TextUtils.isEmpty(name)) {
            // pos is the index of the first hyphen only. Every hyphen is then swapped for the
            // single character 一, which keeps the length the same, so pos still points at that
            // character.
            int pos = name.indexOf("-");
            if (pos >= 0) {
                name = name.replaceAll("-", "一");
            }
            SpannableString spannableString = new SpannableString(name);
            if (pos >= 0) {
                int padding = ScreenUtils2.dpToPx(context, 10);
                // Example: "A-B" becomes "A一B", and index 1 to 2 is drawn at 10dp converted to
                // pixels. Only the first replaced character gets this size. 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new AbsoluteSizeSpan(padding), pos, pos + 1, 33);
            }

            return spannableString;
        } else {
            return new SpannableString("");
        }
    }


    /**
     * Null until setClickListener is called; onClick checks for null, so avatar taps are ignored
     * until then.
     */
    private ScoreKingClickListener clickListener;

    public void setClickListener(ScoreKingClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
