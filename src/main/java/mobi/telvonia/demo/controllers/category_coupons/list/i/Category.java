package mobi.telvonia.demo.controllers.category_coupons.list.i;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.q0;

import mobi.telvonia.demo.utils.ViewHelper;

/**
 * Realm model; field access goes through the overridden accessor methods so a Realm proxy subclass
 * can supply stored values instead of these fields.
 */
public class Category extends b0 implements q0 {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("topic_name")
    @Expose
    private String topicName;


    /**
     * Runs for every instance, but the cast applies only when this object is itself a Realm proxy.
     */
    public Category() {
        // Realm proxies need their object context injected on construction
        if (this instanceof n) {
            ((n) this).K0();
        }
    }

    /**
     * Reads the colour through the accessor rather than the field, so a proxy returns the stored
     * value; the result depends on parseColorString for missing or malformed strings.
     */
    public Integer getColorValue() {
        return ViewHelper.parseColorString(w());
    }

    /**
     * Goes through a() for the same reason; reading id directly would miss the value on a
     * Realm-managed object.
     */
    public Integer getId() {
        return a();
    }

    public String getName() {
        return j();
    }

    public String getTopicName() {
        return M1();
    }

    /**
     * These overrides are the plain-object versions; each one reads or writes exactly one field,
     * which a proxy replaces with its own storage.
     */
    @Override
    public Integer C0() {
        return order;
    }

    @Override
    public String M1() {
        return topicName;
    }

    @Override
    public String P0() {
        return imageUrl;
    }

    @Override
    public void Z0(String str) {
        topicName = str;
    }


    @Override
    public Integer a() {
        return id;
    }

    @Override
    public Integer a1() {
        return parentId;
    }

    @Override
    public void b(Integer i) {
        id = i;
    }

    @Override
    public String d() {
        return lang;
    }

    @Override
    public void e(String str) {
        lang = str;
    }

    @Override
    public void g(String str) {
        name = str;
    }

    @Override
    public void g0(Integer inte) {
        parentId = inte;
    }

    @Override
    public String j() {
        return name;
    }

    @Override
    public void o0(Integer inte) {
        order = inte;
    }


    @Override
    public void p(String str) {
        direction = str;
    }

    @Override
    public String s() {
        return direction;
    }


    @Override
    public String w() {
        return color;
    }


    @Override
    public void y1(String str) {
        imageUrl = str;
    }

    @Override
    public void z(String str) {
        color = str;
    }
}
