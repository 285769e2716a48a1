/* Stand-in for ijkplayer: one track of the open media (the stand-in player reports none). */
package tv.danmaku.ijk.media.player.misc;

/**
 * Holds one track's type, a format and a language that stays "und", each readable through getters,
 * with type and format also settable.
 */
public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_UNKNOWN = 0;
    public static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;

    private int trackType = MEDIA_TRACK_TYPE_UNKNOWN;
    private String language = "und";
    private IMediaFormat format;

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getLanguage() {
        return language;
    }

    public IMediaFormat getFormat() {
        return format;
    }

    public void setFormat(IMediaFormat format) {
        this.format = format;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + trackType + ", lang=" + language + "}";
    }
}
