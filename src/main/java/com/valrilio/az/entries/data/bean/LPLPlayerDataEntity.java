/*
 * Models a player's data as titled groups, each holding a list: abilities, base stats, heroes,
 * match records and best records, plus a list of season choices. Fields are public and filled
 * directly. A few item types carry helpers that format their values. BaseData.getRankText joins a
 * tag with its suffix and colors the suffix. MatchRecordItem turns its head, hero and play
 * sub-objects into null-safe getters. Both win checks treat only the string "1" as a win. Each
 * method that starts with a PatchProxy call lets an installed Robust patch supply the result
 * instead.
 */
package com.valrilio.az.entries.data.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LPLPlayerDataEntity {

    public Ability ability;
    public BaseObject base;
    public HeroObject hero;
    public MatchRecordObject game_record;
    public HighestObject optimum;
    public List<SeasonItem> match_list;

    public static class SeasonItem {
        public String label;
        public String season;
        public String league_id;
    }

    public static class BaseObject {
        public String title;
        public int row_num;
        public List<BaseData> list;
    }

    public static class BaseData extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tag;
        public String tag_suffix;
        public String tag_suffix_color;
        public String type;
        public String value_text;

        /**
         * Returns tag alone (which may be null) when tag_suffix is empty. Otherwise it returns tag
         * (or "") followed by tag_suffix, and colors the suffix with tag_suffix_color when that
         * color parses. For example, tag "5", suffix "th" and color "#FF0000" give "5th" with the
         * span over indices 1 to 3 in red.
         */
        public CharSequence getRankText() {
            // If a patch handles this method, its result is returned and the code below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2315, new Class[0], CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            } else if (TextUtils.isEmpty(this.tag_suffix)) {
                return this.tag;
            } else {
                Object aString;
                // A null or empty tag becomes "", so the text never starts with the word null.
                if (TextUtils.isEmpty(this.tag)) {
                    aString = "";
                } else {
                    aString = this.tag;
                }
                StringBuilder builder = new StringBuilder().append(aString);
                if (TextUtils.isEmpty(this.tag_suffix)) {
                    aString = "";
                } else {
                    aString = this.tag_suffix;
                }
                String content = builder.append(aString).toString();
                // Without a color there is nothing to style, so the plain String is returned.
                if (TextUtils.isEmpty(this.tag_suffix) || TextUtils.isEmpty(this.tag_suffix_color)) {
                    return content;
                }
                try {
                    SpannableString span = new SpannableString(content);
                    // indexOf finds the first match. If tag already contains the suffix text, that
                    // earlier occurrence is colored instead of the appended one.
                    int start = span.toString().indexOf(this.tag_suffix);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of the span does not take the color.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor(this.tag_suffix_color)), start, this.tag_suffix.length() + start, 33);
                    return span;
                } catch (Exception e) {
                    return content;
                }
            }
        }
    }

    public static class HeroObject {
        public String title;
        public List<HeroItem> list;
    }

    public static class HeroItem extends BaseDataBean {
        public String use;
        public String desc;
        public String avater;
        public String url;
    }

    public static class MatchRecordObject {
        public String title;
        public List<MatchRecordItem> list;
    }

    /**
     * Each getter reads one field of head, hero or play and returns null when that sub-object is
     * null, so callers need no null check on the sub-objects.
     */
    public static class MatchRecordItem extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HEAD head;
        public Hero hero;
        public Play play;

        public String getHeroImg() {
            return this.hero != null ? this.hero.avater : null;
        }

        public String getHeroName() {
            return this.hero != null ? this.hero.name : null;
        }

        public String getKda() {
            return this.hero != null ? this.hero.kda : null;
        }

        public List<String> getTalent() {
            return this.hero != null ? this.hero.skill_images : null;
        }

        public List<String> getEquipmentList() {
            return this.hero != null ? this.hero.equip_images : null;
        }

        public String getLeague() {
            return this.head != null ? this.head.title : null;
        }

        public String getTime() {
            return this.head != null ? this.head.date : null;
        }

        /**
         * Returns false when head is null. Otherwise it returns true only when is_win is exactly
         * "1", so "0", "true" and null all count as a loss.
         */
        public boolean isWinGame() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2317, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : this.head != null && TextUtils.equals("1", this.head.is_win);
        }

        public String getMatchNum() {
            return this.play != null ? this.play.game_num : null;
        }

        public String getLeftName() {
            return this.play != null ? this.play.left_name : null;
        }

        public String getRightName() {
            return this.play != null ? this.play.right_name : null;
        }

        public String getHeroUrl() {
            return this.hero != null ? this.hero.url : null;
        }
    }

    public static class Hero {
        public String kda;
        public String name;
        public String avater;
        public String url;
        public List<String> skill_images;
        public List<String> equip_images;
    }

    public static class HEAD {
        public String title;
        public String date;
        public String is_win;
    }

    public static class Play {
        public String left_name;
        public String right_name;
        public String game_num;
    }

    public static class HighestObject {
        public String title;
        public List<HighestItem> list;
    }

    public static class HighestItem extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String date;
        public String value;
        public String name;
        public String avater;
        public String is_win;
        public String url;

        /**
         * Same rule as MatchRecordItem.isWinGame, but it reads is_win on this item directly, so a
         * null is_win gives false.
         */
        public boolean winGame() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2316, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals("1", this.is_win);
        }
    }

    public static class Ability {
        public String title;
        public int list_index;
        public List<AbilityItem> list;
    }

    public static class AbilityItem {
        public String name;
        public String color;
        public List<AbilityData> data;
    }

    public static class AbilityData {
        public String name;
        public String value;
    }
}
