package com.valrilio.az.socialize.adapter.impl;

import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.socialize.adapter.IRequestAdapter;

import java.io.File;

/**
 * How the share code fetches what it shares: text over the app's HTTP client; files are for the
 * app to supply (ShareImageRequestAdapter downloads and copies share images).
 */
public class RequestAdapterImpl implements IRequestAdapter {
    @Override
    public File getFile(String url) {
        return null;
    }

    @Override
    public String getJson(String url) {
        try {
            return HttpUtils.get(url);
        } catch (Exception e) {
            return null;
        }
    }
}
