/*
 * Opens a portrait short-video page for one user's videos. start puts the video list into the
 * shared VideoItemCache singleton and sends the position, source, user id and last id as intent
 * extras. readIntentExtras then stores the source, and initSwipeBack uses that stored source and
 * the other extras to build a ShortVideoUserCenterFragment and place it in R.id.layout_detail.
 * onDestroy clears the cache, so the list lasts only as long as this page.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.List;

/**
 * 视频列表页
 */
public class ShortVideoUserCenterActivity extends ShortVideoPortraitActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_UID = "intent_uid";
    public static final String EXTRA_LAST_ID = "intent_last_id";

    public static void start(Context context, List<VideoItemInfo> videoList, int position, String fromSource, String userId, String lastId) {
        // When the redirect hook reports the call as supported, the method returns without running
        // its own body; every method below begins with the same check under its own id.
        if (PatchProxy.proxy(new Object[]{context, videoList, new Integer(position), fromSource, userId, lastId}, null, changeQuickRedirect, true, 27642, new Class[]{Context.class, List.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list travels through the singleton cache rather than the Intent, and the fragment
        // reads it back from there.
        VideoItemCache.getInstance().setItems(videoList);
        Intent intent = new Intent(context, ShortVideoUserCenterActivity.class);
        intent.putExtra("video_position", position);
        intent.putExtra("intent_from", fromSource);
        intent.putExtra(EXTRA_UID, userId);
        intent.putExtra(EXTRA_LAST_ID, lastId);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.fromSource = getIntent().getStringExtra("intent_from");
    }

    @Override
    public void initSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing position falls back to 0 here.
        int videoPosition = intent.getIntExtra("video_position", 0);
        String stringExtra = intent.getStringExtra(EXTRA_UID);
        String stringExtra2 = intent.getStringExtra(EXTRA_LAST_ID);
        // fromSource is the value stored earlier by readIntentExtras, not read again from the
        // intent.
        this.videoFragment = ShortVideoUserCenterFragment.newInstance(videoPosition, this.fromSource, stringExtra, stringExtra2);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, this.videoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and empties the list shared with the fragment.
        VideoItemCache.getInstance().clear();
    }

    // Intentionally empty: this page skips the base class behaviour.
    @Override
    public void applyHeaderMargin() {}
}
