/*
 * Pairs a key string with a value string, both starting empty.
 */
package app.model;

public class KeyValue {
    public String key = "";
    public String value = "";
}
