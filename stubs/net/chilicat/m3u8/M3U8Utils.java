/*
 * Stand-in for the m3u8 parser's M3U8Utils: parse(text) reads an M3U8 playlist (it must start
 * with #EXTM3U; each #EXTINF gives the duration and title of the URI on the next line);
 * getRealUrl resolves an entry's URI against the playlist's own URL.
 */
package net.chilicat.m3u8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class M3U8Utils {

    private M3U8Utils() {
    }

    public static Playlist parse(String content) throws ParseException {
        if (content == null) {
            throw new ParseException("no playlist text");
        }
        List<Element> elements = new ArrayList<>();
        int targetDuration = -1;
        int mediaSequence = 0;
        boolean endSet = false;
        boolean headerSeen = false;
        double duration = 0;
        String title = null;
        int lineNo = 0;
        try {
            BufferedReader reader = new BufferedReader(new StringReader(content));
            String line;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                line = line.trim();
                if (lineNo == 1 && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (line.isEmpty()) {
                    continue;
                }
                if (!headerSeen) {
                    if (!line.equals("#EXTM3U")) {
                        throw new ParseException("line " + lineNo + ": the playlist does not start with #EXTM3U");
                    }
                    headerSeen = true;
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    String number = (comma >= 0 ? value.substring(0, comma) : value).trim();
                    title = comma >= 0 ? value.substring(comma + 1).trim() : null;
                    try {
                        duration = Double.parseDouble(number);
                    } catch (NumberFormatException e) {
                        throw new ParseException("line " + lineNo + ": bad duration " + number, e);
                    }
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    targetDuration = parseInt(line.substring("#EXT-X-TARGETDURATION:".length()), lineNo);
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    mediaSequence = parseInt(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()), lineNo);
                } else if (line.equals("#EXT-X-ENDLIST")) {
                    endSet = true;
                } else if (!line.startsWith("#")) {
                    URI uri;
                    try {
                        uri = new URI(line.replace(" ", "%20"));
                    } catch (Exception e) {
                        throw new ParseException("line " + lineNo + ": bad URI " + line, e);
                    }
                    elements.add(new Element(duration, title, uri));
                    duration = 0;
                    title = null;
                }
            }
        } catch (IOException e) {
            throw new ParseException("cannot read the playlist", e);
        }
        if (!headerSeen) {
            throw new ParseException("empty playlist");
        }
        return new Playlist(elements, targetDuration, mediaSequence, endSet);
    }

    private static int parseInt(String value, int lineNo) throws ParseException {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ParseException("line " + lineNo + ": bad number " + value, e);
        }
    }

    /** The entry's absolute URL: as it is when absolute, else resolved against the playlist URL. */
    public static String getRealUrl(URI uri, String playlistUrl) {
        if (uri.isAbsolute() || playlistUrl == null) {
            return uri.toString();
        }
        return URI.create(playlistUrl.replace(" ", "%20")).resolve(uri).toString();
    }
}
