/*
 * A vertical block holding a title, a "more" button and a RecyclerView, inflated from
 * layout_common_title_more when it is built. Callers fill it through setTitle and setListData, and
 * a tap on the button reaches whoever registered through setOnMyClickListener.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class CommonTitleMoreLayout extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView moreButton;
    private TextView titleView;
    /**
     * Null until setOnMyClickListener is called; button taps are dropped while it is null.
     */
    private OnMoreClickListener moreListener;

    private RecyclerView recyclerView;

    public CommonTitleMoreLayout(Context context) {
        // Every constructor ends in the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);
    }

    public CommonTitleMoreLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleMoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9961, new Class[0], Void.TYPE).isSupported)
            return;

        // Inflates with this view as parent and attaches the result, so the findViewById calls
        // below find the inflated children.
        inflate(getContext(), R.layout.layout_common_title_more, this);
        setOrientation(VERTICAL);

        moreButton = findViewById(R.id.tv_more);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_container);
        moreButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 9963, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        // A null or empty title hides the view instead of leaving a blank line; a later non-empty
        // title shows it again.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces the layout manager and adapter on each call; this view keeps no list data of its
     * own.
     */
    public void setListData(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{layoutManager, adapter}, this, changeQuickRedirect, false, 9962, new Class[]{RecyclerView.LayoutManager.class, RecyclerView.Adapter.class}, Void.TYPE).isSupported)
            return;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the
     * button.
     */
    public void setMoreBtnVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 9965, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        moreButton.setVisibility(visible);
    }

    public void setRecycleViewMargin(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 9966, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The cast needs the RecyclerView's layout params to be MarginLayoutParams, or it throws
        // ClassCastException. The values are pixels, and requestLayout applies the new margins.
        MarginLayoutParams layoutParams = (MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        recyclerView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9964, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Only the more button has this view as its click listener, so this check matches it
        // alone.
        if (v == moreButton) {
            if (moreListener != null) {
                moreListener.onMoreClick();
            }
        }
    }

    public void setOnMyClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
