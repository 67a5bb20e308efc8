/*
 * Holds a tab's name, numeric id and integer status as plain fields.
 */
package app.model2;

public class StatsTab {
    public String name;
    public int status;
    public int id;
}
