/*
 * Groups sections and match_sections, both built at construction, plus three display modes that
 * default to 0.
 */
package com.valrilio.az.entries.config;

import com.valrilio.az.entries.config.section.MatchSections;
import com.valrilio.az.entries.config.section.Sections;

public class AllSections {
  public Sections sections = new Sections();
  public MatchSections match_sections = new MatchSections();

  /**
   * 资讯导航栏的展示模式
   * 0/null：一般展示, 1：“更多”展开 ， 2：“设置”入口展开 ， 3：页面跳转
   */
  public int nav_mode = 0;
  public int news_match_mode = 0;

  /**
   * Stored as a string, unlike the two int modes.
   */
  public String video_section_mode = "0";
}
