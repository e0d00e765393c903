package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w0;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * Realm entity for one offline stop, filled from JSON by Gson and carrying its own list of media
 * items.
 */
public class Stop extends RealmObject implements w0 {
    @SerializedName("id")
    @Expose
    private Integer id;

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
     * The latitude is kept as a String exactly as the JSON sends it, so a caller has to parse it
     * before use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * Media list; it is null until JSON or Realm fills it, so callers of getMedia must handle
     * null.
     */
    @SerializedName("media")
    @Expose
    private RealmList<MediaItem> media;

    //region getters

    public String getAudioguide() {
        return n();
    }

    public String getDirection() {
        return s();
    }

    public Integer getId() {
        return a();
    }

    public Integer getParentId() {
        return B();
    }

    public String getLang() {
        return d();
    }

    public String getLatitude() {
        return m0();
    }

    public RealmList<MediaItem> getMedia() {
        return o();
    }

    public String getTitle() {
        return i();
    }

    public String getYoutubeUrl() {
        return G();
    }

    //endregion

    public Stop() {
        // The proxy hook runs before the media setter, so a proxy subclass is prepared when t is
        // called.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
        // Goes through the accessor rather than the field, so on a proxy the null reaches the
        // stored object.
        t(null);
    }

    @Override
    public void B1(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public Integer B() {
        return parentId;
    }

    @Override
    public void D(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public String G() {
        return youtubeUrl;
    }

    @Override
    public String I() {
        return beacon;
    }

    @Override
    public void K(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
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
    public String d() {
        return lang;
    }

    @Override
    public void e(String lang) {
        this.lang = lang;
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
    public Integer j1() {
        return number;
    }

    @Override
    public void l0(Integer number) {
        this.number = number;
    }

    @Override
    public String m0() {
        return latitude;
    }

    @Override
    public String n() {
        return audioguide;
    }

    @Override
    public RealmList o() {
        return media;
    }

    @Override
    public void p(String direction) {
        this.direction = direction;
    }

    @Override
    public void q(String audioguide) {
        this.audioguide = audioguide;
    }

    @Override
    public String s() {
        return direction;
    }

    @Override
    public void t(RealmList media) {
        this.media = media;
    }

    @Override
    public void v(String beacon) {
        this.beacon = beacon;
    }
}
