/*
 * Provides the header cell above a match's timeline. When given a match item, it shows itself,
 * marks the timeline bean as ended or not from the match status, and posts the bean on EventBus.
 * Its two tabs post a LabelItem with index 0 or 1, after selectTab has updated their selected
 * state. Each event is tagged with the hosting Context's hash code as a string.
 * GuessTimeLineAdapter.getItemCount reads the isMatchEnd flag set here to add its closing row.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTimeLineBean;
import com.valrilio.az.entries.live.LiveItem;

import org.greenrobot.eventbus.EventBus;

public class GuessTimeLineHeaderCell extends GuessBaseCountCell<Boolean> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cornerTab;
    private TextView goalTab;

    public GuessTimeLineHeaderCell(Context context) {
        super(context);
    }

    public GuessTimeLineHeaderCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessTimeLineHeaderCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public GuessTimeLineHeaderCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reports true when match_status is "5", "6" or "8". Any other value, a null status or a null
     * item gives false.
     */
    private boolean isMatchEnded(LiveItem item) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15394, new Class[]{LiveItem.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (item == null) {
            return false;
        }
        String matchStatus = item.match_status;
        if ("5".equals(matchStatus) || "6".equals(matchStatus)) {
            return true;
        }
        if ("8".equals(matchStatus)) {
            return true;
        }
        return false;
    }

    /**
     * After the base class handles the item, the cell is always made visible. A TimeLineItem is
     * posted only when the item carries a verified guessLiveTimeLine bean.
     */
    public void onItem(LiveItem item) {
        GuessLiveTimeLineBean data;
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15393, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            super.onItem(item);
            setVisibility(View.VISIBLE);
            Context context = getContext();
            if (context != null && item != null && item.countModel != null && (data = item.countModel.guessLiveTimeLine) != null && data.verify()) {
                // The flag is written onto the bean itself before posting, so whoever receives the
                // bean reads the ended state from it.
                data.isMatchEnd = isMatchEnded(item);
                // The first TimeLineItem argument is the hosting Context's hashCode as a string. A
                // receiver can only match it against the same Context.
                EventBus.getDefault().post(new TimeLineItem(String.valueOf(context.hashCode()), data));
            }
        }
    }

    /**
     * Inflates the header layout into this cell and connects both tabs to onClick. It must run
     * before selectTab, which uses goalTab and cornerTab without a null check.
     */
    public void init2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15391, new Class[0], Void.TYPE).isSupported) {
            LayoutInflater.from(getContext()).inflate(R.layout.item_guesslive_football_timeline_header, this, true);
            this.goalTab = (TextView) findViewById(R.id.fragment_total_football_tap1);
            this.cornerTab = (TextView) findViewById(R.id.fragment_total_football_tap2);
            this.goalTab.setOnClickListener(this);
            this.cornerTab.setOnClickListener(this);
            // Tab 0 starts selected.
            selectTab(0);
        }
    }

    /**
     * Each tab click updates the selected state, then posts a LabelItem with index 0 or 1 and the
     * same Context-hash key as onItem. Views with other ids are ignored.
     */
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15396, new Class[]{View.class}, Void.TYPE).isSupported) {
            Context context = v.getContext();
            switch (v.getId()) {
                case R.id.fragment_total_football_tap1:
                    selectTab(0);
                    if (context != null) {
                        EventBus.getDefault().post(new LabelItem(String.valueOf(context.hashCode()), 0));
                        return;
                    }
                    return;
                case R.id.fragment_total_football_tap2:
                    selectTab(1);
                    if (context != null) {
                        EventBus.getDefault().post(new LabelItem(String.valueOf(context.hashCode()), 1));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only indexes 0 and 1 change the selection. Any other value leaves both tabs as they were.
     */
    private void selectTab(int tap) {
        if (!PatchProxy.proxy(new Object[]{new Integer(tap)}, this, changeQuickRedirect, false, 15395, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            switch (tap) {
                case 0:
                    this.goalTab.setSelected(true);
                    this.cornerTab.setSelected(false);
                    return;
                case 1:
                    this.goalTab.setSelected(false);
                    this.cornerTab.setSelected(true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * bindLogoListeners runs only for Boolean.TRUE. Null and false do nothing.
     */
    public void setUp(Boolean hasHeader) {
        if (!PatchProxy.proxy(new Object[]{hasHeader}, this, changeQuickRedirect, false, 15392, new Class[]{Boolean.class}, Void.TYPE).isSupported && hasHeader != null && hasHeader.booleanValue()) {
            bindLogoListeners();
        }
    }
}
