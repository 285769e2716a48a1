/*
 * Follows the same flow as BaiduVideoViewActivity but uses the platform VideoView with a
 * MediaController bar. Bad extras close the screen with a toast; otherwise the URL is parsed to a
 * Uri and played at once. onPause pauses and onDestroy stops playback. There is no onResume
 * override, so after a pause playback stays paused until it is started from the controller.
 */
package com.valrilio.az.ui.contollers.play;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.views.ToastUtils;

/**
 * Full-screen player for a parsed play way on the system VideoView (extras as
 * BaiduVideoViewActivity).
 */
public class SysVideoViewActivity extends BaseLightThemeActivity {

    private VideoView videoView;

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
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        // Returning true marks the error handled. VideoView then shows no error dialog of its own
        // and does not go on to its completion listener, so the toast is the only message.
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.show(getApplicationContext(), "播放失败");
            return true;
        });
        videoView.setVideoURI(Uri.parse(playWay.getPlayUrl()));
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
    public void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
