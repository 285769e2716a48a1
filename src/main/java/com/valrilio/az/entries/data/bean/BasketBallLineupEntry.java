/*
 * Holds a lineup payload of coach, squad, salary space and player salary objects plus an int
 * is_nba flag, with direct accessors and one derived check.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BasketBallLineupEntry {
  public static ChangeQuickRedirect changeQuickRedirect;
  private CoachInfoBean coach;
  /**
   * Default 0, so an unset entry makes isNBA return false.
   */
  private int is_nba;
  private PlayerSalaryBean player_salary;
  private SalarySpaceBean salary_space;
  private SquadInfoBean squad;

  public CoachInfoBean getCoach() {
    return this.coach;
  }

  public PlayerSalaryBean getPlayer_salary() {
    return this.player_salary;
  }

  public SalarySpaceBean getSalary_space() {
    return this.salary_space;
  }

  public SquadInfoBean getSquad() {
    return this.squad;
  }

  /**
   * Despite the is prefix, returns the raw int, not a boolean.
   */
  public int isIs_nba() {
    return this.is_nba;
  }

  /**
   * True only for exactly 1: 0, 2 or -1 all give false.
   */
  public boolean isNBA() {
    return this.is_nba == 1;
  }

  public void setCoach(CoachInfoBean coach) {
    this.coach = coach;
  }

  public void setIs_nba(int is_nba) {
    this.is_nba = is_nba;
  }

  public void setPlayer_salary(PlayerSalaryBean player_salary) {
    this.player_salary = player_salary;
  }

  public void setSalary_space(SalarySpaceBean salary_space) {
    this.salary_space = salary_space;
  }

  public void setSquad(SquadInfoBean squad) {
    this.squad = squad;
  }
}
