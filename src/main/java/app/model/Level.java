/*
 * Holds a label, a numeric level, and a selected flag defaulting false.
 */
package app.model;

public class Level {
    public String label;
    public boolean selected = false;
    public int level;
}
