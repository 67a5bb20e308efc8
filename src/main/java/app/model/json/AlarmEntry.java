/*
 * Maps one alarm record from JSON through Gson's SerializedName keys. Besides id, interval, time
 * and type strings, each weekday has an Integer flag defaulting to 0 and its own alarm id.
 * subEntries holds the nested AlarmSubDetails items. It starts as an empty list, so it is not null
 * when the key is missing, because Gson keeps the initializer then.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlarmEntry {

    @SerializedName("AlarmId")
    public String alarmId;

    @SerializedName("AlarmInterval")
    public String interval;

    @SerializedName("AlarmTime")
    public String time;


    /**
     * Being an Integer, an explicit JSON null here stays null rather than 0.
     */
    @SerializedName("Friday")
    public Integer friday = 0;

    @SerializedName("FridayAlarmId")
    public String fridayAlarmId;

    @SerializedName("IsOff")
    public Integer isOff = 0;

    @SerializedName("Monday")
    public Integer monday = 0;

    @SerializedName("MondayAlarmId")
    public String mondayAlarmId;

    @SerializedName("Saturday")
    public Integer saturday = 0;


    @SerializedName("SaturdayAlarmId")
    public String saturdayAlarmId;


    @SerializedName("Sunday")
    public Integer sunday = 0;



    @SerializedName("SundayAlarmId")
    public String sundayAlarmId;


    @SerializedName("Thursday")
    public Integer thursday = 0;


    @SerializedName("ThursdayAlarmId")
    public String thursdayAlarmId;


    @SerializedName("Tuesday")
    public Integer tuesday = 0;


    @SerializedName("TuesdayAlarmId")
    public String tuesdayAlarmId;


    @SerializedName("Wednesday")
    public Integer wednesday = 0;

    @SerializedName("WednesdayAlarmId")
    public String wednesdayAlarmId;
    @SerializedName("AlarmType")
    public String type;
    @SerializedName("AlarmSubDetails")
    public List<AlarmSubEntry> subEntries = new ArrayList<>();
}
