/*
 * A leaderboard row with every count kept as a String; the two-argument constructor fills only
 * username and sum_gold and leaves the other fields null.
 */
package com.valrilio.az.entries.guess;

public class GuessRank {
    public String username;
    public String sum_gold;
    public String platform;
    public String rank;
    public String sum;
    public String win_sum;
    public String win_times;

    public GuessRank() {
    }

    public GuessRank(String username, String sum_gold) {
        this.username = username;
        this.sum_gold = sum_gold;
    }
}
