/* Stand-in for DanmakuFlameMaster: the text stuffer that handles spanned text. */
package master.flame.danmaku.danmaku.model.android;

public class j extends b_2 {
}
