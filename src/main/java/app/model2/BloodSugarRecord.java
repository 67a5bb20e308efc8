/*
 * Holds one blood sugar entry, with its value in both units and its text fields, flattened into a
 * Parcel for passing between Android components.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is id, sugarMgdl, sugarMmol, measured, note, tag, eventName, dateTime. Reader and
 * writer must stay aligned field for field.
 */
public class BloodSugarRecord implements Parcelable {

    public int id;
    /**
     * The two units are stored and parceled separately; nothing here keeps sugarMgdl and sugarMmol
     * consistent.
     */
    public float sugarMgdl;
    public float sugarMmol;
    public String measured;
    public String note;
    public String tag;
    public String eventName;
    public long dateTime;
    /**
     * Each call to createFromParcel consumes exactly the fields writeToParcel produced, which
     * leaves the Parcel positioned at whatever follows.
     */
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
     * Reads one int, two floats, four strings and a long, the same sequence writeToParcel emits; a
     * string that was null on write comes back null.
     */
    public BloodSugarRecord(Parcel in) {
        this.id = in.readInt();
        this.sugarMgdl = in.readFloat();
        this.sugarMmol = in.readFloat();
        this.measured = in.readString();
        this.note = in.readString();
        this.tag = in.readString();
        this.eventName = in.readString();
        this.dateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.sugarMgdl);
        dest.writeFloat(this.sugarMmol);
        dest.writeString(this.measured);
        dest.writeString(this.note);
        dest.writeString(this.tag);
        dest.writeString(this.eventName);
        dest.writeLong(this.dateTime);
    }

}
