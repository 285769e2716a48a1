/*
 * Registers the app's video player manager and video cache manager classes with two entry points
 * of the GSY video player library. Any exception is ignored so the rest of startup continues.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.videoplayer.video.manager.VideoCacheManager;
import com.valrilio.az.videoplayer.video.manager.VideoPlayerManager;

/**
 * 视频播放器初始化任务（Startup 框架）
 */
public class VideoPlayerInitTask extends StartupTask {

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayers() {
        // 注册播放器管理类
        com.shuyu.gsyvideoplayer.i.c_2.a(VideoPlayerManager.class);
        // 注册缓存管理类
        com.shuyu.gsyvideoplayer.f.a.a(VideoCacheManager.class);
    }

    @Override
    public void run() {
        try {
            // The two registrations happen in order, so if the first throws, the second is
            // skipped.
            initVideoPlayers();
        } catch (Exception e) {
            // 视频播放器初始化失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
