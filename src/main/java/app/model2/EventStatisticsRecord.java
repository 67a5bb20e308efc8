package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: unit, label, then before and after, each a presence byte plus a float if present.
 * level is neither written nor read, so it is null after unparceling.
 */
public class EventStatisticsRecord implements Parcelable {
    public int unit;
    public String label;
    public Float before, after, level;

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
    public EventStatisticsRecord(Parcel in) {
        this.unit = in.readInt();
        this.label = in.readString();
        // Byte 0 means null with no float following.
        if (in.readByte() == 0) {
            this.before = null;
        } else {
            this.before = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.after = null;
        } else {
            this.after = in.readFloat();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unit);
        dest.writeString(this.label);

        if (this.before == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.before);
        }


        if (this.after == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.after);
        }

    }
}
