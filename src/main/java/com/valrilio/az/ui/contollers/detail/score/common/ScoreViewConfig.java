/*
 * Holds the flags that say which parts of a score player view to show, together with a view type.
 * Instances are made only through ScoreViewConfigBuilder, either from chained setters and build()
 * or from one of three presets. The flag getters feed the purpose-named getters that the player
 * view reads.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScoreViewConfig {

    /**
     * Type values used by the presets; no preset here uses TYPE_SIGNAL.
     */
    public static final int TYPE_V_PLAYER = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SIGNAL = 3;
    public static final int TYPE_LIVE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * Left as 0, which matches none of the constants, when the builder never set it or was null.
     */
    @ViewType
    private int type;         //控件类型
    private boolean showHeader;      //是否显示标题
    private boolean showFooter;        //是否显示底部
    private boolean showLive;        //是否显示直播布局
    private boolean showControls;    //是否显示播放控制布局
    private boolean showFullscreen;    //是否显示全屏
    private boolean showDanmu;       //是否显示弹幕

    public int getType() {
        return type;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public boolean isShowFullscreen() {
        return showFullscreen;
    }

    public boolean isShowDanmu() {
        return showDanmu;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    /*
     * The player view asks for its parts by what they do: the base info over the header, the
     * pack-up button in the footer bar, signal sources with the live layout, seeking with the
     * playback controls and the definition panel with full screen.
     */
    public boolean isShowBaseInfo() {
        return showHeader;
    }

    public boolean isPickUpEnabled() {
        return showFooter;
    }

    public boolean isSignalSourceEnabled() {
        return showLive;
    }

    public boolean isSeekEnabled() {
        return showControls;
    }

    public boolean isDefinitionEnabled() {
        return showFullscreen;
    }

    /**
     * Private, so only the builder creates configs. A null builder leaves every flag false and the
     * type 0.
     */
    private ScoreViewConfig(ScoreViewConfigBuilder builder) {
        if (builder == null) {
            return;
        }
        showHeader = builder.showHeader;
        showFooter = builder.showFooter;
        showLive = builder.showLive;
        showDanmu = builder.showControls;
        showControls = builder.showFullscreen;
        type = builder.type;
        showFullscreen = builder.showDanmu;
    }

    /**
     * Each setter returns the builder, so calls can be chained before build() or a preset.
     */
    public static class ScoreViewConfigBuilder {
        @ViewType
        private int type;               //播放器显示类型
        private boolean showHeader;      //是否显示标题
        private boolean showFooter;      //是否显示底部
        private boolean showLive;        //是否显示直播布局
        private boolean showControls;    //是否显示播放控制布局
        private boolean showFullscreen;    //是否显示全屏
        private boolean showDanmu;       //是否显示弹幕

        /**
         * Uses whatever the setters stored; any flag never set stays false and the type stays 0.
         */
        public ScoreViewConfig build() {
            return new ScoreViewConfig(this);
        }

        /**
         * Every preset overwrites all seven builder fields, so earlier setter calls on this
         * builder are lost, and the builder keeps the preset values for any later build(). Here
         * everything except the footer is on.
         */
        public ScoreViewConfig buildPlayer(){
            setShowHeader(true)
                    .setShowFooter(false)
                    .setShowLive(true)
                    .setShowControls(true)
                    .setShowFullscreen(true)
                    .setShowDanmu(true)
                    .setType(TYPE_V_PLAYER);
            return new ScoreViewConfig(this);
        }

        /**
         * Only the header and danmu are on.
         */
        public ScoreViewConfig buildVideo(){
            setShowHeader(true)
                    .setShowFooter(false)
                    .setShowLive(false)
                    .setShowControls(false)
                    .setShowFullscreen(false)
                    .setShowDanmu(true)
                    .setType(TYPE_VIDEO);
            return new ScoreViewConfig(this);
        }

        /**
         * Same as buildVideo, with the live layout also on.
         */
        public ScoreViewConfig buildLive(){
            setShowHeader(true)
                    .setShowFooter(false)
                    .setShowLive(true)
                    .setShowControls(false)
                    .setShowFullscreen(false)
                    .setShowDanmu(true)
                    .setType(TYPE_LIVE);
            return new ScoreViewConfig(this);
        }


        public ScoreViewConfigBuilder setShowLive(boolean showLive) {
            this.showLive = showLive;
            return this;
        }

        public ScoreViewConfigBuilder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public ScoreViewConfigBuilder setShowFullscreen(boolean showFullscreen) {
            this.showFullscreen = showFullscreen;
            return this;
        }

        public ScoreViewConfigBuilder setType(@ViewType int type) {
            this.type = type;
            return this;
        }

        public ScoreViewConfigBuilder setShowDanmu(boolean showDanmu) {
            this.showDanmu = showDanmu;
            return this;
        }

        public ScoreViewConfigBuilder setShowControls(boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public ScoreViewConfigBuilder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }
    }


}
