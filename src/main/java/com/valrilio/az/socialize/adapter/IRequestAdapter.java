/*
 * Declares two ways to fetch what a URL string names: as a File or as a String.
 */
package com.valrilio.az.socialize.adapter;

import java.io.File;

public interface IRequestAdapter {
    File getFile(String url);

    String getJson(String url);
}
