package app.ui.model;

/**
 * One row of tbl_alarm_details as the reminder screen lists it: the row id, the alarm id and time
 * ("hh:mm a"), the type ("R" automatic with its interval in minutes, "M" manual), the off flag,
 * and per weekday a flag (1 = on) with the id its weekly alarm is scheduled under.
 */
public class AlarmItem {
    public String id;
    public String alarmId;
    public String alarmTime;
    public String alarmType;
    public String interval;
    /**
     * Integer flags start at 0, so a field never set reads as on (isOff) and as not repeating
     * (days).
     */
    public Integer isOff = 0;

    /**
     * Each day flag pairs with the same day's AlarmId field below.
     */
    public Integer sunday = 0;
    public Integer monday = 0;
    public Integer tuesday = 0;
    public Integer wednesday = 0;
    public Integer thursday = 0;
    public Integer friday = 0;
    public Integer saturday = 0;

    /**
     * Null until set. A day with flag 0 may have no id.
     */
    public String sundayAlarmId;
    public String mondayAlarmId;
    public String tuesdayAlarmId;
    public String wednesdayAlarmId;
    public String thursdayAlarmId;
    public String fridayAlarmId;
    public String saturdayAlarmId;
}
