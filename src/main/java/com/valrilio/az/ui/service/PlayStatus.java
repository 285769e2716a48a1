package com.valrilio.az.ui.service;

/**
 * What the read-aloud player is doing: whether it plays, and the item's url and picture.
 */
public class PlayStatus {
    public boolean playing;
    public String url;
    public String imageUrl;
}
