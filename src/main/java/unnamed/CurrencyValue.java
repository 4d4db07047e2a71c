/*
 * Holds a fixed monetary record (a type, a precision, a currency code and a long value) that can
 * be built from a JSON object or written to a Parcel. Android uses CREATOR to rebuild instances
 * from a Parcel. Field ids 1 to 4 used in writeToParcel make up the wire layout, so any reader
 * must use the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class CurrencyValue extends SafeParcelableBase {
    public static final Parcelable.Creator<CurrencyValue> CREATOR = new CurrencyValueCreator();
    public final int type;
    public final int precision;
    public final String currency;
    public final long value;

    public CurrencyValue(int type, int precision, String currency, long value) {
        this.type = type;
        this.precision = precision;
        this.currency = currency;
        this.value = value;
    }

    /**
     * Each org.json getter throws JSONException when its key is missing or cannot be converted, so
     * a partial object yields no instance.
     */
    public static CurrencyValue fromJson(JSONObject obj) throws JSONException {
        int num = obj.getInt("type_num");
        int precision = obj.getInt("precision_num");
        String currency = obj.getString("currency");
        long value = obj.getLong("value");
        return new CurrencyValue(num, precision, currency, value);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header returned by begin must be passed to end so that the fields written between
        // them are closed as one block.
        int header = ParcelWriter.begin(out);
        ParcelWriter.writeInt(out, 1, this.type);
        ParcelWriter.writeInt(out, 2, this.precision);
        ParcelWriter.writeString(out, 3, this.currency, false);
        ParcelWriter.writeLong(out, 4, this.value);
        ParcelWriter.end(out, header);
    }
}
