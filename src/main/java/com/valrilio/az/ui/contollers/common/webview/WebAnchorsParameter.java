/*
 * WebParameter whose URL is fixed at construction and rebuilt on each getUrl call: the stored URL
 * gets a night query parameter from the current night-mode setting, then the optional anchor is
 * appended. Because setUrl is overridden with an empty body, the URL cannot be changed after
 * construction.
 */
package com.valrilio.az.ui.contollers.common.webview;

import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

//携带锚点的参数
public class WebAnchorsParameter extends WebParameter {

    private String url;

    private String anchors;//跳转锚点

    public WebAnchorsParameter(String url) {
        this.url = url;
    }

    @Override
    public void setUrl(String url) {
    }

    public String getAnchors() {
        return anchors;
    }

    public void setAnchors(String anchors) {
        this.anchors = anchors;
    }

    //获取url
    @Override
    public String getUrl() {
        // With night mode off and anchors "#c", the result is UrlUtils.appendParams(url, night=0)
        // followed by "#c". The anchor is added after the query so it stays last in the URL.
        Map<String, Object> queryParameterMap = new HashMap<>();

        boolean isNight = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_nightmode_value", false);

        queryParameterMap.put("night", isNight ? 1 : 0);

        String url = UrlUtils.appendParams(this.url, queryParameterMap);

        if (anchors != null) {
            url += anchors;
        }
        return url;
    }
}
