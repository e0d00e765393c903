/*
 * Holds one record with id, name, description, image, beacon and type, which Gson fills from JSON
 * and Realm can store. It declares no public getters, so values are read and written through the
 * realmGet$/realmSet$ accessors.
 */
package mobi.telvonia.demo.start_section.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_start_section_model2_AppInfoRealmProxyInterface;

/**
 * Realm model whose fields map to JSON keys of the same name. The realmGet$/realmSet$ overrides are the
 * accessors required by its proxy interface.
 */
public class AppInfo extends RealmObject implements mobi_telvonia_demo_start_section_model2_AppInfoRealmProxyInterface {

    /**
     * id and type are boxed Integers, so a JSON response without these keys leaves them null
     * rather than zero.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("beacon")
    private String beacon;

    @Expose
    @SerializedName("type")
    private Integer type;

    /**
     * Only a Realm proxy instance gets its object context injected here. A plain instance built by
     * Gson or by hand skips this and keeps its fields as ordinary Java state.
     */
    public AppInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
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
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$beacon() {
        return beacon;
    }

    @Override
    public void realmSet$beacon(String beacon) {
        this.beacon = beacon;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }
}
