/*
 * Builds report data for a single comment, always on the comment node, carrying the comment id as
 * the extra id and its author uid as the reporter uid.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;

public class DiscussReport implements ReportSource {

  @NonNull
  private final DiscussBean discuss;

  public DiscussReport(@NonNull DiscussBean discuss) {
    this.discuss = discuss;
  }

  @Override
  public String getNodeType() {
    return ReportNode.CONTENT_NODE_COMMENT.getValue();
  }

  @Override
  public String getTitleContent() {
    // Joins author name, update time and text with HTML line breaks, so the three parts read
    // "name<br/>time<br/>text". Java string concatenation turns a null part into the word null.
    return discuss.username + "<br/>" + discuss.updatetime + "<br/>" + discuss.getDiscussContent();
  }

  @Override
  public ReportParam createReportParam() {
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(getTitleContent())
        .setFilename(discuss.filename)
        .setExt_id(discuss.id)
        .setReporter_uid(discuss.m_uid)
        .build();
  }
}
