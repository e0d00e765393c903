/*
 * Turns a "latitude,longitude" string into an Android Location, or null when the text doesn't have
 * that form.
 */
package mobi.telvonia.demo.location;

import android.location.Location;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationParser {
    private static final SimpleDateFormat DATES_FORMAT = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", new Locale("mobi-PL") );
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd", new Locale("mobi-PL") );

    public static Location parseLocation( String locationStr ) {
        if (!TextUtils.isEmpty(locationStr)) {
            // "52.2,21.0" splits into two parts; "52.2" and "1,2,3" don't, and trailing empty
            // parts are dropped, so "52.2," also yields null.
            String[] locationSplit = locationStr.split(",");
            if (locationSplit.length == 2) {
                double latitude, longitude;
                try {
                    // parseDouble trims surrounding whitespace, so "52.2, 21.0" still parses; any
                    // other bad number returns null.
                    latitude = Double
                            .parseDouble(locationSplit[0]);
                    longitude = Double
                            .parseDouble(locationSplit[1]);
                } catch (Exception e) {
                    return null;
                }
                // "telvonia" is only the provider name, and no time or accuracy is set.
                final Location location = new Location("telvonia");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                return location;
            }
        }
        return null;
    }
}
