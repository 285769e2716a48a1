/*
 * Lists a user's discussion comments in an HFAdapter-based RecyclerView, filled through the
 * IDataAdapter callbacks. notifyDataChanged appends each loaded batch to the discussions list,
 * clearing it first on refresh, and onBindViewHolderHF reads that list by position. Each
 * ItemViewHolder finds its views once in its constructor; bindDiscuss then writes one DiscussBean
 * into them, and the adapter attaches a click handler that opens the item's page_url through
 * LinkRouter.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.az.ui.views.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SpaceDiscussAdapter extends HFAdapter implements IDataAdapter<List<DiscussBean>> {

    private LayoutInflater inflater;
    /**
     * Backing list shared by getItemCountHF, isEmpty, binding and getData; it starts empty rather
     * than null, so a fresh adapter reports zero items.
     */
    private List<DiscussBean> discussions = new ArrayList<>();
    private Activity activity;

    public SpaceDiscussAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getItemCountHF() {
        return discussions.size();
    }

    @Override
    public boolean isEmpty() {
        return discussions.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final DiscussBean discuss = discussions.get(position);
        ItemViewHolder discussItemViewHolder = (ItemViewHolder) holder;
        discussItemViewHolder.bindDiscuss(discuss);

        // The listener is replaced on every bind and captures the final discuss, so a recycled row
        // opens the page of the item it now shows, not the one it held before.
        discussItemViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.launchUrl(activity, discuss.page_url);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_comment layout without attaching it to the
        // parent, leaving that to the RecyclerView.
        return new ItemViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void notifyDataChanged(List<DiscussBean> data, boolean isRefresh) {
        if (isRefresh) {
            // A refresh discards the earlier rows; otherwise new data is appended, so 20 held plus
            // 20 loaded gives 40 rows.
            discussions.clear();
        }
        discussions.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<DiscussBean> getData() {
        // Returns the live list rather than a copy, so changes made through it alter the adapter's
        // rows without any notify call.
        return discussions;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        CircleImageView logoView;
        ImageView hotIcon;
        TextView usernameView;
        HtmlView contentView;
        SupportOpposeCheckTextView likeView;
        SupportOpposeCheckTextView dislikeView;
        TextView timeView;
        private DiscussBean discuss;


        public ItemViewHolder(View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.civ_logo);
            usernameView = itemView.findViewById(R.id.tv_username);
            contentView = itemView.findViewById(R.id.item_comment_content_htmlView);
            // The link handler is set once per holder in the constructor, since it does not depend
            // on the bound item.
            contentView.setOnClickLinkListener(new ImageUrlClickHandler());
            likeView = itemView.findViewById(R.id.item_comment_ding_textView);
            dislikeView = itemView.findViewById(R.id.item_comment_cai_textView);
            timeView = itemView.findViewById(R.id.tv_time);
            hotIcon = itemView.findViewById(R.id.iv_hot);
        }

        private void bindDiscuss(DiscussBean discuss) {
            // The holder keeps the item it last bound; the fields below are read back through this
            // reference.
            this.discuss = discuss;

            // TextUtils.equals tolerates a null hot field, which then hides the icon like any
            // value other than "1".
            if (TextUtils.equals(discuss.hot, "1")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }

            usernameView.setText(discuss.username);
            ImageLoader.loadImage(logoView.getContext(), logoView, this.discuss.figureurl,
                    ImageLoader.getThemeSetting(), null, null);

            String content = this.discuss.getDiscussContent();
            contentView.setHtml(content);
            // Every row passes the same fixed source label to the HTML content view.
            contentView.setPagerFrom("用户中心");
            likeView.setText(this.discuss.up);
            dislikeView.setText(this.discuss.down);
            timeView.setText(DateTimeUtils.formatRelativeTime(this.discuss.createtime));
        }


    }


}
