/*
 * Picks the report node for content detail screens, shared by subclasses: the match node unless
 * the detail param says the screen is not a match, then news or video by its type code.
 */
package com.valrilio.az.ui.contollers.detail.report.source;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.report.ReportNode;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public abstract class BaseDetailReport implements ReportSource {

  @NonNull
  private final DetailParam param;


  public BaseDetailReport(@NonNull DetailParam param) {
    this.param = param;
  }

  @Override
  public String getNodeType() {
    String type = ReportNode.CONTENT_NODE_MATCH.getValue();
    if (!param.isDetailMatch()) {//三种内容详情 比赛 新闻 视频
      // Type 2 gives news and type 1 gives video; any other code on a non-match detail keeps the
      // match node.
      if(param.getType() == 2){
        type = ReportNode.CONTENT_NODE_NEWS.getValue();
      } else if (param.getType() == 1){
        type = ReportNode.CONTENT_NODE_VIDEO.getValue();
      }
    }
    return type;
  }
}
