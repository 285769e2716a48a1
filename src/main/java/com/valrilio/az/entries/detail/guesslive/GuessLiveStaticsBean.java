/*
 * Turns a table of string rows, one row per side, into a pair of per-side statistics holders. The
 * static parse reads only the first two rows through the nested StaticsBean.parse, then places
 * each row on the left or right side using its flag column. A null result comes from input with no
 * usable row or from any exception, which is printed and swallowed. verify passes when at least
 * one side is present, because the nested verify accepts every row.
 */
package com.valrilio.az.entries.detail.guesslive;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuessLiveStaticsBean extends BaseGuessLiveBean {
    /**
     * Hot-patch redirect read by each Robust PatchProxy check in this class; when a patch reports
     * support, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public StaticsBean leftStaticsBean;
    public StaticsBean rightStaticsBean;

    /**
     * Returns null when the input is null or empty, when both rows are null, or when parsing
     * throws; rows past index 1 are ignored. For example, a one-row input whose flag is "right"
     * gives leftStaticsBean null and rightStaticsBean built from row 0, because that flag is not
     * "left" and the rows swap.
     */
    public static GuessLiveStaticsBean parse(String[][] staticses) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{staticses}, null, changeQuickRedirect, true, 2550,
                new Class[]{String[][].class}, GuessLiveStaticsBean.class);
        if (proxyResult.isSupported) {
            return (GuessLiveStaticsBean) proxyResult.result;
        }
        try {
            // The length checks keep both array reads in range, and a null inner row becomes a
            // null bean because StaticsBean.parse returns null for it.
            StaticsBean leftBean = staticses != null && staticses.length > 0 ? StaticsBean.parse(staticses[0]) : null;
            StaticsBean rightBean = staticses != null && staticses.length > 1 ? StaticsBean.parse(staticses[1]) : null;

            // This guard keeps the flag test below from dereferencing null: that test reads
            // rightBean.teamFlag only when leftBean is null, and here that means rightBean is set.
            if (leftBean != null || rightBean != null) {
                GuessLiveStaticsBean bean = new GuessLiveStaticsBean();
                // The side is decided by the first row's flag, or by the second row's flag when the
                // first row is absent. If the first row's flag is not exactly "left", including a
                // null flag, the two rows are swapped, so the second row is taken to be the other
                // side.
                if (leftBean != null ? TextUtils.equals("left", leftBean.teamFlag)
                        : !TextUtils.equals("left", rightBean.teamFlag)) {
                    bean.leftStaticsBean = leftBean;
                    bean.rightStaticsBean = rightBean;
                } else {
                    bean.leftStaticsBean = rightBean;
                    bean.rightStaticsBean = leftBean;
                }
                return bean;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public boolean verify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2549,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // StaticsBean.verify returns true, so this only checks that at least one side exists.
        return (leftStaticsBean != null && leftStaticsBean.verify()) || (rightStaticsBean != null && rightStaticsBean.verify());
    }

    /**
     * Statistics for one side, each value kept as the raw string from its column.
     */
    public static class StaticsBean extends BaseGuessLiveBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String teamFlag; // left/right
        public String teamName;
        public String score;
        public String corner;
        public String shoot;
        public String yellow;
        public String red;
        public String shootOn;
        public String attack;
        public String daAttack;
        public String controlRate;//控球率

        /**
         * Columns map by position: 0 flag, 1 name, 2 score, 3 corner, 4 red, 5 yellow, 6 shoot, 7
         * shootOn, 8 attack, 9 daAttack, 10 controlRate. Red comes before yellow and shoot follows
         * them, which differs from the field order above, so a new column must follow this index
         * list. A null row gives null; otherwise a bean is returned.
         */
        public static StaticsBean parse(String[] statics) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statics}, null, changeQuickRedirect, true, 2551,
                    new Class[]{String[].class}, StaticsBean.class);
            if (proxyResult.isSupported) {
                return (StaticsBean) proxyResult.result;
            }
            if (statics == null) {
                return null;
            }
            StaticsBean bean = new StaticsBean();
            bean.teamFlag = getDataFromArrays(statics, 0);

            bean.teamName = getDataFromArrays(statics, 1);

            bean.score = getDataFromArrays(statics, 2);

            bean.corner = getDataFromArrays(statics, 3);

            bean.red = getDataFromArrays(statics, 4);

            bean.yellow = getDataFromArrays(statics, 5);

            bean.shoot = getDataFromArrays(statics, 6);

            bean.shootOn = getDataFromArrays(statics, 7);

            bean.attack = getDataFromArrays(statics, 8);

            bean.daAttack = getDataFromArrays(statics, 9);

            bean.controlRate = getDataFromArrays(statics, 10);
            return bean;
        }

        @Override
        public boolean verify() {
            return true;
        }
    }
}
