package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.ui.views.htmlview.HtmlView;

public class SystemAnnouncementViewHolder extends MessageBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemAnnouncementViewHolder(ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_system_announcement_item, parent, listener);
    }

    @Override
    public void bindData(MessageItemEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5495, new Class[]{MessageItemEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(item, position);
        getHeaderCell().hideSubtitle();

        HtmlView contentView = (HtmlView) getView(R.id.tv_content);
        if (item == null || item.getDetail() == null || TextUtils.isEmpty(item.getDetail().getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setHtml(item.getDetail().getContent());
            contentView.setVisibility(View.VISIBLE);
        }
        bindClick(contentView, item);
    }
}
