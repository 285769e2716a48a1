/*
 * Holds one channel row, made of a name label and a playing animation, and switches it between a
 * selected and an unselected look. The padding sizes are converted from dp once, when the holder
 * is built, and bind applies them on every rebind.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessChannelViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LottieAnimationView animationView;
    private final TextView nameView;
    /**
     * Selected rows get 20dp start padding, unselected rows 8dp on both sides, and both states use
     * 6dp top and bottom.
     */
    private final int selectedPaddingStart;
    private final int verticalPadding;
    private final int horizontalPadding;

    GuessChannelViewHolder(View itemView) {
        super(itemView);
        this.animationView = itemView.findViewById(R.id.iv_playing);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.selectedPaddingStart = ScreenUtils2.dpToPx(nameView.getContext(), 20);
        this.verticalPadding = ScreenUtils2.dpToPx(nameView.getContext(), 6);
        this.horizontalPadding = ScreenUtils2.dpToPx(nameView.getContext(), 8);
    }

    public void bind(Channel channel, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{channel, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15318, new Class[]{Channel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null channel leaves the row as it was last bound.
        if (channel == null) return;
        nameView.setText(channel.name);
        if (isSelected) {
            nameView.setSelected(true);
            nameView.setPadding(selectedPaddingStart, verticalPadding, horizontalPadding, verticalPadding);
            // The isAnimating checks keep a running animation from restarting on each rebind and
            // skip cancelling one that is not running.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
            animationView.setVisibility(View.VISIBLE);
        } else {
            nameView.setSelected(false);
            nameView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            animationView.setVisibility(View.GONE);
        }
    }
}
