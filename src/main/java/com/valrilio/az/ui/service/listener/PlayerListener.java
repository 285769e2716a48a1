package com.valrilio.az.ui.service.listener;

/**
 * 播放器内部监听回调接口
 */
public interface PlayerListener {
    /**
     * 进度改变
     *
     * @param current 当前播放进度
     * @param total   视频总时长
     */
    void onProgressChanged(float current, float total);

    /**
     * 播放状态改变
     *
     * @param state 当前播放状态
     */
    void onStateChanged(int state);

    /**
     * 视频大小改变
     *
     * @param width      视频宽度
     * @param height     视频高度
     * @param previous   之前全屏状态
     * @param landscape  是否横屏
     */
    void onSizeChanged(int width, int height, boolean previous, boolean landscape);

    /**
     * 静音状态改变
     *
     * @param muted 静音状态
     */
    void onMuteChanged(boolean muted);

    /**
     * 播放完成回调
     */
    void onCompletion();

    /**
     * 标题改变
     *
     * @param title 标题
     */
    void onTitleChanged(String title);

    /**
     * 副标题改变
     *
     * @param subtitle 副标题
     */
    void onSubtitleChanged(String subtitle);

    /**
     * 消息提示
     *
     * @param message 消息内容
     */
    void onMessage(String message);

    /**
     * 播放器就绪
     */
    void onReady();

    /**
     * 播放暂停
     */
    void onPause();

    /**
     * 播放器释放
     */
    void onRelease();

    /**
     * 播放开始
     */
    void onStart();

    /**
     * 播放停止
     */
    void onStop();

}
