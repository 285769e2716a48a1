/*
 * An emoji set with its version, names and list of EmojiBean rows.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

/**
 * 表情素材内容
 */
public class EmojiResult {

    public String version;

    public String name;
    public String name_cn;

    public List<EmojiBean> list;
}
