/*
 * Holds one ranged beacon's UUID, major, minor and distance, which the scanner sorts by distance
 * and posts.
 */
package mobi.telvonia.demo.beacon;

public class BeaconData implements Comparable<BeaconData>{

    private String uuid;
    private String major;
    private String minor;
    private Double distance;

    public BeaconData(String uuid, String major, String minor, Double distance) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.distance = distance;
    }

    @Override
    public boolean equals(Object obj) {


        // Equality looks at UUID and major only, so two beacons differing just in minor or
        // distance are equal.
        if (obj instanceof BeaconData) {
            BeaconData data = (BeaconData) obj;
            boolean result = getUuid().equals(data.getUuid()) && getMajor()
                        .equals(data.getMajor());
            return result;
        }

        return false;
    }

    @Override
    public int compareTo(BeaconData data) {
            // Parses both majors and minors as ints, throwing NumberFormatException for
            // non-numeric text; major 1, minor 3 against major 2, minor 4 gives 1 - 2 - 3 - 4 =
            // -8.
            return Integer.parseInt(getMajor()) - Integer.parseInt(data.getMajor()) - Integer.parseInt(getMinor()) - Integer.parseInt(data.getMinor());
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Major 5 and minor 7 give 12; non-numeric text throws here too.
        int result = Integer.parseInt(getMajor())+ Integer.parseInt(getMinor());
        return result;
    }

    public void setUuid(String id1) {
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public Double getDistance() {
        return distance;
    }

    public boolean hasDistance() {
        // The scanner picks a winner only among beacons where this is true.
        return distance != null;
    }
}
