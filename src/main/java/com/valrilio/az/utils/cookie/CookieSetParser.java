/*
 * Turns a cookie string of the form name=value;$Path=...;$Domain=... into java.net.HttpCookie
 * objects, one per iteration step. setInput runs reset, which reads an optional leading $Version,
 * and then parse, which reads the first cookie into CookieToken spans over the shared buffer. The
 * iterator builds a cookie from those spans and parses the next one only when hasNext is asked.
 * Every iterator shares the same position and flags, so a second pass needs restart().
 */
package com.valrilio.az.utils.cookie;

import java.net.HttpCookie;
import java.util.Iterator;

/**
 * 用于解析任意组合的Cookie字符串
 * <p/>
 * <pre>
 *     // name=value;attribute=token;attribute="token"...
 *     CookieSetParser cookieSetParser = new CookieSetParser("name=value;name2=value2");
 *     Iterator<HttpCookie> it = cookieSetParser.iterator();
 *     while (it.hasNext()){
 *          // ...
 *     }
 * </pre>
 */
public class CookieSetParser extends CookieScanner implements Iterable<HttpCookie> {

    /**
     * Offsets into buffer for the current cookie only; each parse overwrites them.
     */
    private CookieToken pathSpan = new CookieToken();
    private CookieToken domainSpan = new CookieToken();

    private CookieToken nameSpan = new CookieToken();
    private CookieToken valueSpan = new CookieToken();

    /**
     * done stays true until reset and becomes true again once an empty name is read. parsed means
     * the spans hold a cookie that next has not yet returned.
     */
    private boolean done = true;
    private int version;
    private boolean parsed;

    public CookieSetParser(String resp) {
        this();
        setInput(resp);
    }

    public CookieSetParser() {

    }

    /**
     * A quoted value counts both quotes, then subtracts 2 from length and skips the opening quote.
     * For "ab", length reaches 4 and ends as 2, covering ab. A quote preceded by a backslash does
     * not end the value. An unquoted value stops only at ';', so a comma stays part of it.
     */
    private void readValue() {
        valueSpan.start = pos;
        valueSpan.length = 0;

        if (pos < limit && buffer[pos] == '"') {
            valueSpan.length++;
            pos++;
            while (pos < limit) {
                valueSpan.length++;
                if (buffer[pos++] == '"') {
                    if (buffer[pos - 2] != '\\') {
                        break;
                    }
                }
            }
            valueSpan.length -= 2;
            valueSpan.start++;
        } else {
            while (pos < limit && !isSeparator(buffer[pos])) {
                valueSpan.length++;
                pos++;
            }
        }
    }

    /**
     * Recognised only right after the value and any $Path. The length is cleared first, so a
     * cookie without the attribute does not inherit the previous cookie's domain.
     */
    private void readDomain() {
        domainSpan.length = 0;
        if (matchToken(";$Domain=")) {
            domainSpan.start = pos;
            if (buffer[pos] == '"') {
                domainSpan.length++;
                pos++;
                while (pos < limit) {
                    domainSpan.length++;
                    if (buffer[pos++] == '"') {
                        if (buffer[pos - 2] != '\\') {
                            break;
                        }
                    }
                }
                domainSpan.length -= 2;
                domainSpan.start++;
            } else {
                while (pos < limit && !isSeparator(buffer[pos])) {
                    domainSpan.length++;
                    pos++;
                }
            }
        }
    }

    private HttpCookie nextCookie() {
        return createCookie(nameSpan.toString(), valueSpan.toString());
    }

    /**
     * Reads up to the next '=' or the end of input. An empty name is what hasNext takes as the end
     * of the list.
     */
    private void readName() {
        nameSpan.start = pos;
        nameSpan.length = 0;
        while (pos < limit) {
            if (buffer[pos] == '=') {
                break;
            }
            nameSpan.length++;
            pos++;
        }
    }

    /**
     * Same scanning as readValue. A missing $Path leaves length 0, so createCookie skips setPath.
     */
    private void readPath() {
        pathSpan.length = 0;
        if (matchToken(";$Path=")) {
            pathSpan.start = pos;
            if (buffer[pos] == '"') {
                pathSpan.length++;
                pos++;
                while (pos < limit) {
                    pathSpan.length++;
                    if (buffer[pos++] == '"') {
                        if (buffer[pos - 2] != '\\') {
                            break;
                        }
                    }
                }
                pathSpan.length -= 2;
                pathSpan.start++;
            } else {
                while (pos < limit && !isSeparator(buffer[pos])) {
                    pathSpan.length++;
                    pos++;
                }
            }
        }
    }

