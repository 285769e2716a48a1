/* Stand-in for ijkplayer: the format of one media track. */
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    int getInteger(String name);

    String getString(String name);
}
