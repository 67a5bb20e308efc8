package app.model3;

/**
 * Plain holder. Every field starts as 0 or "", never null, until assigned.
 */
public class MeasurementRecord {
	public String title = "";
	public int total = 0;
	public float amount = 0.0F;
	public String caption = "";
	public String category = "";
	public int maximum = 0;
	public String comment = "";
	public int minimum = 0;
	public float value = 0.0F;
	public int count = 0;
	public int level = 0;
	public String header = "";
	public String footer = "";
	public String summary = "";
	public int position = 0;
	public float average = 0.0F;
	public String unit = "";
	public String label = "";
	public String note = "";
	public int status = 0;
	public String subtitle = "";
	public float ratio = 0.0F;
	public int rank = 0;
	public int flags = 0;
	public int celsiusIndex = 0;
	public int fahrenheitIndex = 0;
	public int pulseIndex = 0;
}
