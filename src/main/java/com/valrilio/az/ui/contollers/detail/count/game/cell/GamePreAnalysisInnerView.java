/*
 * The base class for pre-analysis blocks. Every constructor ends in init, which builds the header
 * row, adds the subclass's content view under it, and then calls bindHeaderView. Subclasses supply
 * the content through getChildContentView, optionally fill the header in bindHeaderView, and show
 * data through setData.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A pre-match analysis block of an e-sports match: a header row (title on the left, an optional
 * link on the right, ids tv_title_left / tv_title_right) above the subclass's content view.
 */
public abstract class GamePreAnalysisInnerView<T> extends LinearLayout {

    public GamePreAnalysisInnerView(Context context) {
        this(context, null);
    }

    public GamePreAnalysisInnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePreAnalysisInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This four-argument form calls init directly, not through the chain, so each constructor runs
     * init exactly once.
     */
    public GamePreAnalysisInnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * init runs inside the constructor, before a subclass's own field initializers have run.
     * getChildContentView and bindHeaderView must therefore build what they need without relying
     * on those fields.
     */
    private void init() {
        setOrientation(VERTICAL);
        Context context = getContext();
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils2.dpToPx(context, 12);
        header.setPadding(padding, padding, padding, padding);
        TextView left = new TextView(context);
        left.setId(R.id.tv_title_left);
        left.setTypeface(Typeface.DEFAULT_BOLD);
        left.setTextSize(15);
        left.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        header.addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView right = new TextView(context);
        right.setId(R.id.tv_title_right);
        right.setTextSize(12);
        right.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8));
        // The right-hand link starts hidden, and it is up to the subclass to show it, for example
        // in bindHeaderView.
        right.setVisibility(GONE);
        header.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A null content view adds nothing below the header, and bindHeaderView still runs,
        // receiving null as content.
        View content = getChildContentView();
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // This is called last, after both the header and the content are attached, so an override
        // can find tv_title_left and tv_title_right inside header.
        bindHeaderView(content, header);
    }

    /** The block's content, built once while the view is constructed. */
    public abstract View getChildContentView();

    /** Fills the header; content is the view getChildContentView gave. */
    public void bindHeaderView(View content, ViewGroup header) {
    }

    /**
     * Fills the block with data. How it does so is left entirely to the subclass.
     */
    public abstract void setData(T data);
}
