/*
 * Floating view for one live score event that shows the event's text and avatar and closes itself
 * at the event's close_time. setUpData stores the bean, attaching to a window schedules the view
 * itself as a Runnable for the remaining time, and detaching cancels it. Both the timer and the
 * close icon go through dismiss, which tells the FloatViewListener once and clears the bean;
 * removing the view is left to the listener.
 */
package com.valrilio.az.ui.views.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 比分直播事件 浮窗view
 */
public class EventFloatView extends FrameLayout implements Runnable, View.OnClickListener {
    private ImageView closeView;
    private ImageView logoView;
    private TextView eventText;

    /**
     * Null before setUpData and after dismiss; dismiss relies on that to notify the listener only
     * once.
     */
    private TextLiveDTO.FlutterBean flutterBean;

    public interface FloatViewListener {
        void onFloatClicked(EventFloatView view, TextLiveDTO.FlutterBean flutterBean);
        void onFloatClosed(EventFloatView view, TextLiveDTO.FlutterBean flutterBean, boolean isClosedByUser);
    }

    private FloatViewListener listener;

    public EventFloatView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EventFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EventFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_event_float_view, this);
        logoView = findViewById(R.id.iv_logo);
        eventText = findViewById(R.id.tv_event);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        logoView.setOnClickListener(this);
    }

    public TextLiveDTO.FlutterBean getFlutterBean() {
        return flutterBean;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The delay is close_time scaled by 1000 minus the server time; the bean must be set
        // before attaching, as a bean set later schedules no timer.
        if (flutterBean != null) {
            // 到 close_time 时自动关闭
            postDelayed(this, (flutterBean.close_time * 1000L - ConfigManager.getServerTime()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending auto-close so it cannot fire for a detached view.
        removeCallbacks(this);

        super.onDetachedFromWindow();
    }

    public void dismiss(boolean dismissedByUser) {
        removeCallbacks(this);
        // A view without a parent is cleared silently, so the listener hears nothing.
        if (getParent() == null) {
            flutterBean = null;
            return;
        }

        if (flutterBean == null) {
            return;
        }

        if (listener != null) {
            listener.onFloatClosed(this, flutterBean, dismissedByUser);
        }
        flutterBean = null;
    }

    @Override
    public void run() {
        dismiss(false);
    }

    public void setOnTimeOutOrClickListener(FloatViewListener listener) {
        this.listener = listener;
    }

    public void setUpData(TextLiveDTO.FlutterBean flutterBean) {
        this.flutterBean = flutterBean;

        if (flutterBean != null) {
            eventText.setText(flutterBean.text);
            ImageLoader.loadImage(logoView, flutterBean.avatar);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss(true);
        } else if (v == logoView) {
            if (listener != null) {
                // flutterBean can be null here after a dismiss; the listener receives it as is.
                listener.onFloatClicked(this, flutterBean);
            }
        }
    }
}
