package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.nfunk.jep.JEP;

import java.util.Map;

/**
 * 表达式计算工具类
 *
 */
public class ExpressionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExpressionUtils() {
    }

    /**
     * 计算表达式的值
     *
     * @param expression   表达式，如 1+2
     * @param params       表达式的参数
     * @param defaultValue 默认值，当计算出错时返回该值
     * @return 计算结果
     */
    public static double evaluateExpression(String expression, Map<String, Double> params, double defaultValue) {
        // A patch that reports isSupported supplies the result instead of the parser.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expression, params, new Double(defaultValue)}, null, changeQuickRedirect, true, 33797, new Class[]{String.class, Map.class, Double.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        } else {
            try {
                JEP parser = new JEP();
                parser.addStandardFunctions();
                parser.addStandardConstants();

                // A null params map adds no parameters. Entries whose value is null are skipped
                // and never passed to the parser.
                if (params != null) {
                    for (String key : params.keySet()) {

                        Double value = params.get(key);
                        if (value != null) {
                            parser.addVariable(key, value);
                        }

                    }
                }
                parser.parseExpression(expression);
                return parser.getValue();
            } catch (Throwable e) {

            }
            // Any Throwable (a null expression) returns defaultValue, so the caller never sees
            // one; an expression the parser can't read or evaluate gives NaN.
            return defaultValue;
        }
    }

}
