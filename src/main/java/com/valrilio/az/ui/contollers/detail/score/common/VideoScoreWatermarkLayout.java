/*
 * Scoreboard overlay on a video that receives ScoreBoardPoller updates. Each update stores the
 * bean, decides visibility and fills in team names, score, extra data and match time. refreshTime
 * can keep a 500 ms handler loop that recomputes a running football clock from the server time.
 * show() is blocked while lockedByHost or lockedByPlayer is set, but hide() ignores both, and each
 * actual visibility change is reported to StatisticsReporter. The root is scaled to 0.6 or 1
 * around a top corner, and a global layout listener reapplies this when the root's measured width
 * changes.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutVideoScoreWatermarkBinding;
import com.valrilio.az.entries.live.ScoreBoardBean;
import com.valrilio.az.ui.contollers.detail.score.ScoreBoardPoller;

public class VideoScoreWatermarkLayout extends FrameLayout implements ScoreBoardPoller.ScoreBoardListener {

    /**
     * Shown when no clock can be computed. refreshTime also compares against it to decide whether
     * to keep ticking.
     */
    public static final String PLACEHOLDER = "-";
    /**
     * Main-thread handler that runs the clock ticks. stopTicking clears every callback on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ScoreBoardBean scoreBoard;
    /**
     * Two independent locks, and either one blocks show().
     */
    private boolean lockedByHost;
    private boolean lockedByPlayer;

    /**
     * Last requested scale, reapplied on each update and on each width change.
     */
    private boolean scaled;
    private int scaledTopMargin;
    private int normalTopMargin;
    /**
     * Root width at the last layout pass, so rescaling runs only when the width moves.
     */
    private int lastMeasuredWidth;
    private LayoutVideoScoreWatermarkBinding binding;
    private Drawable extraBackground;
    private Drawable leftDecorate;
    private Drawable rightDecorate;

    public VideoScoreWatermarkLayout(Context context) {
        super(context);
        init();
    }

    public VideoScoreWatermarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoScoreWatermarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the margins and drawables exist before setScoreBoardScale
     * reads them. The view starts hidden and at 0.6 scale because no board has arrived yet.
     */
    private void init() {
        int radius = ScreenUtils2.dpToPx(getContext(), 6);
        int radiusSmall = ScreenUtils2.dpToPx(getContext(), 2);
        scaledTopMargin = ScreenUtils2.dpToPx(getContext(), 22);
        normalTopMargin = ScreenUtils2.dpToPx(getContext(), 17);

        extraBackground = new DrawableCreator.Builder()
                .setCornersRadius(0, radius, 0, radiusSmall)
                .setSolidColor(0xffffffff)
                .build();

        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setGradientColor(
                        ThemeResolver.getColorRes(getContext(), R.color.color_B3B5BA),
                        ThemeResolver.getColorRes(getContext(), R.color.color_DDF5FF),
                        ThemeResolver.getColorRes(getContext(), R.color.color_989B9F));
        // The gradient is set once and reused, and only the corner radii differ, mirrored between
        // the left and right pieces.
        leftDecorate = builder.setCornersRadius(radius, 0, radiusSmall, 0).build();
        rightDecorate = builder.setCornersRadius(0, radius, 0, radiusSmall).build();

        this.setVisibility(GONE);
        binding = LayoutVideoScoreWatermarkBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setLeftTeamDecorateBlue();
        setScoreBoardScale(false);
    }

    /**
     * Only a real switch to VISIBLE is reported, so repeated calls do not double-count. With
     * either lock set, nothing happens.
     */
    private void show() {
        if (getVisibility() != VISIBLE && !lockedByHost && !lockedByPlayer) {
            setVisibility(VISIBLE);
            StatisticsReporter.reportScoreboardShow();
        }
    }

    /**
     * Runs regardless of the locks, and reports an exit only when the view was not already GONE.
     */
    private void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            StatisticsReporter.reportScoreboardExit();
        }
    }

    public void setTimeTextSize(int size) {
        binding.tvTime.setTextSize(size);
    }

    private void setScore(String text) {
        binding.tvScore.setText(text);
    }

    private void setTime(String text) {
        binding.tvTime.setText(text);
    }

    /**
     * The time block's background switches between plain white when extra data shows and the
     * rounded extraBackground when it does not.
     */
    private void setExtraDataVisible(boolean visible) {
        binding.layoutExtraData.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            binding.layoutTime.setBackgroundColor(0xffffffff);
        } else {
            binding.layoutTime.setBackground(extraBackground);
        }
    }

    private void setTimeVisible(boolean visible) {
        binding.layoutTime.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setExtraData(String text) {
        binding.tvExtraData.setText(text);
    }

    /**
     * The same name goes to both text views so they stay in step.
     */
    private void setLeftTeamName(String name) {
        binding.tvLeftTeamName.setText(name);
        binding.tvLeftTeamNamePlaceholder.setText(name);
    }

    private void setRightTeamName(String name) {
        binding.tvRightTeamName.setText(name);
        binding.tvRightTeamNamePlaceholder.setText(name);
    }

    /**
     * Anchors the root to the top-left or top-right corner of this layout.
     */
    private void setLayout(boolean left) {
        FrameLayout.LayoutParams lp = (LayoutParams) binding.rlRoot.getLayoutParams();
        if (left) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
        }
        binding.rlRoot.setLayoutParams(lp);
    }

    public void setLeftTeamDecorateBlue() {
        binding.viewLeftDecorate.setBackground(leftDecorate);
        binding.viewRightDecorate.setBackground(rightDecorate);
    }

    /**
     * Applies the top margin and the scale together. The pivot follows the board's side, measured
     * width for a right board, so shrinking keeps it pinned to its corner. Example: a right board
     * 300 px wide gets pivot (300, 0). Without a board, the left pivot and 0.6 are used.
     */
    public void setScoreBoardScale(boolean isScaled) {
        FrameLayout.MarginLayoutParams
                lp = (MarginLayoutParams) binding.rlRoot.getLayoutParams();
        lp.topMargin = isScaled ? scaledTopMargin : normalTopMargin;
        binding.rlRoot.requestLayout();

        scaled = isScaled;
        if (scoreBoard != null) {
            if (scoreBoard.isLayoutAtLeft()) {
                binding.rlRoot.setPivotX(0);
                binding.rlRoot.setPivotY(0);
            } else {
                // 不能写死宽度
                binding.rlRoot.setPivotX(binding.rlRoot.getMeasuredWidth());
                binding.rlRoot.setPivotY(0);
            }
            float scaleValue = isScaled ? 1f : 0.6f;
            binding.rlRoot.setScaleX(scaleValue);
            binding.rlRoot.setScaleY(scaleValue);
        } else {
            binding.rlRoot.setPivotX(0);
            binding.rlRoot.setPivotY(0);
            binding.rlRoot.setScaleX(0.6f);
            binding.rlRoot.setScaleY(0.6f);
        }
    }

    /**
     * Clears any pending tick first so only one loop runs, then schedules the first tick 500 ms
     * later.
     */
    private void startTicking() {
        stopTicking();
        handler.postDelayed(new SafeTask() {
            @Override
            public void execute() {
                // Posted first, so a stop inside refreshTime also drops this next tick.
                handler.postDelayed(this, 500);
                refreshTime();
            }
        }, 500);
    }

    public void stopTicking() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A server status string takes precedence over the computed clock. Otherwise only a football
     * board whose match_time is in the past gets a running clock. Every other case stops ticking
     * and shows PLACEHOLDER.
     */
    private void refreshTime() {
        if (scoreBoard == null) {
            return;
        }
        String text = scoreBoard.match_status_str;
        if (!TextUtils.isEmpty(text)) {
            setTime(text);
            return;
        }

        // Reduced to seconds for comparison with match_time.
        long serverTime = ConfigManager.getServerTime() / 1000;
        if (scoreBoard.isFootball()) {
            long matchTime = scoreBoard.match_time;
            if (matchTime > 0 && serverTime != 0 && serverTime > matchTime) {
                // Example: 125 seconds elapsed gives 2 minutes and 5 seconds, shown in the second
                // half as 47:05.
                long elapseMinute = (serverTime - matchTime) / 60;
                long elapseSecond = (serverTime - matchTime) % 60;
                String formattedTime;
                // Each period adds its own minute offset: 0, 45, 90 or 105.
                if (scoreBoard.isFirstHalf()) {
                    formattedTime = formatTime(elapseMinute, 0, elapseSecond);
                } else if (scoreBoard.isSecondHalf()) {
                    formattedTime = formatTime(elapseMinute, 45, elapseSecond);
                } else if (scoreBoard.isExtraFirstHalf()) {
                    formattedTime = formatTime(elapseMinute, 90, elapseSecond);
                } else if (scoreBoard.isExtraSecondHalf()) {
                    formattedTime = formatTime(elapseMinute, 105, elapseSecond);
                } else {
                    formattedTime = PLACEHOLDER;
                }
                // startTicking replaces any pending tick, including the one just posted by the
                // running tick, so exactly one loop continues.
                if (!TextUtils.equals(formattedTime, PLACEHOLDER)) {
                    startTicking();
                } else {
                    stopTicking();
                }
                setTime(formattedTime);
                return;
            }
        }

        stopTicking();
        setTime(PLACEHOLDER);
    }

    @NonNull
    private static String formatTime(long elapseMinute, long delta, long elapseSecond) {
        elapseMinute += delta;
        String minuteText = elapseMinute < 10 ? "0" + elapseMinute : "" + elapseMinute;
        String secondText = elapseSecond < 10 ? "0" + elapseSecond : "" + elapseSecond;
        return minuteText + ":" + secondText;
    }

    /**
     * Stops the clock and hides the board but keeps scoreBoard, so a later unlock can show it
     * again.
     */
    public void reset() {
        stopTicking();
        hide();
    }

    @Override
    public void onScoreBoardUpdated(ScoreBoardBean bean) {
        scoreBoard = bean;
        if (bean == null) {
            hide();
            return;
        }

        if (!TextUtils.equals(bean.type, "nba") && !TextUtils.equals(scoreBoard.type, "zuqiu")) {
            hide();
            return;
        }

        if (bean.isShow()) {
            // While a lock is set, show() does nothing, but the fields below are still filled for
            // when the lock is lifted.
            show();
            refreshTime();
            // Reapplies the current scale so the pivot matches the board's side, which can change
            // between updates.
            setScoreBoardScale(scaled);
            setLayout(bean.isLayoutAtLeft());
            setLeftTeamName(bean.left_team);
            setRightTeamName(bean.right_team);
            setScore(bean.left_score + "-" + bean.right_score);
            // An empty make_up_time hides the extra block, which also swaps the time background.
            if (TextUtils.isEmpty(bean.make_up_time)) {
                setExtraDataVisible(false);
            } else {
                setExtraData(bean.make_up_time);
                setExtraDataVisible(true);
            }
        } else {
            hide();
        }
    }

    /**
     * Receives the lock that just changed. Setting it hides the board; clearing it shows the board
     * only if it exists and wants showing, and show() still honours the other lock.
     */
    private void updateVisibility(boolean lockedVisible) {
        if (lockedVisible) {
            hide();
        } else {
            if (scoreBoard != null && scoreBoard.isShow()) {
                show();
            } else {
                hide();
            }
        }
    }

    public void setLockedByPlayer(boolean lockedByPlayer) {
        this.lockedByPlayer = lockedByPlayer;
        updateVisibility(lockedByPlayer);
    }

    public void setLockedByHost(boolean lockedByHost) {
        this.lockedByHost = lockedByHost;
        updateVisibility(lockedByHost);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the root's observer does not hold the listener
        // after this view leaves the window.
        binding.rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The measured width is 0 before the first layout, so the right-side pivot is recomputed here
     * once a real width is known and again whenever it changes.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (lastMeasuredWidth != binding.rlRoot.getMeasuredWidth()) {
                lastMeasuredWidth = binding.rlRoot.getMeasuredWidth();
                setScoreBoardScale(scaled);
            }
        }
    };
}
