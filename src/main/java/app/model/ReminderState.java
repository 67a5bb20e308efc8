/*
 * Holds a reminder's enabled flag, title and detail, initially empty or false.
 */
package app.model;

public class ReminderState {
    public boolean enabled = false;
    public String title = "";
    public String detail = "";
}
