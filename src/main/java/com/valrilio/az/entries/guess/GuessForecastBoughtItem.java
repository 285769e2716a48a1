/*
 * One bought forecast record: text fields plus two teams that start as empty GuessTeamEntity
 * objects instead of null.
 */
package com.valrilio.az.entries.guess;

public class GuessForecastBoughtItem {

    public String num,price,league,result,show_time, type_name,url;

    public GuessTeamEntity left_team = new GuessTeamEntity();

    public GuessTeamEntity right_team = new GuessTeamEntity();
}
