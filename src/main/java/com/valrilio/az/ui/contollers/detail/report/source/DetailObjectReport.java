/*
 * Turns a DetailObject into report data. The node comes from the detail param through the base
 * class, and the title, file name, PC link, labels and uploader come from the object's fields.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.report.ReportParam;
import com.valrilio.az.entries.report.ReportParamBuilder;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public class DetailObjectReport extends BaseDetailReport {

  @NonNull
  private final DetailObject detailObject;

  public DetailObjectReport(@NonNull DetailParam param, @NonNull DetailObject detailObject) {
    super(param);
    this.detailObject = detailObject;
  }

  @Override
  public String getTitleContent() {
    return detailObject.title;
  }

  @Override
  public ReportParam createReportParam() {
    return new ReportParamBuilder()
        .setNode(getNodeType())
        .setTitleContent(detailObject.title)
        .setFilename(detailObject.filename)
        .setReporter_uid(detailObject.media != null ? detailObject.media.getUserid() : null)
        .setReporter_url(detailObject.pc_url)
        .setReporter_title(detailObject.title)
        .setReporter_label(detailObject.labels)
        .build();
  }
}
