/*
 * Stand-in for the pinyin helper's StringUtils: toPinyin(text, separator) writes each Chinese
 * character as its upper-case pinyin (words of the dictionaries set with init take their own
 * readings) and keeps other characters as they are, joined by the separator. The
 * per-character readings come from pinyin4j (first reading of each character).
 */
package pinyin.lib.text.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringUtils {

    /** The dictionaries to use, added one by one. */
    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config addDict(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> words = Collections.emptyMap();
    private static volatile int longestWord;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private StringUtils() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Map<String, String[]> merged = new HashMap<>();
        int longest = 0;
        if (config != null) {
            for (PinyinDict dict : config.dicts) {
                Map<String, String[]> mapping = dict.mapping();
                if (mapping == null) {
                    continue;
                }
                for (Map.Entry<String, String[]> entry : mapping.entrySet()) {
                    if (entry.getKey() != null && entry.getKey().length() > 0 && entry.getValue() != null) {
                        merged.put(entry.getKey(), entry.getValue());
                        longest = Math.max(longest, entry.getKey().length());
                    }
                }
            }
        }
        words = merged;
        longestWord = longest;
    }

    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5' || c == '\u3007';
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (Exception e) {
            // an unknown character is kept as it is
        }
        return String.valueOf(c);
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        String sep = separator == null ? "" : separator;
        Map<String, String[]> dict = words;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] readings = null;
            int matched = 0;
            for (int length = Math.min(longestWord, str.length() - i); length >= 1; length--) {
                readings = dict.get(str.substring(i, i + length));
                if (readings != null) {
                    matched = length;
                    break;
                }
            }
            if (readings != null) {
                for (String reading : readings) {
                    if (out.length() > 0) {
                        out.append(sep);
                    }
                    out.append(reading.toUpperCase());
                }
                i += matched;
            } else {
                if (out.length() > 0) {
                    out.append(sep);
                }
                out.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return out.toString();
    }
}
