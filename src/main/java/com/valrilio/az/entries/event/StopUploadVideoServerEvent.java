package com.valrilio.az.entries.event;

/**
 * 暂停视频上传功能
 */

public class StopUploadVideoServerEvent {
}
