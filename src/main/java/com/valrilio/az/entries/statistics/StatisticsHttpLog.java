/*
 * Carries one HTTP request's log record as thirteen string fields, each with a plain setter and
 * getter and no checks or conversions. Times, duration, status and size are all held as text, so
 * whoever fills the record decides their format. Any field left unset reads back as null.
 */
package com.valrilio.az.entries.statistics;

/**
 * Entry用来记录http日志数据
 */

public class StatisticsHttpLog {

    private String type;
    private String method;
    private String url;
    private String param;
    /**
     * start_time, end_time and duration are separate strings. Nothing here derives the duration
     * from the two times, so a caller must set all three to keep them consistent.
     */
    private String start_time;
    private String end_time;
    private String duration;
    private String status;
    private String size;
    private String compress;
    /**
     * The two error fields and extra_data are independent of status. The class does not tie any of
     * them together or require them when a request fails.
     */
    private String error_info;
    private String error_res_data;
    private String extra_data;

    public void setType(String type) {
        this.type = type;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public void setError_res_data(String error_res_data) {
        this.error_res_data = error_res_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public String getType() {
        return type;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public String getSize() {
        return size;
    }

    public String getCompress() {
        return compress;
    }

    public String getError_info() {
        return error_info;
    }

    public String getError_res_data() {
        return error_res_data;
    }

    public String getExtra_data() {
        return extra_data;
    }
}
