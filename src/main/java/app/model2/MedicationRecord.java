/*
 * Holds one medication entry, a float dosage with its text fields and time, and moves it through a
 * Parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is id, dosage, medication, unitMeasured, note, tag, dateTime. Add or move fields in both
 * methods together.
 */
public class MedicationRecord implements Parcelable {

    public int id;
    public float dosage;
    public String medication;
    public String unitMeasured;
    public String note;
    public String tag;
    public long dateTime;

    /**
     * Android uses this to recreate records from a Parcel, for example when one arrives as an
     * Intent extra.
     */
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
     * Reads one int, one float, four strings and a long. A change to any field's type must also be
     * made in writeToParcel, or every later read is misaligned.
     */
    public MedicationRecord(Parcel in) {
        this.id = in.readInt();
        this.dosage = in.readFloat();
        this.medication = in.readString();
        this.unitMeasured = in.readString();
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
        // dosage travels as a float, so an amount such as 0.1 comes back as the nearest float
        // rather than an exact decimal.
        dest.writeFloat(this.dosage);
        dest.writeString(this.medication);
        dest.writeString(this.unitMeasured);
        dest.writeString(this.note);
        dest.writeString(this.tag);
        dest.writeLong(this.dateTime);
    }
}
