/*
 * Reports a forum post on the theme node, using only the post's title and uid plus a file name the
 * caller passes in beside the entity.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.bbs.PostDetailEntity;
import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;

public class PostReport implements ReportSource {

  @NonNull
  private final PostDetailEntity postDetail;
  /**
   * Not marked non-null, and it goes to the builder unchanged.
   */
  private final String            filename;

  public PostReport(@NonNull PostDetailEntity postDetail, String filename) {
    this.postDetail = postDetail;
    this.filename = filename;
  }

  @Override
  public String getNodeType() {
    return ReportNode.CONTENT_NODE_THEME.getValue();
  }

  @Override
  public String getTitleContent() {
    return postDetail.getTitle();
  }

  @Override
  public ReportParam createReportParam() {
    // Posts set only node, title, reporter uid and file name. No reporter URL, title or labels are
    // added.
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(getTitleContent())
        .setReporter_uid(postDetail.getUid())
        .setFilename(filename)
        .build();
  }
}
