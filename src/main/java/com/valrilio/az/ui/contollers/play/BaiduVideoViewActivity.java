/*
 * Plays the play way's URL full screen in a BDCloudVideoView on a black frame built in code.
 * onCreate checks the extra first and closes with a toast when the way or its URL is missing;
 * otherwise it sets the path and starts at once. The lifecycle methods then pause in onPause,
 * restart in onResume, and stop and release the view in onDestroy. Each is guarded for the case
 * where onCreate returned early and videoView stayed null.
 */
package com.valrilio.az.ui.contollers.play;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.views.ToastUtils;

/**
 * Full-screen player for a parsed play way (extras: intent_PlayWay_PlayWay,
 * intent_String_title, intent_boolean_islive), played in a BDCloudVideoView.
 */
public class BaiduVideoViewActivity extends BaseLightThemeActivity {

    private BDCloudVideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayWay playWay = (PlayWay) getIntent().getSerializableExtra("intent_PlayWay_PlayWay");
        String title = getIntent().getStringExtra("intent_String_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (playWay == null || TextUtils.isEmpty(playWay.getPlayUrl())) {
            ToastUtils.show(getApplicationContext(), "播放地址错误");
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new BDCloudVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.show(getApplicationContext(), "播放失败");
            return true;
        });
        videoView.setVideoPath(playWay.getPlayUrl());
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when start has just been called. The isPlaying
        // check keeps it from starting a second time.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // Playback is stopped before the view is released, and both happen before
            // super.onDestroy.
            videoView.stopPlayback();
            videoView.release();
        }
        super.onDestroy();
    }
}
