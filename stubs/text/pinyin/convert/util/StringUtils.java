/*
 * Stand-in for a pinyin helper the app calls as text.pinyin.convert.util.StringUtils.toPinyin(text, separator): the
 * same conversion as pinyin.lib.text.util.StringUtils.toPinyin, which it hands on to.
 */
package text.pinyin.convert.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String toPinyin(String str, String separator) {
        return pinyin.lib.text.util.StringUtils.toPinyin(str, separator);
    }
}
