/*
 * Shows one tip bubble above a tab of a ScrollIndicatorView paired with a ViewPager, and hides it
 * once the pager selects that tab. showBubble first drops stored ids that no longer appear in the
 * server data. It then takes the first unseen or expired bubble in sport order and saves its id
 * with the server time, so no other data bubble appears until the interval passes. While an update
 * bubble is set, showBubble does nothing, and selecting that bubble's tab stores a flag under its
 * id. bind must run before any show method or page callback.
 */
package com.valrilio.az.ui.views.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataBubbleTipView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns at once, with the proxied result where it has a return value, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback gap between data bubbles, in seconds (43,200), used when the config gives no
     * interval or an interval of 0.
     */
    private static final int DEFAULT_BUBBLE_INTERVAL = 12 * 60 * 60;// 12 * 60 * 60 秒
    public static String TAG = DataBubbleTipView.class.getSimpleName();

    private ScrollIndicatorView indicatorView;
    private TextView tipText;
    private ViewPager viewPager;
    /**
     * Tab index the bubble is anchored to; isCurrentPage compares it with the pager's current
     * item, and both show paths overwrite it.
     */
    private int currentPosition;

    /**
     * Keys are read from the bubble map in this order, and index i maps to tab i + 1, so
     * basketball goes to tab 1 and football to tab 2; the first sport with an available bubble
     * wins.
     */
    private final String[] SPORT_TYPES = new String[]{"basketball", "football"};
    /**
     * When non-null, it blocks showBubble and is the target of showUpdateBubble and of the flag
     * written in onPageSelected.
     */
    private BubbleInfo updateBubble;

    public DataBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DataBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DataBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this, so tipText is set before any show method runs.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31094, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        inflate(this.getContext(), R.layout.dialog_data_bubble, this);
        tipText = findViewById(R.id.tv_bubble_tip);
    }

    private boolean isCurrentPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31103, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads viewPager, so bind must have run first.
        return viewPager.getCurrentItem() == currentPosition;
    }

    /**
     * Stores the pager and indicator used by every later lookup and registers this view for page
     * changes; each call adds the listener again.
     */
    public void bind(ViewPager viewPager, ScrollIndicatorView indicatorView) {
        if (PatchProxy.proxy(new Object[]{viewPager, indicatorView}, this, changeQuickRedirect, false, 31095, new Class[]{ViewPager.class, ScrollIndicatorView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = viewPager;
        this.indicatorView = indicatorView;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31102, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the bubble once the pager lands on its anchor tab; selecting other pages leaves it
        // as is.
        if (isCurrentPage()) {
            setVisibility(GONE);
            // Marks the update bubble as seen only when the selected page is its own tab and it
            // has a non-empty id; the flag goes to settings storage, not record storage.
            if (updateBubble != null && updateBubble.position == position && !TextUtils.isEmpty(updateBubble.getId())) {
                LocalStorageProvider.settingsStorage().putAndCommit(updateBubble.getId(), true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setUpdateBubble(BubbleInfo updateBubble) {
        this.updateBubble = updateBubble;
    }

    public static class BubbleInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private int position;
        private String id;

        public BubbleInfo(String text, int position, String id) {
            this.text = text;
            this.position = position;
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * 显示角标
     */
    public void showBubble(DataResultEntity config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31096, new Class[]{DataResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An update bubble, once set, suppresses data bubbles entirely.
        if (updateBubble != null) {
            return;
        }
        final Map<String, List<DataResultEntity.Bubble>> bubble = config.getBubble();
        if (bubble == null || bubble.isEmpty()) {
            return;
        }
        // Skips while the interval since the last data bubble has not passed, or while a bubble is
        // already visible, so at most one shows at a time.
        if (!shouldShowBubble(config.getConfig()) || getVisibility() == VISIBLE) {
            return;
        }
        // Pruned list of ids already shown; it is extended and written back below.
        List<String> shownBubbleIds = loadShownBubbleIds(bubble);
        for (int i = 0; i < SPORT_TYPES.length; i++) {
            // A sport key missing from the map gives a null list, which findAvailableBubble treats
            // as empty.
            DataResultEntity.Bubble availableBubble = findAvailableBubble(shownBubbleIds, bubble.get(SPORT_TYPES[i]));
            if (availableBubble != null) {
                currentPosition = i + 1;
                // If the user is already on the target tab or the bubble has no name, nothing is
                // drawn. The id and time below are still saved, so the bubble counts as shown and
                // the interval restarts.
                if (!isCurrentPage() && !TextUtils.isEmpty(availableBubble.getName())) {
                    View itemView = indicatorView.getItemView(currentPosition);
                    showBubbleAt(itemView, availableBubble);
                }
                shownBubbleIds.add(availableBubble.getId());
                saveShownBubbleIds(shownBubbleIds);
                // Returns after the first sport with a match, so one call handles at most one
                // bubble.
                return;
            }
        }
    }

    /**
     * 从本地记录中判断是否应该显示角标
     */
    private boolean shouldShowBubble(DataResultEntity.Config config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31097, new Class[]{DataResultEntity.Config.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: with a config interval of 0, second stays 43,200. If the last display was at
        // server time T ms, this returns false until server time exceeds T + 43,200,000.
        long second = DEFAULT_BUBBLE_INTERVAL;
        if (config != null && config.getBubble_interval() != 0) {
            second = config.getBubble_interval();
        }
        //上次展示时间
        long lastDisplayBubbleTime = LocalStorageProvider.recordStorage().get("data_display_bubble_time", Long.valueOf(0));
        // The stored time and server time are in milliseconds and the interval in seconds, hence
        // the factor of 1000; an exact tie still counts as too soon.
        if (lastDisplayBubbleTime + second * 1000 >= ConfigManager.getServerTime()) {
            return false;
        }
        return true;
    }

    /**
     * 获取上次持久化角标的id 列表,同时检查于当前data数据中的id， 去除 data 中不存在的id,
     *
     * @param bubble 当前data中的 角标列表
     */
    private List<String> loadShownBubbleIds(Map<String, List<DataResultEntity.Bubble>> bubble) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bubble}, this, changeQuickRedirect, false, 31099, new Class[]{Map.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // Ids are kept as a JSON array string, with an empty array when nothing is stored.
        String lastDisplayBubbles = LocalStorageProvider.recordStorage().get("data_display_bubble", "[]");
        List<String> shownBubbleIds = (List<String>) GsonUtils.fromJson(lastDisplayBubbles, new TypeToken<List<String>>() {
        }.getType());
        // Walks backwards so that remove(j) shifts only entries already checked.
        for (int j = shownBubbleIds.size() - 1; j >= 0; j--) {
            boolean isExist = false;
            // An id survives if it matches a bubble in any sport's list, and null lists are
            // skipped. Example: stored [a, b] against data holding only b becomes [b].
            final Collection<List<DataResultEntity.Bubble>> values = bubble.values();
            Iterator<List<DataResultEntity.Bubble>> iterator = values.iterator();
            while (iterator.hasNext()) {
                List<DataResultEntity.Bubble> bubbles = iterator.next();
                if (bubbles == null)
                    continue;
                for (DataResultEntity.Bubble value : bubbles) {
                    if (TextUtils.equals(value.getId(), shownBubbleIds.get(j))) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                shownBubbleIds.remove(j);
            }
        }
        return shownBubbleIds;
    }

    /**
     * 找到可用的，未展示过的
     */
    private DataResultEntity.Bubble findAvailableBubble(List<String> shownBubbleIds, List<DataResultEntity.Bubble> bubbles) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shownBubbleIds, bubbles}, this, changeQuickRedirect, false, 31100, new Class[]{List.class, List.class}, DataResultEntity.Bubble.class);
        if (result.isSupported) {
            return (DataResultEntity.Bubble) result.result;
        }
        // A null or empty list yields no bubble.
        if (CollectionUtils.isEmpty(bubbles))
            return null;
        // Returns the first non-null bubble, in list order, that no unexpired shown record blocks.
        for (int i = 0; i < bubbles.size(); i++) {
            DataResultEntity.Bubble bubble = bubbles.get(i);
            if (bubble == null)
                continue;
            boolean isShown = false;
            for (int j = 0; j < shownBubbleIds.size(); j++) {
                //过期时间  = 服务器给的时间戳是秒
                boolean isExpired = ParseUtils.parseLongOrDefault(bubble.getExpire(), 0L) * 1000 < ConfigManager.getServerTime();
                // A shown id blocks the bubble only while its expiry is still ahead of server
                // time.
                if (TextUtils.equals(bubble.getId(), shownBubbleIds.get(j)) && !isExpired) {
                    isShown = true;
                    break;
                }
            }
            if (!isShown) {
                return bubble;
            }
        }
        return null;
    }

    /**
     * 持久化记录
     */
    private void saveShownBubbleIds(List<String> shownBubbleIds) {
        if (PatchProxy.proxy(new Object[]{shownBubbleIds}, this, changeQuickRedirect, false, 31101, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id list and the current server time are written in one commit, so the interval in
        // shouldShowBubble counts from this save.
        LocalStorageProvider
                .recordStorage()
                .put("data_display_bubble", GsonUtils.toJson(shownBubbleIds))
                .put("data_display_bubble_time", ConfigManager.getServerTime())
                .commit();
    }

    /**
     * 显示 updateBubble 角标
     */
    public void showUpdateBubble() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31104, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Requires setUpdateBubble to have supplied a bubble; nothing is shown while the indicator
        // is already on its tab.
        if (indicatorView.getCurrentItem() == updateBubble.getPosition()) {
            return;
        }
        View itemView = indicatorView.getItemView(updateBubble.getPosition());
        // Set even when the item view is missing, so later page selections still hide against this
        // tab.
        currentPosition = updateBubble.getPosition();
        if (itemView == null) {
            return;
        }
        tipText.setText(updateBubble.getText());
        final int[] locations = new int[2];
        itemView.getLocationOnScreen(locations);
        //设置布局位置
        final MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        // Puts the bubble's left edge at the tab's center: a tab at screen x 300 with measured
        // width 120 gives a left margin of 360.
        layoutParams.leftMargin = (locations[0] + itemView.getMeasuredWidth() / 2);
        setVisibility(VISIBLE);
    }

    /**
     * 在 itemView 位置显示角标
     *
     * @param bubble   角标文字
     */
    private void showBubbleAt(View itemView, DataResultEntity.Bubble bubble) {
        if (PatchProxy.proxy(new Object[]{itemView, bubble}, this, changeQuickRedirect, false, 31098, new Class[]{View.class, DataResultEntity.Bubble.class}, Void.TYPE).isSupported) {
            return;
        }
        // The indicator may give no view for the tab; the bubble then stays hidden, though
        // showBubble still records it as shown.
        if (itemView == null) {
            return;
        }
        // Same placement as showUpdateBubble, but the text is the data bubble's name.
        tipText.setText(bubble.getName());
        final int[] locations = new int[2];
        itemView.getLocationOnScreen(locations);
        //设置布局位置
        final MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = (locations[0] + itemView.getMeasuredWidth() / 2);
        setVisibility(VISIBLE);
    }
}
