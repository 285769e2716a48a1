/*
 * Shows a tappable card for a recommended video entry and sends taps to the entry's link. setUp
 * copies the entry's url, user code and match id into fields. The click listeners wired in init2
 * read those fields later, so a content tap always uses the most recently bound entry. The delete
 * icon sets dismissed, and from then on every setUp call keeps the view gone, even when new data
 * arrives.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutGuessGrassVideoEntryBinding;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;

public class EpGrassVideoEntryView extends BaseViewCell<EpLiveInfoEntity.GrassVideoEntry> {

    // 用户关闭后不再显示
    private boolean dismissed;

    LayoutGuessGrassVideoEntryBinding binding;
    /**
     * Set by setUp and read by the content click handler; it stays null until a non-null entry has
     * been bound.
     */
    private String url;
    private String userCode;
    private String matchId;

    public EpGrassVideoEntryView(@NonNull Context context) {
        super(context);
    }

    public EpGrassVideoEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpGrassVideoEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // setUp writes through this binding, so init2 has to run before the first setUp call.
        binding = LayoutGuessGrassVideoEntryBinding.inflate(LayoutInflater.from(getContext()),
                this, true);
        binding.ivGrassDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissed = true;
                setVisibility(GONE);
            }
        });

        binding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL's query parameters are parsed only to pull out "vid", which is reported
                // as the content id next to the match id and the entry's user code.
                HashMap<String, String> params = UrlParamParser.parseParams(url);

                StatisticsReporter.report("综合内页_聊天室", "点击种草视频",
                        new StatisticsParams().setMatchId(matchId)
                                .setId(userCode).setCid(params.get("vid")));
                ListUtils.openUrl(getContext(), url, "综合内页_聊天室");
            }
        });
    }

    @Override
    public void setUp(EpLiveInfoEntity.GrassVideoEntry entry) {
        // A null entry hides the card but leaves the previous url and ids in place.
        if (dismissed || entry == null) {
            setVisibility(GONE);
            return;
        }

        url = entry.url;
        userCode = entry.mUserCode;
        matchId = entry.mMatchId;

        ImageLoader.loadImage(binding.ivBg, entry.thumbnail);
        binding.tvTitle.setText(entry.text);
        setVisibility(VISIBLE);
    }
}
