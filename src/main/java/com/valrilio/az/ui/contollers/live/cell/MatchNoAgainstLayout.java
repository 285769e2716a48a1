/*
 * Builds a single match card over a background image, with one team logo, date, title, status,
 * keyword and extra-info labels and a remind toggle. There is no bind method, only one setter per
 * part, so the caller decides which parts to fill and in what order. initViews inflates the layout
 * and caches the child views. The getters hand the ext-info, keyword, remind and status views to
 * callers for their own updates, and setupRemind picks the toggle's texts and width and records
 * that choice on the MatchItem.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;

public class MatchNoAgainstLayout extends FrameLayout {
    /**
     * Each method first asks PatchProxy with this field and its own number, and returns without
     * running its body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView ivLogo;
    private ImageView ivHotMatch;
    private TextView tvDate;
    private TextView tvTitle;
    private LiveTimerUpdateTextView tvStatus;
    private TextView tvKeywords;
    private TextView tvExtInfo;
    private ImageView ivBg;
    private LinearLayout llRemind;
    private ToggleButton tbRemind;

    /**
     * Every constructor calls initViews, so the child fields are set before any setter or getter
     * is used.
     */
    public MatchNoAgainstLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MatchNoAgainstLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MatchNoAgainstLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with this view as an attached parent, so the children land inside this
        // FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_no_against, this);
        ivBg = view.findViewById(R.id.iv_bg);
        ivLogo = view.findViewById(R.id.iv_logo);
        ivHotMatch = view.findViewById(R.id.iv_hot_match);
        tvDate = view.findViewById(R.id.tv_date);
        tvTitle = view.findViewById(R.id.tv_title);
        tvKeywords = view.findViewById(R.id.tv_keywords);
        tvExtInfo = view.findViewById(R.id.tv_ext_info);
        tvStatus = view.findViewById(R.id.tv_status);
        llRemind = view.findViewById(R.id.ll_remind);
        tbRemind = view.findViewById(R.id.tb_remind);
    }

    /**
     * Exposed so callers can change this view directly where no setter here covers their need.
     */
    public TextView getExtInfoView() {
        return tvExtInfo;
    }

    public TextView getKeywordsView() {
        return tvKeywords;
    }

    public ToggleButton getRemindView() {
        return tbRemind;
    }

    public LiveTimerUpdateTextView getStateView() {
        return tvStatus;
    }

    public void setBg(String bg) {
        if (PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 21530, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchViewHelper.loadImage(ivBg, bg);
    }

    public void setExtInfo(String extInfo) {
        if (PatchProxy.proxy(new Object[]{extInfo}, this, changeQuickRedirect, false, 21537, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text and visibility handling is left entirely to ToastUtils.setTextOrHide.
        ToastUtils.setTextOrHide(tvExtInfo, extInfo);
    }

    public void setHotIcon(MatchTitleLeftIconBean leftIconBean) {
        if (PatchProxy.proxy(new Object[]{leftIconBean}, this, changeQuickRedirect, false, 21534, new Class[]{MatchTitleLeftIconBean.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchTitleLeftIconBean.setHotIcon(leftIconBean, ivHotMatch);
    }

    public void setKeywords(String keywords) {
        if (PatchProxy.proxy(new Object[]{keywords}, this, changeQuickRedirect, false, 21532, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty keywords hide the label instead of showing blank text.
        if (TextUtils.isEmpty(keywords)) {
            tvKeywords.setVisibility(GONE);
        } else {
            tvKeywords.setVisibility(VISIBLE);
            tvKeywords.setText(keywords);
        }
    }

    public void setLogo(String type, DetailTeam team) {
        if (PatchProxy.proxy(new Object[]{type, team}, this, changeQuickRedirect, false, 21536, new Class[]{String.class, DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchViewHelper.loadTeamLogoPlain(ivLogo, type, team);
    }

    public void setTime(MatchItem matchItem, String pattern, long defaultTime) {
        if (PatchProxy.proxy(new Object[]{matchItem, pattern, new Long(defaultTime)}, this, changeQuickRedirect, false, 21533, new Class[]{MatchItem.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MatchViewHelper.setMatchTime(tvDate, matchItem, pattern, defaultTime);
    }

    public void setTitle(MatchItem matchItem) {
        if (PatchProxy.proxy(new Object[]{matchItem}, this, changeQuickRedirect, false, 21535, new Class[]{MatchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchViewHelper.setMatchTitle(tvTitle, matchItem);
    }

    public void setupRemind(MatchItem matchItem, long matchTime) {
        if (PatchProxy.proxy(new Object[]{matchItem, new Long(matchTime)}, this, changeQuickRedirect, false, 21531, new Class[]{MatchItem.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping anywhere on the remind row forwards to the toggle, so the row and the toggle
        // share the toggle's click handling; each call replaces the previous listener.
        llRemind.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21538, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            tbRemind.performClick();
        });
        // Booking mode is chosen when AppConfig.isFresh(matchTime) is false or push_status is
        // exactly "off". TextUtils.equals treats a null push_status as unequal, so null with a
        // fresh time leads to score-push mode. matchItem must be non-null, since its fields are
        // read and written here.
        if (!AppConfig.isFresh(matchTime) || TextUtils.equals("off", matchItem.push_status)) {
            MatchViewHelper.setToggleText(tbRemind, "预约", "已预约");
            final ViewGroup.LayoutParams layoutParams = tbRemind.getLayoutParams();
            // Width follows the label: 44dp for the short booking texts and 54dp for the longer
            // score-push text in the other branch.
            layoutParams.width = ScreenUtils2.dpToPx(getContext(), 44);
            tbRemind.setLayoutParams(layoutParams);
            // btnRightStatus stores the chosen mode on the item: 1 for booking here, 2 for score
            // push below.
            matchItem.btnRightStatus = 1;
        } else {
            // Both states use the same score-push text, so checking the toggle leaves its label
            // unchanged.
            MatchViewHelper.setToggleText(tbRemind, "比分推送", "比分推送");
            final ViewGroup.LayoutParams layoutParams = tbRemind.getLayoutParams();
            layoutParams.width = ScreenUtils2.dpToPx(getContext(), 54);
            tbRemind.setLayoutParams(layoutParams);
            matchItem.btnRightStatus = 2;
        }
    }
}
