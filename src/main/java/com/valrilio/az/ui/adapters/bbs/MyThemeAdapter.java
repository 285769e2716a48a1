/*
 * Lists forum posts for a paged list that feeds pages through notifyDataChanged: a refresh
 * replaces the data, and a later page appends its items to the current list. Each row shows the
 * title as HTML, a relative time, a coloured "author in forum posted" line and the reply count. In
 * edit mode each row shows a checkbox and only the row at checkedPosition is checked; removeItem
 * drops a row and clears that choice. Clicking the title reports the row position to the listener.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FFavItem;
import com.valrilio.az.entries.bbs.FFavObject;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.DateTimeUtils;

public class MyThemeAdapter extends BaseAdapter implements IDataAdapter<FFavObject> {

    private LayoutInflater inflater;
    private FFavObject data;
    private Activity activity;
    OnThemeClickListener listener;
    /**
     * setEditMode does not redraw, so a change shows on the next notifyDataSetChanged.
     */
    public boolean editMode = false;
    /**
     * Index of the single checked row in edit mode; -1 means no row is checked.
     */
    public int checkedPosition = -1;

    public interface OnThemeClickListener {
        void onThemeClick(int position);
    }

    public MyThemeAdapter(Activity context) {
        this.activity = context;
        this.inflater = context.getLayoutInflater();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedPosition(int i) {
        this.checkedPosition = i;
    }

    @Override
    public int getCount() {
        // Null data and a null list both count as empty, the same checks that isEmpty makes.
        if (data == null) {
            return 0;
        }
        return data.list != null ? data.list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FFavItem getItem(int position) {
        return this.data.list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This local shadows the data field; from here on it refers to this row's item.
        final FFavItem data = this.data.list.get(position);
        View itemView;

        if (convertView == null) {
            itemView = inflater.inflate(R.layout.item_fmy_theme, parent, false);
        } else {
            itemView = convertView;
        }

        TextView tvName = itemView.findViewById(R.id.item_my_theme_name);
        HtmlView tvContent = itemView.findViewById(R.id.item_my_theme_content);
        TextView tvGentie = itemView.findViewById(R.id.item_my_theme_gentie);
        TextView tvTime = itemView.findViewById(R.id.item_my_theme_time);
        CheckedTextView itemDelCheckedCtv = itemView.findViewById(R.id.item_del_checked_ctv);

        tvContent.setHtml(data.title);
        // The click goes on the HTML content view only and reports the position captured at bind
        // time.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThemeClick(position);
                }
            }
        });

        //是否可编辑
        if (editMode) {
            // Checked state is set in both branches because a recycled row may still carry the
            // previous row's state.
            itemDelCheckedCtv.setVisibility(View.VISIBLE);

            //选中
            if (position == checkedPosition) {
                itemDelCheckedCtv.setChecked(true);
            } else {
                itemDelCheckedCtv.setChecked(false);
            }
        } else {
            itemDelCheckedCtv.setVisibility(View.GONE);
        }

        // A null author or forum name is shown as empty. Any other failure is only logged, and the
        // row then keeps any text left over from a recycled view.
        try {
            String author = data.author != null ? data.author : "";
            String forumName = data.forum_name != null ? data.forum_name : "";
            String timeLabel = DateTimeUtils.formatRelativeFromSeconds(data.dateline);
            tvTime.setText(timeLabel);

            // The span offsets rely on the fixed text: " 在 " is three characters, so the forum
            // name starts at author.length() + 3; e.g. author "Ann" colours 0 to 3 and forum "Art"
            // colours 6 to 9.
            SpannableStringBuilder message = new SpannableStringBuilder(author);
            message.append(" 在 ").append(forumName).append(" 发帖");

            final int setColor = activity.getResources().getColor(R.color.color_f44236);

            final ForegroundColorSpan authorSpan = new ForegroundColorSpan(setColor);
            final ForegroundColorSpan forumSpan = new ForegroundColorSpan(setColor);

            message.setSpan(authorSpan, 0, author.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            message.setSpan(forumSpan, author.length() + 3, author.length() + 3 + forumName.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

            tvName.setText(message);

            // "跟帖：" is three characters, so the red span from 3 to the end covers only the reply
            // count.
            SpannableStringBuilder message2 = new SpannableStringBuilder("跟帖：");
            message2.append(data.replies);

            message2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ff0000)),
                    3, message2.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

            tvGentie.setText(message2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    @Override
    public boolean isEmpty() {
        return data == null || data.list == null || data.list.size() == 0;
    }

    @Override
    public void notifyDataChanged(FFavObject data, boolean isRefresh) {
        // A refresh replaces the data object, while a later page appends to the list of the data
        // already held, so appending relies on an earlier refresh having set data with a list.
        if (isRefresh) {
            this.data = data;
        } else {
            if (data.list != null) {
                this.data.list.addAll(data.list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public FFavObject getData() {
        return data;
    }


    /**
     * After the removal, indices shift and checkedPosition could point at another row, so it is
     * cleared; the adapter is not notified here.
     */
    public void removeItem(int i) {
        if (data.list != null) {
            data.list.remove(i);
            checkedPosition = -1;
        }
    }

    public void setOnThemeClickListener(OnThemeClickListener listener) {
        this.listener = listener;
    }
}
