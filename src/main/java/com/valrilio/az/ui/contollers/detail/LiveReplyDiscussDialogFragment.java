/*
 * Reply dialog for image-text live posts that reports the combined height of the soft keyboard and
 * the bottom comment bar to registered listeners. Keyboard callbacks and global layout passes both
 * call initInputBox. It adds the keyboard height to the measured height of sl_comm_bot and
 * notifies listeners only when the sum changes. onCreateView sets replyVisible true and
 * onDestroyView sets it false. The destroy path then sends a final show=false notice and clears
 * the listener list, so listeners must be added again after the view is recreated.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复图文直播的fragment
 */
public class LiveReplyDiscussDialogFragment extends ReplyDiscussDialogFragment {
    private ViewGroup publishLayout2;

    /**
     * Last height sent with show=true. Change detection compares against it, and the hide notice
     * reuses it.
     */
    private int lastBottomHeight;
    /**
     * Keyboard height from the soft-input callback, reset to 0 when the view is destroyed.
     */
    private int softInputHeight;
    
    /**
     * Cached sl_comm_bot view. It is cleared in onCreateView so that a recreated layout is looked
     * up again.
     */
    private View bottomView;

    private boolean replyVisible;

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        publishLayout2 = (ViewGroup) view.findViewById(R.id.pop_discuss_publish_layout);
        
        inputEdit.setGravity(Gravity.CENTER_VERTICAL);
        Context context = getContext();
        if (context != null) {
            // 底部边距
            ViewGroup.LayoutParams lp = publishLayout2.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = ScreenUtils2.dpToPx(context, 5);
            }
        }
    }

    @Override
    public int getFixedHeight() {
        Context context = getContext();
        if (context != null) {
            return ScreenUtils2.dpToPx(context, 40);
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        replyVisible = true;
        bottomView = null;

        Activity activity = getActivity();
        if (activity != null) {
            // Registered on the activity before the view exists. onDestroyView removes it through
            // the decor view.
            KeyboardUtils.registerSoftInputChangedListener(activity, softInputListener);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    KeyboardUtils.OnSoftInputChangedListener softInputListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height, boolean isOpen) {
            // The height is stored first because initInputBox reads this field, not the argument.
            softInputHeight = height;
            initInputBox();
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // replyVisible is cleared before initInputBox runs, so that call sends the hide notice.
        replyVisible = false;
        softInputHeight = 0;
        if (getActivity() != null) {
            KeyboardUtils.removeLayoutChangeListener(getActivity().getWindow().getDecorView());
        }
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        // The hide notice goes out before resolveRoomId clears the listeners; in the reverse
        // order, nobody would hear it.
        initInputBox();
        resolveRoomId();
    }

    private void resolveRoomId() {
        heightListeners.clear();
    }

    /**
     * Returns the measured height of sl_comm_bot, looked up once and then cached. It returns 0
     * when there is no view or no such child. Before the first measure the height reads 0, and
     * later global layout passes pick up the real value.
     */
    private int initImageList() {
        if (bottomView != null) {
            return bottomView.getMeasuredHeight();
        }
        View rootView = getView();
        if (rootView != null) {
            bottomView = rootView.findViewById(R.id.sl_comm_bot);
            return bottomView != null ? bottomView.getMeasuredHeight() : 0;
        }

        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initInputBox();
        if (getView() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        View publishRl = view.findViewById(R.id.pop_discuss_publish_rl);
        if (publishRl != null) {
            publishRl.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initInputBox();
        }
    };


    private void initInputBox() {
        // For example, an 800px keyboard plus a 120px bar gives 920; if lastBottomHeight is
        // already 920, nothing is sent.
        int newHeight = softInputHeight + initImageList();

        if (!replyVisible) {
            dispatchHeightChanged(false, lastBottomHeight);
            return;
        }
        if (newHeight != lastBottomHeight) {
            this.lastBottomHeight = newHeight;
            dispatchHeightChanged(true, newHeight);
        }
    }

    private List<BottomHeightListener> heightListeners = new ArrayList<>();

    private void dispatchHeightChanged(boolean show, int height) {
        // size() is re-read on each pass, so a listener added during dispatch is also called in
        // the same round.
        for (int i = 0; i < heightListeners.size(); i++) {
            heightListeners.get(i).onBottomHeightChanged(show, height);
        }
    }

    public void addHeightListener(BottomHeightListener listener) {
        // A listener already in the list, as judged by equals, is not added again, so it is
        // notified once per change.
        if (!heightListeners.contains(listener)) {
            heightListeners.add(listener);
        }
    }

    public interface BottomHeightListener {
        void onBottomHeightChanged(boolean show, int height);
    }
}
