/*
 * Feeds a header/footer RecyclerView adapter with forum reply rows taken from paged FRepliesObject
 * responses. notifyDataChanged appends each page's list to items, clearing it first on a refresh,
 * and keeps the latest response for getData. onBindViewHolderHF then fills an item_replies row
 * from the FPostItem at that position.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FRepliesObject;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.ui.views.htmlview.HtmlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：<br>
 * 论坛回复列表
 */


public class FRepliesAdapter extends HFAdapter implements IDataAdapter<FRepliesObject> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Accumulates replies across every loaded page. It is never replaced, only cleared and
     * appended to.
     */
    List<FPostItem> items = new ArrayList<>();
    /**
     * Holds only the most recent response, not a merge of pages, so getData reflects the last page
     * loaded.
     */
    private FRepliesObject response;

    public FRepliesAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public void notifyDataChanged(FRepliesObject response, boolean isRefresh) {
        this.response = response;
        // A refresh replaces the content, while a non-refresh load appends to it. For example, two
        // non-refresh pages of 20 replies give 40 rows.
        if (isRefresh) {
            items.clear();
        }
        // A null response, data or list adds nothing. A refresh with such a response still leaves
        // the list empty, and the null response is still stored.
        if (this.response != null && this.response.data != null && this.response.data.list != null) {
            items.addAll(response.data.list);
        }
        notifyDataSetChanged();

    }

    @Override
    public FRepliesObject getData() {
        return response;
    }

    /**
     * Positions at or past the end give null. A negative position reaches List.get, which throws
     * IndexOutOfBoundsException.
     */
    public FPostItem getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Counts reply rows only, and the position passed to onBindViewHolderHF indexes items
     * directly.
     */
    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        if (!items.isEmpty()) {
            return false;
        } else
            return true;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final FPostItem item = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Loads the avatar with the theme image setting and no callbacks.
        ImageLoader.loadImage(viewHolder.avatarView.getContext(), viewHolder.avatarView, item.avatar_middle, ImageLoader.getThemeSetting(), null, null);
        viewHolder.usernameView.setText(item.author);
        viewHolder.timeView.setText(DateTimeUtils.formatRelativeFromSeconds(item.dateline));
        // Appends the like label to the support count, so a count of 12 shows as "12赞".
        viewHolder.likeView.setText(item.support + "赞");
        viewHolder.teamView.setText(item.forum_name);
        viewHolder.contentView.setHtml(item.message);
        // Both HtmlViews get the same source label, set on every bind.
        viewHolder.contentView.setPagerFrom("用户中心");
        viewHolder.replyView.setHtml("回复了主题：" + item.subject);
        viewHolder.replyView.setPagerFrom("用户中心");
        // Forwards taps on the HTML views to the row's itemView, so tapping the text triggers
        // whatever click handling the row itself has.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.itemView.performClick();
            }
        };
        viewHolder.contentView.setOnClickListener(listener);
        viewHolder.replyView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_replies, parent, false));
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView avatarView;
        TextView usernameView;
        TextView timeView;
        HtmlView contentView;
        HtmlView replyView;
        TextView teamView;
        TextView likeView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.iv_logo);
            usernameView = (TextView) itemView.findViewById(R.id.tv_username);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (HtmlView) itemView.findViewById(R.id.hv_content);
            replyView = (HtmlView) itemView.findViewById(R.id.tv_reply);
            teamView = (TextView) itemView.findViewById(R.id.tv_qiudui);
            likeView = (TextView) itemView.findViewById(R.id.tv_zan);
        }

    }

}
