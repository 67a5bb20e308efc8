package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: unit, then value, target and level, each a presence byte followed by a float if
 * present. Then label, note and timestamp.
 */
public class A1cRecord implements Parcelable {

    public int unit;
    public Float value, target, level;
    public String label, note;
    public long timestamp;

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
     * Reads must follow writeToParcel's order exactly. A mismatch shifts every later field.
     */
    public A1cRecord(Parcel in) {
        this.unit = in.readInt();
        // 0 marks a null Float with no float following. Any other byte means a float follows.
        if (in.readByte() == 0) {
            this.value = null;
        } else {
            this.value = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.target = null;
        } else {
            this.target = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.level = null;
        } else {
            this.level = in.readFloat();
        }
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
        if (this.value == null) {
            dest.writeByte((byte) 0);
        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.value);
        }
        if (this.target == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.target);
        }
        if (this.level == null) {
            dest.writeByte((byte) 0);

        } else {

            dest.writeByte((byte) 1);
            dest.writeFloat(this.level);
        }

        dest.writeString(this.label);
        dest.writeString(this.note);
        dest.writeLong(this.timestamp);
    }
}
