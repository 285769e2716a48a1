/*
 * Shows one match card: setData fills the league title, team logos and names, the start or live
 * status and an optional action tag, and makes the card visible, or hides it when given null.
 * setData then calls loadMatch, which starts a LoopTaskHelper polling LiveItemLoader at the
 * configured interval. Each non-null poll result goes through LiveItemAdapter to updateLive, which
 * rewrites scores, period text, status colour and tag. A click reports a statistics event when
 * params are set, then opens the match URL as a local page or as a detail page. The loop control
 * methods forward to the current loopTask and do nothing before the first loadMatch.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.basketball.poll.LiveItemLoader;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class MatchCardView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final boolean showRecordScore;
    /**
     * liveColor marks a started or ongoing match; finishedColor marks both a match not yet started
     * and one whose period is "完赛".
     */
    private final int liveColor;
    private final int finishedColor;
    private ImageView leftLogo;
    private TextView leftName;
    private SpecialTextView leftScore;
    private ImageView rightLogo;
    private TextView rightName;
    private SpecialTextView rightScore;
    private TextView leagueName;
    private TextView statusText;
    private TextView tagText;
    private CardView tagCard;

    /**
     * Replaced on every loadMatch, after the previous loop has been stopped.
     */
    private LoopTaskHelper<LiveItem> loopTask;
    /**
     * Score updates run only while both teams are set; they are set only from non-null teams and
     * never reset, so a later item without a team keeps the one from an earlier call.
     */
    private DetailTeam leftTeam;
    private DetailTeam rightTeam;
    private MatchItem matchItem;
    private StatisticsParams statisticsParams;

    public MatchCardView(@NonNull Context context) {
        this(context, null);
    }

    public MatchCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchCardView(@NonNull final Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bindViews, whose findViewById calls look inside this layout.
        inflate(context, R.layout.item_news_match, this);
        this.context = context;
        // The card stays hidden until setData receives a non-null item.
        setVisibility(GONE);
        showRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        liveColor = ThemeResolver.getThemeColor(this.context, R.attr.primary_color_f44236_ac3830);
        finishedColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_999fac_73ffffff);

        bindViews();
    }

    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftLogo = findViewById(R.id.iv_left_logo);
        leftName = findViewById(R.id.tv_left_name);
        leftScore = findViewById(R.id.tv_left_score);
        rightLogo = findViewById(R.id.iv_right_logo);
        rightName = findViewById(R.id.tv_right_name);
        rightScore = findViewById(R.id.tv_right_score);
        leagueName = findViewById(R.id.tv_league);
        statusText = findViewById(R.id.tv_status);
        tagText = findViewById(R.id.tv_tag);
        tagCard = findViewById(R.id.cv_tag);
    }

    public void loadMatch(String currentUrl, String mLiveId) {
        if (PatchProxy.proxy(new Object[]{currentUrl, mLiveId}, this, changeQuickRedirect, false, 17218, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stops any earlier loop first, so two loops never poll for the same card.
        cancelLoop();
        loopTask = new LoopTaskHelper<>(new LiveItemLoader(currentUrl, mLiveId, null), new LiveItemAdapter());
        // The configured interval is multiplied by 1000, e.g. 10 becomes 10000 ms between polls.
        loopTask.setInterval(ConfigManager.getConfig().bifen.interval*1000);
        // Runs the first load immediately instead of waiting one interval.
        loopTask.startImmediately();
    }

    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTask != null) {
            loopTask.stop();
        }
    }

    public void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTask != null) {
            // Restarts the existing loop with zero delay; before any loadMatch there is no loop to
            // start.
            loopTask.scheduleStart(0L);
        }
    }

    public void pauseLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTask != null) {
            loopTask.stop();
        }
    }

    public void cancelLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTask != null) {
            loopTask.stop();
        }
    }

    public void updateLive(LiveItem update) {
        if (PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 17219, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Scores are written only when setData has stored both teams; update.left and update.right
        // are read without null checks.
        if (leftTeam != null && rightTeam != null) {
            if (matchItem != null) {
                String type = matchItem.type;
            }
            leftScore.setText(update.left.score);
            rightScore.setText(update.right.score);
        }
        // Spaces become line breaks so the period text wraps inside the status view; a null or
        // empty period gives blank text.
        statusText.setText(TextUtils.isEmpty(update.period_cn) ? "" : update.period_cn.replace(" ", "\n"));
        // Only an exact "完赛" period selects finishedColor; any other text, including empty, uses
        // liveColor.
        statusText.setTextColor(TextUtils.equals("完赛", update.period_cn) ? finishedColor : liveColor);
        // The tag shows btn_text.finish for a "完赛" period and btn_text.going otherwise, and is
        // hidden when that text is empty or btn_text is missing.
        if (matchItem != null && matchItem.btn_text != null) {
            String text;
            if (TextUtils.equals("完赛", update.period_cn)) {
                text = matchItem.btn_text.finish;
            } else {
                text = matchItem.btn_text.going;
            }
            tagText.setText(text);
            tagCard.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        } else {
            tagCard.setVisibility(View.GONE);
        }
    }

    public void setData(MatchItem matchItem) {
        if (PatchProxy.proxy(new Object[]{matchItem}, this, changeQuickRedirect, false, 17217, new Class[]{MatchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (matchItem != null) {
            setVisibility(VISIBLE);
            this.matchItem = matchItem;

            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // Also returns when matchItem is null, so a click never dereferences a missing
                    // item.
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17224, new Class[]{View.class}, Void.TYPE).isSupported || MatchCardView.this.matchItem == null) {
                        return;
                    }
                    if (MatchCardView.this.statisticsParams != null) {
                        // The setters are chained, each returning the same params object, which
                        // then goes to the report.
                        MatchCardView.this.statisticsParams.setMatchId(MatchCardView.this.matchItem.saishi_id).setType(MatchCardView.this.matchItem.type).setFrom("新闻内页");
                        StatisticsReporter.trackEvent("新闻内页", "点击赛程", MatchCardView.this.statisticsParams);
                    }
                    // Fall back to the detail page when no local page handles the URL.
                    if (!TextUtils.isEmpty(MatchCardView.this.matchItem.getUrl()) && !WebToAppPage.openLocalPage(context, MatchCardView.this.matchItem.getUrl(), "新闻内页")) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(context).setDetailId(MatchCardView.this.matchItem.getUrl()).setFrom("新闻内页").build());
                    }
                }
            });

            leagueName.setText(TextUtils.isEmpty(matchItem.title) ? "" : matchItem.title);

            // start_time is in seconds and is scaled to milliseconds to compare with server time,
            // e.g. start_time 100 becomes 100000 ms; an equal time counts as started.
            if (ConfigManager.getServerTime() < matchItem.start_time*1000L) {
                statusText.setTextColor(finishedColor);
                // Not-started status shows the label "未开始" on one line and the MM-dd date and
                // HH:mm time on the next.
                statusText.setText(String.format("%s\n%s %s", "未开始", DateUtils2.formatTime("MM-dd", matchItem.start_time * 1000L), DateUtils2.formatTime("HH:mm", matchItem.start_time * 1000L)));
                if (matchItem.btn_text == null || TextUtils.isEmpty(this.matchItem.btn_text.unstart)) {
                    tagCard.setVisibility(View.GONE);
                } else {
                    tagText.setText(this.matchItem.btn_text.unstart);
                    tagCard.setVisibility(View.VISIBLE);
                }
            }else{
                statusText.setTextColor(liveColor);
                // A started match shows only its start date and time here, until the first poll
                // result replaces the text through updateLive.
                statusText.setText(String.format("%s\n%s", DateUtils2.formatTime("MM-dd", matchItem.start_time * 1000L), DateUtils2.formatTime("HH:mm", matchItem.start_time * 1000L)));
                if(matchItem.btn_text==null || TextUtils.isEmpty(this.matchItem.btn_text.going)){
                    tagCard.setVisibility(View.GONE);
                }else{
                    tagText.setText(this.matchItem.btn_text.going);
                    tagCard.setVisibility(View.VISIBLE);
                }
            }

            DetailTeam left = matchItem.left_team;
            if (left != null) {
                leftTeam = left;
                // The left logo is drawn circled and the right one plain; a null team leaves its
                // logo and name views unchanged.
                MatchViewHelper.loadTeamLogoCircled(leftLogo, matchItem.type, left);
                MatchViewHelper.setTeamName(leftName, leftTeam);
            }
            DetailTeam right = matchItem.right_team;
            if (right != null) {
                rightTeam = right;
                MatchViewHelper.loadTeamLogoPlain(rightLogo, matchItem.type, right);
                MatchViewHelper.setTeamName(rightName, rightTeam);
            }

            // sdate goes to the loader as its URL argument and saishi_id as its live id.
            loadMatch(matchItem.sdate, matchItem.saishi_id);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Connects the poll loop to this card: getData and isEmpty return constants, and each result
     * is pushed straight to updateLive instead of being stored.
     */
    public class LiveItemAdapter implements IDataAdapter<LiveItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LiveItemAdapter() {
        }

        @Override
        public LiveItem getData() {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void notifyDataChanged(LiveItem data, boolean isEmpty) {
            // A null result leaves the card unchanged, so an empty poll does not wipe the scores
            // shown.
            if (!PatchProxy.proxy(new Object[]{data, new Byte(isEmpty ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17225, new Class[]{LiveItem.class, Boolean.TYPE}, Void.TYPE).isSupported && data != null) {
                MatchCardView.this.updateLive(data);
            }
        }
    }
}
