package mobi.telvonia.demo.controllers.route.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q1;

import java.util.UUID;

/**
 * Realm-stored stop on a route. The id is local only, not read from JSON, so each new object gets
 * a fresh random UUID.
 */
public class RouteStop extends RealmObject implements q1 {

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
    @SerializedName("location")
    @Expose
    private RouteCoordinate location;
    @SerializedName("elevation")
    @Expose
    private Double elevation;
    @SerializedName("radius")
    @Expose
    private Integer radius;

    public RouteStop() {
        // Binds a managed Realm proxy to its Realm instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after context binding, so on a managed proxy the id goes through the proxy setter.
        // Every construction, including Gson parsing, creates a new id.
        J1(UUID.randomUUID().toString());
    }

    public String getTitle() {
        return i();
    }

    public String getImageUrl() {
        return S1();
    }

    public String getAudioguideUrl() {
        return n();
    }

    public Integer getAssignedItem() {
        return i0();
    }

    public RouteCoordinate getLocation() {
        return l();
    }

    public Double getElevation() {
        return k0();
    }

    public Integer getRadius() {
        return y();
    }

    @Override
    public void J(Integer radius) {
        this.radius = radius;
    }

    @Override
    public void J1(String id) {
        this.id = id;
    }

    @Override
    public void R1(Integer assignedItem) {
        this.assignedItem = assignedItem;
    }

    @Override
    public String S1() {
        return this.imageUrl;
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void b0(Double elevation) {
        this.elevation = elevation;
    }

    @Override
    public void h(String title) {
        this.title = title;
    }

    @Override
    public String i() {
        return this.title;
    }

    @Override
    public Integer i0() {
        return this.assignedItem;
    }

    @Override
    public Double k0() {
        return this.elevation;
    }

    @Override
    public RouteCoordinate l() {
        return this.location;
    }

    @Override
    public void m1(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String n() {
        return this.audioguideUrl;
    }

    @Override
    public void q(String audioguideUrl) {
        this.audioguideUrl = audioguideUrl;
    }

    @Override
    public void w0(RouteCoordinate location) {
        this.location = location;
    }

    @Override
    public Integer y() {
        return this.radius;
    }
}
