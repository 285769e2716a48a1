/*
 * Copies input into a reusable char buffer and gives subclasses a read position pos bounded by
 * limit, plus ASCII-only helpers. setInput always calls reset and then parse, in that order, after
 * the copy.
 */
package com.valrilio.az.utils.cookie;

/**
 * 用于从cookie字符串中提取有意义的子串，包括字段和字段值
 */
public abstract class CookieScanner {

    protected char[] buffer;
    protected int pos, limit;

    public CookieScanner() {
        this.buffer = new char[0];
    }

    /**
     * Null input is ignored, which leaves the previous buffer, limit and position in place.
     */
    public void setInput(String input) {
        if (input != null) {
            ensureCapacity(input.length());
            limit = input.length();
            input.getChars(0, limit, buffer, 0);
            reset();
            parse();
        }
    }

    public abstract void reset();

    /**
     * pos moves only when the whole token matches. Case is ignored for A to Z only.
     */
    public boolean matchToken(String token) {
        int len = token.length();
        if (pos + len > limit) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (toLowerCase(token.charAt(i)) != toLowerCase(buffer[pos + i])) {
                return false;
            }
        }
        pos += len;
        return true;
    }

    public abstract void parse();

    /**
     * Grows to at least double the size: a 16-char buffer asked for 20 becomes 32. Old contents
     * are not copied because setInput overwrites them.
     */
    public void ensureCapacity(int capacity) {
        if (buffer.length < capacity) {
            buffer = new char[Math.max(capacity, buffer.length * 2)];
        }
    }

    public boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    public boolean isDigit(char ch) {
        return '0' <= ch && ch <= '9';
    }

    public char toLowerCase(char ch) {
        return (ch < 'A' || ch > 'Z') ? ch : (char) (ch - 'A' + 'a');
    }

}
