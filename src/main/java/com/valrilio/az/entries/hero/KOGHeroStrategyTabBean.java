/*
 * One tab in a KOGHeroStrategyBean list. The key and title identify the tab, and data holds its
 * LOLHeroStrategyObjBean content, which is stored by reference with no copying or checks.
 */
package com.valrilio.az.entries.hero;

public class KOGHeroStrategyTabBean {

    private LOLHeroStrategyObjBean data;
    private String key;
    private String title;

    public LOLHeroStrategyObjBean getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setData(LOLHeroStrategyObjBean data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
