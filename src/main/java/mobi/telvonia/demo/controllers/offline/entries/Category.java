package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u0;

/**
 * Realm entity for an offline category, filled from JSON by Gson; only fields marked with Expose
 * take part in serialization.
 */
public class Category extends RealmObject implements u0 {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Parent category id; may be null when the JSON has no id_parent key, since the field is a
     * boxed Integer.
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

    @SerializedName("desc")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * A Realm proxy subclass gets its K0 hook run first, before any field is touched.
     */
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
    }

    //region getters

    public String getDescription() {
        // Getters go through the interface accessors rather than the fields, so a Realm proxy that
        // overrides them can supply the stored value.
        return m();
    }

    public Integer getId() {
        return a();
    }

    public Integer getParentId() {
        return B();
    }

    public String getImage() {
        return c();
    }

    public String getLang() {
        return d();
    }

    public String getTitle() {
        return i();
    }

    //endregion

    @Override
    public Integer B() {
        return parentId;
    }

    @Override
    public void D(Integer parentId) {
        this.parentId = parentId;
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
    public void f(String image) {
        this.image = image;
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
    public String m() {
        return description;
    }
}
