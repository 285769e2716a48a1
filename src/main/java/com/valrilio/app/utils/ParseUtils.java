package com.valrilio.app.utils;

/**
 * 字符串解析类
 */
public class ParseUtils {

    /**
     * int转换
     *
     * @param value        字符串值
     * @param defaultValue 转换异常返回的默认值
     * @return 解析后的值
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        // Each parser logs and returns defaultValue on any exception, including null input. For
        // example, parseIntOrDefault("12a", 5) returns 5.
        try {
            // Surrounding whitespace and out-of-range values throw, so " 7" and "3000000000" give
            // the default.
            defaultValue = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * long转换
     *
     * @param value        字符串值
     * @param defaultValue 转换异常返回的默认值
     * @return 解析后的值
     */
    public static Long parseLongOrDefault(String value, long defaultValue) {
        try {
            defaultValue = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * double转换
     *
     * @param value        字符串值
     * @param defaultValue 转换异常返回的默认值
     * @return 解析后的值
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            // Double.parseDouble trims whitespace and accepts "NaN" and "Infinity", so those
            // inputs do not fall back to the default.
            defaultValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * float转换
     *
     * @param value        字符串值
     * @param defaultValue 转换异常返回的默认值
     * @return 解析后的值
     */
    public static float parseFloatOrDefault(String value, float defaultValue) {
        try {
            defaultValue = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * boolean转换
     *
     * @param value        字符串值
     * @param defaultValue 转换异常返回的默认值
     * @return 解析后的值
     */
    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        try {
            // Boolean.parseBoolean never throws, so only "true" or "false" in any case is parsed;
            // null or anything else gives defaultValue.
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                defaultValue = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        return parseIntOrDefault(value, defaultValue);
    }

    public static long parseLong(String value, long defaultValue) {
        return parseLongOrDefault(value, defaultValue);
    }

    public static float parseFloat(String value, float defaultValue) {
        return parseFloatOrDefault(value, defaultValue);
    }

    public static float toFloat(String value, float defaultValue) {
        return parseFloatOrDefault(value, defaultValue);
    }
}
