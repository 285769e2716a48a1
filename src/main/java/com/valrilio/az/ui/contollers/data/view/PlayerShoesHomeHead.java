/*
 * Header of a player's shoes page showing an avatar, Chinese and English names, a team label and a
 * base info line. Every constructor chains into the four-argument one, which calls initViews to
 * inflate the layout into this view and cache the child views in fields. setTopHeight and bindInfo
 * then work on those cached fields. Tapping the team label opens the team home page for the team
 * id of the last bound info.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerShoesHomeHead extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayerShoesHomeHead(@NonNull Context context) {
        // Chains through the two- and three-argument constructors, so every path ends in the
        // four-argument one that runs initViews once.
        this(context, null);
    }

    /**
     * Set by initViews and later used by the team click listener to launch the team page.
     */
    private Context context;
    private View topBarView;
    private ImageView logoView;
    private TextView nameView;
    private TextView enNameView;
    private TextView teamView;
    private TextView infoView;

    public void setTopHeight(int statusBarHe) {
        if (PatchProxy.proxy(new Object[]{statusBarHe}, this, changeQuickRedirect, false, 10257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Pushes the top bar down by the status bar height through its top margin; setting the
        // params back applies the new margin.
        ConstraintLayout.LayoutParams lp = (LayoutParams) topBarView.getLayoutParams();
        lp.topMargin = statusBarHe;
        topBarView.setLayoutParams(lp);
    }

    public PlayerShoesHomeHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10255, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        this.context = context;
        // Passing this as the root attaches the layout to this header, so the returned view is
        // this header and the lookups below search its children.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_player_shoes_home, this);
        topBarView = headerView.findViewById(R.id.v_top_bar);
        logoView = headerView.findViewById(R.id.iv_logo);
        nameView = headerView.findViewById(R.id.tv_name);
        enNameView = headerView.findViewById(R.id.tv_en_name);
        teamView = headerView.findViewById(R.id.tv_team);
        infoView = headerView.findViewById(R.id.tv_info);
    }

    public PlayerShoesHomeHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerShoesHomeHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void bindInfo(BaseHomeData.InfoBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10256, new Class[]{BaseHomeData.InfoBean.class}, Void.TYPE).isSupported)
            return;
        // A null info leaves every view as it was, including text and the click listener from an
        // earlier bind.
        if (info == null) {
            return;
        }
        ImageLoader.loadImage(logoView.getContext(), logoView, info.getAvatar(), ImageLoader.getDefaultSetting(), null, null);
        nameView.setText(info.getName_cn());
        enNameView.setText(info.getName_en());
        if (TextUtils.isEmpty(info.getTeam_name())) {
            teamView.setVisibility(View.GONE);
        } else {
            // A non-empty team name gets a trailing " >" marker, and an empty one hides the label.
            teamView.setText(info.getTeam_name() + " >");
            teamView.setVisibility(View.VISIBLE);
        }
        infoView.setText(info.getBase_str());

        // The listener is set even when the label is hidden. It captures this call's info, so a
        // tap passes that info's team id and a fixed source label string.
        teamView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10258, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NewNBATeamHomeActivity.launch(context, info.getTeam_id(), "球员球鞋资料页_头部");
            }
        });
    }
}
