package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is unit, count, value, target, label, note, source, timestamp. The constructor and
 * writeToParcel must change together.
 */
public class BloodPressureRecord implements Parcelable {

    public int unit;
    public int count;
    public float value;
    public float target;
    public String label;
    public String note;
    public String source;
    public long timestamp;
    public static final Parcelable.Creator<BloodPressureRecord> CREATOR = new Parcelable.Creator<BloodPressureRecord>() {
        @Override
        public BloodPressureRecord createFromParcel(Parcel source) {
            return new BloodPressureRecord(source);
        }

        @Override
        public BloodPressureRecord[] newArray(int size) {
            return new BloodPressureRecord[size];
        }
    };

    public BloodPressureRecord() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    public BloodPressureRecord(Parcel in) {
        this.unit = in.readInt();
        this.count = in.readInt();
        this.value = in.readFloat();
        this.target = in.readFloat();
        this.label = in.readString();
        this.note = in.readString();
        this.source = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unit);
        dest.writeInt(this.count);
        dest.writeFloat(this.value);
        dest.writeFloat(this.target);
        dest.writeString(this.label);
        dest.writeString(this.note);
        dest.writeString(this.source);
        dest.writeLong(this.timestamp);
    }
}
