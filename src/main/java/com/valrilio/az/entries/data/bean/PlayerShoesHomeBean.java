/*
 * Holds shoe page data as a tree of Serializable beans: an InfoBean header, a ShoeBase section
 * whose list holds ShoeInfo entries, and a ShoeTop section whose tab holds ShoeItem entries. Most
 * classes only pass fields through getters and setters. ShoeInfo is the exception: on first read
 * it splits its tab list into three derived values and caches them. KeyValue is the shared pair
 * type under ShoeInfo's tab and ShoeItem.
 */
package com.valrilio.az.entries.data.bean;

import com.valrilio.app.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class PlayerShoesHomeBean implements Serializable {

    private BaseHomeData.InfoBean info;
    private ShoeBase shoe_base;
    private ShoeTop shoe_top;

    public BaseHomeData.InfoBean getInfo() {
        return info;
    }

    public ShoeBase getShoe_base() {
        return shoe_base;
    }

    public ShoeTop getShoe_top() {
        return shoe_top;
    }

    public void setInfo(BaseHomeData.InfoBean info) {
        this.info = info;
    }

    public void setShoe_base(ShoeBase shoe_base) {
        this.shoe_base = shoe_base;
    }

    public void setShoe_top(ShoeTop shoe_top) {
        this.shoe_top = shoe_top;
    }

    public static class ShoeTop implements Serializable {
        private String title;
        private List<ShoeItem> tab;

        public List<ShoeItem> getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setTab(List<ShoeItem> tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Popularity, putOnCount and shoesDataList come from tab positions 0, 1 and 2 onward. Their
     * setters let a caller supply values directly, which the getters then return instead of
     * reading tab.
     */
    public static class ShoeInfo extends BaseDataBean implements Serializable {
        private String id;
        private String logo;
        private String name;
        /**
         * Source list for the three derived getters below; its order decides which entry becomes
         * which value.
         */
        private List<KeyValue> tab;
        private List<KeyValue> shoesDataList;
        private KeyValue popularity;
        private KeyValue putOnCount;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        /**
         * 热度
         */
        public KeyValue getPopularity() {
            // Fills the cache only while it is null and CollectionUtils.isEmpty reports entries in
            // tab; otherwise null is returned and the check runs again next call. Once cached, a
            // later setTab does not change the result.
            if (popularity == null) {
                if (!CollectionUtils.isEmpty(tab)) {
                    popularity = tab.get(0);
                }
            }
            return popularity;
        }

        /**
         * 上场数
         */
        public KeyValue getPutOnCount() {
            if (putOnCount == null) {
                // The size check keeps tab.get(1) in range. With a one-entry tab this stays null,
                // while popularity is still set.
                if (!CollectionUtils.isEmpty(tab) && tab.size() > 1) {
                    putOnCount = tab.get(1);
                }
            }
            return putOnCount;
        }

        public List<KeyValue> getShoesDataList() {
            if (shoesDataList == null) {
                // Example: a five-entry tab gives a three-entry list of indices 2, 3 and 4, and a
                // tab of two or fewer leaves it null. subList returns a view backed by tab, so
                // later edits to that same list show through.
                if (!CollectionUtils.isEmpty(tab) && tab.size() > 2) {
                    shoesDataList = tab.subList(2, tab.size());
                }
            }
            return shoesDataList;
        }

        public List<KeyValue> getTab() {
            return tab;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopularity(KeyValue popularity) {
            this.popularity = popularity;
        }

        public void setPutOnCount(KeyValue putOnCount) {
            this.putOnCount = putOnCount;
        }

        public void setShoesDataList(List<KeyValue> shoesDataList) {
            this.shoesDataList = shoesDataList;
        }

        public void setTab(List<KeyValue> tab) {
            this.tab = tab;
        }
    }

    public static class ShoeBase implements Serializable {
        private String title;
        private List<ShoeInfo> list;

        public List<ShoeInfo> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ShoeInfo> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Inherits key and value from KeyValue and adds id, logo and name, so one ShoeTop.tab entry
     * carries both a pair and an identity.
     */
    public static class ShoeItem extends KeyValue {
        private String id;
        private String logo;
        private String name;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Also used by ShoesEvaluationBean and ShoesInfoBean, so changing its fields affects those
     * beans too.
     */
    public static class KeyValue extends BaseDataBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
