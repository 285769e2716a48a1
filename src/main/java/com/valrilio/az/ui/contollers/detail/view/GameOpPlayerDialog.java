/*
 * Shows a dialog, which the user cannot cancel, with an op player's tip text, name, avatar,
 * position logo and a left and right name/value stat pair taken from an OpPlayerEntity. It is
 * built through the nested Builder, which fills a DialogParams holder. onCreate inflates the view
 * binding, gives both images a 1dp themed border and fills the views. show and dismiss log enter
 * and exit analytics events, and the exit event carries the time since show. Tapping the close
 * icon reports a close event and dismisses the dialog; tapping the avatar opens the player's URL.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;
import com.valrilio.az.databinding.DialogGameOpPlayerBinding;
import com.valrilio.az.entries.detail.OpPlayerEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * op选手弹窗
 */
public class GameOpPlayerDialog extends ZBUIBaseDialog implements View.OnClickListener {

    /**
     * The Builder passes in its own DialogParams object, so setters called on that Builder after
     * build still change the name, url, matchId, type and pageName read by later events. Only
     * entity is copied here at construction.
     */
    private final DialogParams params;
    private final OpPlayerEntity entity;
    /**
     * Written in show() and read in dismiss() to work out how long the dialog stayed on screen.
     */
    private long showStartTime;

    private GameOpPlayerDialog(Context context, DialogParams params) {
        super(context);
        this.params = params;
        this.entity = params.entity;
        // Back presses and outside taps do not close the dialog, so the close icon handled in
        // onClick is the user's way out.
        setCancelable(false);
    }

    private DialogGameOpPlayerBinding binding;

    public static class DialogParams {
        public OpPlayerEntity entity;
        public String name;
        public String url;
        public String matchId;
        public String type;
        public String pageName;
    }

    public static class Builder {
        private DialogParams params = new DialogParams();

        public Builder() {
        }

        public Builder setEntity(OpPlayerEntity entity) {
            params.entity = entity;
            return this;
        }

        public Builder setName(String name) {
            params.name = name;
            return this;
        }

        public Builder setPageName(String pageName) {
            params.pageName = pageName;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            params.url = url;
            return this;
        }

        public Builder setMatchId(String matchId) {
            params.matchId = matchId;
            return this;
        }

        /**
         * Calling build more than once gives dialogs that share one DialogParams object.
         */
        public GameOpPlayerDialog build(Context context) {
            return new GameOpPlayerDialog(context, params);
        }
    }

    /**
     * A fresh object on each call keeps the duration that dismiss() sets from leaking into other
     * events.
     */
    private StatisticsParams createStatisticsParams() {
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setName(params.name);
        statisticsParams.setUrl(params.url);
        statisticsParams.setMatchId(params.matchId);
        statisticsParams.setType(params.type);
        return statisticsParams;
    }

    /**
     * This value is the first argument of every analytics event. A pageName left unset on the
     * Builder is passed on as null.
     */
    private String getPageName() {
        return params != null ? params.pageName : "综合内页";
    }

    /**
     * Needs a non-null entity. The player, left and right parts are each optional, and a missing
     * part leaves its views as the layout inflated them.
     */
    private void updateContent() {
        binding.tvDesc.setText(entity.getTips());
        OpPlayerEntity.PlayerEntity player = entity.getPlayer();
        if (player != null) {
            binding.tvPlayerName.setText(player.getShow_name());
            ImageLoader.displayImage(binding.ivPlayerAvatar, player.getAvatar());
            ImageLoader.displayImage(binding.ivPlayerPosition, player.getPosition_logo());
        }
        OpPlayerEntity.DataValueEntity left = entity.getLeft();
        if (left != null) {
            binding.tvLeftName.setText(left.getName());
            binding.tvLeftValue.setText(left.getValue());
        }
        OpPlayerEntity.DataValueEntity right = entity.getRight();
        if (right != null) {
            binding.tvRightName.setText(right.getName());
            binding.tvRightValue.setText(right.getValue());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding only exists after this line, so updateContent and onClick depend on onCreate
        // having run first.
        binding = DialogGameOpPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(this);
        binding.ivPlayerAvatar.setOnClickListener(this);
        binding.ivPlayerAvatar.setBorderWidth(ScreenUtils2.dpToPx(getContext(), 1));
        binding.ivPlayerAvatar.setBorderColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_252525));
        binding.ivPlayerPosition.setBorderWidth(ScreenUtils2.dpToPx(getContext(), 1));
        binding.ivPlayerPosition.setBorderColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_252525));
        updateContent();
    }

    @Override
    public void show() {
        super.show();
        showStartTime = System.currentTimeMillis();
        StatisticsReporter.logEvent(getPageName(), "进入op选手弹窗", createStatisticsParams());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The duration runs from the last show() to now.
        String duration = StatisticsReporter.formatDuration(showStartTime, System.currentTimeMillis());
        StatisticsReporter.logEvent(getPageName(), "退出op选手弹窗", createStatisticsParams().setDuration(duration));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivClose) {
            // Closing by the icon sends this close event and then, through dismiss(), the exit
            // event as well.
            StatisticsReporter.reportEvent(getPageName(), "关闭op选手弹窗", createStatisticsParams());
            dismiss();
        } else if (v == binding.ivPlayerAvatar) {
            StatisticsReporter.logEvent(getPageName(), "点击头像", createStatisticsParams());
            // Without a non-empty player URL, the tap is only logged and nothing opens.
            if (entity != null && entity.getPlayer() != null && !TextUtils.isEmpty(entity.getPlayer().getUrl())) {
                // The in-app page is tried first. A web page opens only when openLocalPage returns
                // false.
                if (!WebToAppPage.openLocalPage(getContext(), entity.getPlayer().getUrl())) {
                    WebActivity.open(getContext(), entity.getPlayer().getUrl());
                }
            }
        }
    }
}
