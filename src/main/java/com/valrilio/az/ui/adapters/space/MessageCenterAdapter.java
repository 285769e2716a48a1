package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.entries.space.MessageListEntity;
import com.valrilio.az.entries.space.MessageOriginResultEntity;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends BaseSectionedHFAdapter<MessageOriginResultEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<MessageListEntity> sections = new ArrayList<>();

    private String unreadNumText;
    //与未读数 区别在于 可以减1
    private int realUnreadNum;
    private int maxNum;

    private static final int defaultMaxNum = 99;

    private final MessageActionListener listener;

    public MessageCenterAdapter(MessageActionListener listener) {
        this.listener = listener;
    }

    private MessageItemEntity getMessageItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 5488, new Class[]{int.class, int.class}, MessageItemEntity.class);
        if (result.isSupported) {
            return (MessageItemEntity) result.result;
        }
        return sections.get(section).getList().get(position);
    }

    @Override
    public int countSections() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5480, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 0;
        for (MessageListEntity entity : this.sections) {
            if (!CollectionUtils.isEmpty(entity.getList())) {
                i++;
            }
        }
        return i;
    }

    public String getUnreadText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5489, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.realUnreadNum <= 0) {
            return "";
        }
        if (this.realUnreadNum > this.maxNum) {
            return this.unreadNumText;
        }
        return String.valueOf(this.realUnreadNum);
    }

    @Override
    public String getSectionTitle(int sectionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 5479, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.sections.get(sectionIndex).getName();
    }

    public void reduceUnread(int realUnreadNum) {
        this.realUnreadNum -= realUnreadNum;
    }

    @Override
    public int countItemsInSection(int sectionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 5481, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.sections.get(sectionIndex).getList().size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5483, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        switch (viewType) {
            case -1:
                return new RecentEmptyViewHolder(parent);
            case 1:
                return new SystemAnnouncementViewHolder(parent, this.listener);
            case 2:
                return new SystemNotificationViewHolder(parent, this.listener);
            case 3:
                return new UserReplayViewHolder(parent, this.listener);
            case 4:
                return new UserLikeViewHolder(parent, this.listener);
            case 5:
                return new UserAttentionViewHolder(parent, this.listener);
            case 6:
                return new UserCommentViewHolder(parent, this.listener);
            case 1001:
                return new UserLikeViewBoxViewHolder(parent, this.listener);
            default:
                return new PlaceHolderViewHolder(parent);
        }
    }

    @Override
    public int getItemShowType(int sectionIndex, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sectionIndex), new Integer(position)}, this, changeQuickRedirect, false, 5482, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        MessageItemEntity item = this.sections.get(sectionIndex).getList().get(position);
        return item.getShowType();
    }

    @Override
    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(type)}, this, changeQuickRedirect, false, 5486, new Class[]{ViewGroup.class, Integer.TYPE}, HeaderViewHolder.class);
        if (result.isSupported) {
            return (HeaderViewHolder) result.result;
        }
        return new SelectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_message, parent, false), getHeaderType());
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int sectionIndex, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex), new Integer(position)}, this, changeQuickRedirect, false, 5484, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (holder instanceof MessageBaseViewHolder) {
            // every item except the first of a section gets a top gap
            int paddingTop = position != 0 ? ScreenUtils2.dp2px(getContext(), 18) : 0;
            int paddingRight = holder.itemView.getPaddingRight();
            int paddingBottom = holder.itemView.getPaddingBottom();
            int paddingLeft = holder.itemView.getPaddingLeft();
            holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            ((MessageBaseViewHolder) holder).bindData(getMessageItem(sectionIndex, position), position);
        }
    }

    @Override
    public void bindHeaderViewHolder(HeaderViewHolder holder, int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, new Integer(section)}, this, changeQuickRedirect, false, 5485, new Class[]{HeaderViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.bindHeaderViewHolder(holder, section);
        if (holder instanceof SelectionHeaderViewHolder) {
            String text = getUnreadText();
            if (this.sections.get(section).getType() != 1 || TextUtils.isEmpty(text)) {
                ((SelectionHeaderViewHolder) holder).countView.setVisibility(View.GONE);
            } else {
                ((SelectionHeaderViewHolder) holder).countView.setVisibility(View.VISIBLE);
                ((SelectionHeaderViewHolder) holder).countView.setText(text);
            }
        }
    }

    public static class SelectionHeaderViewHolder extends HeaderViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView countView;

        public SelectionHeaderViewHolder(View view, int section) {
            super(view, section);
            this.countView = (TextView) view.findViewById(R.id.tv_msg_num);
        }
    }

    @Override
    public void notifyDataChanged(MessageOriginResultEntity data, boolean notifyRefresh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Byte(notifyRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5487, new Class[]{MessageOriginResultEntity.class, Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        MessageListEntity earlierEntity = new MessageListEntity("更早之前", 2);
        MessageListEntity selectionEntity = new MessageListEntity("最新消息", 1);
        if (data != null) {
            earlierEntity.setList(data.getMore_list() == null ? new ArrayList() : data.getMore_list());
            selectionEntity.setList(data.getList() == null ? new ArrayList() : data.getList());
        }
        if (notifyRefresh) {
            if (data != null) {
                this.unreadNumText = data.getUnread_num();
                this.realUnreadNum = data.getReal_unread_num();
                if (data.getMax_num() > 0) {
                    this.maxNum = data.getMax_num();
                } else {
                    this.maxNum = defaultMaxNum;
                }
            }
            this.sections.clear();
            this.sections.add(selectionEntity);
            this.sections.add(earlierEntity);
            if (CollectionUtils.isEmpty(selectionEntity.getList()) && !CollectionUtils.isEmpty(earlierEntity.getList())) {
                MessageItemEntity placeHolderEntity = new MessageItemEntity();
                placeHolderEntity.setType(-1);
                selectionEntity.getList().add(placeHolderEntity);
            }
        } else {
            if (!CollectionUtils.isEmpty(selectionEntity.getList())) {
                this.sections.get(0).getList().addAll(selectionEntity.getList());
            }
            if (!CollectionUtils.isEmpty(earlierEntity.getList())) {
                this.sections.get(1).getList().addAll(earlierEntity.getList());
            }
        }
        notifyDataSetChangedHF();
    }

    @Override
    public MessageOriginResultEntity getData() {
        return null;
    }
}
