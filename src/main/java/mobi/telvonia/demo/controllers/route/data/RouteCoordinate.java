/*
 * Latitude and longitude pair read from the JSON keys "lat" and "lng" and stored with Realm; it
 * serves as a RouteStop location and as a RouteListItem start point. The public getters read
 * through realmGet$ accessors, so a Realm proxy subclass can supply stored values. There are no
 * public setters, so values arrive through Gson or the realmSet$ methods.
 */
package mobi.telvonia.demo.controllers.route.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_route_data_RouteCoordinateRealmProxyInterface;

public class RouteCoordinate extends RealmObject implements mobi_telvonia_demo_controllers_route_data_RouteCoordinateRealmProxyInterface {

    /**
     * Boxed Double, so a coordinate missing from the JSON stays null rather than 0.
     */
    @SerializedName("lat")
    @Expose
    private Double latitude;

    @SerializedName("lng")
    @Expose
    private Double longitude;

    public RouteCoordinate() {
        // Binds a managed Realm proxy to its Realm instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return this.longitude;
    }
}
