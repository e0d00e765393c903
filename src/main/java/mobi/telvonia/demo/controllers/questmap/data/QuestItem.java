/*
 * Quest entry that is stored with Realm and mapped from JSON by Gson: id, type, name, location
 * string and image reference. The public getters and setters never touch the fields directly; they
 * go through the realmGet$ and realmSet$ accessors of the Realm proxy interface. On a plain
 * instance those accessors read and write the fields below, while a Realm proxy subclass can
 * override them to work on stored data. The location string is what QuestClusterItem parses into
 * map coordinates.
 */
package mobi.telvonia.demo.controllers.questmap.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.mobi_telvonia_demo_controllers_questmap_data_QuestItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class QuestItem extends RealmObject implements mobi_telvonia_demo_controllers_questmap_data_QuestItemRealmProxyInterface {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("image")
    @Expose
    private String image;


    public QuestItem() {
        // Binds a managed Realm proxy to its Realm instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field, so a managed copy whose accessor is
     * overridden returns its stored value instead of this object's field.
     */
    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Integer getType() {
        return realmGet$type();
    }

    public void setType(Integer type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getImage() {
        return realmGet$image();
    }

    /**
     * The parameter named location is stored as the image value.
     */
    public void setImage(String location) {
        realmSet$image(location);
    }

    /**
     * Each realmGet$/realmSet$ pair below is the plain-field form of an accessor. When adding a
     * field, route its getter and setter through a matching pair the same way.
     */
    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$location() {
        return this.location;
    }

    @Override
    public Integer realmGet$type() {
        return this.type;
    }
}
