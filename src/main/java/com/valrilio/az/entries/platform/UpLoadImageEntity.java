/*
 * Upload response with status, msg, and data as a list of strings.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 批量上传图片
 */

public class UpLoadImageEntity {
    public String status;
    public String msg;
    public List<String> data;
}
