/*
 * Fills placeholders in a text. A TemplateBuilder holds the text and an ordered list of
 * Replacement pairs, each tying a Replacer to the value it inserts, and build() applies them one
 * after another. A Replacer supplies only its token spellings through tokens() and does literal
 * substitution of every occurrence. The static instances cover date, section, label, last id, sub
 * label, number and year placeholders, each in a double-bracket form and a double-underscore form;
 * year uses single brackets instead. Each method with a PatchProxy call returns the proxy's result
 * instead of its own when isSupported is set.
 */
package com.valrilio.app.utils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板替换合集工具
 */
public class Templates {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts a builder with no replacements; nothing is substituted until build() is called.
     */
    public static TemplateBuilder create(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 34150, new Class[]{String.class}, TemplateBuilder.class);
        return proxyResult.isSupported ? (TemplateBuilder) proxyResult.result : new TemplateBuilder(text);
    }

    /**
     * Shorthand for create(text) followed by one year replacement, so [year] and __year__ become
     * year. A null year leaves those tokens in place, because replaceAll skips null values.
     * Further replacements can be chained on the returned builder.
     */
    public static TemplateBuilder createWithYear(String text, String year) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, year}, null, changeQuickRedirect, true, 34151, new Class[]{String.class, String.class}, TemplateBuilder.class);
        if (proxyResult.isSupported) {
            return (TemplateBuilder) proxyResult.result;
        }
        TemplateBuilder tb = create(text);
        tb = tb.addReplacement(Templates.year, year);
        return tb;
    }

    public static class TemplateBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Applied in the order added, so each replacement sees the output of the earlier ones.
         */
        private List<Replacement> replacements = new ArrayList<>();

        /**
         * Overwritten by build(), so after the first build it holds the filled text rather than
         * the template.
         */
        private String text;

        public TemplateBuilder(String text) {
            this.text = text;
        }

        /**
         * Inner class, so each instance belongs to the builder that made it; apply only forwards
         * the text and the stored value to its Replacer.
         */
        public class Replacement {

            public static ChangeQuickRedirect changeQuickRedirect;

            public Replacer replacer;
            public String value;

            public Replacement(Replacer replacer, String value) {
                this.replacer = replacer;
                this.value = value;
            }

            public String apply(String text) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34154, new Class[]{String.class}, String.class);
                return proxyResult.isSupported ? (String) proxyResult.result : replacer.replaceAll(text, value);
            }
        }

        /**
         * Returns this so that calls can chain. Adding the same Replacer twice keeps both entries,
         * and the second one finds no tokens left unless the first value itself contained them.
         */
        public TemplateBuilder addReplacement(Replacer r, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{r, value}, this, changeQuickRedirect, false, 34152, new Class[]{Replacer.class, String.class}, TemplateBuilder.class);
            if (proxyResult.isSupported) {
                return (TemplateBuilder) proxyResult.result;
            }
            replacements.add(new Replacement(r, value));
            return this;
        }

        public String build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 34153, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // the stored text is replaced in place
            for (Replacement replacement : replacements) {
                // Order matters when a value contains another token: adding label with the value
                // [[NUM]] and then num with 7 turns [[LABEL]] into 7. Because the result replaces
                // the field, a second build() runs the replacements again over the already filled
                // text.
                text = replacement.apply(text);
            }
            return text;
        }
    }

    /**
     * Subclasses only list their tokens; replaceAll and containsAny both work from that list.
     */
    public abstract static class Replacer {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns text unchanged when text, value or tokens() is null. Otherwise each token is
         * replaced everywhere, in the order tokens() lists them. Example: with label, the text A
         * __LABEL__ B [[LABEL]] and the value X give A X B X.
         */
        public String replaceAll(String text, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, value}, this, changeQuickRedirect, false, 34155, new Class[]{String.class, String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            if (value != null && text != null) {
                String[] tokens = tokens();
                if (tokens != null) {
                    for (String token : tokens) {
                        text = replaceToken(text, token, value);
                    }
                }
            }
            return text;
        }

        /**
         * True when text contains at least one token literally; a null text, or null or empty
         * tokens, give false.
         */
        public boolean containsAny(String text) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34156, new Class[]{String.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            String[] tokens = tokens();
            if (tokens != null && tokens.length != 0 && text != null) {
                for (String token : tokens) {
                    if (containsToken(text, token)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean containsToken(@NonNull String text, String token) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, token}, this, changeQuickRedirect, false, 34157, new Class[]{String.class, String.class}, boolean.class);
            return proxyResult.isSupported ? (boolean) proxyResult.result : text.contains(token);
        }

        /**
         * String.replace matches literally, not as a regular expression, so the brackets in the
         * tokens need no escaping.
         */
        private String replaceToken(@NonNull String text, String token, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, token, value}, this, changeQuickRedirect, false, 34158, new Class[]{String.class, String.class, String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            if (containsToken(text, token)) {
                text = text.replace(token, value);
            }
            return text;
        }

        /**
         * Called again on every replaceAll and containsAny call; the built-in replacers build a
         * fresh array each time.
         */
        public abstract String[] tokens();
    }

    /**
     * The built-in replacers differ only in their tokens: a double-bracket form and a
     * double-underscore form of the same placeholder name.
     */
    public static final Replacer dateSlash = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[DATE/]]", "__DATE/__"};
        }
    };

    public static final Replacer dateDash = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[DATE-]]", "__DATE-__"};
        }
    };

    public static final Replacer section = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[SECTION]]", "__SECTION__"};
        }
    };


    public static final Replacer label = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[LABEL]]", "__LABEL__"};
        }
    };

    public static final Replacer lastId = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[LAST_ID]]", "__LAST_ID__"};
        }
    };

    public static final Replacer subLabel = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[SUB_LABEL]]", "__SUB_LABEL__"};
        }
    };

    public static final Replacer num = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[[NUM]]", "__NUM__"};
        }
    };

    /**
     * Unlike the other replacers, it uses single square brackets and a lower-case name.
     */
    public static final Replacer year = new Replacer() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] tokens() {
            return new String[]{"[year]", "__year__"};
        }
    };
}
