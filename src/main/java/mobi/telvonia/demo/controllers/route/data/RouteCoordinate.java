package mobi.telvonia.demo.controllers.route.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o1;

/**
 * Realm-stored map coordinate. JSON keys lat and lng map to latitude and longitude.
 */
public class RouteCoordinate extends RealmObject implements o1 {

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

    /**
     * Getters go through the accessors so a managed proxy can return stored values; there are no
     * public setters.
     */
    public Double getLatitude() {
        return S0();
    }

    public Double getLongitude() {
        return u1();
    }

    @Override
    public void S(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Double S0() {
        return this.latitude;
    }

    @Override
    public void q0(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double u1() {
        return this.longitude;
    }
}
