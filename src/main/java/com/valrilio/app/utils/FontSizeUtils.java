package com.valrilio.app.utils;

/**
 * Text scale for the reading font size the user chose (the "detail_int_news_fontsize" setting:
 * 16 to 24, 18 being normal size).
 */
public class FontSizeUtils {

    public static final int DEFAULT_FONT_SIZE = 18;

    /**
     * The factor text is scaled by: the size over the default, e.g. 18 gives 1, 24 gives 1.33.
     * A size of 0 or less counts as the default.
     */
    public static float getFontScale(int fontSize) {
        if (fontSize <= 0) {
            return 1f;
        }
        return fontSize / (float) DEFAULT_FONT_SIZE;
    }

    public static float toScale(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float getScale(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float getScaleSize(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float toFontScale(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float getScaleByFontSize(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float getScaledSize(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float scaleForFontSize(int fontSize) {
        return getFontScale(fontSize);
    }

    public static float getTextScale(int fontSize) {
        return getFontScale(fontSize);
    }
}
