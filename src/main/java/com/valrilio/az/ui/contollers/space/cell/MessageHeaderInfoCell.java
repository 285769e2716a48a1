/*
 * Custom ConstraintLayout header row that inflates its own binding and fills it from a
 * MessageItemEntity in setData. Each call recomputes the name, time, pin marker, unread badge,
 * type icon and avatar group from the entity, which suits views that are recycled across items.
 * Taps on the avatar group go to an optional OnHeaderClickListener, along with the bound entity.
 */
package com.valrilio.az.ui.contollers.space.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemMessageHeaderInfoBinding;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.app.utils.ThemeResolver;

public class MessageHeaderInfoCell extends ConstraintLayout {

    private ItemMessageHeaderInfoBinding binding;

    public MessageHeaderInfoCell(@NonNull Context context) {
        super(context);
        initView();
    }

    public MessageHeaderInfoCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageHeaderInfoCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ItemMessageHeaderInfoBinding.inflate(LayoutInflater.from(getContext()), this);
        // Fake bold draws the name thicker through the paint instead of using a bold typeface.
        binding.username.getPaint().setFakeBoldText(true);
    }


    public void setData(MessageItemEntity entity) {
        binding.username.setText(entity.getUsername());
        binding.time.setText(entity.getCreatetime());
        binding.subInfo.setText(entity.getSubtitle());

        binding.top.setVisibility(entity.isIs_top() ? View.VISIBLE : View.GONE);
        // Reset before the type checks, so a recycled view does not keep the icon from a previous
        // item that was a like or reply type.
        binding.tipIcon.setVisibility(View.GONE);
        // A non-empty unread count shows the number and hides the dot; otherwise the dot shows
        // only for unread items. Example: unread_num "3" shows 3 and no dot, while an empty count
        // with is_read false shows only the dot.
        if (!TextUtils.isEmpty(entity.getUnread_num())) {
            binding.msgNum.setVisibility(View.VISIBLE);
            binding.msgNum.setText(entity.getUnread_num());
            binding.unread.setVisibility(View.GONE);
        } else {
            binding.msgNum.setVisibility(View.GONE);
            binding.unread.setVisibility(entity.isIs_read() ?
                    View.GONE : View.VISIBLE);
        }

        if (entity.isUserLikeType()) {
            binding.tipIcon.setVisibility(View.VISIBLE);
            binding.tipIcon.setImageResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.drawable_message_ic_like_label));
        } else if (entity.isUserReplyType()) {
            binding.tipIcon.setVisibility(View.VISIBLE);
            binding.tipIcon.setImageResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.drawable_message_ic_news_label));
        }

        binding.icons.setUserIcons(entity.getPic());
        // Each bind creates a new listener that captures the current entity. The listener field is
        // read at click time, so setting it after setData still works.
        binding.icons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick(entity);
                }
            }
        });

    }


    private OnHeaderClickListener headerClickListener;


    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * Overrides the dot that setData chose; the next setData call recomputes it.
     */
    public void setUnRedDotVisible(boolean visible) {
        binding.unread.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideSubtitle() {
        binding.subInfo.setVisibility(View.GONE);
    }


    public interface OnHeaderClickListener {
        void onHeaderClick(MessageItemEntity entity);
    }

}
