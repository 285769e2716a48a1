/*
 * Contract for objects that can report the URL to download from.
 */
package com.valrilio.az.biz.download;

public interface Downloadable {
    String getDownloadUrl();
}
