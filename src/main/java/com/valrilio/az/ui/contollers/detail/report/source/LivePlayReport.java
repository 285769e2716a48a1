/*
 * Reports a live stream as match content. Its title, file name, uploader uid, share link and
 * labels all come from LivePlayInfo getters, and getDetailTitle fills both title slots.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;
import com.valrilio.az.entries.stream.LivePlayInfo;

public class LivePlayReport implements ReportSource {

  @NonNull
  private final LivePlayInfo livePlayInfo;

  public LivePlayReport(@NonNull LivePlayInfo livePlayInfo) {
    this.livePlayInfo = livePlayInfo;
  }

  @Override
  public String getNodeType() {
    // Fixed to the match node, unlike the detail reports, which take the node from a DetailParam.
    return ReportNode.CONTENT_NODE_MATCH.getValue();
  }

  @Override
  public String getTitleContent() {
    return livePlayInfo.getDetailTitle();
  }

  @Override
  public ReportParam createReportParam() {
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(getTitleContent())
        .setFilename(livePlayInfo.getFilename())
        .setReporter_uid(livePlayInfo.getM_uid())
        .setReporter_url(livePlayInfo.getDetailShareUrl())
        .setReporter_title(livePlayInfo.getDetailTitle())
        .setReporter_label(livePlayInfo.getDetailLabels())
        .build();
  }
}
