/*
 * Holds a container's name, type, time, and two flags defaulting false.
 */
package app.model;

public class ContainerItem {
    public String name;
    public String type;
    public String time;
    public boolean active = false;
    public boolean repeating = false;
}
