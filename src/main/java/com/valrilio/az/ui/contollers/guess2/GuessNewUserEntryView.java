/*
 * Shows a new-user promotion entry as an image with a delete button. Tapping the image reports a
 * click and posts RequestNewUserPopEvent on the default EventBus. Tapping delete hides the view
 * and sets a static flag, so setUp keeps every instance hidden from then on in this process. A
 * HideUserPopEvent posted anywhere also hides the view, but without setting the flag. The view
 * registers with EventBus in init2, registers again on attach if it is not already registered, and
 * unregisters on detach.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.databinding.LayoutGuessNewUserEntryBinding;
import com.valrilio.az.entries.event.HideUserPopEvent;
import com.valrilio.az.entries.event.RequestNewUserPopEvent;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessNewUserEntryView extends BaseViewCell<GuessMainTypeEntity.Logo> implements View.OnClickListener {
    private LayoutGuessNewUserEntryBinding binding;
    String from, entryPage;

    /**
     * Static, so one delete tap affects all instances until the process ends.
     */
    static boolean hiddenByUser = false;

    public GuessNewUserEntryView(@NonNull Context context) {
        super(context);
    }

    public GuessNewUserEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessNewUserEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutGuessNewUserEntryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivIcon.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        // onAttachedToWindow checks isRegistered before registering, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUp(GuessMainTypeEntity.Logo data) {
        // Null data or an earlier delete tap leaves the view GONE.
        if (data != null && !hiddenByUser) {
            setVisibility(VISIBLE);
            ImageLoader.loadImage(binding.ivIcon, data.pic);
            // A ratio of 0 keeps the icon's default sizing.
            if (data.ratio != 0) {
                binding.ivIcon.setRatio(data.ratio, 0);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivIcon) {
            //点击入口
            StatisticsReporter.onClickEvent(getPage(), "点击入口", new StatisticsParams().setFrom(from));
            EventBus.getDefault().post(new RequestNewUserPopEvent());
        } else if (v == binding.ivDelete) {
            //点击隐藏入口
            StatisticsReporter.onClickEvent(getPage(), "点击隐藏", new StatisticsParams().setFrom(from));
            setVisibility(GONE);
            hiddenByUser = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the view stops receiving events until it is attached again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popNewUserDialog(HideUserPopEvent hideUserPopEvent) {
        // Hides the view for this event only; a later setUp with data can show it again.
        setVisibility(GONE);
    }

    /**
     * The value is sent as the source of both click events.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getPage() {
        return "新用户大礼包";
    }
}
