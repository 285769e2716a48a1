/*
 * Wraps one headline entry that holds an enable string and a url.
 */
package com.valrilio.az.entries.config;

public class ExposureConfig {

    public ExposureHeadline headline = new ExposureHeadline();

    public class ExposureHeadline {

        public String enable;
        public String url;
    }
}
