/*
 * Shows a list of reply messages. Each row binds the replier's name, the HTML content, the quoted
 * parent content, the creation time and a platform line. Data arrives through notifyDataChanged: a
 * refresh replaces the list and any other call appends to it. When a message's content status is
 * "locked", the content gets a strike-through, the platform line shows the lock info in red, and a
 * tap on either HTML view shows that info as a toast instead of opening the message's page_url.
 * The reply button starts ReplyActivity with the bound Message as an extra. Each method first
 * passes its call to PatchProxy.proxy and returns the patch's result when a patch handles it.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.Message;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.ui.contollers.space.ReplyActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ImageUrlClickHandler;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends HFAdapter implements IDataAdapter<List<Message>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to resolve the theme color, show toasts, launch links and start ReplyActivity.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * The only source of rows; getData returns this same instance, so a change made through it is
     * not followed by a notify.
     */
    private List<Message> messages = new ArrayList<>();

    /**
     * Resolved once from the theme attribute; it restores the platform text color on unlocked rows
     * after a recycled locked row turned it red.
     */
    private int textColor;

    public ReplyAdapter(Activity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
        textColor = ThemeResolver.getThemeColor(activity,R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3822, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else
            return messages.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3819, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else
            return messages.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3821, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Here position indexes messages directly.
        final Message message = messages.get(position);
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.bind(message);

        final Message.Content content = message.getContent();
        // With null content no click listeners are set, matching bind, which also stops early when
        // content is null.
        if (content == null) return;

        // Each HTML view gets its own listener, and both capture the same content and page URL.
        holder1.contentView.setOnClickListener(new ReplyClickListener(content, message.getPage_url()));
        holder1.replyContentView.setOnClickListener(new ReplyClickListener(content, message.getPage_url()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3820, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else
            return new ItemViewHolder(inflater.inflate(R.layout.item_reply_mesage, parent, false));
    }

    @Override
    public void notifyDataChanged(List<Message> _data, boolean isRefreshed) {
        if (PatchProxy.proxy(new Object[]{_data, new Byte(isRefreshed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3818, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: 20 messages and a refresh with 10 leave 10; a later non-refresh call with 10
        // more gives 20.
        if (isRefreshed)
            messages.clear();
        // addAll throws a NullPointerException if _data is null.
        messages.addAll(_data);
        // Redraws the whole list whether it was replaced or appended to.
        notifyDataSetChanged();
    }

    @Override
    public List<Message> getData() {
        return messages;
    }

    /**
     * An inner class, so onClick can use the adapter's activity.
     */
    public class ReplyClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Message.Content content;
        private String pageUrl;

        public ReplyClickListener(Message.Content content, String pageUrl) {
            this.content = content;
            this.pageUrl = pageUrl;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3823, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // TextUtils.equals allows a null status, which is not "locked", so the page URL is
            // opened.
            if (TextUtils.equals(content.getStatus(), "locked")) {
                ToastUtils.show(activity, content.getInfo());
            } else {
                LinkRouter.launchUrl(activity, pageUrl);
            }
        }
    }

    /**
     * An inner class, so it can read the adapter's activity and textColor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView nameView;
        private HtmlView contentView;
        private HtmlView replyContentView;
        private TextView timeView;
        private TextView platformView;
        private TextView replyButton;
        /**
         * The reply listener reads this field when it is clicked, so it sends the message bound
         * last.
         */
        private Message message;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_reply_name_textview);
            contentView = (HtmlView) itemView.findViewById(R.id.item_reply_content_htmlView);
            replyContentView = (HtmlView) itemView.findViewById(R.id.item_reply_replycontent_textview);
            timeView = (TextView) itemView.findViewById(R.id.item_reply_time_textview);
            platformView = (TextView) itemView.findViewById(R.id.item_reply_platform_textView);
            replyButton = (TextView) itemView.findViewById(R.id.item_reply_textView);
            // The link handlers are attached once, when the holder is created, not on every bind.
            replyContentView.setOnClickLinkListener(new ImageUrlClickHandler());
            contentView.setOnClickLinkListener(new ImageUrlClickHandler());
        }

        public void bind(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3824, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            this.message = message;
            // The message is stored before this check, so with null content the row's views and
            // the reply button listener keep what an earlier bind gave them.
            if (message.getContent() == null) return;
            nameView.setText(this.message.getContent().getC_username());
            contentView.setHtml(this.message.getContent().getC_content());
            // The parent content is wrapped in fixed text that marks it as the post being replied
            // to.
            replyContentView.setHtml("对\"" + this.message.getContent().getP_content() + "\"回复");
            timeView.setText(this.message.getCreatetime());
            if (TextUtils.equals("locked", this.message.getContent().getStatus())) {
                // The strike-through flag is ORed into the paint's existing flags, so other paint
                // flags are kept.
                contentView.getPaint().setAntiAlias(true);
                contentView.getPaint().setFlags(contentView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // For a locked row, the platform line shows the lock info in place of the
                // platform.
                platformView.setText(this.message.getContent().getInfo());
                platformView.setTextColor(Color.RED);
            } else {
                // Resets the red color a recycled locked row may have left.
                platformView.setTextColor(textColor);
                // Clearing the strike-through flag removes any strike-through a recycled holder
                // carried from a locked item.
                contentView.getPaint().setFlags(contentView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // With an empty platform the text is cleared. Any
                // value other than "mobile" is shown as PC.
                if (!TextUtils.isEmpty(this.message.getPlatform())) {
                    if (this.message.getPlatform().equals("mobile")) {
                        platformView.setText("来自手机客户端");
                    } else {
                        platformView.setText("来自PC端");
                    }
                } else {
                    platformView.setText("");
                }
            }

            // A new listener is attached on every bind.
            replyButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3825, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(activity,ReplyActivity.class);
                    // The bound Message is put in the Intent under "intent_serializable_message".
                    intent.putExtra("intent_serializable_message",ItemViewHolder.this.message);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
