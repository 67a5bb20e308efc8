/*
 * Holds a reminder's id, time and three strings, and moves them through a Parcel for passing
 * between Android components.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is id, dateTime, reminderName, dose, notificationName. The reader and writer must
 * change together.
 */
public class ReminderRecord implements Parcelable {

    public int id;
    public long dateTime;
    public String reminderName, dose, notificationName;

    /**
     * Each createFromParcel call reads one record's fields in the writer's order.
     */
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

    /**
     * dateTime is read second, as a long, right after id; swapping it with a string read would
     * misread the rest of the record.
     */
    public ReminderRecord(Parcel in) {
        this.id = in.readInt();
        this.dateTime = in.readLong();
        this.reminderName = in.readString();
        this.dose = in.readString();
        this.notificationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.dateTime);
        dest.writeString(this.reminderName);
        dest.writeString(this.dose);
        dest.writeString(this.notificationName);
    }
}
