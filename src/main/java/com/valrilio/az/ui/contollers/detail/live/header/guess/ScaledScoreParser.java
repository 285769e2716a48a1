package com.valrilio.az.ui.contollers.detail.live.header.guess;

public class ScaledScoreParser {
    /**
     * Parses both values and divides each by three; a value that cannot be parsed becomes 0.
     */
    public static int[] parseScaledPair(String leftScore, String rightScore) {
        int first = 0;
        int second = 0;
        try {
            // Float division, then a cast that truncates toward zero: "10" gives 3 and "-10" gives
            // -3. Null or non-numeric input logs a stack trace.
            first = (int) (Integer.parseInt(leftScore) / 3f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            second = (int) (Integer.parseInt(rightScore) / 3f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{first, second};
    }
}
