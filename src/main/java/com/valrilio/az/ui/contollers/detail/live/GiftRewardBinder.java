/*
 * Binds RewardItem data to the row and gift views of a RewardLayout and supplies that layout's
 * entrance animations. It also supplies the item rules the layout relies on: copying, matching
 * items by title, and expiry measured against server time with the timeout given at construction.
 * Row and gift icons share one ImageSetting, which is built once from the night-mode preference.
 * Clicks go to whichever GiftClickListener is set at the time of the click.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardAnimations;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.image.ImageSetting.ImageSettingBuilder;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class GiftRewardBinder implements RewardLayout.ItemBinder<RewardItem> {

    public GiftClickListener clickListener;
    private long timeoutMillis;
    private Context context;
    private ImageSetting imageSetting;


    public GiftRewardBinder(Context context, long timeoutMillis) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;

        // The night-mode preference is read only once, here. If the setting changes later, this
        // binder keeps its old placeholder, error and fallback drawables.
        boolean nightMode = LocalStorageProvider.settingsStorage().get(
                "setting_boolean_nightmode_value", false);
        imageSetting = new ImageSettingBuilder()
                .placeholder(nightMode ? R.drawable.ic_8_n : R.drawable.ic_8)
                .error(nightMode ? R.drawable.ic_8_n : R.drawable.ic_8)
                .fallback(nightMode ? R.drawable.ic_8_n : R.drawable.ic_8)
                .build();
    }

    @Override
    public void playEntrance(View view) {
        // If context is null, the view gets no animation at all.
        if (this.context == null) {
            return;
        }
        Animation animationSet = RewardAnimations.createEntranceAnimation(context);
        View iconView = view.findViewById(R.id.rl_iv_gift_img);
        TextView iconText = (TextView) view.findViewById(R.id.tv_gift_name);
        final Animator remindAnimatorIcon = RewardAnimations.createBounceAnimator(iconView);
        final Animator remindAnimatorName = RewardAnimations.createBounceAnimator(iconText);
        // The two bounces are staggered by 80 ms: the icon starts 100 ms after the slide ends and
        // the name starts 180 ms after it.
        remindAnimatorIcon.setStartDelay(100);
        remindAnimatorName.setStartDelay(180);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bounces start only when the entrance animation ends, so they never overlap
                // with it.
                remindAnimatorIcon.start();
                remindAnimatorName.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }


    @Override
    public AnimationSet createEntranceAnimation() {
        // Returns null when context is null, so callers must handle a null AnimationSet.
        if (context == null) {
            return null;
        }
        return RewardAnimations.createSetAnimation(context);
    }

    @Override
    public void onItemShown(RewardItem item) {

    }

    @Override
    public void onItemHidden(RewardItem item) {

    }

    @Override
    public View bindView(View itemView, RewardItem item1) {
        ImageView iconView = (CircleImageView) itemView.findViewById(R.id.iv_user_pic);
        ImageView countView = (ImageView) itemView.findViewById(R.id.iv_gift_img);
        TextView textView1 = (TextView) itemView.findViewById(R.id.tv_user_name);
        TextView textView2 = (TextView) itemView.findViewById(R.id.tv_gift_name);
        final RewardItem item = item1;
        // The avatar view loads getContent() with the shared userIconSetting. The gift icon loads
        // getLink() with this binder's night-mode-aware setting.
        ImageLoader.loadImage(iconView.getContext(), iconView, item.getContent(), ImageLoader.userIconSetting, null, null);
        Context context = countView.getContext();
        if (null != context) {
            ImageLoader.loadImage(context, countView, item.getLink(), imageSetting, null, null);
        }

        textView1.setText(item.getAvatarUrl());
        textView2.setText(item.getIcon());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, not when the view is bound, so a
                // listener set after binding still receives clicks. A null listener makes the
                // click a no-op.
                GiftClickListener clickListener = GiftRewardBinder.this.clickListener;
                if (null != clickListener) {
                    clickListener.onGiftClick(itemView, item);
                }
            }
        });
        return itemView;
    }

    @Override
    public View bindGift(View giftView1, RewardItem giftItem) {
        ImageView giftIconView = (ImageView) giftView1.findViewById(R.id.iv_gift_img);
        Context context = giftIconView.getContext();
        if (null != context) {
            ImageLoader.loadImage(context, giftIconView, giftItem.getLink(), imageSetting, null, null);
        }
        // Binding stamps the item with the current local time and tags the view with that same
        // item object, so the stamp can be read back later from the view.
        giftItem.setTimestamp(System.currentTimeMillis());
        giftView1.setTag(giftItem);
        return giftView1;
    }

    @Override
    public RewardItem copyItem(RewardItem item) {
        try {
            // When clone() throws, the stack trace is printed and null is returned, so callers may
            // receive null.
            return (RewardItem) item.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isSameItem(RewardItem data1, RewardItem data2) {
        // Items match by title alone. A null item never matches, but a null title on data1 throws
        // a NullPointerException.
        if (null != data1 && null != data2 && data1.getTitle().equals(data2.getTitle())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isExpired(RewardItem item) {
        // getEndTime() is in seconds and is scaled to milliseconds. Because the difference is
        // absolute, an end time far in the future also counts as expired. Example: endTime 100,
        // server time 130000 ms and timeout 20000 give |100000 − 130000| = 30000, which is more
        // than 20000, so the item is expired. A null item is never expired.
        if (null != item && Math.abs(item.getEndTime() * 1000L - ConfigManager.getServerTime()) > this.timeoutMillis) {
            return true;
        }
        return false;
    }

    public void setClickListener(GiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface GiftClickListener {
        void onGiftClick(View v, RewardItem item);
    }

}
