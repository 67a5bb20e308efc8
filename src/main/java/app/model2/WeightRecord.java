/*
 * Holds one weight entry in both kilograms and pounds, with its note, tag and time, flattened into
 * a Parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is id, weightKg, weightLb, note, tag, dateTime. Keep the constructor and
 * writeToParcel in the same order.
 */
public class WeightRecord implements Parcelable {

    public int id;
    /**
     * Both weights are stored as given; nothing here converts one into the other or checks that
     * they agree.
     */
    public float weightKg;
    public float weightLb;
    public String note;
    public String tag;
    public long dateTime;
    /**
     * Lets Android rebuild WeightRecord objects and arrays when unparceling.
     */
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

    /**
     * Reads one int, two floats, two strings and a long in writeToParcel's order; null strings
     * come back as null.
     */
    public WeightRecord(Parcel in) {
        this.id = in.readInt();
        this.weightKg = in.readFloat();
        this.weightLb = in.readFloat();
        this.note = in.readString();
        this.tag = in.readString();
        this.dateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.weightKg);
        dest.writeFloat(this.weightLb);
        dest.writeString(this.note);
        dest.writeString(this.tag);
        dest.writeLong(this.dateTime);
    }
}
