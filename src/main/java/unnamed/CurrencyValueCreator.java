/*
 * Rebuilds a CurrencyValue from a length-prefixed run of tagged fields. Any field that is absent
 * keeps its default, 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what {@link CurrencyValue#writeToParcel} wrote through {@link ParcelWriter}. */
public final class CurrencyValueCreator implements Parcelable.Creator<CurrencyValue> {
    @Override
    public CurrencyValue createFromParcel(Parcel in) {
        // The first int is the byte length of what follows, and adding the position after reading
        // it gives the end offset.
        int end = in.readInt() + in.dataPosition();
        int type = 0;
        int precision = 0;
        String currency = null;
        long value = 0;
        while (in.dataPosition() < end) {
            // Tags 1, 2 and 3 select type, precision and currency; any other tag is read as the
            // long value. A repeated tag overwrites the earlier one.
            int field = in.readInt();
            if (field == 1) {
                type = in.readInt();
            } else if (field == 2) {
                precision = in.readInt();
            } else if (field == 3) {
                currency = in.readString();
            } else {
                value = in.readLong();
            }
        }
        return new CurrencyValue(type, precision, currency, value);
    }

    @Override
    public CurrencyValue[] newArray(int size) {
        return new CurrencyValue[size];
    }
}
