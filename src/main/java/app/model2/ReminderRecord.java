package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is count, timestamp, name, dose, note. The reader and writer must change together.
 */
public class ReminderRecord implements Parcelable {

    public int count;
    public long timestamp;
    public String name, dose, note;

    public static final Creator<ReminderRecord> CREATOR = new Creator<ReminderRecord>() {
        @Override
        public ReminderRecord createFromParcel(Parcel source) {
            return new ReminderRecord(source);
        }

        @Override
        public ReminderRecord[] newArray(int size) {
            return new ReminderRecord[size];
        }
    };

    public ReminderRecord() {

    }

    public ReminderRecord(Parcel in) {
        this.count = in.readInt();
        this.timestamp = in.readLong();
        this.name = in.readString();
        this.dose = in.readString();
        this.note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeLong(this.timestamp);
        dest.writeString(this.name);
        dest.writeString(this.dose);
        dest.writeString(this.note);
    }
}
