/*
 * Stacks pinned live messages vertically, with layout animation on add and remove. Messages go in
 * at the top, and every add or remove re-runs refreshBackgrounds. That method sends each pinned
 * child a background through its listener: transparent for the last child, the themed background
 * for the others. Each added pinned view's message is appended to a list of displayed messages,
 * and removing the view does not take it out again. Two static factories wrap a list adapter's
 * holder for a message into a StickTextLiveView and register a listener that applies those
 * background changes to the holder's views.
 */
package com.valrilio.az.ui.views.textlive;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.textlive.StickLiveMessage;
import com.valrilio.az.ui.adapters.LiveMessageAdapter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 置顶布局
 */
public class StickTextLiveContainer extends LinearLayout {

    public StickTextLiveContainer(Context context) {
        super(context);
        initContainer(context);
    }

    /**
     * Only grows in this class; entries stay after their views are removed, and getHaveBeenDisplay
     * hands out this same list.
     */
    private List<StickLiveMessage> displayedMessages = new ArrayList<>();

    public StickTextLiveContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    private void initContainer(Context context) {
        setBackgroundResource(R.color.color_00000000);
        setOrientation(VERTICAL);
        // LayoutTransition animates children being added and removed; on API 16 and up CHANGING is
        // also enabled so siblings animate when the container resizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            LayoutTransition transition = new LayoutTransition();
            this.setLayoutTransition(transition);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                transition.enableTransitionType(LayoutTransition.CHANGING);
            }
        }
    }

    /**
     * 移除一个置顶消息
     */
    public void removeStickView(StickTextLiveView view) {
        if (view == null) {
            return;
        }
        // Goes through the overridden removeView below, so backgrounds are recomputed.
        removeView(view);
    }

    /**
     * 添加到第一个position
     */
    public void addStickView(StickTextLiveView view) {
        // Index 0 puts the newest pin on top; the two-argument addView reaches the overridden
        // three-argument addView, so the message is recorded and backgrounds refreshed.
        super.addView(view, 0);
    }


    public void refreshBackgrounds() {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = this.getChildAt(i);
            if (!(v instanceof StickTextLiveView)) {
                continue;
            }
            StickTextLiveView stickTextLiveView = (StickTextLiveView) v;
            int backgroundResId;
            // Index i counts all children, so with three pinned views indexes 0 and 1 get the
            // theme background and 2 gets the transparent one; if the last child is not a
            // StickTextLiveView, no pinned view gets the transparent one.
            if (i == (childCount - 1)) {
                backgroundResId = R.drawable.ic_stick_msg_trans_bg;
            } else {
                backgroundResId = ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_stick_msg_bg);
            }
            StickTextLiveView.OnUpdateBackgroundListener backgroundListener = stickTextLiveView.getUpdateBackgroundListener();
            if (backgroundListener != null) {
                backgroundListener.onBackgroundChanged(backgroundResId);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof StickTextLiveView) {
            StickLiveMessage stickLiveMessage = ((StickTextLiveView) child).getStickLiveMessage();
            // A view whose message was already cleared by dismiss is added without being recorded.
            if (stickLiveMessage != null) {
                displayedMessages.add(stickLiveMessage);
            }
        }
        super.addView(child, index, params);
        // Runs after the child is added so the child count includes it.
        refreshBackgrounds();
    }


    public List<StickTextLiveView> getAllStickTextLiveView() {
        int length = getChildCount();
        List<StickTextLiveView> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View childAt = this.getChildAt(i);
            if (childAt != null && childAt instanceof StickTextLiveView) {
                list.add(((StickTextLiveView) childAt));
            }
        }
        return list;
    }

    public List<StickLiveMessage> getHaveBeenDisplay() {
        return displayedMessages;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        refreshBackgrounds();
    }


    /**
     * Builds a pin from the compact stick layout, bound by bindStick, with its cancel icon as the
     * close button and no margin view. The listener hides the divider line only for the
     * transparent background of the bottom item. No background is applied here, so the line's
     * visibility is first set when a container refreshes.
     */
    public static StickTextLiveView createSimpleStickView(RecyclerView list, LiveMessageAdapter adapter, StickLiveMessage data) {
        StickTextLiveView messageView = StickTextLiveView.create(list.getContext(), data);
        View itemView = LayoutInflater.from(list.getContext()).inflate(R.layout.layout_text_live_stick, messageView, false);
        LiveMessageAdapter.StickViewHolder holder = new LiveMessageAdapter.StickViewHolder(itemView);
        adapter.bindStick(holder, data);
        messageView.setupTextLiveItemView(holder.itemView, holder.cancelIcon, null);


        StickTextLiveView.OnUpdateBackgroundListener backgroundListener = new StickTextLiveView.OnUpdateBackgroundListener() {
            @Override
            public void onBackgroundChanged(int resId) {
                if (resId == R.drawable.ic_stick_msg_trans_bg) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            }
        };

        messageView.setUpdateBackgroundListener(backgroundListener);
        return messageView;
    }

    /**
     * 创建一个置顶的View
     *
     * @param list    列表
     * @param adapter 适配器
     * @return 置顶的view
     */
    public static StickTextLiveView createStickTextLiveView(RecyclerView list, LiveMessageAdapter adapter, StickLiveMessage data) {
        // Handles three holder types. For each it wires the close button, hides the indicator,
        // applies the themed background at once, and registers a listener for later changes. For
        // any other holder type the returned view has no content attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, data);
        adapter.bindMessage(holder, data);
        StickTextLiveView messageView = StickTextLiveView.create(list.getContext(), data);
        int backgroundResId = ThemeResolver.getThemeResourceId(list.getContext(), R.attr.ic_stick_msg_bg);
        if (holder instanceof LiveMessageAdapter.TextViewHolder) {
            LiveMessageAdapter.TextViewHolder viewHolder = ((LiveMessageAdapter.TextViewHolder) holder);
            messageView.setupTextLiveItemView(holder.itemView, viewHolder.stickCancel, viewHolder.messageContainer);
            viewHolder.indicatorView.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = viewHolder.stickCancel.getLayoutParams();
            StickTextLiveView.OnUpdateBackgroundListener backgroundListener = new StickTextLiveView.OnUpdateBackgroundListener() {
                @Override
                public void onBackgroundChanged(int resId) {
                    viewHolder.messageContainer.setBackgroundResource(resId);
                }
            };
            backgroundListener.onBackgroundChanged(backgroundResId);
            messageView.setUpdateBackgroundListener(backgroundListener);
            if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
                // Text over 10 characters puts the cancel button below the message text, so 11
                // characters moves it down; otherwise a BELOW anchor of 0 clears that rule.
                boolean isLong = !TextUtils.isEmpty(data.live_text) && data.live_text.length() > 10;
                if (isLong) {
                    ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, R.id.item_textlive_message_textView);
                } else {
                    ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, 0);
                }
            }
        }
        if (holder instanceof LiveMessageAdapter.GuessShowViewHolder) {
            LiveMessageAdapter.GuessShowViewHolder viewHolder = ((LiveMessageAdapter.GuessShowViewHolder) holder);
            messageView.setupTextLiveItemView(holder.itemView, viewHolder.cancelIcon, viewHolder.messageContainer);
            StickTextLiveView.OnUpdateBackgroundListener backgroundListener = new StickTextLiveView.OnUpdateBackgroundListener() {
                @Override
                public void onBackgroundChanged(int resId) {
                    viewHolder.messageContainer.setBackgroundResource(resId);
                }
            };
            backgroundListener.onBackgroundChanged(backgroundResId);
            messageView.setUpdateBackgroundListener(backgroundListener);
            viewHolder.indicatorView.setVisibility(View.GONE);
        }
        if (holder instanceof LiveMessageAdapter.ImageViewHolder) {
            LiveMessageAdapter.ImageViewHolder viewHolder = ((LiveMessageAdapter.ImageViewHolder) holder);
            messageView.setupTextLiveItemView(holder.itemView, viewHolder.stickCancel, viewHolder.imageContainer);
            StickTextLiveView.OnUpdateBackgroundListener backgroundListener = new StickTextLiveView.OnUpdateBackgroundListener() {
                @Override
                public void onBackgroundChanged(int resId) {
                    viewHolder.imageContainer.setBackgroundResource(resId);
                }
            };
            messageView.setUpdateBackgroundListener(backgroundListener);
            backgroundListener.onBackgroundChanged(backgroundResId);
            viewHolder.indicatorView.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
            /*
             * 解决如果是图片类型,就铺满整个父布局.
             */
            if (lp != null) {
                // Only the width changes; the image's height is left as it is.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        return messageView;
    }
}
