/*
 * Shows one match row in the odds list, with match time, team logos and team names taken from a
 * RecommendGuessMatchEntity. setUp stores the channel name and puts the match URL into the tag of
 * llMatch. A tap reads that tag back and opens the match detail screen, with the channel as its
 * source. onViewInflated must run before any tap, because it registers this view as the row's
 * click listener.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.databinding.LayoutGuessOddsLeftMatchBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 竞猜赛事视图，点击跳转赛事详情
 */
public class GuessOddsLeftMatchView extends AbsGuessOddsMatchView<LayoutGuessOddsLeftMatchBinding> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelName;
    public GuessOddsLeftMatchView(@NonNull Context context) {
        super(context);
    }

    public GuessOddsLeftMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessOddsLeftMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public LayoutGuessOddsLeftMatchBinding getBinding() {
        // Returns a new binding inflated without a parent each time it is called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19424, new Class[0], LayoutGuessOddsLeftMatchBinding.class);
        if (result.isSupported) {
            return (LayoutGuessOddsLeftMatchBinding) result.result;
        }
        return LayoutGuessOddsLeftMatchBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void onViewInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewInflated();
        // binding comes from the base class; registering here means taps work only after the base
        // class has inflated the view.
        binding.llMatch.setOnClickListener(this);
    }

    @Override
    public int getDirection() {
        // Returns 1 for this left-aligned layout; GuessOddsTitleView shows its title only for
        // schemes whose match direction is 1.
        return 1;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19426, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty tag means setUp has not stored a URL, so the tap does nothing.
        String url = v.getTag()==null?"":v.getTag().toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(v.getContext()).setDetailId(url).setFrom(channelName).build());
        // Only taps from the "全部频道弹窗" channel record that channel in GuessPayConfig, and this
        // happens after the detail screen is launched.
        if (TextUtils.equals("全部频道弹窗",channelName)){
            GuessPayConfig.setPrimary(channelName);
        }
    }

    @Override
    public void setUp(String channelName, GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean, GuessRecommendDetailEntry.RecommendGuessMatchEntity matchEntity) {
        if (PatchProxy.proxy(new Object[]{channelName, schemeBean, matchEntity}, this, changeQuickRedirect, false, 19425, new Class[]{String.class, GuessRecommendDetailEntry.DataBean.SchemeBean.class, GuessRecommendDetailEntry.RecommendGuessMatchEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored for onClick, which passes it as the detail screen's source.
        this.channelName = channelName;
        binding.tvSaishiType.setText(matchEntity.match_time);
        ImageLoader.loadImage(binding.ivLeftTeam, matchEntity.left_team.logo);
        binding.tvLeftMatchInfo.setText(matchEntity.left_team.getName());
        binding.tvRightMatchInfo.setText(matchEntity.right_team.getName());
        ImageLoader.loadImage(binding.ivRightTeam, matchEntity.right_team.logo);
        // The URL travels on the view's tag so that onClick can read it without keeping a
        // reference to the entity.
        binding.llMatch.setTag(matchEntity.url);
    }
}
