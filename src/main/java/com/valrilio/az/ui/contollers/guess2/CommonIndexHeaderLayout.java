/*
 * Shows one match as a header: number, league, date, team names and logos, a score or a "vs"
 * label, an optional notice, and a follow toggle. setUp binds the data and reads the locally
 * stored follow list to set the first toggle state. It also builds the record that is saved on
 * follow, and makes a tap anywhere on the header open the match url. A tap on the follow text goes
 * through onClick, which sends an add or a delete request depending on `following`. The callbacks
 * update `following` and the local dao, post AllRemindEvent and redraw the text via
 * refreshFollowButton. Each method first asks PatchProxy whether it handles the call, and returns
 * at once if it does.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommonIndexHeaderLayout extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private TextView noticeText;
    private TextView numText;
    private TextView leagueText;
    private TextView timeText;
    private TextView leftTeamText;
    private ImageView leftLogo;
    private TextView rightTeamText;
    private ImageView rightLogo;
    private LinearLayout scoreLayout;
    private TextView scoreText;
    private TextView bigScoreText;
    private TextView followText;
    private TextView vsText;

    /**
     * Holds only the latest follow or unfollow request. Each new request cancels the previous one,
     * and detaching from the window cancels it too.
     */
    private Call call;
    /**
     * Set by setUp together with matchTime, and read when the follow text is tapped.
     */
    private String matchId;
    private String matchTime;
    /**
     * Chooses both the button text in refreshFollowButton and which request onClick sends. The
     * callbacks rewrite it from the server result, so it ends up matching the last answer
     * received.
     */
    private boolean following;
    /**
     * Built in setUp and stored in the dao only when a follow request succeeds.
     */
    private OPRecord record;
    private final OPRecordDao dao = new OPRecordDao(App.getContext());

    public CommonIndexHeaderLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CommonIndexHeaderLayout(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    public CommonIndexHeaderLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initViews(context);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels a pending request when the view leaves the window, and drops the reference so a
        // later request starts from an empty slot.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
    }

    public void setUp(String matchStatus, final String matchId, String num, String league, String timestamp, final String url, GuessTeamEntity guessTeamLeft, GuessTeamEntity guessTeamRight, String date, final String title, String vsTitle) {
        if (PatchProxy.proxy(new Object[]{matchStatus, matchId, num, league, timestamp, url, guessTeamLeft, guessTeamRight, date, title, vsTitle}, this, changeQuickRedirect, false, 18095, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, GuessTeamEntity.class, GuessTeamEntity.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a match id or either team the whole header is hidden. The fields from any
        // earlier bind are left unchanged.
        if (TextUtils.isEmpty(matchId) || guessTeamLeft == null || guessTeamRight == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.noticeText.setText(vsTitle);
        // The notice appears only when the host is not DetailActivity and vsTitle is non-empty; 0
        // and 8 are View.VISIBLE and View.GONE.
        this.noticeText.setVisibility((!(getContext() instanceof DetailActivity) && !TextUtils.isEmpty(vsTitle)) ? 0 : 8);
        this.matchId = matchId;
        this.matchTime = timestamp;
        // The match counts as followed when its id is among the extras of the stored type-3
        // records. If the dao returns null, `following` keeps its earlier value, which is false on
        // a fresh view.
        List<String> list = this.dao.listType3Extras();
        if (list != null) {
            this.following = list.contains(this.matchId);
        }
        // The follow text is redrawn before the remaining fields are filled, so it reflects the
        // state just read from the dao.
        refreshFollowButton();
        this.numText.setText(num);
        this.leagueText.setText(league);
        this.timeText.setText(date);
        this.leftTeamText.setText(guessTeamLeft.getName());
        ImageLoader.loadImage(this.leftLogo, guessTeamLeft.getLogo());
        this.rightTeamText.setText(guessTeamRight.getName());
        ImageLoader.loadImage(this.rightLogo, guessTeamRight.getLogo());
        String leftScore = guessTeamLeft.getScore();
        String rightScore = guessTeamRight.getScore();
        // The score appears only when both sides have one; for example left "2" and right "" falls
        // back to the vs label.
        if (TextUtils.isEmpty(leftScore) || TextUtils.isEmpty(rightScore)) {
            this.scoreLayout.setVisibility(View.GONE);
            this.vsText.setVisibility(View.VISIBLE);
        } else {
            this.scoreLayout.setVisibility(View.VISIBLE);
            this.vsText.setVisibility(View.GONE);
            this.scoreText.setText(String.format(this.context.getString(R.string.index_score), leftScore, rightScore));
            String leftHalfScore = guessTeamLeft.getHalf_score();
            String rightHalfScore = guessTeamRight.getHalf_score();
            // The half-time line is cleared unless both half scores are present, so stale text
            // from an earlier bind does not remain.
            if (TextUtils.isEmpty(leftHalfScore) || TextUtils.isEmpty(rightHalfScore)) {
                this.bigScoreText.setText("");
            } else {
                this.bigScoreText.setText(String.format(this.context.getString(R.string.index_score_big), leftHalfScore, rightHalfScore));
            }
        }
        // The follow text is hidden only when matchStatus is exactly "1"; any other value, null
        // included, shows it.
        this.followText.setVisibility(TextUtils.equals("1", matchStatus) ? 8 : 0);
        MatchItem item = new MatchItem();
        item.id = matchId;
        item.url = url;
        item.time = this.matchTime;
        // Type 3 matches the type that listType3Extras, addIfNotInType3 and deleteType3ByExtra
        // work on, so a saved follow is found again on the next setUp.
        this.record = OPRecord.valueOf(3, 0, item);
        // Each setUp replaces the header's click listener, so a tap opens the url and title from
        // the latest bind.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18101, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tries an in-app page for the url first, and opens WebActivity only when
                // openLocalPage returns false.
                if (!WebToAppPage.openLocalPage(view.getContext(), url, title)) {
                    WebActivity.open(view.getContext(), url, title);
                }
            }
        });
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18094, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with this view as the root attaches the layout directly, so the children below
        // are looked up inside this header.
        View itemView = LayoutInflater.from(context).inflate(R.layout.header_common_index_detail, this);
        this.noticeText = (TextView) itemView.findViewById(R.id.tv_notice);
        this.numText = (TextView) itemView.findViewById(R.id.tv_num);
        this.leagueText = (TextView) itemView.findViewById(R.id.tv_league);
        this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
        this.leftTeamText = (TextView) itemView.findViewById(R.id.tv_team_left);
        this.leftLogo = (ImageView) itemView.findViewById(R.id.iv_team_left);
        this.rightTeamText = (TextView) itemView.findViewById(R.id.tv_team_right);
        this.rightLogo = (ImageView) itemView.findViewById(R.id.iv_team_right);
        this.scoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_score);
        this.scoreText = (TextView) itemView.findViewById(R.id.tv_score);
        this.bigScoreText = (TextView) itemView.findViewById(R.id.tv_score_big);
        this.followText = (TextView) itemView.findViewById(R.id.tv_follow);
        this.vsText = (TextView) itemView.findViewById(R.id.tv_vs);
        // Only the follow text is routed to onClick here; the whole-header click is set later in
        // setUp.
        this.followText.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18100, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores any other view passed in, so only the follow text toggles following.
        if (view == this.followText) {
            if (this.following) {
                requestUnfollow(this.matchId);
            } else {
                requestFollow(this.matchId, this.record, this.matchTime);
            }
        }
    }

    private void requestFollow(String matchId2, OPRecord record2, String matchTime2) {
        if (PatchProxy.proxy(new Object[]{matchId2, record2, matchTime2}, this, changeQuickRedirect, false, 18096, new Class[]{String.class, OPRecord.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first means only the newest request's callback changes `following`.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchId2);
        // The sport id is fixed at "1", and s_timestamp carries the timestamp given to setUp.
        params.put("sport_id", "1");
        params.put("s_timestamp", matchTime2);
        this.call = HttpClientProvider.newCallBuilder().url("https://follow.service.example/saishi/add").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(int statusCode, BaseDataModel<Object> bean) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), bean}, this, changeQuickRedirect, false, 18102, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the success text when the body is null, has no message, or reports
                // success; otherwise it shows the server's message.
                if (bean == null || TextUtils.isEmpty(bean.getMsg()) || bean.isSuccess()) {
                    ToastUtils.show(App.getContext(), "成功加入提醒");
                } else {
                    ToastUtils.show(App.getContext(), bean.getMsg());
                }
                // Only a successful body marks the match followed, stores the record unless it is
                // already there, and posts AllRemindEvent. Any other answer, a null body included,
                // leaves it unfollowed.
                if (bean != null && bean.isSuccess()) {
                    CommonIndexHeaderLayout.this.following = true;
                    CommonIndexHeaderLayout.this.dao.addIfNotInType3(record2);
                    EventBus.getDefault().post(new AllRemindEvent());
                } else {
                    CommonIndexHeaderLayout.this.following = false;
                }
                CommonIndexHeaderLayout.this.refreshFollowButton();
            }

            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18103, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request leaves the match unfollowed and shows a failure toast.
                CommonIndexHeaderLayout.this.following = false;
                CommonIndexHeaderLayout.this.refreshFollowButton();
                ToastUtils.show(App.getContext(), "关注失败");
            }
        });
    }

    private void requestUnfollow(String matchId2) {
        if (PatchProxy.proxy(new Object[]{matchId2}, this, changeQuickRedirect, false, 18097, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchId2);
        this.call = HttpClientProvider.newCallBuilder().url("https://follow.service.example/saishi/del").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(int statusCode, BaseDataModel<Object> bean) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), bean}, this, changeQuickRedirect, false, 18104, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same toast choice as the follow callback, with the cancel text.
                if (bean == null || TextUtils.isEmpty(bean.getMsg()) || bean.isSuccess()) {
                    ToastUtils.show(App.getContext(), "已取消提醒");
                } else {
                    ToastUtils.show(App.getContext(), bean.getMsg());
                }
                // On success the stored type-3 entry for this match id is deleted and
                // AllRemindEvent is posted. Otherwise the match stays followed.
                if (bean != null && bean.isSuccess()) {
                    CommonIndexHeaderLayout.this.following = false;
                    CommonIndexHeaderLayout.this.dao.deleteType3ByExtra(matchId2);
                    EventBus.getDefault().post(new AllRemindEvent());
                } else {
                    CommonIndexHeaderLayout.this.following = true;
                }
                CommonIndexHeaderLayout.this.refreshFollowButton();
            }

            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18105, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed unfollow restores the followed state, because nothing was removed.
                CommonIndexHeaderLayout.this.following = true;
                CommonIndexHeaderLayout.this.refreshFollowButton();
                ToastUtils.show(App.getContext(), "取消关注失败");
            }
        });
    }

    /**
     * Sets the text to the cancel label while following and to the follow label otherwise.
     */
    private void refreshFollowButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.following) {
            this.followText.setText(this.context.getText(R.string.cancel_follow));
        } else {
            this.followText.setText(this.context.getText(R.string.follow_match));
        }
    }
}
