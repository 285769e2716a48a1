package com.valrilio.az.ui.views.scoring;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilio.az.entries.live.MatchScorningInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The floating goal / red-card notices over the match lists and the live page. It registers with
 * ScoringManager while attached and, on refresh, shows the manager's queued events (newest first,
 * up to three), playing the manager's sound for each event the first time it appears. An event
 * stays five seconds, then leaves the queue. Events of the match given with setUrl are skipped.
 */
public class FloatScoringView extends LinearLayout {

    private static final int MAX_ROWS = 3;
    private static final long SHOW_MILLIS = 5000;

    private ScoringAdapter adapter = new ScoringAdapter();
    private final Set<MatchScorningInfo> announced = new HashSet<>();
    private String url;
    private String from;
    private boolean paused;
    private boolean openVoice = true;

    public FloatScoringView(Context context) {
        this(context, null);
    }

    public FloatScoringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatScoringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ScoringAdapter adapter) {
        this.adapter = adapter;
    }

    /** The detail url of the page's own match, whose events the page shows itself. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setOpenVoice(boolean openVoice) {
        this.openVoice = openVoice;
    }

    /** Whether sounds and vibration may accompany the notices. */
    public boolean canNotify() {
        return openVoice && !paused;
    }

    public boolean isShowing() {
        return !paused && isAttachedToWindow() && isShown();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        ScoringManager.getInstance().registerView(this);
        refresh();
    }

    public void pauseScoring() {
        pause();
    }

    public void resumeScoring() {
        resume();
    }

    public void release() {
        ScoringManager.getInstance().unregisterView(this);
        removeAllViews();
        announced.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScoringManager.getInstance().registerView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ScoringManager.getInstance().unregisterView(this);
        super.onDetachedFromWindow();
    }

    public void refresh() {
        removeAllViews();
        List<MatchScorningInfo> shown = new ArrayList<>();
        for (MatchScorningInfo info : new ArrayList<>(ScoringManager.getInstance().getScoringQueue())) {
            if (shown.size() >= MAX_ROWS) {
                break;
            }
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, info.getDetailUrl())) {
                continue;
            }
            shown.add(info);
        }
        for (final MatchScorningInfo info : shown) {
            View row = adapter.createView(this, info);
            addView(row);
            if (announced.add(info)) {
                ScoringManager.getInstance().playScoringSound(info, this);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScoringManager.getInstance().getScoringQueue().remove(info);
                        announced.remove(info);
                        refresh();
                        ScoringManager.getInstance().refreshDismissTimer();
                    }
                }, SHOW_MILLIS);
            }
        }
    }
}
