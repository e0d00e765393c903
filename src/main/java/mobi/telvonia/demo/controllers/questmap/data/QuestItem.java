package mobi.telvonia.demo.controllers.questmap.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.g1;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored quest from the server. Public getters and setters route through the proxy accessor
 * methods so a managed proxy can serve the values from the database instead of these fields.
 */
public class QuestItem extends RealmObject implements g1 {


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


    /**
     * Realm instantiates proxies through this constructor; the context must be bound before any
     * accessor is used.
     */
    public QuestItem() {
        // Binds a managed Realm proxy to its Realm instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Read through the accessor, not the field, so managed instances return stored data.
     */
    public Integer getId() {
        return a();
    }

    public void setId(Integer id) {
        b(id);
    }

    public Integer getType() {
        return r();
    }

    public void setType(Integer type) {
        A(type);
    }

    public String getName() {
        return j();
    }

    public void setName(String name) {
        g(name);
    }

    public String getLocation() {
        return l();
    }

    public void setLocation(String location) {
        C(location);
    }

    public String getImage() {
        return c();
    }

    /**
     * The argument is stored as the image value despite its name.
     */
    public void setImage(String location) {
        f(location);
    }

    @Override
    public void A(Integer type) {
        this.type = type;
    }

    @Override
    public void C(String location) {
        this.location = location;
    }

    @Override
    public Integer a() {
        return this.id;
    }

    @Override
    public void b(Integer id) {
        this.id = id;
    }

    @Override
    public String c() {
        return this.image;
    }

    @Override
    public void f(String image) {
        this.image = image;
    }

    @Override
    public void g(String name) {
        this.name = name;
    }

    @Override
    public String j() {
        return this.name;
    }

    @Override
    public String l() {
        return this.location;
    }

    @Override
    public Integer r() {
        return this.type;
    }
}
