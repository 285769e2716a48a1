/*
 * Reports a news article. Because the node comes from BaseDetailReport through the detail param,
 * it follows that param's match flag and type code rather than the article itself.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public class NewsReport extends BaseDetailReport {

  @NonNull
  private final NewsInfo newsInfo;

  public NewsReport(@NonNull DetailParam param, @NonNull NewsInfo newsInfo) {
    super(param);
    this.newsInfo = newsInfo;
  }

  @Override
  public String getTitleContent() {
    return newsInfo.getTitle();
  }

  @Override
  public ReportParam createReportParam() {
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(getTitleContent())
        .setFilename(newsInfo.getFilename())
        .setReporter_uid(newsInfo.getMedia() != null ? newsInfo.getMedia().getUserid() : null)
        .setReporter_url(newsInfo.getPc_url())
        .setReporter_title(newsInfo.getTitle())
        .setReporter_label(newsInfo.getLabels())
        .build();
  }
}