    private void readAttributes() {
        readValue();
        readPath(); // 读取Path属性，并得到pathSpan记录结果
        readDomain(); // 读取Domain属性，并得到domainSpan记录结果
    }

    private void readVersion() {
        // 读取$Version字段，没有该字段时版本号为1
        if (matchToken("$Version=")) {
            if (buffer[pos] == '"') {
                pos++;
            }
            // Digits accumulate in decimal, and surrounding quotes are skipped: $Version="1" gives
            // 0*10+1 = 1.
            while (pos < limit && isDigit(buffer[pos])) {
                version *= 10;
                version += buffer[pos++];
                version -= '0';
            }
            if (pos < limit && buffer[pos] == '"') {
                pos++;
            }
        } else {
            version = 1;
        }
    }

    /**
     * 按照从前往后的顺序，遍历每个Cookie定义
     */
    @Override
    public Iterator<HttpCookie> iterator() {
        // Returns a new iterator over the same parser state, not a fresh pass.
        return new CookieIterator();
    }

    /**
     * Consumes the comma or semicolon left after the previous value. Before the first cookie
     * neither is present, so both matches fail without moving pos.
     */
    private void parseCookie() {
        if (!matchToken(",")) {
            matchToken(";"); // 非逗号分隔，则是分号分隔
        }
        readName();
        matchToken("=");
        readAttributes();
    }

    /**
     * Rewinds to the start of the current input for another pass.
     */
    public void restart() {
        reset();
        parse();
    }

    @Override
    public void reset() {
        done = false;
        parsed = false;
        version = 0;
        pos = 0;
        readVersion(); // 读取可能存在的$Version值
    }

    @Override
    public void parse() {
        if (!done) {
            parseCookie();
            parsed = true;
        }
    }

    /**
     * Unlike the base version, this skips input whitespace anywhere inside the match, and also
     * after it. Matching ";$Path=" against "; $path = /x" succeeds and leaves pos on '/'.
     */
    @Override
    public boolean matchToken(String token) {
        int len = token.length();
        int cur = pos;
        if (cur + len > limit) {
            return false;
        }
        // 忽略大小写和空白字符比较，只有匹配成功才移动读取位置
        for (int i = 0; i < len; ) {
            char lhs = token.charAt(i);
            char rhs = buffer[cur];
            if (isWhitespace(rhs)) {
                cur++;
                if (cur >= limit) {
                    return false;
                }
            } else if (isWhitespace(lhs)) {
                i++;
            } else if (toLowerCase(lhs) != toLowerCase(rhs)) {
                return false;
            } else {
                i++;
                cur++;
            }
        }
        pos = cur;
        while (pos < limit && isWhitespace(buffer[pos])) {
            pos++;
        }
        return true;
    }

    private HttpCookie createCookie(String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        if (domainSpan.length > 0) {
            cookie.setDomain(domainSpan.toString());
        }
        if (pathSpan.length > 0) {
            cookie.setPath(pathSpan.toString());
        }
        // HttpCookie.setVersion throws IllegalArgumentException for any value other than 0 or 1,
        // so a $Version of 2 makes every cookie fail to build.
        cookie.setVersion(version);
        return cookie;
    }

    private boolean isSeparator(char ch) {
        return ch == ';';
    }

    public class CookieIterator implements Iterator<HttpCookie> {

        private CookieIterator() {
        }

        /**
         * setInput already parsed the first cookie, so the first call only sees parsed. Later
         * calls parse the next cookie lazily.
         */
        @Override
        public boolean hasNext() {
            if (done) {
                return false;
            } else if (parsed) {
                return true;
            } else {
                parse();
                if (nameSpan.length > 0) {
                    return true;
                } else {
                    done = true;
                    return false;
                }
            }
        }

        @Override
        public HttpCookie next() {
            // Returns null rather than throwing when no cookie is left. Clearing parsed makes the
            // next hasNext parse the following cookie.
            if (!hasNext()) {
                return null;
            }
            parsed = false;
            return nextCookie();
        }

        @Override
        public void remove() {

        }
    }

    /**
     * Inner class, so toString reads the enclosing parser's current buffer and builds a new String
     * on each call.
     */
    public class CookieToken {

        public int start;
        public int length;

        private CookieToken() {
        }

        @Override
        public String toString() {
            return new String(buffer, start, length);
        }
    }

}
