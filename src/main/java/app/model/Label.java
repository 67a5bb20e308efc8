/*
 * Holds one text string, set through the two-argument constructor.
 */
package app.model;

public class Label {
    public String text;
    public Label(String text, boolean selected) {
        this.text = text;
    }
}
