/*
 * Realm model for a tag with an id, a name and a subscription flag, also mapped to JSON fields of
 * the same names through Gson annotations.
 */
package mobi.telvonia.demo.controllers.tags.viewstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_tags_viewstate_TagEntityRealmProxyInterface;

public class TagEntity extends RealmObject implements mobi_telvonia_demo_controllers_tags_viewstate_TagEntityRealmProxyInterface {
    @Expose @SerializedName("id")
    private Integer id;
    @Expose @SerializedName("name")
    private String name;
    @Expose @SerializedName("subscribed")
    private boolean subscribed;

    public TagEntity() {
        // Managed copies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Setters go through realmSet$ so that a managed proxy, which overrides these accessors,
     * writes to the Realm instead of the plain field.
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setSubscribed(boolean subscribed) {
        realmSet$subscribed(subscribed);
    }

    /**
     * On an unmanaged object these realmGet$ and realmSet$ bodies just read and write the fields.
     */
    @Override
    public boolean realmGet$subscribed() {
        return subscribed;
    }

    @Override
    public void realmSet$subscribed(boolean subscribed) {
        this.subscribed = subscribed;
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

}
