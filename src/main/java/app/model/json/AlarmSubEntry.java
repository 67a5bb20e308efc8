/*
 * Maps a nested alarm item's AlarmId and AlarmTime keys to strings.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

public class AlarmSubEntry {
    @SerializedName("AlarmId")
    public String alarmId;
    @SerializedName("AlarmTime")
    public String alarmTime;

}
