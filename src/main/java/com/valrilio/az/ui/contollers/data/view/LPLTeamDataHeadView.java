/*
 * Fills the base head view's title, subtitle, logo, follow button and bottom list from an
 * LPLTeamBaseInfoBean. Each text or image uses a fallback field when the preferred one is empty,
 * and each view is touched only when it is not null. The follow button shows only while
 * attentionSwitch is on and the bean has attention data, with its state taken from the status.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.bean.AttentionBean;
import com.valrilio.az.entries.data.lpl.LPLTeamBaseInfoBean;
import com.valrilio.az.ui.contollers.data.adapter.PlayerCommonInfoAdapter;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * Header of the e-sports team and player pages: logo, name, full name, a follow button and a
 * horizontal strip of base-info cells (the bean's bottom list).
 */
public class LPLTeamDataHeadView extends BaseLPLDataHeadView<LPLTeamBaseInfoBean> {
    /**
     * Checked on every bindData, so turning it off keeps the follow button hidden across later
     * binds.
     */
    private boolean attentionSwitch = true;
    /**
     * Created on the first bind that has bottom items and reused afterwards, so later binds only
     * swap its items.
     */
    private PlayerCommonInfoAdapter bottomAdapter;

    public LPLTeamDataHeadView(@NonNull Context context) {
        super(context);
    }

    public LPLTeamDataHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** false hides the follow button for good (pages that offer no following). */
    public void setAttentionSwitch(boolean attentionSwitch) {
        this.attentionSwitch = attentionSwitch;
        if (followButton != null) {
            followButton.setVisibility(attentionSwitch ? VISIBLE : GONE);
        }
    }

    @Override
    public void bindData(LPLTeamBaseInfoBean data) {
        // A null bean leaves whatever the previous bind showed.
        if (data == null) {
            return;
        }
        LPLTeamBaseInfoBean.InfoBean info = data.getInfo();
        if (info != null) {
            if (titleView != null) {
                // Name first, falling back to name_cn when name is empty.
                titleView.setText(TextUtils.isEmpty(info.getName()) ? info.getName_cn() : info.getName());
            }
            if (subtitleView != null) {
                // Full name first, else name_en; the subtitle hides when both are empty.
                String subtitle = TextUtils.isEmpty(info.getFull_name()) ? info.getName_en() : info.getFull_name();
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
            }
            if (logoView != null) {
                // Logo first, else avatar.
                ImageLoader.loadImage(logoView, TextUtils.isEmpty(info.getLogo()) ? info.getAvatar() : info.getLogo());
            }
        }
        if (followButton != null) {
            AttentionBean attention = data.getAttention();
            if (!attentionSwitch || attention == null) {
                followButton.setVisibility(GONE);
            } else {
                followButton.setVisibility(VISIBLE);
                // Status 1 shows as followed; any other value shows as not followed.
                setFollowed(attention.getStatus() == 1);
            }
        }
        if (recyclerView != null) {
            if (data.getBottom() == null || data.getBottom().isEmpty()) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
                if (bottomAdapter == null) {
                    bottomAdapter = new PlayerCommonInfoAdapter();
                    recyclerView.setAdapter(bottomAdapter);
                }
                bottomAdapter.setItems(data.getBottom());
            }
        }
    }

    /** Shows the follow state: selected while followed. */
    public void setFollowed(boolean followed) {
        if (followButton != null) {
            followButton.setSelected(followed);
            // Text and selected state change together, so styling keyed on the selected state
            // matches the label.
            followButton.setText(followed ? "已关注" : "关注");
        }
    }
}
