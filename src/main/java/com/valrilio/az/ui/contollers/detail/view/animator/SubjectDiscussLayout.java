package com.valrilio.az.ui.contollers.detail.view.animator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.biz.net.DiscussRequester;

/**
 * The line in a topic page's header that says how many comments the topic has ("N 条讨论"),
 * fading in when the count arrives; hidden while there is no key or no comment.
 */
public class SubjectDiscussLayout extends LinearLayout {
    private final TextView countView;
    private DiscussRequester requester;
    private String discussKey;

    public SubjectDiscussLayout(Context context) {
        this(context, null);
    }

    public SubjectDiscussLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countView = new TextView(context);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setDiscussKey(String key) {
        release();
        discussKey = key;
        if (key == null || key.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        requester = new DiscussRequester().setCallback((count, text) -> show(count));
        requester.request(key);
    }

    public String getDiscussKey() {
        return discussKey;
    }

    public TextView getCountView() {
        return countView;
    }

    private void show(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        countView.setText(count + " 条讨论");
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Drops a count still on its way and stops the fade.
     */
    public void release() {
        if (requester != null) {
            requester.cancel();
            requester = null;
        }
        animate().cancel();
        setAlpha(1f);
    }
}
