/*
 * Base header that inflates its layout into itself in every constructor, caches the subviews it
 * finds by id, and lays the list out horizontally. A tap on the follow button runs the onHeadClick
 * hook, then notifies an optional listener. Subclasses supply bindData and may change the layout
 * or extend initViews.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public abstract class BaseLPLDataHeadView<T> extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each of these is null if the inflated layout lacks that id; initViews guards only
     * followButton and recyclerView.
     */
    protected TextView titleView;
    protected TextView subtitleView;
    protected LinearLayout dataContainer;
    protected TextView followButton;
    protected RecyclerView recyclerView;
    protected ImageView logoView;

    private OnHeadViewBtnClickListener headBtnClickListener;


    public BaseLPLDataHeadView(@NonNull Context context) {
        super(context);
        // Because initViews runs from the constructor, subclass overrides run before the
        // subclass's own field initializers.
        initViews();
    }

    public BaseLPLDataHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseLPLDataHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Read during construction, so an override must not depend on subclass fields.
     */
    public int getLayoutId() {
        return R.layout.header_data_lpl_team;
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches the inflated layout directly to this FrameLayout.
        inflate(getContext(), getLayoutId(), this);
        titleView = findViewById(R.id.tv_team_title);
        subtitleView = findViewById(R.id.tv_team_subtitle);
        dataContainer = findViewById(R.id.layout_data_container);
        followButton = findViewById(R.id.tv_follow);
        recyclerView = findViewById(R.id.rv_baseinfo);
        logoView = findViewById(R.id.iv_logo);
        if (followButton != null) {
            // This view is the click handler, and followButton is the only view registered, so
            // onClick sees only follow taps.
            followButton.setOnClickListener(this);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public abstract void bindData(T data);

    public void onHeadClick() {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9871, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == followButton) {
            // The hook runs first; any request it starts completes later, so the selected state
            // passed to the listener is the state at tap time.
            onHeadClick();
            if (headBtnClickListener != null) {
                headBtnClickListener.onFollowClick(followButton.isSelected());
            }
        }
    }

    public void setOnHeadViewBtnClickListener(OnHeadViewBtnClickListener listener) {
        headBtnClickListener = listener;
    }

    public void setTopHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 9872, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces all four paddings with a top padding only, and needs a layout that contains
        // layout_data_container.
        dataContainer.setPadding(0, height, 0, 0);
    }

    public interface OnHeadViewBtnClickListener {
        void onFollowClick(boolean isFollow);
    }
}
