/*
 * Contract for report sources: a node type, a display title and a built ReportParam.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import com.valrilio.az.entries.report.ReportParam;

public interface ReportSource {
  String getNodeType();

  String getTitleContent();

  ReportParam createReportParam();
}
