/*
 * Fills a post's header with the author's avatar, name and relative publish time, plus an optional
 * HTML title, using a view binding inflated in init2. Tapping the avatar, name or time opens a
 * profile. The user's own center opens when the post's uid equals the signed-in user code and an
 * auth cookie exists; otherwise the author's space page opens.
 */
package com.valrilio.az.ui.contollers.bbs.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.databinding.LayoutPostContentHeaderBinding;
import com.valrilio.az.entries.bbs.PostDetailEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 话题内容Header
 */
public class PostContentHeaderView extends BaseViewCell<PostDetailEntity> {
    /**
     * Created in init2 and attached to this view; setUp reads every child view through it.
     */
    private LayoutPostContentHeaderBinding binding;

    public PostContentHeaderView(@NonNull Context context) {
        super(context);
    }

    public PostContentHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostContentHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutPostContentHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * 开个人中心
     */
    private void openUserSpace (PostDetailEntity data) {
        if (data!=null){
            String userCode = VipAccountManager.getInstance().getUserCode();
            // A matching uid alone is not enough; without an auth cookie, the author's space page
            // opens instead.
            if (TextUtils.equals(data.getUid(), userCode) && ConfigManager.hasAuthCookie()){
                UserCenterActivity.start(getContext(), -1, "");
            }else{
                SpaceActivity.start(getContext(), "bbs", data.getUid(), null, 2, "");
            }
        }
    }

    @Override
    public void setUp(PostDetailEntity data) {
        // A null entity leaves the header as it was, including any click listeners from an earlier
        // setUp.
        if (data != null) {
            ImageLoader.loadImage(binding.ivUserLogo, data.getAvatar());
            binding.tvUserName.setText(data.getUsername());
            binding.tvPublishTime.setText(DateTimeUtils.formatRelativeFromSeconds(data.getShow_time()));
            binding.tvTitle.setTextIsSelectable(false);
            // A null or empty title hides the view; the next non-empty title makes it visible
            // again.
            if (TextUtils.isEmpty(data.getTitle()))
                binding.tvTitle.setVisibility(GONE);
            else{
                binding.tvTitle.setVisibility(VISIBLE);
                binding.tvTitle.setHtml(data.getTitle());
            }
            // One listener captures this entity, so running setUp again replaces it and taps open
            // the latest author.
            OnClickListener onClickListener = v -> openUserSpace(data);
            binding.ivUserLogo.setOnClickListener(onClickListener);
            binding.tvUserName.setOnClickListener(onClickListener);
            binding.tvPublishTime.setOnClickListener(onClickListener);
        }
    }
}
