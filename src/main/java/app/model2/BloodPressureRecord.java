/*
 * Holds one blood pressure entry and flattens it into a Parcel so that it can be passed in Intents
 * and Bundles.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is id, pulse, systolic, diastolic, measuredArm, note, tag, dateTime. The
 * constructor and writeToParcel must change together.
 */
public class BloodPressureRecord implements Parcelable {

    public int id;
    public int pulse;
    public float systolic;
    public float diastolic;
    public String measuredArm;
    public String note;
    public String tag;
    public long dateTime;
    /**
     * Rebuilds records through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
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
     * Primitives are read with no type markers, so each read must match the writer's type: an int
     * read where a float was written yields a wrong value, not an error.
     */
    public BloodPressureRecord(Parcel in) {
        this.id = in.readInt();
        this.pulse = in.readInt();
        this.systolic = in.readFloat();
        this.diastolic = in.readFloat();
        this.measuredArm = in.readString();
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
        // Strings may be null; writeString and readString carry null through unchanged.
        dest.writeInt(this.id);
        dest.writeInt(this.pulse);
        dest.writeFloat(this.systolic);
        dest.writeFloat(this.diastolic);
        dest.writeString(this.measuredArm);
        dest.writeString(this.note);
        dest.writeString(this.tag);
        dest.writeLong(this.dateTime);
    }
}
