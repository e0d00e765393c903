/*
 * A constant holder for the beacon code: four majors kept as strings and one scan period.
 */
package mobi.telvonia.demo;

/**
 * Constants of the beacon scanner: the majors of the four beacons it tells apart, compared as
 * text with the scanned major, and the time between two scan ticks in milliseconds.
 */
public final class AppConstants {

    public static final String FIRST_BEACON_MAJOR = "1";
    public static final String SECOND_BEACON_MAJOR = "2";
    public static final String THIRD_BEACON_MAJOR = "3";
    public static final String FOURTH_BEACON_MAJOR = "4";

    public static final long SCAN_INTERVAL = 1000L;

    /**
     * Private, so the class is never instantiated.
     */
    private AppConstants() {
    }
}
