/*
 * Models a player's ability page as read-only fields: the ability values, the radar, hot zones,
 * habit foot, a titled list of ability rows with a separate color list, and the traits. Only
 * getters exist, so the values come from outside the class and any block may be null.
 */
package com.valrilio.az.entries.data.bean;

import java.util.List;

/**
 * A player's ability page: overall ability values, radar, hot zones, habit foot, the ability rows
 * (with their title and tag colors) and the trait tags.
 */
public class NewFootballPlayerAbilityBean {
    /**
     * Kept apart from ability_list; nothing here links a color to a row, so matching them is left
     * to whoever reads both lists.
     */
    private List<ColorsBean> colors;
    private AbilityBean ability;
    private List<RadarBean> radar;
    private List<AbilityDetailBean> ability_list;
    private String ability_list_title;
    private AbilityTraitBean trait;
    private List<PlayerHotZone> hot_zone;
    private HabitFootBean habit_foot;

    public List<ColorsBean> getColors() {
        return colors;
    }

    public AbilityBean getAbility() {
        return ability;
    }

    public List<RadarBean> getRadar() {
        return radar;
    }

    public List<AbilityDetailBean> getAbility_list() {
        return ability_list;
    }

    public String getAbility_list_title() {
        return ability_list_title;
    }

    public AbilityTraitBean getTrait() {
        return trait;
    }

    public List<PlayerHotZone> getHot_zone() {
        return hot_zone;
    }

    public HabitFootBean getHabit_foot() {
        return habit_foot;
    }

    /** Which foot the player prefers: 1 left, 2 right, 3 both. */
    public static class HabitFootBean {
        /**
         * Plain int, so a missing value reads as 0, which is none of the three codes listed above.
         */
        private int type;

        public int getType() {
            return type;
        }
    }

    /** Complex, current and potential ability values. */
    public static class AbilityBean {
        private CommonAbilityValueBean complex;
        private CommonAbilityValueBean current;
        private CommonAbilityValueBean potential;

        public CommonAbilityValueBean getComplex() {
            return complex;
        }

        public CommonAbilityValueBean getCurrent() {
            return current;
        }

        public CommonAbilityValueBean getPotential() {
            return potential;
        }

        /**
         * One ability figure: a value out of a total, plus a text. All three are strings, so any
         * arithmetic, such as value divided by total, needs parsing by the caller first.
         */
        public static class CommonAbilityValueBean {
            private String value;
            private String total;
            private String text;

            public String getValue() {
                return value;
            }

            public String getTotal() {
                return total;
            }

            public String getText() {
                return text;
            }
        }
    }
}
