/*
 * Gives typed access to the single required child of the pop_reward_gift_show layout, a
 * RewardLayout under a RelativeLayout root. inflate builds the tree, and bind looks up that one id
 * and throws if it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardLayout;

public final class PopRewardGiftShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RewardLayout textliveVoiceRewardLayout;

    private PopRewardGiftShowBinding(@NonNull RelativeLayout rootView,
            @NonNull RewardLayout textliveVoiceRewardLayout) {
        this.rootView = rootView;
        this.textliveVoiceRewardLayout = textliveVoiceRewardLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopRewardGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRewardGiftShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_reward_gift_show, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRewardGiftShowBinding bind(@NonNull View rootView) {
        // With one child there is nothing to search in turn, so the id is held in a local and the
        // failure is thrown directly instead of through a labelled block.
        int id = R.id.textlive_voice_reward_layout;
        RewardLayout textliveVoiceRewardLayout = (RewardLayout) rootView.findViewById(id);
        if (textliveVoiceRewardLayout == null) {
            // The message names the field, "textliveVoiceRewardLayout", not the id.
            throw new NullPointerException("Missing required view with ID: ".concat("textliveVoiceRewardLayout"));
        }

        // The root cast to RelativeLayout can still throw ClassCastException after the child
        // lookup succeeds.
        return new PopRewardGiftShowBinding((RelativeLayout) rootView, textliveVoiceRewardLayout);
    }
}
