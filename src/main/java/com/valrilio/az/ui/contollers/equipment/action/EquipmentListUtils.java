/*
 * Static helpers for the equipment list screens: binding text to views with a fallback, collecting
 * ids or names of focused like-list entries, comma-joining strings, counting or removing items
 * marked as top, and sizing grid cells. The methods share no state, and each one returns an empty
 * or zero result, or does nothing, when given a null list.
 */
package com.valrilio.az.ui.contollers.equipment.action;

import android.text.TextUtils;
import android.widget.TextView;

import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.equipment.EquipmentLikeListEntity;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 装备鉴 列表工具类
 */
public class EquipmentListUtils {

    public static void bindText(TextView textView, String text) {
        bindTextWithFallback(textView, text, null);
    }

    /**
     * Empty text and the string "0" both count as missing, so a zero value shows the fallback
     * instead. With no fallback the view is set to "" and is not left holding old text. A null
     * view is ignored.
     */
    public static void bindTextWithFallback(TextView textView, String text, String fallback) {
        if (textView == null) return;
        final boolean hasText = !TextUtils.isEmpty(text);
        if (hasText && !"0".equals(text)) {
            textView.setText(text);
        } else {
            if (TextUtils.isEmpty(fallback)) {
                textView.setText("");
            } else {
                textView.setText(fallback);
            }
        }
    }

    /**
     * Returns the ids, as strings, of the non-null entries whose focus flag is set, in list order.
     * focusedNames uses the same filter, so the two results line up index by index.
     */
    public static List<String> focusedIds(List<EquipmentLikeListEntity.EquipmentLikeListDataEntity.EquipmentLikeListItemEntity> mMasterList) {
        List<String> result = new LinkedList<>();
        if (mMasterList == null) return result;
        for (EquipmentLikeListEntity.EquipmentLikeListDataEntity.EquipmentLikeListItemEntity entity : mMasterList) {
            if (entity == null) continue;
            if (entity.isFocus()) {
                result.add("" + entity.id);
            }
        }
        return result;
    }

    public static List<String> focusedNames(List<EquipmentLikeListEntity.EquipmentLikeListDataEntity.EquipmentLikeListItemEntity> mMasterList) {
        List<String> result = new LinkedList<>();
        if (mMasterList == null) return result;
        for (EquipmentLikeListEntity.EquipmentLikeListDataEntity.EquipmentLikeListItemEntity entity : mMasterList) {
            if (entity == null) continue;
            if (entity.isFocus()) {
                result.add(entity.name);
            }
        }
        return result;
    }

    /**
     * A comma goes only between elements, so ["3", "7"] becomes "3,7". A null or empty list gives
     * "".
     */
    public static String joinWithComma(List<String> list) {
        String result = "";
        if (list == null || list.isEmpty()) return result;
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            builder.append(i == list.size() - 1 ? "" : ",");
        }
        return builder.toString();
    }

    /**
     * Counts items whose is_top is anything but "1", null included. removeTopItems deletes exactly
     * the "1" items, so after it runs the list size equals this count.
     */
    public static int countNotTop(List<EquipmentItem> mDataList) {
        int n = 0;
        if (mDataList != null) {
            for (EquipmentItem item : mDataList) {
                if (!"1".equals(item.is_top)) {
                    n++;
                }
            }
        }
        return n;
    }

    public static void removeTopItems(List<EquipmentItem> list) {
        if (list != null) {
            // Removal goes through the iterator so the list can change while it is being walked.
            for (Iterator<EquipmentItem> iterator = list.iterator(); iterator.hasNext(); ) {
                final EquipmentItem item = iterator.next();
                if ("1".equals(item.is_top)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The screen is split into two columns with three 8dp gaps, and height is width divided by the
     * ratio. For example, 1080px with 8dp as 24px gives (1080 - 72) / 2 = 504, and ratio "1.5"
     * gives a height of 336. An empty, unparsable or zero ratio gives a square cell.
     */
    public static int[] calcItemSize(String ratio) {
        final int columns = 2;
        final float itemMargin = ScreenUtils2.dpToPx(App.getContext(), 8);
        final int spaceCount = columns + 1;
        final int width = (int) ((ScreenUtils2.getScreenWidth() - itemMargin * spaceCount) / (float) columns);
        if (!TextUtils.isEmpty(ratio)) {
            try {
                final float ratioFloat = Float.parseFloat(ratio);
                if (ratioFloat != 0) {
                    return new int[]{width, (int) (width / ratioFloat)};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new int[]{width, width};
    }

    /**
     * Returns the size when the value is a List, and 0 for null or any other type.
     */
    public static int sizeOfList(Object value) {
        if (value != null && value instanceof List) {
            return ((List) value).size();
        }
        return 0;
    }
}
