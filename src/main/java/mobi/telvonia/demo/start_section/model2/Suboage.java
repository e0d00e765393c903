package mobi.telvonia.demo.start_section.model2;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_start_section_model2_SuboageRealmProxyInterface;
import io.realm.RealmList;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * Realm model for a subsite. The public getters go through the proxy accessor overrides rather than
 * the fields, so that Realm proxies, which override those accessors, return stored values.
 */
public class Suboage extends RealmObject implements mobi_telvonia_demo_start_section_model2_SuboageRealmProxyInterface {


    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("title")
    private String title;


    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Exposed through realmGet$media() and realmSet$media(). The constructor explicitly sets it to null.
     */
    @Expose
    @SerializedName("media")
    protected RealmList<MediaItem> media = null;

    public String getDesc() {
        return realmGet$desc();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public RealmList<MediaItem> getMedia() {
        return realmGet$media();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getTitle());
    }

    /**
     * The proxy must be initialised first. Only after that does realmSet$media(null) go through the proxy's
     * setter, so the media list starts empty in both plain and managed instances.
     */
    public Suboage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$media(null);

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
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public RealmList realmGet$media() {
        return media;
    }

    @Override
    public void realmSet$media(RealmList media) {
        this.media = media;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }
}
