/*
 * Mutable holder for a schedule entry's title, subtitle, category, start and end dates, and
 * policy, each filled through its own setter.
 */
package app.schedule;

import app.policy.SchedulePolicy;

import java.util.Date;

public class ScheduleRecord {
  private String category;
  private Date endDate;
  private SchedulePolicy policy;
  private Date startDate;
  private String subtitle;
  private String title;

  /**
   * The only getter in the class; every field starts null until its setter runs.
   */
  public SchedulePolicy getPolicy() {
    return this.policy;
  }

  public void setCategory(String s) {
    this.category = s;
  }

  public void setEndDate(Date date) {
    this.endDate = date;
  }

  public void setPolicy(SchedulePolicy schedulePolicy) {
    this.policy = schedulePolicy;
  }

  public void setStartDate(Date date) {
    this.startDate = date;
  }

  public void setSubtitle(String str) {
    this.subtitle = str;
  }

  public void setTitle(String str) {
    this.title = str;
  }
}
