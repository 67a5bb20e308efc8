package app.model3;

/**
 * One row of the chart list queries: the stored texts of a reading, with its fever status.
 * Every field starts as "", never null, until assigned.
 */
public class RecordTools {
	public String rowId = "";
	public String name = "";
	public String date = "";
	/**
	 * Temperatures and pulse are kept as text, so sorting or arithmetic needs parsing first.
	 */
	public String celsius = "";
	public String fahrenheit = "";
	public String pulse = "";
	public String status = "";
}
