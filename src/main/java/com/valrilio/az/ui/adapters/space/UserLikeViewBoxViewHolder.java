package com.valrilio.az.ui.adapters.space;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.ui.views.MessageMultiIconsView;
import com.valrilio.ui.views.htmlview.BoldSpan;
import com.valrilio.app.utils.ThemeResolver;

public class UserLikeViewBoxViewHolder extends MessageBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UserLikeViewBoxViewHolder(ViewGroup parent, MessageActionListener listener) {
        super(R.layout.adapter_message_user_like_box_type, parent, listener);
    }

    private SpannableStringBuilder buildContent(MessageItemEntity item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5550, new Class[]{MessageItemEntity.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        String username = item.getUsername();
        String template = item.getSubtitle();
        StringBuilder spanString = new StringBuilder();
        if (!TextUtils.isEmpty(username)) {
            spanString.append(username).append(" ");
        }
        int startIndex2 = spanString.length();
        if (!TextUtils.isEmpty(template)) {
            spanString.append(template);
        }

        SpannableStringBuilder content = new SpannableStringBuilder(spanString);
        if (!TextUtils.isEmpty(username)) {
            ForegroundColorSpan userNameColor = new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            BoldSpan boldSpan = new BoldSpan(Typeface.BOLD);
            content.setSpan(userNameColor, 0, startIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(boldSpan, 0, startIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(template)) {
            int len = template.length();
            ForegroundColorSpan subTitleColor = new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
            content.setSpan(subTitleColor, startIndex2, startIndex2 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return content;
    }

    @Override
    public void bindData(MessageItemEntity item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5549, new Class[]{MessageItemEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindClick(itemView, item);
        MessageMultiIconsView iconsView = (MessageMultiIconsView) getView(R.id.layout_icons);
        TextView nameView = (TextView) getView(R.id.tv_content);
        TextView unReadCountView = (TextView) getView(R.id.tv_msg_num);
        TextView historyView = (TextView) getView(R.id.tv_time);
        ImageView symbolView = (ImageView) getView(R.id.iv_tip_icon);
        TextView pointView = (TextView) getView(R.id.view_unread);
        iconsView.setUserIcons(item.getPic());
        historyView.setText(item.getCreatetime());
        if (!TextUtils.isEmpty(item.getUnread_num())) {
            unReadCountView.setVisibility(View.VISIBLE);
            pointView.setVisibility(View.GONE);
            unReadCountView.setText(item.getUnread_num());
        } else {
            unReadCountView.setVisibility(View.GONE);
            pointView.setVisibility(item.isIs_read() ? View.GONE : View.VISIBLE);
        }
        nameView.setText(buildContent(item));
        if (item.isUserLikeType()) {
            symbolView.setVisibility(View.VISIBLE);
            symbolView.setImageResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.drawable_message_ic_like_label));
        } else if (item.isUserReplyType()) {
            symbolView.setVisibility(View.VISIBLE);
            symbolView.setImageResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.drawable_message_ic_news_label));
        } else {
            symbolView.setVisibility(View.GONE);
        }
    }
}
