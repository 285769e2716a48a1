/*
 * Stand-in for a pinyin helper the app calls as d.a.a.a.c_2.a(text, separator): the
 * same conversion as pinyin.lib.text.util.StringUtils.toPinyin, which it hands on to.
 */
package d.a.a.a;

public final class c_2 {

    private c_2() {
    }

    public static String a(String str, String separator) {
        return pinyin.lib.text.util.StringUtils.toPinyin(str, separator);
    }
}
