/*
 * Mutable playback flags. ChannelHelper.resolveSource reads preferBackup to choose backup urls.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

public class PlayOptions {

    public boolean autoPlay;
    public boolean preferBackup;
    public boolean muted;

    public PlayOptions(boolean autoPlay, boolean preferBackup, boolean muted) {
        this.autoPlay = autoPlay;
        this.preferBackup = preferBackup;
        this.muted = muted;
    }
}
