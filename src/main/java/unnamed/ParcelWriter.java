/*
 * Calls go begin, then any of the write methods, then end with the position that begin returned;
 * each field is its number followed by its value.
 */
package unnamed;

import android.os.Parcel;

/** Writes numbered fields after a size header that end fills in. */
public final class ParcelWriter {
    public static int begin(Parcel out) {
        int start = out.dataPosition();
        out.writeInt(0);
        return start;
    }

    public static void end(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start);
        // The length leaves out the 4-byte header: start 100 and end 120 give 16.
        out.writeInt(end - start - 4);
        out.setDataPosition(end);
    }

    public static void writeInt(Parcel out, int field, int value) {
        out.writeInt(field);
        out.writeInt(value);
    }

    public static void writeLong(Parcel out, int field, long value) {
        out.writeInt(field);
        out.writeLong(value);
    }

    public static void writeString(Parcel out, int field, String value, boolean writeNull) {
        // A null skipped here leaves out the field number as well; with writeNull set, the number
        // is written and Parcel records the null string.
        if (value == null && !writeNull) {
            return;
        }
        out.writeInt(field);
        out.writeString(value);
    }
}
