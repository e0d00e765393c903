/*
 * Pairs a module id with its last-update value, which Gson reads from module_id and last_update.
 * Realm stores both through the realmGet$/realmSet$ accessors. There are no public getters or
 * setters, so other code reaches the two values only through those accessor methods.
 */
package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_offline_entries_ModuleUpdateRealmProxyInterface;

public class ModuleUpdate extends RealmObject implements mobi_telvonia_demo_controllers_offline_entries_ModuleUpdateRealmProxyInterface {
    @SerializedName("module_id")
    @Expose
    private Integer moduleId;

    /**
     * Long rather than Integer, so the value keeps 64 bits; null when the key is missing.
     */
    @SerializedName("last_update")
    @Expose
    private Long lastUpdate;

    /**
     * A proxy subclass gets its realm$injectObjectContext hook run; nothing else is set here.
     */
    public ModuleUpdate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$moduleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void realmSet$lastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public Integer realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public Long realmGet$lastUpdate() {
        return lastUpdate;
    }
}
