/*
 * Holds a primary and a secondary pay setting for the whole process in one private static
 * PayConfigParams, written and read through static accessors. The model-based getters return the
 * stored values only for PAY_MODEL_GUESS (0) and null for any other model.
 */
package com.valrilio.az.ui.contollers.guess2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支付相关的静态配置参数
 *
 */

public class GuessPayConfig {
    public static final int PAY_MODEL_GUESS = 0;//猜球支付
    public static final int PAY_MODEL_IDENTIFICATION = 1;//鉴定支付
    public static final int PAY_MODEL_GAME = 2;//比赛支付
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one shared instance; every setter writes into it and every getter reads from it.
     */
    private static final PayConfigParams params = new PayConfigParams();

    public static void setPrimary(String primary) {
        params.primary = primary;
    }

    public static void setSecondary(String secondary) {
        params.secondary = secondary;
    }

    public static String getPrimary() {
        return params.primary;
    }

    public static String getSecondary() {
        return params.secondary;
    }

    /**
     * Only this combined setter goes through PatchProxy; the single-field setters and getters are
     * not patchable.
     */
    public static void setPrimaryAndSecondary(String primary, String secondary) {
        if (PatchProxy.proxy(new Object[]{primary, secondary}, null, changeQuickRedirect, true, 19433, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        setPrimary(primary);
        setSecondary(secondary);
    }

    /**
     * Example: getSecondaryByModel(PAY_MODEL_GAME) returns null even after a secondary value has
     * been set.
     */
    public static String getSecondaryByModel(int model) {
        if (model == PAY_MODEL_GUESS) {
            return params.secondary;
        }
        return null;
    }

    public static String getPrimaryByModel(int model) {
        if (model == PAY_MODEL_GUESS) {
            return params.primary;
        }
        return null;
    }

    public static class PayConfigParams {
        public String primary;
        public String secondary;

        /**
         * The private constructor means only GuessPayConfig can create an instance, so the static
         * field above is the only one.
         */
        private PayConfigParams() {}
    }
}
