/*
 * Fills the header of one match, with the home team on the left and the visiting team on the
 * right. init2 inflates the layout into this cell and keeps the binding. Both setUp overloads then
 * write each side's rank, name and logo into it, hiding any rank label whose text is empty.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.databinding.LayoutGuessBettingTopBinding;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessBettingMatchTopView extends BaseViewCell<GuessBettingDay.GuessBettingMatch> {
    public static ChangeQuickRedirect changeQuickRedirect;

    LayoutGuessBettingTopBinding binding;

    public GuessBettingMatchTopView(@NonNull Context context) {
        super(context);
    }

    public GuessBettingMatchTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingMatchTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches the inflated layout to this view; setUp reads binding, so init2 has to run
        // before any setUp call.
        binding = LayoutGuessBettingTopBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(GuessBettingDay.GuessBettingMatch entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 19930, new Class[]{GuessBettingDay.GuessBettingMatch.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binds with simpleMode set to false.
        setUp(entry, false);
    }

    public void setUp(GuessBettingDay.GuessBettingMatch entry, boolean simpleMode) {
        if (PatchProxy.proxy(new Object[]{entry, new Byte(simpleMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19931, new Class[]{GuessBettingDay.GuessBettingMatch.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // entry must be non-null, since its fields are read without a check.
        binding.tvLeftRank.setText(entry.home_rank);
        // TextUtils.isEmpty is true for null too, so a missing rank hides the label just like a
        // zero-length one.
        binding.tvLeftRank.setVisibility(TextUtils.isEmpty(entry.home_rank) ? GONE : VISIBLE);
        binding.tvLeftTeam.setText(entry.home_team);
        ImageLoader.loadImage(binding.ivLeft, entry.home_logo);
        ImageLoader.loadImage(binding.ivRight, entry.visit_logo);
        binding.tvRightTeam.setText(entry.visit_team);
        binding.tvRightRank.setVisibility(TextUtils.isEmpty(entry.visit_rank) ? GONE : VISIBLE);
        binding.tvRightRank.setText(entry.visit_rank);
    }
}
