/*
 * Stand-in for the m3u8 parser's Playlist: the entries of a playlist in file order, with the
 * target duration, first media sequence number and whether it is ended.
 */
package net.chilicat.m3u8;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Playlist implements Iterable<Element> {

    private final List<Element> elements;
    private final int targetDuration;
    private final int mediaSequence;
    private final boolean endSet;

    Playlist(List<Element> elements, int targetDuration, int mediaSequence, boolean endSet) {
        this.elements = Collections.unmodifiableList(elements);
        this.targetDuration = targetDuration;
        this.mediaSequence = mediaSequence;
        this.endSet = endSet;
    }

    public List<Element> getElements() {
        return elements;
    }

    public int getTargetDuration() {
        return targetDuration;
    }

    public int getMediaSequenceNumber() {
        return mediaSequence;
    }

    public boolean isEndSet() {
        return endSet;
    }

    @Override
    public Iterator<Element> iterator() {
        return elements.iterator();
    }
}
