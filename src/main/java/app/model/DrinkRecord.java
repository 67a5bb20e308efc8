package app.model;

/**
 * One drink of the history list: its row id, the day (with that day's total) and the amount in
 * both units, all as shown.
 */
public class DrinkRecord {
    /**
     * Every field is display text and stays null until assigned.
     */
    public String id;
    public String date;
    public String total;
    public String unit;
    public String ml;
    public String oz;
    public String time;
}
