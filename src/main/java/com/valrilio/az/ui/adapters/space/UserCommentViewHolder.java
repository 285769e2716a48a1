package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.ui.contollers.space.cell.MessageSubContentCell;
import com.valrilio.ui.views.htmlview.HtmlView;

public class UserCommentViewHolder extends MessageBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UserCommentViewHolder(ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_user_comment_item, parent, listener);
    }

    @Override
    public void bindData(MessageItemEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5547, new Class[]{MessageItemEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(item, position);
        HtmlView contentView = (HtmlView) getView(R.id.tv_content);
        contentView.setHtml(item.getTitle());
        contentView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        MessageSubContentCell subLayout = (MessageSubContentCell) getView(R.id.layout_sub_content);
        subLayout.setData(item.getDetail());
        subLayout.hideTopViews();

        bindClick(contentView, item);
        bindClick(subLayout, item);
        getView(R.id.layout_reply).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5548, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (UserCommentViewHolder.this.listener != null) {
                    UserCommentViewHolder.this.listener.onReplyClick(v, item);
                }
            }
        });
    }
}
