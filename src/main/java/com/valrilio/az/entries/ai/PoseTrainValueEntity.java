package com.valrilio.az.entries.ai;

/** One labelled figure of the shooting-pose training data (a name, its value and a colour). */
public class PoseTrainValueEntity {
    private String name;
    private String value;
    private String color;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }
}
