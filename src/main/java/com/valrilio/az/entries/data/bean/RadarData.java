package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One polygon of a radar chart: a value per vertex, drawn in a colour, with the values' texts
 * optionally written at the vertices in their own colour.
 */
public class RadarData {
    private List<Float> value;
    private List<String> valueText = new ArrayList<>();
    private boolean valueTextEnable;
    private int color;
    private int valueTextColor;

    public RadarData(List<Float> value) {
        this.value = value != null ? value : new ArrayList<Float>();
    }

    public List<Float> getValue() {
        return value;
    }

    public void setValue(List<Float> value) {
        this.value = value;
    }

    public List<String> getValueText() {
        return valueText;
    }

    public void setValueText(List<String> valueText) {
        this.valueText = valueText;
    }

    public boolean isValueTextEnable() {
        return valueTextEnable;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setVauleTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
