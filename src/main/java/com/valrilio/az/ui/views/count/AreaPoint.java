package com.valrilio.az.ui.views.count;

/** A spot of a player's heat map, as a percentage (0–100) of the pitch, with its weight. */
public class AreaPoint {
    public final int x;
    public final int y;
    public final double value;

    public AreaPoint(int x, int y, double value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public double getValue() {
        return value;
    }
}
