/*
 * Stand-in for a pinyin helper the app calls as text.pinyin.core.util.PinyinConverter.toPinyin(text, separator): the
 * same conversion as pinyin.lib.text.util.StringUtils.toPinyin, which it hands on to.
 */
package text.pinyin.core.util;

public final class PinyinConverter {

    private PinyinConverter() {
    }

    public static String toPinyin(String str, String separator) {
        return pinyin.lib.text.util.StringUtils.toPinyin(str, separator);
    }
}
