package app.model2;

/**
 * Plain row holder with public fields set directly and no validation.
 */
public class EventItem {
    public int rowId;
    public String rowName;
    public int rowCount;
}
