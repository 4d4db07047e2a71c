/*
 * Deprecated type whose constructor takes a date, a gender, keywords, a testing flag and a
 * location, and keeps none of them.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class LocationRecord {
    public LocationRecord(Date date, TargetGender gender, Set<String> keywords, boolean testing, Location location) {
    }
}
