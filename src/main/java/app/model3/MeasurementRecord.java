/*
 * Plain mutable holder with public fields; every string starts empty and every number at zero, so
 * a new instance holds no null until a caller assigns one.
 */
package app.model3;

public class MeasurementRecord {
	public String monthName = "";
	public int total = 0;
	public float celsius = 0.0F;
	public String time = "";
	public String fahrenheitText = "";
	public int month = 0;
	public String dateTime = "";
	public int hour = 0;
	public float value = 0.0F;
	public int count = 0;
	public int level = 0;
	public String rowId = "";
	public String tags = "";
	public String pulseText = "";
	public int position = 0;
	public float fahrenheit = 0.0F;
	public String date = "";
	public String celsiusText = "";
	public String note = "";
	public int status = 0;
	public String name = "";
	public float pulse = 0.0F;
	public int day = 0;
	public int year = 0;
	public int celsiusIndex = 0;
	public int fahrenheitIndex = 0;
	public int pulseIndex = 0;
}
