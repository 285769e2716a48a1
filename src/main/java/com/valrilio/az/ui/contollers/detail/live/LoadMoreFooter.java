/*
 * Wraps an inflated list footer view with a click handler and a small state code. Each show method
 * records a state and sets the matching label text. The footer starts in the normal "click to load
 * more" state.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;

public class LoadMoreFooter {

    private int state;

    protected Context context;

    protected View footView;
    protected TextView textView;

    /**
     * These state codes are only stored and returned by getState(). The footer itself never
     * branches on them.
     */
    public final static int STATE_NORMAL = 0x0001;
    public final static int STATE_LOADING = 0x0002;
    public final static int STATE_FAIL = 0x0003;
    public final static int STATE_NOMORE = 0x0004;

    public LoadMoreFooter(LayoutInflater inflater, View.OnClickListener clickListener) {

        // Inflated with a null parent, so the layout params from the root of the layout are not
        // applied until a list adds the view.
        footView = inflater.inflate(R.layout.layout_listview_foot, null);
        textView = footView
                .findViewById(R.id.listview_foot_textView);
        // Clicks on any part of the footer go to the caller's listener, whatever the current state
        // is.
        footView.setOnClickListener(clickListener);
        // 初始状态
        showNormal();
    }

    /**
     * @return FootView布局文件
     */
    public View getView() {
        return footView;
    }

    public int getState() {
        return state;
    }

    /**
     * 加载中 显示内容
     */
    public void showLoading() {
        setState(STATE_LOADING);
        textView.setText("正在加载中..");
    }

    /**
     * 加载无更多
     */
    public void showNoMore() {
        setState(STATE_NOMORE);
        textView.setText("已经加载完毕");
    }

    /**
     * 初始 显示内容
     */
    public void showNormal() {
        setState(STATE_NORMAL);
        textView.setText("点击加载更多");
    }

    /**
     * Only records the value and leaves the text unchanged. STATE_FAIL, for example, has no
     * matching label method, so setting it keeps the previous text.
     */
    public void setState(int state) {
        this.state = state;
    }
}
