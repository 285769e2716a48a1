/*
 * Reports a video item on the video node. It fills the builder from VideoItemInfo fields and falls
 * back between two fields each for the link and the uploader.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;
import com.valrilio.az.entries.video.VideoItemInfo;

public class VideoReport implements ReportSource {

  @NonNull
  private final VideoItemInfo videoInfo;

  public VideoReport(@NonNull VideoItemInfo videoInfo) {
    this.videoInfo = videoInfo;
  }

  @Override
  public String getNodeType() {
    return ReportNode.CONTENT_NODE_VIDEO.getValue();
  }

  @Override
  public String getTitleContent() {
    return videoInfo.title;
  }

  @Override
  public ReportParam createReportParam() {
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(getTitleContent())
        .setFilename(videoInfo.pinglun)
        .setReporter_uid(getUploaderId(videoInfo))
        .setReporter_url(getVideoUrl(videoInfo))
        .setReporter_title(videoInfo.title)
        .setReporter_label(videoInfo.label)
        .build();
  }

  /**
   * Prefers pc_url. TextUtils.isEmpty counts null and empty alike, so either case falls through to
   * url, which is returned even if it is null.
   */
  private String getVideoUrl(@NonNull VideoItemInfo info) {
    return !TextUtils.isEmpty(info.pc_url) ? info.pc_url : info.url;
  }

  /**
   * Prefers usercode and falls back to m_uid when usercode is null or empty.
   */
  private String getUploaderId(@NonNull VideoItemInfo info) {
    return !TextUtils.isEmpty(info.usercode) ? info.usercode : info.m_uid;
  }
}
