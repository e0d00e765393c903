/*
 * One stop on a route, read from JSON and stored with Realm: title, image, audio guide, an
 * assigned item number, location, elevation and a radius. Each instance made through the
 * no-argument constructor gets a random UUID string as its id. Getters read through the realmGet$
 * accessors, so on a plain object they return the fields, while a Realm proxy subclass can return
 * stored values. There are no public setters.
 */
package mobi.telvonia.demo.controllers.route.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_route_data_RouteStopRealmProxyInterface;

import java.util.UUID;

public class RouteStop extends RealmObject implements mobi_telvonia_demo_controllers_route_data_RouteStopRealmProxyInterface {

    private String id;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("img_url")
    @Expose
    private String imageUrl;
    @SerializedName("audioguide")
    @Expose
    private String audioguideUrl;
    @SerializedName("assigned_item")
    @Expose
    private Integer assignedItem;
    /**
     * Nested JSON object under "location", itself a RouteCoordinate holding "lat" and "lng".
     */
    @SerializedName("location")
    @Expose
    private RouteCoordinate location;
    @SerializedName("elevation")
    @Expose
    private Double elevation;
    /**
     * Boxed Integer, so a radius missing from the JSON is null rather than 0.
     */
    @SerializedName("radius")
    @Expose
    private Integer radius;

    /**
     * The proxy context is injected first, and then the id is assigned. Gson also uses this
     * no-argument constructor when it builds stops, so parsed stops get a fresh id as well.
     */
    public RouteStop() {
        // Binds a managed Realm proxy to its Realm instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A random UUID in its 36-character text form. Each call gives a new value, so separately
        // built stops get different ids with overwhelming likelihood.
        realmSet$id(UUID.randomUUID().toString());
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getAudioguideUrl() {
        return realmGet$audioguideUrl();
    }

    public Integer getAssignedItem() {
        return realmGet$assignedItem();
    }

    public RouteCoordinate getLocation() {
        return realmGet$location();
    }

    public Double getElevation() {
        return realmGet$elevation();
    }

    public Integer getRadius() {
        return realmGet$radius();
    }

    @Override
    public void realmSet$radius(Integer radius) {
        this.radius = radius;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$assignedItem(Integer assignedItem) {
        this.assignedItem = assignedItem;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$elevation(Double elevation) {
        this.elevation = elevation;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public Integer realmGet$assignedItem() {
        return this.assignedItem;
    }

    @Override
    public Double realmGet$elevation() {
        return this.elevation;
    }

    @Override
    public RouteCoordinate realmGet$location() {
        return this.location;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$audioguideUrl() {
        return this.audioguideUrl;
    }

    @Override
    public void realmSet$audioguideUrl(String audioguideUrl) {
        this.audioguideUrl = audioguideUrl;
    }

    @Override
    public void realmSet$location(RouteCoordinate location) {
        this.location = location;
    }

    @Override
    public Integer realmGet$radius() {
        return this.radius;
    }
}
