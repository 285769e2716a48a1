/*
 * Feeds a paged list of evaluations: notifyDataChanged receives each loaded page, keeps the rows
 * in items and the latest page object in data. Each row is a vertical LinearLayout built in code
 * with three TextViews for the heading, message and reply. Their colours are resolved from theme
 * attributes.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEvaluateList;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluations on an expert's home page: user, date and score, the message and, when the expert
 * answered, the reply. A refresh replaces the rows, a next page appends them.
 */
public class GuessHomeEvaluateAdapter extends HFAdapter implements IDataAdapter<GuessHomeEvaluateList> {
    /**
     * Holds all rows loaded so far, across pages; only this list decides the item count and
     * isEmpty.
     */
    private final List<GuessHomeEvaluateList.EvaluateItem> items = new ArrayList<>();
    /**
     * Only the most recent page, returned by getData; it is not the merged list of rows.
     */
    private GuessHomeEvaluateList data;

    @Override
    public void notifyDataChanged(GuessHomeEvaluateList result, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        // Set even when result is null, so a null page makes getData return null while the loaded
        // rows stay.
        data = result;
        if (result != null && result.list != null) {
            items.addAll(result.list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public GuessHomeEvaluateList getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils2.dpToPx(context, 12);
        // Horizontal padding of 12dp, vertical half of that pixel value through integer division.
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Heading, message and reply are 12, 14 and 13 sp, passed in the order the holder adds
        // them to the layout.
        return new Holder(layout, text(context, 12, R.attr.text_color_999fac_73ffffff), text(context, 14, R.attr.text_color_333333_d9ffffff), text(context, 13, R.attr.text_color_7b7e86_a6ffffff));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        GuessHomeEvaluateList.EvaluateItem item = items.get(position);
        StringBuilder head = new StringBuilder(item.username == null ? "" : item.username);
        if (!TextUtils.isEmpty(item.date)) head.append("  ").append(item.date);
        // A score of zero or less is treated as no score and left out; username u, date d and
        // score 4 give "u  d  4分", with two spaces between parts.
        if (item.score > 0) head.append("  ").append(item.score).append("分");
        h.headView.setText(head);
        h.messageView.setText(item.message);
        h.replyView.setText(item.reply_message);
        // GONE rather than INVISIBLE, so a row without a reply takes no space for it; the text is
        // always set first, so a recycled holder never keeps an earlier reply.
        h.replyView.setVisibility(TextUtils.isEmpty(item.reply_message) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * Builds one TextView without a parent, with a size in sp and a colour resolved from a theme
     * attribute.
     */
    private static TextView text(Context context, int sizeSp, int colorAttr) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(ThemeResolver.getThemeColor(context, colorAttr));
        return view;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView headView;
        final TextView messageView;
        final TextView replyView;

        Holder(LinearLayout itemView, TextView headView, TextView messageView, TextView replyView) {
            super(itemView);
            this.headView = headView;
            this.messageView = messageView;
            this.replyView = replyView;
            // Adding the views here ties the on-screen order to the constructor arguments:
            // heading, message, reply.
            itemView.addView(headView);
            itemView.addView(messageView);
            itemView.addView(replyView);
        }
    }
}
