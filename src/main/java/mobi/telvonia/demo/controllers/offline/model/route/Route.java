package mobi.telvonia.demo.controllers.offline.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.c1;
import io.realm.internal.RealmObjectProxy;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.route.data.RouteCoordinate;
import mobi.telvonia.demo.controllers.route.data.RouteStop;

/**
 * Realm entity for a route, with its media, start point and ordered stops, filled from JSON by
 * Gson.
 */
public class Route extends RealmObject implements c1 {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("desc")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("youtube_url")
    @Expose
    private String youtubeUrl;

    @SerializedName("audioguide")
    @Expose
    private String audioguide;

    @SerializedName("out_of_route_sound")
    @Expose
    private String outOfRouteSound;

    @SerializedName("media")
    @Expose
    private RealmList<MediaItem> media;

    /**
     * Duration and length are boxed Doubles, so either is null when the JSON leaves it out.
     */
    @SerializedName("duration")
    @Expose
    private Double duration;

    /**
     * Colour string kept as received; it is not parsed here.
     */
    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("length")
    @Expose
    private Double length;

    @SerializedName("start_point")
    @Expose
    private RouteCoordinate startPoint;

    /**
     * Stops along the route in the order the JSON gives them.
     */
    @SerializedName("points")
    @Expose
    private RealmList<RouteStop> points;

    //region getters

    public String getAudioguide() {
        return n();
    }

    public Integer getCategoryId() {
        return H0();
    }

    public String getColor() {
        return w();
    }

    public String getDescription() {
        return m();
    }

    public Double getDuration() {
        return Z();
    }

    public Integer getId() {
        return a();
    }

    public String getImage() {
        return c();
    }

    public String getLang() {
        return d();
    }

    public Double getLength() {
        return l1();
    }

    public RealmList<MediaItem> getMedia() {
        return o();
    }

    public String getOutOfRouteSound() {
        return T0();
    }

    public RealmList<RouteStop> getPoints() {
        return e0();
    }

    public RouteCoordinate getStartPoint() {
        return t0();
    }

    public String getTitle() {
        return i();
    }

    public String getYoutubeUrl() {
        return G();
    }

    //endregion

    public Route() {
        // After the proxy hook runs, media and points are set to null through their accessors, so
        // a new route starts with no lists.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
        t(null);
        R(null);
    }

    /**
     * The single-letter methods implement the c1 accessor interface, one field each; the public
     * getters delegate to them.
     */
    @Override
    public String G() {
        return youtubeUrl;
    }

    @Override
    public Integer H0() {
        return categoryId;
    }

    @Override
    public void J0(Double length) {
        this.length = length;
    }

    @Override
    public void K(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    @Override
    public void L0(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void R(RealmList<RouteStop> points) {
        this.points = points;
    }

    @Override
    public String T0() {
        return outOfRouteSound;
    }

    @Override
    public Double Z() {
        return duration;
    }

    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void b(Integer id) {
        this.id = id;
    }

    @Override
    public String c() {
        return image;
    }

    @Override
    public String d() {
        return lang;
    }

    @Override
    public void e(String lang) {
        this.lang = lang;
    }

    @Override
    public RealmList<RouteStop> e0() {
        return points;
    }

    @Override
    public void f(String image) {
        this.image = image;
    }

    @Override
    public void f1(String outOfRouteSound) {
        this.outOfRouteSound = outOfRouteSound;
    }

    @Override
    public void h(String title) {
        this.title = title;
    }

    @Override
    public String i() {
        return title;
    }

    @Override
    public void k(String description) {
        this.description = description;
    }

    @Override
    public Double l1() {
        return length;
    }

    @Override
    public String m() {
        return description;
    }

    @Override
    public String n() {
        return audioguide;
    }

    @Override
    public RealmList<MediaItem> o() {
        return media;
    }

    @Override
    public void q(String audioguide) {
        this.audioguide = audioguide;
    }

    @Override
    public void t(RealmList<MediaItem> media) {
        this.media = media;
    }

    @Override
    public RouteCoordinate t0() {
        return startPoint;
    }

    @Override
    public void v0(RouteCoordinate startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public void v1(Double duration) {
        this.duration = duration;
    }

    @Override
    public String w() {
        return color;
    }

    @Override
    public void z(String color) {
        this.color = color;
    }
}
