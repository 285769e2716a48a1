/*
 * Stand-in for DanmakuFlameMaster: the display settings of a danmaku view (kept; nothing is
 * drawn). q() makes one; each setter returns it:
 *   a(style, values) text style      d(bool) merge duplicates     c(f) scroll speed factor
 *   b(f) text scale                  a(stuffer, proxy) stuffer     b(map) max lines per type
 *   a(map) overlapping per type      a(n) max items on screen
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public int danmakuStyle;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public b_2 cacheStuffer;
    public b_2.a cacheStufferProxy;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();
    public int maximumVisibleSize = -1;

    public static DanmakuContext q() {
        return new DanmakuContext();
    }

    public DanmakuContext a(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values == null ? new float[0] : values.clone();
        return this;
    }

    public DanmakuContext d(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext c(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext b(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext a(b_2 stuffer, b_2.a proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext b(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    public DanmakuContext a(Map<Integer, Boolean> overlapping) {
        overlappingEnabled.clear();
        if (overlapping != null) {
            overlappingEnabled.putAll(overlapping);
        }
        return this;
    }

    public DanmakuContext a(int maxSize) {
        maximumVisibleSize = maxSize;
        return this;
    }
}
