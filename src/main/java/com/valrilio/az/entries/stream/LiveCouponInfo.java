/*
 * Holds a coupon's display size, links, id, status values and timing, all as strings with plain
 * getters and setters. getBeginTime and getDelayTime turn the two timing strings into longs. They
 * fall back to 0 when a value cannot be parsed, so callers never see a parse exception.
 */
package com.valrilio.az.entries.stream;

public class LiveCouponInfo {

    /**
     * height and width are text; nothing here converts them to numbers.
     */
    private String height;
    private String width;
    private String url;
    private String coupon_id;
    private String img_url;
    private String coupon_status;
    private String begin_time;
    private String delay_time;
    private String url_type;
    private String user_status;

    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text. The catch
     * prints it and returns 0, so "1500" gives 1500 while "abc" or an unset value gives 0.
     */
    public long getBeginTime() {
        long timeDecimal = 0;
        try {
            timeDecimal = Long.parseLong(begin_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDecimal;
    }

    /**
     * Follows the same parsing rule as getBeginTime: "30" gives 30, and anything unparsable,
     * including a value beyond the long range, gives 0.
     */
    public long getDelayTime() {
        long delayTime = 0;
        try {
            delayTime = Long.parseLong(delay_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delayTime;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
