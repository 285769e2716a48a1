/*
 * Label configuration for one kind of section: lists of shown, unmovable, initial and filtered
 * labels, sub-label groups, a default index, red dot, bubble tip and modify settings. getSubLabel
 * searches the sub_labels groups for the children of a given parent label.
 */
package com.valrilio.az.entries.config.section;

import android.text.TextUtils;

import com.valrilio.az.entries.SectionRedDot;

import java.util.ArrayList;
import java.util.List;

public class SectionItemLabel {
    public List<String> show = new ArrayList<>();
    public List<SectionSubLabel> sub_labels = new ArrayList<>();
    public List<String> unmovable = new ArrayList<>();
    public List<Sections.SectionInitItem> init = new ArrayList<>();
    public List<String> blacks_disable = new ArrayList<>();
    public List<String> sports_filter = new ArrayList<>();

    public int default_p = 0;
    public SectionRedDot red_dot = new SectionRedDot();
    /**
     * 个性频道泡泡提示
     */
    public SectionBubbleTip tip = new SectionBubbleTip();
    /**
     * 修复机制
     */
    public List<SectionModify> modify = new ArrayList<>();
    public int headline_default_num = 5;

    /**
     * Walks sub_labels in order, skips null entries, and returns the first non-empty list a
     * SectionSubLabel gives for label. It returns a new empty list when label is null or empty,
     * when sub_labels is null or empty, or when no group matches, so the result is never null.
     * Example: with groups whose parents are A and B and a label of B, A yields an empty list and
     * B's list is returned.
     */
    public List<String> getSubLabel(String label) {
        if (!TextUtils.isEmpty(label) && sub_labels != null && !sub_labels.isEmpty()) {
            for (SectionSubLabel sub : sub_labels) {
                if (sub != null) {
                    List<String> list = sub.getList(label);
                    if (list != null && !list.isEmpty()) {
                        return list;
                    }
                }
            }
            return new ArrayList<>();
        } else {
            return new ArrayList<>();
        }
    }
}
