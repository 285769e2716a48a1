/*
 * A banner that shows a scrolling marquee of expert notices for the current discussion room, and
 * hides itself when no notice matches. setup keeps the raw notice list and picks a filter based on
 * whether the room has an expert; updateNotices later re-filters that same stored list using a
 * flag from the caller. Each filter falls back to the notices in the global chat-room config when
 * its result is empty. Click listeners are only read when the marquee adapter is built, so they
 * must be set before setup or updateNotices to reach the items. Visibility changes are reported to
 * an optional listener.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.ui.contollers.detail.view.marquee.ExpertNoticeMarqueeAdapter;
import com.valrilio.az.ui.contollers.detail.view.marquee.PlacardMarqueeLayout;
import com.valrilio.az.ui.contollers.detail.view.marquee.PlacardMarqueeView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * 高手预言-大板块
 */
public class PlacardView extends FrameLayout {

    private PlacardMarqueeView<ExpertNoticeInfo> marqueeView;
    private View closeView;

    private List<ExpertNoticeInfo> data;

    private View.OnClickListener clickListener;
    private HtmlView.OnLinkClickListener htmlClickListener;
    private PlacardClickListener placardClickListener;

    private VisibleChangeListener visibleChangeListener;

    public interface PlacardClickListener {
        /**
         * 大板块的关闭按钮被点击
         */
        void onPlacardClick();
    }

    public interface VisibleChangeListener {
        /**
         * 大板块显示和隐藏状态变化
         */
        void onVisibleChanged(boolean isVisible);
    }

    public PlacardView(@NonNull Context context) {
        this(context, null);
    }

    public PlacardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlacardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both layouts must contain marquee_placard_content and iv_close, because findViews and
        // setListeners use those ids whichever layout the flag picks.
        if(FeatureFlags.isChatOptionEnabled())
            inflate(context, R.layout.layout_placard_view_new, this);
        else
            inflate(context, R.layout.layout_placard_view_old, this);

        // Starts hidden until matching notices arrive; no listener can be set yet, so this change
        // is not reported.
        setVisibility(View.GONE);

        findViews();
        setListeners();
    }

    private void findViews() {
        marqueeView = findViewById(R.id.marquee_placard_content);
        closeView = findViewById(R.id.iv_close);
    }

    private void setListeners() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only forwards the click; the view does not hide itself, so the
                // receiver decides whether to call clear.
                if (null != placardClickListener) {
                    placardClickListener.onPlacardClick();
                }
            }
        });
    }

    public List<ExpertNoticeInfo> getData() {
        return data;
    }

    /**
     * These listeners are copied into a new adapter on each setData call, so replacing them has no
     * effect on a marquee that is already shown.
     */
    public void setOnClickListener(View.OnClickListener clickListener, HtmlView.OnLinkClickListener htmlClickListener) {
        this.clickListener = clickListener;
        this.htmlClickListener = htmlClickListener;
    }

    public void setOnPlacardClickListener(PlacardClickListener placardClickListener) {
        this.placardClickListener = placardClickListener;
    }

    public void setOnVisibleChanged(VisibleChangeListener visibleListener) {
        this.visibleChangeListener = visibleListener;
    }

    /**
     * Reports on every call, even when the visibility has not changed; INVISIBLE and GONE both
     * report false.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (null == visibleChangeListener) {
            return;
        }
        visibleChangeListener.onVisibleChanged(visibility == View.VISIBLE);
    }

    /**
     * Null data returns null, so setData clears the view without trying the config fallback, while
     * an empty list still reaches the fallback. A room with no expert value is filtered by room
     * only; otherwise expert notices are dropped as well.
     */
    private List<ExpertNoticeInfo> selectNotices(List<ExpertNoticeInfo> data, DiscussRoom discussRoom) {
        if (null == data) {
            return null;
        }

        if (discussRoom == null || discussRoom.expert == null || discussRoom.expert.isEmpty()) {
            return filterRoomNotices(data, discussRoom);
        }
        return filterExpertNotices(data, discussRoom);
    }

    public void setup(List<ExpertNoticeInfo> data, DiscussRoom discussRoom) {
        // The unfiltered list is kept so updateNotices can filter it again for another mode.
        this.data = data;
        setData(selectNotices(data, discussRoom));
    }

    // 高手预言标题活动
    private void setData(List<ExpertNoticeInfo> data) {
        // An empty result also removes the old marquee items, not just the visibility.
        if (data == null || data.isEmpty()) {
            clear();
            return;
        }
        setVisibility(View.VISIBLE);

        // A new adapter is built on every call and the marquee is restarted with it.
        ExpertNoticeMarqueeAdapter adapter = new ExpertNoticeMarqueeAdapter(getContext());
        adapter.setListeners(clickListener, htmlClickListener);
        adapter.setData(data);

        marqueeView.setMarqueeFactory(adapter);
        ((PlacardMarqueeLayout) marqueeView.getCurrentView()).scheduleMarquee();
    }

    private List<ExpertNoticeInfo> filterExpertNotices(List<ExpertNoticeInfo> notices, DiscussRoom discussRoom) {
        List<ExpertNoticeInfo> result = filterNonExpertNotices(notices, discussRoom);
        if (CollectionUtils.isEmpty(result)) {
            // Falls back to the global config notices when none in the given list match this room.
            result = filterNonExpertNotices(ConfigManager.getConfig().chatroom.notice, discussRoom);
        }
        return result;
    }

    private List<ExpertNoticeInfo> filterNonExpertNotices(List<ExpertNoticeInfo> notices, DiscussRoom discussRoom) {
        if (CollectionUtils.isEmpty(notices) || discussRoom == null) {
            return null;
        }

        List<ExpertNoticeInfo> result = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo item = notices.get(i);
            // Items whose is_ep is 1 are skipped, leaving only non-expert notices.
            if (item.getIs_ep() == 1) {
                continue;
            }
            // The room is compared as text, so a room value of 12 matches a room id of "12".
            if (TextUtils.equals(discussRoom.id, String.valueOf(item.getRoom()))) {
                result.add(item);
            }
        }
        return result;
    }

    private List<ExpertNoticeInfo> filterRoomNotices(List<ExpertNoticeInfo> notices, DiscussRoom discussRoom) {
        List<ExpertNoticeInfo> result = filterNoticesByRoom(notices, discussRoom);
        if (CollectionUtils.isEmpty(result)) {
            result = filterNoticesByRoom(ConfigManager.getConfig().chatroom.notice, discussRoom);
        }
        return result;
    }

    private List<ExpertNoticeInfo> filterNoticesByRoom(List<ExpertNoticeInfo> notices, DiscussRoom discussRoom) {
        // Only null is rejected here, so an empty list returns an empty result, which makes
        // filterRoomNotices try the config notices.
        if (null == notices || null == discussRoom) {
            return null;
        }
        List<ExpertNoticeInfo> result = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            ExpertNoticeInfo item = notices.get(i);
            if (TextUtils.equals(discussRoom.id, String.valueOf(item.getRoom()))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Mode comes from the caller's flag rather than from the room's expert field, and the list
     * filtered is the one stored by setup.
     */
    public void updateNotices(boolean isExpert, DiscussRoom discussRoom) {
        if (isExpert) {
            setData(filterExpertNotices(data, discussRoom));
        } else {
            setData(filterRoomNotices(data, discussRoom));
        }
    }

    /**
     * Hiding through setVisibility also notifies the visibility listener.
     */
    public void clear() {
        marqueeView.removeAllViews();
        setVisibility(View.GONE);
    }
}
