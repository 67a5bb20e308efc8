/*
 * Mutable holder for one reading: each setter assigns its field and nothing else, with no checks.
 * Every field starts as zero or an empty string, so a field that is never set reaches the
 * repository as 0 or "" rather than null.
 */
package app.temperature.model;

/**
 * One reading as it is handed to TemperatureRepository.insert. The screen fills it through the
 * setters; the repository reads the fields. Label and entry name are stored as tags and name.
 */
public class TemperatureEntry {
    public float celsius = 0.0F;
    public float fahrenheit = 0.0F;
    /**
     * Stored as a float although setPulse takes an int, so 72 beats become 72.0.
     */
    public float pulse = 0.0F;
    public String rowId = "";
    public String name = "";
    public String date = "";
    public String tags = "";
    /**
     * Nothing here keeps these parts in step with the date text.
     */
    public int day = 0;
    public int month = 0;
    public int year = 0;
    public int hour = 0;

    public void setEntryName(String name) {
        this.name = name;
    }

    public void setDateTime(String date) {
        this.date = date;
    }

    public void setCelsius(float celsius) {
        this.celsius = celsius;
    }

    public void setFahrenheit(float fahrenheit) {
        this.fahrenheit = fahrenheit;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLabel(String tags) {
        this.tags = tags;
    }

    /**
     * Lists every field, tags included, on one line; floats print in Java's default form, such as
     * 36.6.
     */
    @Override
    public String toString() {
        return "TemperatureEntry{rowId=" + rowId + ", name=" + name + ", date=" + date
                + ", celsius=" + celsius + ", fahrenheit=" + fahrenheit + ", pulse=" + pulse
                + ", day=" + day + ", month=" + month + ", year=" + year + ", hour=" + hour
                + ", tags=" + tags + "}";
    }
}
