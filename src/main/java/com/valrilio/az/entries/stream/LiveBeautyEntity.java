/*
 * Keeps five integer levels, all starting at 5, plus the index of the level last changed. Each
 * update writes one slot and moves the current index to it.
 */
package com.valrilio.az.entries.stream;

import java.util.ArrayList;
import java.util.List;

public class LiveBeautyEntity {

    private List<Integer> mBeautyLevel = new ArrayList<>();
    private int mCurrentBeautyTypeIndex;

    public LiveBeautyEntity() {
        for (int i = 0; i < 5; i++) {
            mBeautyLevel.add(5);
        }
    }

    /**
     * Valid indexes are 0 to 4; any other index throws IndexOutOfBoundsException.
     */
    public int getCurrentBeautyLevel(int beautyTypeIndex) {
        return mBeautyLevel.get(beautyTypeIndex);
    }

    public int getCurrentBeautyTypeIndex() {
        return mCurrentBeautyTypeIndex;
    }

    public void setCurrentBeautyTypeIndex(int currentBeautyTypeIndex) {
        this.mCurrentBeautyTypeIndex = currentBeautyTypeIndex;
    }

    public void updateBeautyLevel(int beautyTypeIndex,int beautyLevel) {
        this.mCurrentBeautyTypeIndex = beautyTypeIndex;
        mBeautyLevel.set(beautyTypeIndex,beautyLevel);
    }

    public void updateWhitenessLevel(int whitenessLevel){
        mBeautyLevel.set(3,whitenessLevel);
        mCurrentBeautyTypeIndex = 3;
    }

    /**
     * Uses fixed slot 4. For example, updateRuddyLevel(7) turns the levels into 5,5,5,5,7 and sets
     * the current index to 4.
     */
    public void updateRuddyLevel(int ruddyLevel) {
        mBeautyLevel.set(4,ruddyLevel);
        mCurrentBeautyTypeIndex = 4;
    }
}
