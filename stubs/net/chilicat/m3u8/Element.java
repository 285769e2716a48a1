/*
 * Stand-in for the m3u8 parser's Element: one media entry of a playlist, with its duration in
 * seconds (from #EXTINF, 0 when none was given), its title and its URI as written.
 */
package net.chilicat.m3u8;

import java.net.URI;

public class Element {

    private final double duration;
    private final String title;
    private final URI uri;

    Element(double duration, String title, URI uri) {
        this.duration = duration;
        this.title = title;
        this.uri = uri;
    }

    public double getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public URI getURI() {
        return uri;
    }

    @Override
    public String toString() {
        return "Element{" + duration + ", " + uri + "}";
    }
}
