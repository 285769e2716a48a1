/*
 * Compares a hero with an opposing hero: both ids, names, avatars and rates, plus a titled list of
 * per-stat Item rows. direction, at the top level and on each Item, says which side is bigger, and
 * the three predicate methods turn it into booleans. Each predicate first asks the Robust
 * PatchProxy whether a loaded patch replaces it.
 */
package com.valrilio.az.entries.data.lpl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LOLHeroRestraintBean {


    /**
     * hero_id : ZeriAsan
     * hero_name : 泽丽
     * avatar : https://ossweb-img.qq.com/images/lol/web201310/champion/Zeri.png
     * vs_hero_id : Olaf
     * vs_hero_name : 奥拉夫
     * vs_avatar : https://ossweb-img.qq.com/images/lol/web201310/champion/Olaf.png
     * rate : 47.13
     * vs_rate : 46.7
     * direction : left
     * list_title : 技能
     * list : [{"name":"Q","value":"0/18.0/27.0/36.0/45.0","vs_value":"0/18.0/27.0/36.0/45.0","direction":"left"}]
     * vs_single_show_rate : 1002
     * vs_win_rate : 478
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    public String hero_id;
    public String hero_name;
    public String avatar;
    public String vs_hero_id;
    public String vs_hero_name;
    public String vs_avatar;
    public String rate;
    public String vs_rate;
    public String direction;
    public String list_title;
    public String vs_single_show_rate;
    public String vs_win_rate;
    public List<Item> list;

    /**
     * True only when direction is exactly "left". TextUtils.equals is null-safe, so a null
     * direction gives false.
     */
    public boolean isLeftBigger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2340, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(direction, "left");
    }

    /**
     * True only when direction is exactly "right"; a null direction gives false.
     */
    public boolean isRightBigger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2341, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(direction, "right");
    }

    /**
     * True when direction is null or empty. Any other value besides "left", "right" or empty, for
     * example "equal", makes all three predicates false.
     */
    public boolean isEqualVs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2342, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.isEmpty(direction);
    }

    /**
     * One compared stat: a name with two values, value and vs_value. Its direction follows the
     * same rules as the outer class.
     */
    public static class Item {
        /**
         * name : Q
         * value : 0/18.0/27.0/36.0/45.0
         * vs_value : 0/18.0/27.0/36.0/45.0
         * direction : left
         */

        public String name;
        public String value;
        public String vs_value;
        public String direction;
        /**
         * Item has its own patch hook, separate from the outer class's hook.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Same rule as the outer isLeftBigger, applied to this row's direction.
         */
        public boolean isLeftBigger() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2343,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.equals(direction, "left");
        }

        public boolean isRightBigger() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2344,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.equals(direction, "right");
        }

        /**
         * An empty direction counts as equal for this row. For example, direction "" gives true
         * here and false from both other predicates.
         */
        public boolean isEqualVs() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2345,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.isEmpty(direction);
        }

    }
}
