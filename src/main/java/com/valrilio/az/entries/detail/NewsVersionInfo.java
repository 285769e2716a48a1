/*
 * Pairs a jump url with a string deletion flag; the constructor sets both, and both stay public
 * and mutable.
 */
package com.valrilio.az.entries.detail;

/**
 * 新闻详情版本
 */
public class NewsVersionInfo {
   public String url; //跳转链接
   public String is_deleted; //是否需要删除
   public NewsVersionInfo(String url,String is_deleted){
       this.url = url;
       this.is_deleted = is_deleted;
   }
}
