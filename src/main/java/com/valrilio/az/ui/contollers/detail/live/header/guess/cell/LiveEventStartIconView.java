/*
 * Marks the start or end of an event sequence with an icon between a top and a bottom connector
 * line. Every constructor reaches initViews, which inflates the layout and looks up the two lines
 * and the icon. setStart, setStop and setHide then switch between three display states, and the
 * first two also make the view itself visible.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;

public class LiveEventStartIconView extends FrameLayout {

    public LiveEventStartIconView(@NonNull Context context) {
        // Chains to the three-argument constructor with a zero default style attribute, so
        // initViews runs once.
        this(context, null);
    }

    public LiveEventStartIconView(@NonNull Context   context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEventStartIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Calls initViews itself because it does not chain to the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveEventStartIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    View topLine, bottomLine;
    ImageView centerIcon;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_footballcount_stat_stop_event, this);
        topLine = findViewById(R.id.view_start_icon_top_line);
        centerIcon = (ImageView) findViewById(R.id.item_footballCountEvent_center_imageView);
        bottomLine = findViewById(R.id.view_start_icon_bottom_line);
    }

    /**
     * The top line is INVISIBLE rather than GONE, so it keeps its space and the icon stays in the
     * same vertical position.
     */
    public void setStart() {
        this.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.INVISIBLE);
        centerIcon.setImageResource(R.drawable.football_event_start);
        bottomLine.setVisibility(VISIBLE);
    }

    /**
     * The bottom line is GONE, so it gives up its space, unlike the top line in setStart.
     */
    public void setStop() {
        this.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.VISIBLE);
        centerIcon.setImageResource(R.drawable.football_event_end);
        bottomLine.setVisibility(View.GONE);
    }

    /**
     * Hides the whole view without touching the child lines or the icon; the next setStart or
     * setStop resets them.
     */
    public void setHide() {
        setVisibility(GONE);
    }
}
