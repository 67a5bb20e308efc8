/*
 * Maps one drink record from JSON: container value and measure, drink date and time, and the day's
 * goal. All fields are strings, so Gson does no number or date parsing.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

public class DrinkDetail {

    @SerializedName("ContainerValue")
    public String containerValue;

    @SerializedName("ContainerMeasure")
    public String containerMeasure;

    @SerializedName("ContainerValueOZ")
    public String containerValueOz;


    @SerializedName("DrinkDate")
    public String drinkDate;

    @SerializedName("DrinkDateTime")
    public String drinkDateTime;
    @SerializedName("DrinkTime")
    public String drinkTime;
    @SerializedName("TodayGoal")
    public String todayGoal;

    @SerializedName("TodayGoalOZ")
    public String todayGoalOz;
}
