package com.valrilio.az.entries.event;

/** Event: a topic was picked; the focused topic input inserts its name. */
public class TopicPickedType {
    private String name;

    public TopicPickedType() {
    }

    public TopicPickedType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
