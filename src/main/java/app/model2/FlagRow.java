/*
 * Holds a selected flag together with two strings, sample and pattern.
 */
package app.model2;

public class FlagRow {
    public boolean selected;
    public String sample,pattern;
}
