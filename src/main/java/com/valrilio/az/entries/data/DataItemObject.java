/*
 * Generic data block with a typed payload in data and the display settings around it: column keys
 * in items and items_cell, images, fonts, redirects, alignment, colors, rank color config and
 * positions. Nested types describe row anchors, a group switch with key-name choices, line tips, a
 * topping block and item text edits. DataChangeEntity carries many of the same fields, and its
 * comments tie its items and itemsCell to the ones here.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataItemObject<T> {
    public List<String> items = new ArrayList<>();
    public List<String> items_cell = new ArrayList<>();
    public T data;
    public String name;
    public String name_cn;
    public String type;
    public String type_cn;
    public List<DataShowImg> show_img = new ArrayList<>();
    public List<DataShowImg> show_image = new ArrayList<>();
    public ArrayMap2<String, DataFont> font = new ArrayMap2<>();
    /**
     * position and sub_position default to 0 here, while DataChangeEntity starts position at -1.
     */
    public int position;
    public int sub_position;
    /**
     * Held as a string here, but DataChangeEntity.quickPosition is a boolean.
     */
    public String quick_position;
    public List<DataRedirectItem> redirect = new ArrayList<>();
    public List<DataTextAlignment> text_alignment = new ArrayList<>();
    public DataColor color = new DataColor();
    /**
     * 带排名的联赛详情页面，排名颜色配置
     * {@link Config}, 存放以排名为Key的颜色
     */
    public List<Config> config = new ArrayList<>();

    /**
     * 此对象在原始数据中的位置
     */
    public int filter_position;
    public int filter_position_sub;
    /*****含置顶行功能**********/
    public List<ItemAnchor> item_anchor;
    public GroupSwitch group_switch;
    public LineTips line_tips;

    public Topping topping;
    public List<ItemEdit> items_edit;
    public String title_fixed;


    /**
     * Its only constructor takes both fields, so Java supplies no no-argument constructor.
     */
    public static class KeyName {
        public KeyName(String key, String name) {
            this.key = key;
            this.name = name;
        }

        public String key;
        public String name;
    }

    /**
     * position is held as a string, and list gives the key-name pairs to choose from.
     */
    public static class GroupSwitch {
        public String position;
        public List<KeyName> list;
    }

    /**
     * index is held as a string, not an int.
     */
    public static class ItemAnchor {
        public String key;
        public String index;
    }

    /**
     * list holds rows as string-to-string maps; group maps a string key to its own list of such
     * rows.
     */
    public static class Topping {
        public List<ArrayMap2<String, String>> list;
        public String background_url;
        public Map<String, List<ArrayMap2<String, String>>> group;
    }

    /**
     * Holds key strings in two numbered sets, with night variants for both image keys, plus a
     * pop-up title.
     */
    public static class LineTips {
        public String key;
        public String img_key;
        public String img_key_night;
        public String img_key2;
        public String img_key2_night;
        public String title_key;
        public String content_key;
        public String title_key2;
        public String content_key2;
        public String pop_up_title;
    }

    /**
     * Pairs a key with new_text.
     */
    public static class ItemEdit {
        public String key;
        public String new_text;
    }
}
