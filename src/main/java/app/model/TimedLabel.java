/*
 * Pairs a label with a long timestamp so items sort by time: compareTo orders by ascending
 * timestamp, and toString returns only the label.
 */
package app.model;

public class TimedLabel implements Comparable{
    public long timestamp;
    public String label;

    public TimedLabel(long timestamp, String value) {
        this.timestamp = timestamp;
        this.label = value;
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public int compareTo(Object o) {
        // Comparing with anything other than a TimedLabel throws ClassCastException.
        TimedLabel item = (TimedLabel) o;
        if(timestamp > item.timestamp){
            return 1;
        }else if(timestamp < item.timestamp){
            return -1;
        }
        return 0;
    }
}
