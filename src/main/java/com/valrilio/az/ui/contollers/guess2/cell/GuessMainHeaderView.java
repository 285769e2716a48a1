/*
 * Binds a user record into a profile header: avatar, label and honor icons, name, first tag,
 * summary, fans count, follow button and an optional WeChat mini program entry. init2 inflates the
 * layout from getLayoutId and looks up every view once. setUp then fills the views and keeps
 * userCode and wxProgram for the WeChat click in onClick. Follow taps are forwarded to
 * focusClickListener. setFollowChange updates the record's subscribed flag and shifts the fans
 * count shown in otherFansText by one. setIsTeam must be called before setUp to affect the
 * summary.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuessMainHeaderView extends BaseViewCell<GuessHomeEntry.DataBean.UserBean> implements View.OnClickListener {

    protected ImageView avatarView;
    protected TextView nameText;
    protected LinearLayout fansLayout;
    protected LinearLayout followLayout;
    protected TextView fansNumText;
    protected CheckedTextView followButton;
    protected TextView otherFansText;
    protected TextView infoText;
    protected TextView tagText;
    private ImageView labelIcon;
    protected ImageView honorIcon;
    protected View dividerLine;
    protected View wechatLayout;
    protected TextView wechatText;
    /**
     * Set by each setUp, possibly to null; onClick does nothing while it is null.
     */
    private EpWxMinProgram wxProgram;
    protected OnClickListener focusClickListener;
    /**
     * Code of the shown user from setUp, reported as the id in the WeChat click events.
     */
    private String userCode;
    private boolean isTeam;

    public GuessMainHeaderView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        // Inflates with this view as the root, so the layout's content becomes a child of the
        // header.
        FrameLayout.inflate(getContext(), getLayoutId(), this);
        avatarView = (ImageView) findViewById(R.id.guess_home_head_iv);
        labelIcon = findViewById(R.id.iv_label);
        nameText = (TextView) findViewById(R.id.guess_home_name_tv);
        fansLayout = (LinearLayout) findViewById(R.id.guess_home_fens_ll);
        followButton = (CheckedTextView) findViewById(R.id.guess_home_other_follow_tv);
        followLayout = (LinearLayout) findViewById(R.id.guess_home_other_follow_ll);
        otherFansText = (TextView) findViewById(R.id.guess_home_other_fans_tv);
        fansNumText = (TextView) findViewById(R.id.guess_home_fens_num);
        infoText = findViewById(R.id.tv_info);
        tagText = findViewById(R.id.tv_tag);
        dividerLine = findViewById(R.id.line);
        // The listener is read at click time, so setFocusClickListener can be called any time
        // after init2; taps before that are dropped.
        followLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusClickListener != null) {
                    focusClickListener.onClick(v);
                }
            }
        });
        honorIcon = findViewById(R.id.iv_chenghao);

        wechatLayout = findViewById(R.id.fl_guess_wechat);
        wechatText = findViewById(R.id.tv_wechat);
        // The WeChat entry is optional in the layout, so both this method and setUp check it for
        // null.
        if (wechatLayout != null) {
            wechatLayout.setOnClickListener(this);
        }
    }

    /**
     * Subclasses may return another layout, but it must hold every id looked up in init2 except
     * the WeChat pair, since those other views are used without null checks.
     */
    public int getLayoutId() {
        return R.layout.layout_guess_home_header;
    }

    public void updateHeaderState(int top, boolean scrollTopEnabled) {

    }

    /**
     * 提取数字
     */
    public int parseFansCount(String fans) {
        // Keeps only digits: "粉丝：1234" → 1234. A unit or decimal point ("1.2万"), no digits, or more
        // than int range, gives -1.
        if (fans.contains("万") || fans.contains(".")) {
            return -1;
        }
        // Deletes every non-digit, so a minus sign is lost too: "-5" parses as 5. The input must
        // be non-null, as contains is called on it first.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(fans);
        int fansCount;
        try {
            fansCount = Integer.parseInt(m.replaceAll("").trim());
        } catch (Exception e) {
            fansCount = -1;
        }
        return fansCount;
    }

    @Override
    public void onClick(View v) {
        if (v == wechatLayout) {
            if (wxProgram != null) {
                // This local from GuessUtils shadows the field; the event gets it as the user
                // code, while this.userCode, the shown user from setUp, goes in as the id.
                String userCode = GuessUtils.getUserCode();
                // The boolean from shareMiniProgram picks the reported status, and only a failure
                // shows a toast.
                if (GuessUtils.shareMiniProgram(getContext(), wxProgram.appid, wxProgram.user_name, wxProgram.path, wxProgram.mini_program_type)) {
                    StatisticsReporter.trackEvent("专家主页", "点击企业微信", new StatisticsParams().setId(this.userCode).setUserCode(userCode).setStatus("调起微信成功"));
                } else {
                    ToastUtils.showToast(getContext(), "唤起小程序失败");
                    StatisticsReporter.trackEvent("专家主页", "点击企业微信", new StatisticsParams().setId(this.userCode).setUserCode(userCode).setStatus("调起微信失败"));
                }
            }
        }
    }

    public GuessMainHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(GuessHomeEntry.DataBean.UserBean item) {
        // Defaults: otherHero true and supportExpert false show the follow button instead of the
        // fans block, and a null wxProgram hides the WeChat entry.
        setUp(item, true, false, null, false, null);
    }

    public void setUp(GuessHomeEntry.DataBean.UserBean item, boolean otherHero, boolean supportExpert, List<GuessUserCenterEntry.DataBean.DataDetail> total, boolean isRaceResult, final EpWxMinProgram wxProgram) {
        ImageLoader.loadImage(avatarView.getContext(), avatarView, item.getLogo(), ImageLoader.getThemeSetting(), null, null);
        ImageLoader.loadImage(labelIcon, item.getLogo_tag());
        labelIcon.setVisibility(TextUtils.isEmpty(item.getLogo_tag()) ? GONE : VISIBLE);
        nameText.setText(item.getUsername());
        this.userCode = item.getUsercode();
        // Only the first tag is shown; the divider follows the tag's visibility, and an empty
        // first entry counts as no tags.
        if (CollectionUtils.isEmpty(item.getTags()) || TextUtils.isEmpty(item.getTags().get(0))) {
            tagText.setText("");
            tagText.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        } else {
            tagText.setText(item.getTags().get(0));
            tagText.setVisibility(VISIBLE);
            dividerLine.setVisibility(VISIBLE);
        }

        // t_tag holds one icon, or two where the second is used in night mode as read from
        // settings storage; with one entry the first is used in both modes.
        if (ListUtils.sizeOf(item.t_tag) < 1) {
            honorIcon.setVisibility(GONE);
        } else {
            List<String> t_tag = item.t_tag;

            String icon = t_tag.get(0);// 默认图标
            // 图标2：夜间模式
            if (t_tag.size() > 1 && LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
                icon = t_tag.get(1);// 夜间
            }
            honorIcon.setVisibility(VISIBLE);
            ImageLoader.loadImage(honorIcon, icon);
        }
        // otherFansText gets the "粉丝：" prefixed text that setFollowChange later parses, while
        // fansNumText gets the raw value.
        setFansNum(item.getFans_count());
        fansNumText.setText(item.getFans_count());
        if (item.isIs_subscribed()) {
            followButton.setChecked(true);
            followButton.setText("已关注");
        } else {
            followButton.setChecked(false);
            followButton.setText("+关注");
        }
        // setFollowChange tests the same condition before touching the button and the count, which
        // are only visible in this layout.
        if (otherHero && !supportExpert) {
            fansLayout.setVisibility(GONE);
            followLayout.setVisibility(VISIBLE);
        } else {
            fansLayout.setVisibility(VISIBLE);
            followLayout.setVisibility(GONE);
        }
        // isTeam comes from setIsTeam, so a team header shows the summary even when the user is
        // not an expert.
        if (item.isIs_expert() || isTeam) {
            infoText.setVisibility(VISIBLE);
            infoText.setText(item.getSummary());
        } else {
            infoText.setVisibility(GONE);
        }
        if (wechatLayout != null) {
            wechatLayout.setVisibility(wxProgram == null ? GONE : VISIBLE);
            wechatText.setText(wxProgram == null ? "" : wxProgram.text);
        }
        // Stored last, so onClick uses the program from the most recent setUp.
        this.wxProgram = wxProgram;
    }

    public void setFansNum(String fansNum) {
        otherFansText.setText("粉丝：" + fansNum);
    }

    public void setFocusClickListener(OnClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    public void setFollowChange(String isFollow, boolean otherHero, boolean supportExpert, GuessUserCenterEntry data) {
        // The record flag is updated whatever the layout; only "1" counts as followed, and any
        // other value, including null, counts as not followed.
        data.getData().getUser().setIs_subscribed(TextUtils.equals(isFollow, "1"));

        if (otherHero && !supportExpert) {
            // Parsed before the text changes. Example: "粉丝：1234" gives 1234, shown as 1235 after a
            // follow or 1233 after an unfollow; "粉丝：1.2万" gives -1 and leaves the text as it is.
            int fansCount = parseFansCount(otherFansText.getText().toString());
            if (TextUtils.equals(isFollow, "1")) {
                followButton.setChecked(true);
                followButton.setText("已关注");
                if (fansCount != -1) {
                    setFansNum(String.valueOf(fansCount + 1));
                }
            } else {
                // Unfollowing also clears the push flag on the record.
                data.getData().getUser().setIs_push(false);
                followButton.setChecked(false);
                followButton.setText("+关注");
                if (fansCount != -1) {
                    setFansNum(String.valueOf(fansCount - 1));
                }
            }
        }
    }

    public void setHeaderTopPadding(int topPadding) {
        // Replaces all padding, so any left, right and bottom padding from the layout becomes 0.
        this.setPadding(0, topPadding, 0, 0);
    }

    public void setIsTeam(boolean isTeam) {
        this.isTeam = isTeam;
    }

    public GuessMainHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
