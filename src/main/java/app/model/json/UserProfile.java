/*
 * Holds a user's saved profile as Gson maps it from JSON keys. It covers personal data, unit
 * choices, reminder and backup settings, and lists of containers, drinks and alarms. Fields
 * missing from the JSON keep their initializers, so the lists start empty and the flags take the
 * defaults written here. Fields without an initializer, such as userName or reminderSound, stay
 * null.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_gender")
    public boolean userGender = true;
    /**
     * Weight and height arrive as strings, so callers must parse them.
     */
    @SerializedName("total_weight")
    public String totalWeight;
    @SerializedName("total_height")
    public String totalHeight;
    @SerializedName("is_pregnant")
    public boolean pregnant = false;
    @SerializedName("is_breastfeeding")
    public boolean breastfeeding = false;
    @SerializedName("manual_reminder_active")
    public boolean manualReminderActive = true;
    @SerializedName("reminder_sound")
    public Integer reminderSound;
    @SerializedName("reminder_vibrate")
    public boolean reminderVibrate = true;
    @SerializedName("reminder_option")
    public Integer reminderOption;
    /**
     * With no initializer, totalDrink is 0 when the key is absent.
     */
    @SerializedName("total_drink")
    public float totalDrink;
    @SerializedName("weather_conditions")
    public Integer weatherConditions = 0;
    @SerializedName("auto_backup")
    public boolean autoBackup = false;
    @SerializedName("auto_backup_id")
    public Integer autoBackupId = 0;
    @SerializedName("auto_backup_type")
    public Integer autoBackupType = 0;
    @SerializedName("ContainerDetails")
    public List<ContainerDetail> containerDetails = new ArrayList<>();
    /**
     * All three unit flags default to true when their keys are missing.
     */
    @SerializedName("isKgUnit")
    public boolean kgUnit = true;
    @SerializedName("isCMUnit")
    public boolean cmUnit = true;
    @SerializedName("isMlUnit")
    public boolean mlUnit = true;
    @SerializedName("DrinkDetails")
    public List<DrinkDetail> drinkDetails = new ArrayList<>();
    @SerializedName("is_active")
    public boolean active = false;
    @SerializedName("disable_notification")
    public boolean disableNotification = false;
    @SerializedName("disable_sound")
    public boolean disableSound = false;
    @SerializedName("AlarmDetails")
    public List<AlarmEntry> alarmDetails = new ArrayList<>();
}
