/*
 * Stand-in for the m3u8 parser's ParseException: the text is not a valid playlist.
 */
package net.chilicat.m3u8;

public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
