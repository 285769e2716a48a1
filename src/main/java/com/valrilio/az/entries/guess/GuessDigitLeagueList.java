/*
 * Holds rows as lists of strings, where each row is a positional tuple. Readers index each row by
 * position and should check its size first.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

/**
 *  [[
 *    "in-0-1-2117",
 *    "土超",
 *    "10/11",
 *    "47"
 *  ],
 *     [
 *     "in-1-0-2113",
 *     "荷甲",
 *     "12/14",
 *     "85"
 *   ]]
 */
public class GuessDigitLeagueList {

    public List<List<String>> list;

}
