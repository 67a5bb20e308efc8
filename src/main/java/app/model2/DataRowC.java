/*
 * Holds one data row's value, name, type, note and timestamp as plain fields.
 */
package app.model2;

public class DataRowC {
    public String value;
    public String name;
    public String type;
    public long timestamp;
    public String note;
}
