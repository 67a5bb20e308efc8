/*
 * Holds an A1C record's values, note and time, and moves them through a Parcel; the constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: id, then a1c, avgSugarMgdl and avgSugarMmol, each a presence byte followed by a
 * float if present. Then measured, note and dateTime.
 */
public class A1cRecord implements Parcelable {

    public int id;
    /**
     * These are boxed so that each one can be null.
     */
    public Float a1c, avgSugarMgdl, avgSugarMmol;
    public String measured, note;
    public long dateTime;

    /**
     * Android calls createFromParcel to rebuild a record from a Parcel, and newArray to allocate a
     * typed array of the given size.
     */
    public static final Parcelable.Creator<A1cRecord> CREATOR = new Parcelable.Creator<A1cRecord>() {
        @Override
        public A1cRecord createFromParcel(Parcel source) {
            return new A1cRecord(source);
        }

        @Override
        public A1cRecord[] newArray(int size) {
            return new A1cRecord[size];
        }
    };

    public A1cRecord() {

    }

    /**
     * A read out of step with the write order shifts every later field, and a float read as a flag
     * byte would corrupt the rest of the record.
     */
    public A1cRecord(Parcel in) {
        this.id = in.readInt();
        // A zero byte means null and no float follows; any other byte means a float follows. With
        // a1c 6.5 and both averages null, the stream holds id, 1, 6.5, 0, 0, then the strings and
        // the time.
        if (in.readByte() == 0) {
            this.a1c = null;
        } else {
            this.a1c = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.avgSugarMgdl = null;
        } else {
            this.avgSugarMgdl = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.avgSugarMmol = null;
        } else {
            this.avgSugarMmol = in.readFloat();
        }
        this.measured = in.readString();
        this.note = in.readString();
        this.dateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        if (this.a1c == null) {
            dest.writeByte((byte) 0);
        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.a1c);
        }
        if (this.avgSugarMgdl == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.avgSugarMgdl);
        }
        if (this.avgSugarMmol == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.avgSugarMmol);
        }

        dest.writeString(this.measured);
        dest.writeString(this.note);
        dest.writeLong(this.dateTime);
    }
}
