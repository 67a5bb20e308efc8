/*
 * Holds a sound's name and a selected flag that starts false.
 */
package app.model;

public class SoundItem {
    public String name;
    public boolean selected = false;
}
