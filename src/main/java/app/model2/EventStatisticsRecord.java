/*
 * Holds an event name, a unit code and statistics values, and passes them through a Parcel whose
 * reader mirrors the writer's order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: unit, eventName, then weekly and monthly, each a presence byte plus a float if
 * present. threeMonthly is neither written nor read, so it is null after unparceling.
 */
public class EventStatisticsRecord implements Parcelable {
    public int unit;
    public String eventName;
    /**
     * These are boxed so that each statistic can be absent.
     */
    public Float weekly, monthly, threeMonthly;

    public static final Parcelable.Creator<EventStatisticsRecord> CREATOR = new Parcelable.Creator<EventStatisticsRecord>() {
        @Override
        public EventStatisticsRecord createFromParcel(Parcel source) {
            return new EventStatisticsRecord(source);
        }

        @Override
        public EventStatisticsRecord[] newArray(int size) {
            return new EventStatisticsRecord[size];
        }
    };

    public EventStatisticsRecord() {

    }
    /**
     * unit and eventName come first, then two flag-and-value pairs. With weekly 5.0 and monthly
     * null, the stream is unit, eventName, 1, 5.0, 0, and monthly comes back null.
     */
    public EventStatisticsRecord(Parcel in) {
        this.unit = in.readInt();
        this.eventName = in.readString();
        if (in.readByte() == 0) {
            this.weekly = null;
        } else {
            this.weekly = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.monthly = null;
        } else {
            this.monthly = in.readFloat();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field later added to the parcel, threeMonthly included, must be written and read at
        // the same position in both methods.
        dest.writeInt(this.unit);
        dest.writeString(this.eventName);

        if (this.weekly == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.weekly);
        }


        if (this.monthly == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.monthly);
        }

    }
}
