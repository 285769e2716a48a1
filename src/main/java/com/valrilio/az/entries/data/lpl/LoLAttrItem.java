/*
 * Attribute row built on LOLHeroInfoEntity.KeyValue with two flags: one constructor makes a bare
 * title row, the other copies key, type, value and word_color from an existing row and marks it
 * base or not.
 */
package com.valrilio.az.entries.data.lpl;

public class LoLAttrItem extends LOLHeroInfoEntity.KeyValue {
    public boolean isTitle;
    public boolean isBase;

    public LoLAttrItem(boolean title) {
        this.isTitle = title;
    }

    public LoLAttrItem(LOLHeroInfoEntity.KeyValue kv, boolean isBase) {
        this.key = kv.key;
        this.type = kv.type;
        this.value = kv.value;
        this.word_color = kv.word_color;
        this.isBase = isBase;
    }
}
