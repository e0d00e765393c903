/*
 * Holds one coupon category as a Realm-stored object that Gson also fills from JSON, with each
 * field tied to a snake_case key by @SerializedName. Every field is reached through a
 * realmGet$/realmSet$ pair from the Realm proxy interface. The public getters call those accessors
 * rather than the fields, so a Realm-managed proxy can supply its stored values. getColorValue
 * turns the stored color string into an Integer through ViewHelper.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.i;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_category_coupons_list_i_CategoryRealmProxyInterface;

import mobi.telvonia.demo.utils.ViewHelper;

public class Category extends RealmObject implements mobi_telvonia_demo_controllers_category_coupons_list_i_CategoryRealmProxyInterface {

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
    /**
     * id, parentId and order are boxed Integers, so a key missing from the JSON leaves them null
     * rather than 0.
     */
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


    public Category() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads the color through realmGet$color() so a managed object's stored value is used; what
     * comes back for a null or unparsable string is left to ViewHelper.parseColorString.
     */
    public Integer getColorValue() {
        return ViewHelper.parseColorString(realmGet$color());
    }

    /**
     * Goes through realmGet$id() for the same reason; reading id directly would miss the value on a
     * Realm-managed object.
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Like getId, reads through the accessor instead of the field; getTopicName below follows the
     * same rule.
     */
    public String getName() {
        return realmGet$name();
    }

    public String getTopicName() {
        return realmGet$topicName();
    }

    /**
     * These plain field reads and writes serve an unmanaged Category; a Realm proxy subclass
     * overrides the accessors to use the database instead.
     */
    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$topicName() {
        return topicName;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$topicName(String str) {
        topicName = str;
    }


    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$id(Integer i) {
        id = i;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public void realmSet$lang(String str) {
        lang = str;
    }

    @Override
    public void realmSet$name(String str) {
        name = str;
    }

    @Override
    public void realmSet$parentId(Integer inte) {
        parentId = inte;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$order(Integer inte) {
        order = inte;
    }


    @Override
    public void realmSet$direction(String str) {
        direction = str;
    }

    @Override
    public String realmGet$direction() {
        return direction;
    }


    @Override
    public String realmGet$color() {
        return color;
    }


    @Override
    public void realmSet$imageUrl(String str) {
        imageUrl = str;
    }

    @Override
    public void realmSet$color(String str) {
        color = str;
    }
}
