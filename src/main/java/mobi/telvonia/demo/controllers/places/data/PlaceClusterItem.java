/*
 * Map cluster item built from a PlaceDto. The DTO's location string is parsed by LocationParser
 * into a LatLng, and the name, id and type are copied for the map marker.
 */
package mobi.telvonia.demo.controllers.places.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import mobi.telvonia.demo.location.LocationParser;

public class PlaceClusterItem implements ClusterItem {

    private LatLng position;
    private String title;
    private Long id;
    private Integer type;

    public PlaceClusterItem(PlaceDto dto) {

        Location location = LocationParser.parseLocation(dto.getLocation());

        // If the location cannot be parsed, every field stays null, including the position that
        // getPosition returns.
        if (location != null) {
            this.position = new LatLng(location.getLatitude(), location.getLongitude());
            this.title = dto.getName();
            // dto.getId() is unboxed before being widened to long, so a null id throws here.
            this.id = Long.valueOf(dto.getId());
            this.type = dto.getType();
        }

    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return null;
    }

}
