package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is unit, weight, height, label, note, source, extra, timestamp. Reader and writer
 * must stay aligned field for field.
 */
public class BloodSugarRecord implements Parcelable {

    public int unit;
    public float weight;
    public float height;
    public String label;
    public String note;
    public String source;
    public String extra;
    public long timestamp;
    public static final Parcelable.Creator<BloodSugarRecord> CREATOR = new Parcelable.Creator<BloodSugarRecord>() {
        @Override
        public BloodSugarRecord createFromParcel(Parcel source) {
            return new BloodSugarRecord(source);
        }

        @Override
        public BloodSugarRecord[] newArray(int size) {
            return new BloodSugarRecord[size];
        }
    };

    public BloodSugarRecord() {

    }

    /**
     * Reads mirror writeToParcel; any reordering corrupts every following field.
     */
    public BloodSugarRecord(Parcel in) {
        this.unit = in.readInt();
        this.weight = in.readFloat();
        this.height = in.readFloat();
        this.label = in.readString();
        this.note = in.readString();
        this.source = in.readString();
        this.extra = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unit);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.height);
        dest.writeString(this.label);
        dest.writeString(this.note);
        dest.writeString(this.source);
        dest.writeString(this.extra);
        dest.writeLong(this.timestamp);
    }

}
