package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is unit, value, target, label, note, timestamp. Keep the constructor and
 * writeToParcel in the same order.
 */
public class WeightRecord implements Parcelable {

    public int unit;
    public float value;
    public float target;
    public String label;
    public String note;
    public long timestamp;
    public static final Parcelable.Creator<WeightRecord> CREATOR = new Parcelable.Creator<WeightRecord>() {
        @Override
        public WeightRecord createFromParcel(Parcel source) {
            return new WeightRecord(source);
        }

        @Override
        public WeightRecord[] newArray(int size) {
            return new WeightRecord[size];
        }
    };

    public WeightRecord() {

    }

    public WeightRecord(Parcel in) {
        this.unit = in.readInt();
        this.value = in.readFloat();
        this.target = in.readFloat();
        this.label = in.readString();
        this.note = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unit);
        dest.writeFloat(this.value);
        dest.writeFloat(this.target);
        dest.writeString(this.label);
        dest.writeString(this.note);
        dest.writeLong(this.timestamp);
    }
}
