/*
 * Stand-in for the pinyin helper's PinyinDict: words with the readings to use for them, taking
 * precedence over the per-character readings.
 */
package pinyin.lib.text.util;

import java.util.Map;

public interface PinyinDict {

    Map<String, String[]> mapping();
}
