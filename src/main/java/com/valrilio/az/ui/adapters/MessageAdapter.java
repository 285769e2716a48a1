/*
 * Binds MessageBean items into RecyclerView rows, in one of three modes chosen by the type string
 * passed to the constructor. "comment" inflates the reply layout, and every other type inflates
 * the plain message layout. "notice" rows show a bracketed short title, a right-hand time and a
 * bold author name. All other rows show an action label, a tag, a bottom time and an optional
 * detail block with a comment, a title and a thumbnail. Taps on the title and content, and on the
 * reply area in comment mode, go to onItemClickListener with the position and item captured at
 * bind time.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * @description: 消息列表
 **/
public class MessageAdapter extends BaseListAdapter<MessageBean> {

    /**
     * Taken from the first parent in onCreateViewHolderHF, so binding depends on a holder having
     * been created first.
     */
    private Context context;
    private String type;
    private boolean nightMode;

    public MessageAdapter(String type) {
        this.type = type;
        // Night mode is read once here, so the link colours do not follow a later change of the
        // setting until a new adapter is built.
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCountHF() == 0;
    }

    private boolean isNoticeType() {
        return TextUtils.equals(type, "notice");
    }

    private boolean isCommentType() {
        return TextUtils.equals(type, "comment");
    }

    /**
     * Every view is reset on each bind, because recycled holders keep whatever the previous item
     * set.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
        final MessageBean item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // In notice mode the short title is prefixed: short_title "System" and title "Update" give
        // "[System] Update". In other modes only the title is used.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.short_title) && isNoticeType()) {
            buffer.append("[" + item.short_title + "] ");
        }
        if (!TextUtils.isEmpty(item.title)) {
            buffer.append(item.title);
        }
        // The combined text goes through the CommentUtils image and video strip helpers. An empty
        // result hides the title or content view below.
        String title = CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(buffer.toString()));
        // The listener is cleared when there is no author uid, so a recycled row cannot open the
        // previous item's space page.
        if (!TextUtils.isEmpty(item.author_uid)) {
            viewHolder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpaceActivity.start(context, item.platform, item.author_uid, null, -1, "消息");
                }
            });
        } else {
            viewHolder.logo.setOnClickListener(null);
        }
        // Notice rows use title and timeRight. Other rows use the authorAction, tag, bottomTime
        // and detail views.
        if (isNoticeType()) {
            viewHolder.userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.timeRight.setVisibility(TextUtils.isEmpty(item.createtime) ? View.GONE : View.VISIBLE);
            viewHolder.timeRight.setText(item.createtime);
            viewHolder.title.setLinkColor(context.getResources().getColor(nightMode ? R.color.color_ac3830 : R.color.color_f44236));
            viewHolder.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            viewHolder.title.setHtml(title);
        } else {
            viewHolder.authorAction.setText(item.short_title);
            viewHolder.authorAction.setVisibility(TextUtils.isEmpty(item.short_title) ? View.GONE : View.VISIBLE);
            viewHolder.tag.setText(item.tag);
            viewHolder.tag.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
            viewHolder.bottomTime.setVisibility(TextUtils.isEmpty(item.createtime) ? View.GONE : View.VISIBLE);
            viewHolder.bottomTime.setText(item.createtime);
            viewHolder.content.setLinkColor(context.getResources().getColor(nightMode ? R.color.color_ac3830 : R.color.color_f44236));
            viewHolder.content.setHtml(title);
            viewHolder.content.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // A 10dp top margin is added to the detail block only when the content line above it
            // is hidden. Otherwise the margin is 0.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.detailContentParent.getLayoutParams();
            layoutParams.topMargin = TextUtils.isEmpty(title) ? ScreenUtils2.dpToPx(context, 10) : 0;
            // The detail block is shown when at least one of the detail comment, thumbnail or
            // detail title is non-empty.
            viewHolder.detailContentParent.setVisibility(TextUtils.isEmpty(item.getDetailComment()) && TextUtils.isEmpty(item.getDetailThumb()) && TextUtils.isEmpty(item.getDetailTitle()) ? View.GONE : View.VISIBLE);
            // The inner detail views are bound only when the block is visible. A hidden block
            // keeps the values from its last bind.
            if (viewHolder.detailContentParent.getVisibility() == View.VISIBLE) {
                viewHolder.detailDiscuss.setLinkColor(context.getResources().getColor(nightMode ? R.color.color_ac3830 : R.color.color_f44236));
                viewHolder.detailDiscuss.setVisibility(TextUtils.isEmpty(item.getDetailComment()) ? View.GONE : View.VISIBLE);
                viewHolder.detailDiscuss.setHtml(item.getDetailComment());
                // The sub-area holds the detail title and image, so it hides only when both are
                // empty.
                viewHolder.subContentParent.setVisibility(TextUtils.isEmpty(item.getDetailThumb()) && TextUtils.isEmpty(item.getDetailTitle()) ? View.GONE : View.VISIBLE);
                viewHolder.detailTitle.setLinkColor(context.getResources().getColor(nightMode ? R.color.color_ac3830 : R.color.color_f44236));
                viewHolder.detailTitle.setHtml(item.getDetailTitle());
                viewHolder.detailTitle.setVisibility(TextUtils.isEmpty(item.getDetailTitle()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(item.getDetailThumb())) {
                    viewHolder.detailImage.setVisibility(View.GONE);
                } else {
                    viewHolder.detailImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.detailImage, item.getDetailThumb());
                }
            }
        }
        // The remaining fields are bound the same way in every mode.
        viewHolder.topping.setVisibility(item.is_top ? View.VISIBLE : View.GONE);
        viewHolder.userLike.setText(item.like_title);
        viewHolder.userLike.setVisibility(TextUtils.isEmpty(item.like_title) ? View.GONE : View.VISIBLE);
        viewHolder.userName.setText(item.author);
        // The red tip shows when readtime is empty.
        viewHolder.redTip.setVisibility(TextUtils.isEmpty(item.readtime) ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(viewHolder.logo.getContext(), viewHolder.logo,
                item.pic, ImageLoader.getThemeSetting(), null, null);

        // Position is captured as a final value, so a click reports the position this row had when
        // it was last bound.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, item);
                }
            }
        };
        viewHolder.title.setOnClickListener(clickListener);
        viewHolder.content.setOnClickListener(clickListener);


        // The bottom divider is indented 46dp for notice rows and runs full width otherwise. This
        // is set on every bind because holders are reused.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.bottomLine.getLayoutParams();
        layoutParams.leftMargin = isNoticeType() ? ScreenUtils2.dpToPx(context, 46) : 0;

        if (isCommentType()) {
            bindReplyClick(viewHolder, position, item);
        }
    }

    /**
     * Reads straight from items, so an out-of-range position throws.
     */
    public MessageBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // The context is set only once, from the first parent, and is reused for the layout
        // inflater and for resources.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(isCommentType() ? R.layout.item_message_reply : R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Forwards taps on the reply area to the same item click listener as the title and content
     * views.
     */
    private void bindReplyClick(ViewHolder viewHolder, final int position, final MessageBean item) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, item);
                }
            }
        };
        // findViewById returns null when the inflated layout has no layout_reply view, hence the
        // check.
        if (viewHolder.replyLayout != null) {
            viewHolder.replyLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * One holder class serves both layouts, looking up the same view ids in each. Clearing the
     * movement method on the HTML text views stops them handling link taps or scrolling
     * themselves, leaving taps to the click listeners set in binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public ImageView redTip;
        public TextView userName;
        public TextView userLike;
        public ScaleHtmlView title;
        public TextView timeRight;
        public TextView topping;
        public TextView authorAction;
        public TextView tag;
        public TextView bottomTime;
        public HtmlView content;
        public View detailContentParent;
        public ScaleHtmlView detailDiscuss;
        public View subContentParent;
        public ImageView detailImage;
        public ScaleHtmlView detailTitle;
        public View bottomLine;
        public ViewGroup replyLayout;

        public ViewHolder(View v) {
            super(v);
            logo = v.findViewById(R.id.iv_logo);
            redTip = v.findViewById(R.id.iv_red_tip);
            userName = v.findViewById(R.id.tv_user_name);
            userLike = v.findViewById(R.id.tv_user_like);
            title = v.findViewById(R.id.tv_title);
            title.setMovementMethod(null);
            timeRight = v.findViewById(R.id.tv_time_right);
            topping = v.findViewById(R.id.tv_topping);
            authorAction = v.findViewById(R.id.tv_author_action);
            tag = v.findViewById(R.id.tv_tag);
            bottomTime = v.findViewById(R.id.tv_bottom_time);
            content = v.findViewById(R.id.tv_content);
            content.setMovementMethod(null);
            detailContentParent = v.findViewById(R.id.ll_detail_content_parent);
            detailDiscuss = v.findViewById(R.id.tv_detail_discuss);
            detailDiscuss.setMovementMethod(null);
            subContentParent = v.findViewById(R.id.ll_sub_content_parent);
            detailImage = v.findViewById(R.id.iv_detail);
            detailTitle = v.findViewById(R.id.tv_detail_title);
            detailTitle.setMovementMethod(null);
            bottomLine = v.findViewById(R.id.bottom_line);
            replyLayout = v.findViewById(R.id.layout_reply);
        }
    }
}
