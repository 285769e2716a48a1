/*
 * Checks that FirstLetterHelper returns the uppercase pinyin initial of a name's first character,
 * passes Latin letters through and returns empty for empty input. It also checks that the
 * dictionary loaded by initPolyphoneDict picks the reading of a polyphone by word.
 */
package com.valrilio.az.ui.contollers.live.all;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)

public class FirstLetterHelperTest {

    @Test
    public void namesGroupByThePinyinOfTheirFirstCharacter() {
        FirstLetterHelper.initPolyphoneDict();
        assertEquals("A", FirstLetterHelper.getFirstLetter("阿根廷"));
        assertEquals("Z", FirstLetterHelper.getFirstLetter("中超"));
        assertEquals("N", FirstLetterHelper.getFirstLetter("NBA"));
        assertEquals("", FirstLetterHelper.getFirstLetter(""));
    }

    @Test
    public void theAppDictionaryOverridesAPolyphone() {
        FirstLetterHelper.initPolyphoneDict();
        // 秘 alone reads MI; in the dictionary word it reads BI.
        assertEquals("B", FirstLetterHelper.getFirstLetter("秘鲁"));
        // The first character is the same as above, but here it keeps its single-character
        // reading.
        assertEquals("M", FirstLetterHelper.getFirstLetter("秘书"));
    }
}
