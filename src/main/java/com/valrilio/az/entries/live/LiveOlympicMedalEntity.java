/*
 * Wraps one LiveOlympicMedalBean together with an id and a code.
 */
package com.valrilio.az.entries.live;

public class LiveOlympicMedalEntity {
    public String id;
    public String code;
    public LiveOlympicMedalBean data;
}
