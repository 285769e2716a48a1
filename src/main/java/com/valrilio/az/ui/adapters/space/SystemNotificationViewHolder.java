package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;

public class SystemNotificationViewHolder extends MessageBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemNotificationViewHolder(ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_system_notification_item, parent, listener);
    }

    @Override
    public void bindData(MessageItemEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5496, new Class[]{MessageItemEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(item, position);
        getHeaderCell().hideSubtitle();
        HtmlView wechatTitleView = (HtmlView) getView(R.id.tv_wechat_title);
        HtmlView contentView = (HtmlView) getView(R.id.tv_sub_content);
        ViewGroup contentLayout = (ViewGroup) getView(R.id.layout_sub_content);
        ViewGroup wechatLayout = (ViewGroup) getView(R.id.layout_wechat);
        MessageItemEntity.DetailInfo detailInfo = item.getDetail();
        wechatLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        wechatTitleView.setVisibility(View.GONE);
        bindClick(contentView, item);
        contentView.setOnClickLinkListener((v, url) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item, v, url}, this, changeQuickRedirect, false, 5497, new Class[]{MessageItemEntity.class, HtmlView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (SystemNotificationViewHolder.this.listener != null) {
                SystemNotificationViewHolder.this.listener.onLinkClick(item);
            }
            return false;
        });
        if (detailInfo != null) {
            contentLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailInfo.getContent())) {
                contentView.setHtml(detailInfo.getContent());
                contentView.setVisibility(View.VISIBLE);
            }

            MessageItemEntity.WechatInfo wechat = detailInfo.getWechat();
            if (wechat != null) {
                wechatLayout.setVisibility(View.VISIBLE);
                TextView nameView = (TextView) getView(R.id.tv_wechat_name);
                TextView copyView2 = (TextView) getView(R.id.tv_wechat_content);
                ImageView symbolView = (ImageView) getView(R.id.iv_wechat_icon);

                wechatTitleView.setVisibility(TextUtils.isEmpty(wechat.getTitle())?View.GONE:View.VISIBLE);
                wechatTitleView.setHtml(wechat.getTitle());
                nameView.setText(wechat.getName());
                copyView2.setText(wechat.getContent());
                bindClick(copyView2, item);
                ImageLoader.loadImage(symbolView.getContext(), symbolView, wechat.getAvatar(), ImageLoader.smallUserIconSetting);
                TextView copyView = (TextView) getView(R.id.tv_copy_wechat);
                copyView.setText(wechat.getBtn_txt());
                copyView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5498, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (SystemNotificationViewHolder.this.listener != null) {
                            if(item.isFkType()){
                                SystemNotificationViewHolder.this.listener.onFkClick(item);
                            }else {
                                SystemNotificationViewHolder.this.listener.onCopyClick(wechat.getContent());
                            }
                        }
                    }
                });
            }
        }
    }
}
