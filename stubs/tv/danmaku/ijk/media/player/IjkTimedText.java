/* Stand-in for ijkplayer: one subtitle text (none are produced here). */
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private final Rect textBounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.textBounds = bounds;
        this.text = text;
    }

    public Rect getBounds() {
        return textBounds;
    }

    public String getText() {
        return text;
    }
}
