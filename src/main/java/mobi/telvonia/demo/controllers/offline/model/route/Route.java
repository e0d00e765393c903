/*
 * Describes one route as an object that Gson fills from JSON and Realm stores. It holds a title,
 * description, image, language, a YouTube URL, an audio guide and an out-of-route sound reference,
 * a display color string, duration and length, a single start coordinate, an ordered list of
 * RouteStop points and a list of MediaItem entries. All field access goes through the
 * realmGet$/realmSet$ pairs of the proxy interface, and each public getter wraps one of them. The
 * class has no public setters.
 */
package mobi.telvonia.demo.controllers.offline.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.mobi_telvonia_demo_controllers_offline_model_route_RouteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.route.data.RouteCoordinate;
import mobi.telvonia.demo.controllers.route.data.RouteStop;

public class Route extends RealmObject implements mobi_telvonia_demo_controllers_offline_model_route_RouteRealmProxyInterface {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Read from category_id; only the id value is stored, not a Category reference, so any lookup
     * of the category is done by matching values.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("lang")
    @Expose
    private String lang;

    /**
     * Filled from the short JSON key desc.
     */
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

    /**
     * Mapped from out_of_route_sound; kept as a plain string reference, like audioguide.
     */
    @SerializedName("out_of_route_sound")
    @Expose
    private String outOfRouteSound;

    @SerializedName("media")
    @Expose
    private RealmList<MediaItem> media;

    /**
     * Boxed Double whose unit this class does not fix; null when duration is absent.
     */
    @SerializedName("duration")
    @Expose
    private Double duration;

    /**
     * Stored exactly as the JSON string; turning it into a color value is left to the caller.
     */
    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("length")
    @Expose
    private Double length;

    /**
     * A single nested object built from the start_point JSON object, not a list; null when the key
     * is missing.
     */
    @SerializedName("start_point")
    @Expose
    private RouteCoordinate startPoint;

    /**
     * RealmList is ordered, so the points keep the order in which they were added.
     */
    @SerializedName("points")
    @Expose
    private RealmList<RouteStop> points;

    //region getters

    public String getAudioguide() {
        return realmGet$audioguide();
    }

    public Integer getCategoryId() {
        return realmGet$categoryId();
    }

    public String getColor() {
        return realmGet$color();
    }

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Returns a boxed Double; unboxing a null from a missing duration throws NullPointerException.
     */
    public Double getDuration() {
        return realmGet$duration();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getLang() {
        return realmGet$lang();
    }

    /**
     * Same as getDuration: the value may be null, so unboxed arithmetic on it needs a null check
     * first.
     */
    public Double getLength() {
        return realmGet$length();
    }

    public RealmList<MediaItem> getMedia() {
        return realmGet$media();
    }

    public String getOutOfRouteSound() {
        return realmGet$outOfRouteSound();
    }

    public RealmList<RouteStop> getPoints() {
        return realmGet$points();
    }

    public RouteCoordinate getStartPoint() {
        return realmGet$startPoint();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getYoutubeUrl() {
        return realmGet$youtubeUrl();
    }

    //endregion

    public Route() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both lists start as null rather than empty, so an unmanaged Route without media or
        // points returns null from getMedia and getPoints.
        realmSet$media(null);
        realmSet$points(null);
    }

    /**
     * The realmGet$/realmSet$ methods implement the proxy accessor interface, one field each; the public
     * getters delegate to them.
     */
    @Override
    public String realmGet$youtubeUrl() {
        return youtubeUrl;
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$length(Double length) {
        this.length = length;
    }

    @Override
    public void realmSet$youtubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$points(RealmList<RouteStop> points) {
        this.points = points;
    }

    @Override
    public String realmGet$outOfRouteSound() {
        return outOfRouteSound;
    }

    @Override
    public Double realmGet$duration() {
        return duration;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    @Override
    public RealmList<RouteStop> realmGet$points() {
        return points;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$outOfRouteSound(String outOfRouteSound) {
        this.outOfRouteSound = outOfRouteSound;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public Double realmGet$length() {
        return length;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$audioguide() {
        return audioguide;
    }

    @Override
    public RealmList<MediaItem> realmGet$media() {
        return media;
    }

    @Override
    public void realmSet$audioguide(String audioguide) {
        this.audioguide = audioguide;
    }

    @Override
    public void realmSet$media(RealmList<MediaItem> media) {
        this.media = media;
    }

    /**
     * Returns the nested coordinate object as held, which may be null.
     */
    @Override
    public RouteCoordinate realmGet$startPoint() {
        return startPoint;
    }

    @Override
    public void realmSet$startPoint(RouteCoordinate startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public void realmSet$duration(Double duration) {
        this.duration = duration;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }
}
