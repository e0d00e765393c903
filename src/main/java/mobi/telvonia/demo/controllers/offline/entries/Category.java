/*
 * Holds one category record that Gson can fill from JSON and Realm can store. Each field carries a
 * @SerializedName key and @Expose, and Realm reaches the field through its realmGet$/realmSet$
 * pair from the proxy interface. The public getters call those accessors rather than reading
 * fields directly, so a proxy subclass that overrides them serves values from the database instead
 * of these plain fields. Only the realmSet$ methods write values; there are no public setters.
 */
package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_offline_entries_CategoryRealmProxyInterface;

public class Category extends RealmObject implements mobi_telvonia_demo_controllers_offline_entries_CategoryRealmProxyInterface {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Read from the JSON key id_parent; as a boxed Integer it stays null when the key is absent.
     */
    @SerializedName("id_parent")
    @Expose
    private Integer parentId;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Filled from the short JSON key desc, not description.
     */
    @SerializedName("desc")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * A Realm proxy subclass gets its realm$injectObjectContext hook run first, before any field is touched.
     */
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region getters

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Boxed Integer that may be null, so callers must check before unboxing to int.
     */
    public Integer getId() {
        return realmGet$id();
    }

    public Integer getParentId() {
        return realmGet$parentId();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getLang() {
        return realmGet$lang();
    }

    public String getTitle() {
        return realmGet$title();
    }

    //endregion

    @Override
    public Integer realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$parentId(Integer parentId) {
        this.parentId = parentId;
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
    public void realmSet$image(String image) {
        this.image = image;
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
    public String realmGet$description() {
        return description;
    }
}
