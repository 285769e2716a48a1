package com.valrilio.az.entries.identify;

/** One state a user can pick in the identify state dialog: its id and shown name. */
public class IdentifyStatesBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
