/*
 * Holds an event's id, name and integer status as plain public fields.
 */
package app.model2;

public class EventItem {
    public int id;
    public String name;
    public int status;
}
