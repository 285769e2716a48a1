/*
 * Builds logo image URLs from a domain prefix and a file type, both replaceable through the
 * two-argument constructor.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogoConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String domain = "http://duihui.mediacdn.example/zuqiu%2F";
    public String type = "png";
  public LogoConfig(){

  }
  public LogoConfig(String domain,String type){
    this.domain=domain;
    this.type=type;
  }

  public String getLogoUrl(String image) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 2259,
        new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Plain concatenation: image "abc" with type "png" gives domain + "abc.png"; a null image
    // yields the text "null".
    return domain + image + "." + type;
  }
}
