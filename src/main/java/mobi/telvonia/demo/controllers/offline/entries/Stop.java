/*
 * Describes one stop as an object that Gson fills from JSON and Realm stores. It holds a title,
 * direction text, language, a YouTube URL, an order number, an audio guide reference, a beacon
 * string, a latitude and a list of MediaItem entries. Reads and writes go through the
 * realmGet$/realmSet$ pairs of the proxy interface. The public getters wrap nine of these pairs;
 * number and beacon can be read only through realmGet$number and realmGet$beacon.
 */
package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_offline_entries_StopRealmProxyInterface;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class Stop extends RealmObject implements mobi_telvonia_demo_controllers_offline_entries_StopRealmProxyInterface {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Read from id_parent; this is a plain id value, not a reference to another object.
     */
    @SerializedName("id_parent")
    @Expose
    private Integer parentId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("direction")
    @Expose
    private String direction;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("youtube_url")
    @Expose
    private String youtubeUrl;

    /**
     * Boxed Integer with no public getter; null when the JSON has no number key.
     */
    @SerializedName("number")
    @Expose
    private Integer number;

    @SerializedName("audioguide")
    @Expose
    private String audioguide;

    @SerializedName("beacon")
    @Expose
    private String beacon;

    /**
     * Kept as the raw string from JSON, so callers must parse it before using it as a coordinate.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * The nested media array becomes a RealmList of MediaItem objects.
     */
    @SerializedName("media")
    @Expose
    private RealmList<MediaItem> media;

    //region getters

    public String getAudioguide() {
        return realmGet$audioguide();
    }

    public String getDirection() {
        return realmGet$direction();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public Integer getParentId() {
        return realmGet$parentId();
    }

    public String getLang() {
        return realmGet$lang();
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public RealmList<MediaItem> getMedia() {
        return realmGet$media();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getYoutubeUrl() {
        return realmGet$youtubeUrl();
    }

    //endregion

    public Stop() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Media starts as null rather than an empty list, so an unmanaged Stop built without media
        // returns null from getMedia.
        realmSet$media(null);
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public Integer realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$parentId(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public String realmGet$youtubeUrl() {
        return youtubeUrl;
    }

    @Override
    public String realmGet$beacon() {
        return beacon;
    }

    @Override
    public void realmSet$youtubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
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
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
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
    public Integer realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(Integer number) {
        this.number = number;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$audioguide() {
        return audioguide;
    }

    /**
     * This accessor pair uses the raw RealmList type; getMedia hands the result back as
     * RealmList<MediaItem>.
     */
    @Override
    public RealmList realmGet$media() {
        return media;
    }

    @Override
    public void realmSet$direction(String direction) {
        this.direction = direction;
    }

    @Override
    public void realmSet$audioguide(String audioguide) {
        this.audioguide = audioguide;
    }

    @Override
    public String realmGet$direction() {
        return direction;
    }

    @Override
    public void realmSet$media(RealmList media) {
        this.media = media;
    }

    @Override
    public void realmSet$beacon(String beacon) {
        this.beacon = beacon;
    }
}
