package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is unit, value, label, note, source, extra, timestamp. Add or move fields in both
 * methods together.
 */
public class MedicationRecord implements Parcelable {

    public int unit;
    public float value;
    public String label;
    public String note;
    public String source;
    public String extra;
    public long timestamp;

    public static final Parcelable.Creator<MedicationRecord> CREATOR = new Parcelable.Creator<MedicationRecord>() {
        @Override
        public MedicationRecord createFromParcel(Parcel source) {
            return new MedicationRecord(source);
        }

        @Override
        public MedicationRecord[] newArray(int size) {
            return new MedicationRecord[size];
        }
    };

    public MedicationRecord() {

    }

    /**
     * Same order as writeToParcel.
     */
    public MedicationRecord(Parcel in) {
        this.unit = in.readInt();
        this.value = in.readFloat();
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
        dest.writeFloat(this.value);
        dest.writeString(this.label);
        dest.writeString(this.note);
        dest.writeString(this.source);
        dest.writeString(this.extra);
        dest.writeLong(this.timestamp);
    }
}
