/*
 * Binds team record cards in a RecyclerView, where each TeamRecordBean supplies a title, an
 * optional show-more link and up to three player rows with a name, a value and an avatar.
 * onCreateViewHolder stores the parent's Context, and formatName later uses it for its dp
 * conversion, so binding relies on a holder having been created first. Clicks are passed outward:
 * the show-more link reports the whole record to ShowMoreListener, and each avatar reports its
 * row's ListBeanX to ListItemClickListener through an ItemClickListener. The show-more listener is
 * read at click time, while the item listener is captured when the row is bound.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.TeamRecordBean;
import com.valrilio.az.entries.data.bean.TeamRecordBean.ListBeanX;

import java.util.ArrayList;
import java.util.List;

public class NewNBATeamRecordAdapter extends BaseCommonExpandMoreAdapter<TeamRecordBean> {
    private ShowMoreListener showMoreListener;
    private ListItemClickListener itemListener;
    private Context context;

    /**
     * Receives the record whose show-more link was tapped; it is registered through
     * setShowMoreListener.
     */
    public interface ShowMoreListener {
        void onShowMoreClick(TeamRecordBean item);
    }

    /**
     * Receives the single player entry whose avatar was tapped; it is registered through
     * setItemClickListener.
     */
    public interface ListItemClickListener {
        void onItemClick(TeamRecordBean.ListBeanX item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamRecordBean item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(item.getTitle());
        ShowMoreBean show_more = item.getShow_more();
        // A record without show-more data hides the link with GONE, so the link takes no space in
        // the header.
        if (show_more == null) {
            viewHolder.moreView.setVisibility(View.GONE);
        } else {
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.moreView.setText(show_more.getTitle());
            // A new listener is attached on every bind, so a recycled holder always reports the
            // record it now shows; the field is checked only when the link is clicked.
            viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showMoreListener != null) {
                        showMoreListener.onShowMoreClick(item);
                    }
                }
            });
        }
        List<ListBeanX> list = item.getList();
        // All three rows are first made INVISIBLE so a recycled holder shows no leftover rows;
        // INVISIBLE keeps each row's space, so every card keeps the same height whatever the list
        // size.
        for (int i = 0; i < 3; i++) {
            viewHolder.layouts.get(i).setVisibility(View.INVISIBLE);
        }
        if (list != null) {
            // Only the first three entries are shown: a list of five shows entries 0 to 2, and a
            // list of two shows rows 0 and 1 while row 2 stays invisible. A null list leaves all
            // three rows hidden.
            for (int i = 0, j = Math.min(3, list.size()); i < j; i++) {
                ListBeanX listBeanX = list.get(i);
                viewHolder.nameViews.get(i).setText(formatName(listBeanX.getPlayer()));
                viewHolder.valueViews.get(i).setText(listBeanX.getValue());
                ImageLoader.loadImage(viewHolder.logoViews.get(i).getContext(), viewHolder.logoViews.get(i), listBeanX.getAvatar(), ImageLoader.getDefaultSetting(), null, null);
                // Only the avatar carries the click, not the whole row, and it captures the
                // itemListener value current at this bind.
                viewHolder.logoViews.get(i).setOnClickListener(new ItemClickListener(listBeanX, i, context, itemListener));
                viewHolder.layouts.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for formatName, which needs a Context to convert dp to pixels.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_nba_team_record, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Returns an empty span for a null or empty name. Every '-' is replaced with '一', and the
     * character at the first dash's position is shrunk to 10dp. For example, 'A-B-C' has its first
     * dash at index 1 and becomes 'A一B一C', and only index 1 gets the smaller size. The replacement
     * keeps the length the same, so the saved index still points at the swapped character.
     */
    private SpannableString formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }
        int indexOf = name.indexOf("-");
        if (indexOf >= 0) {
            name = name.replaceAll("-", "一");
        }
        SpannableString spannableString = new SpannableString(name);
        if (indexOf >= 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(context, 10)), indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Holds the header views and four parallel lists of row views, where index i in each list
     * belongs to the layout's row i+1.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView moreView;
        public final java.util.ArrayList<TextView> nameViews = new java.util.ArrayList<>();
        public final java.util.ArrayList<TextView> valueViews = new java.util.ArrayList<>();
        public final java.util.ArrayList<ImageView> logoViews = new java.util.ArrayList<>();
        public final java.util.ArrayList<LinearLayout> layouts = new java.util.ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_item);
            this.moreView = itemView.findViewById(R.id.tv_more);
            // Row views are looked up by built names through ScreenUtils2.getIdResId; for example,
            // row 0 uses ll_1, iv_logo1, tv_name1 and tv_data1. If a lookup throws, the stack
            // trace is printed and that row's four views are not added.
            for (int i = 0; i < 3; i++) {
                try {
                    LinearLayout l = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(), "ll_"+(i + 1)));
                    ImageView logo = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(),"iv_logo" + (i + 1)));
                    TextView name = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(),"tv_name" + (i + 1)));
                    TextView data = itemView.findViewById(ScreenUtils2.getIdResId(itemView.getContext(),"tv_data" + (i + 1)));
                    layouts.add(l);
                    logoViews.add(logo);
                    nameViews.add(name);
                    valueViews.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When clicked, hands its row's ListBeanX to the listener it was built with, and does nothing
     * if that listener was null at bind time.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private ListBeanX item;
        private int index;
        private Context context;
        private ListItemClickListener listener;

        public ItemClickListener(ListBeanX item, int index, Context context, ListItemClickListener listener) {
            this.item = item;
            this.index = index;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Applies only to rows bound afterwards, because each ItemClickListener keeps the listener it
     * was given at bind time.
     */
    public void setItemClickListener(ListItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Read when the link is clicked, so it also applies to rows that are already bound.
     */
    public void setShowMoreListener(ShowMoreListener showMoreListener) {
        this.showMoreListener = showMoreListener;
    }
}
